/*
 * A no-argument function that gives a download's key. It returns the bean's md5 when that is
 * non-empty, and otherwise the MD5 of the bean's URL, written as hex.
 */
package app.download;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FallbackTitleSupplier extends Lambda<String> implements Function0<String> {
    public final ResourceDownloadManager.DownloadBean downloadBean;

    public FallbackTitleSupplier(ResourceDownloadManager.DownloadBean downloadBean) {
        // The 0 passed to the parent is the function's arity, matching the no-argument invoke.
        super(0);
        this.downloadBean = downloadBean;
    }

    @Override
    public final String invoke() {
        CharSequence md5 = this.downloadBean.getMd5();
        boolean empty = md5 == null || md5.length() == 0;
        return empty ? md5Hex(this.downloadBean.getUrl()) : this.downloadBean.getMd5();
    }

    /** Lower-case hex MD5 of the text, 32 digits. */
    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes the digest read as a positive number. %032x pads with leading zeros,
            // so a digest whose first byte is below 0x10 still gives 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
