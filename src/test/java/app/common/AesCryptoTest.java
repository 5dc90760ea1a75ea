/*
 * Checks that text encrypted with a key decrypts back to the same text with that key, and that
 * decrypting with a different key yields the empty string rather than throwing.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The AES helpers that the network layer uses for encrypted request bodies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // App joins the build with the core part
public class AesCryptoTest {
    private static final String KEY = "0123456789abcdef";

    @Test
    public void encryptedTextDecryptsBackWithTheSameKey() {
        String secret = AesCrypto.encrypt("{\"uid\":42}", KEY);
        // An empty result would mean encryption failed, so the output must be non-empty and differ
        // from the input before the round trip counts.
        assertNotEquals("", secret);
        assertNotEquals("{\"uid\":42}", secret);
        assertEquals("{\"uid\":42}", AesCrypto.decrypt(secret, KEY));
    }

    @Test
    public void aWrongKeyGivesEmptyText() {
        String secret = AesCrypto.encrypt("hello", KEY);
        assertEquals("", AesCrypto.decrypt(secret, "fedcba9876543210"));
    }
}
