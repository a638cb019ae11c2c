/*
 * Checks CybersecUtils under the key configured for the test run. Encryption must be repeatable
 * and reversible, input that is not ciphertext must survive decrypt, and the thread flag must turn
 * both operations off only inside disabled.
 */
package xyz.alvetra.framework.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class CybersecUtilsTest {

    @Test
    void encryptIsDeterministicAndReversible() {
        String cipher = CybersecUtils.encrypt("13800138000");
        assertNotEquals("13800138000", cipher);
        assertEquals(cipher, CybersecUtils.encrypt("13800138000"));
        assertEquals("13800138000", CybersecUtils.decrypt(cipher));
        assertNull(CybersecUtils.encrypt(null));
    }

    /**
     * This passes only when a key other than the default is configured, since the compared string
     * was made with the default.
     */
    @Test
    void keyComesFromTheSetting() {
        // ciphertext of 13800138000 under the built-in default key
        assertNotEquals("J4vYg2oPvhspbF0CdDKCqA==", CybersecUtils.encrypt("13800138000"));
    }

    @Test
    void plaintextPassesThroughDecrypt() {
        assertEquals("plain text", CybersecUtils.decrypt("plain text"));
        // "abcd" is valid Base64, so it fails at the cipher rather than at decoding, yet it still
        // comes back as it went in.
        assertEquals("abcd", CybersecUtils.decrypt("abcd"));
    }

    @Test
    void disabledSwitchesOffUntilItReturns() {
        String cipher = CybersecUtils.encrypt("secret");
        assertEquals("secret", CybersecUtils.disabled(() -> CybersecUtils.encrypt("secret")));
        assertEquals(cipher, CybersecUtils.disabled(() -> CybersecUtils.decrypt(cipher)));
        // enabled inside disabled turns encryption back on only for its own supplier.
        assertEquals(cipher, CybersecUtils.disabled(() -> CybersecUtils.enabled(() -> CybersecUtils.encrypt("secret"))));
        assertEquals(cipher, CybersecUtils.encrypt("secret"));
    }
}
