/*
 * Adds String extensions that AES-encrypt text to a Base64 string and turn such a string back into
 * text, using the raw key bytes as the AES key. Both functions catch any Throwable and return an
 * empty string when a step fails.
 */
@file:JvmName("AesCrypto")

package app.common

import android.util.Base64
import android.util.Log
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

// AES/ECB/PKCS7Padding 加密算法

fun String.encrypt(encryptKey: String): String {//原文,加密Key
    try {
        // AES needs the key's bytes to be 16, 24 or 32 long. With any other length, init throws
        // and the function returns an empty string.
        val skey = SecretKeySpec(encryptKey.toByteArray(), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, skey)
        // Uses NO_WRAP so the ciphertext stays on one line with no newlines, which matches the
        // NO_WRAP flag that decrypt uses.
        return Base64.encodeToString(
            cipher.doFinal(
                this.toByteArray(charset("UTF-8"))
            ), Base64.NO_WRAP
        )
    } catch (t: Throwable) {
        Log.getStackTraceString(t)
    }
    return ""
}

fun String.decrypt(decryptKey: String): String {//密文,加密Key
    try {
        val skey = SecretKeySpec(decryptKey.toByteArray(), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.DECRYPT_MODE, skey)
        // Reverses encrypt: it Base64-decodes the input, decrypts it with the same key and reads
        // the plain bytes as UTF-8. A wrong key or a damaged input ends in the empty-string
        // return.
        return String(
            cipher.doFinal(
                Base64.decode(
                    this.toByteArray(charset("UTF-8")), Base64.NO_WRAP
                )
            ),
            Charset.forName("UTF-8")
        )
    } catch (t: Throwable) {
        Log.getStackTraceString(t)
    }
    return ""
}
