/*
 * Round-trips ASCII, a CJK character and an emoji through UnicodeUtils, and checks that decoding
 * accepts uppercase hex and leaves a lone backslash as it is.
 */
package xyz.alvetra.framework.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class UnicodeUtilsTest {

    @Test
    void emojiRoundTripsThroughEscapes() {
        String stored = UnicodeUtils.string2Unicode("a好😀");
        assertEquals("\\u0061\\u597d\\ud83d\\ude00", stored);
        assertEquals("a好😀", UnicodeUtils.unicodeStr2String(stored));
        assertEquals("x\\y 😀", UnicodeUtils.unicodeStr2String("x\\y \\uD83D\\uDE00"));
    }
}
