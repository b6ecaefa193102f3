/*
 * Checks PatternUtil against hand-built expectations for the pulse train of code 08 and for
 * hex-to-binary conversion.
 */
package com.ralmevan.irdemo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PatternUtilTest {

    /** 每位一对微秒：1 为 560/1690，0 为 560/560 */
    private static String bits(String b) {
        StringBuilder s = new StringBuilder();
        for (char c : b.toCharArray())
            s.append(c == '1' ? "560, 1690, " : "560, 560, ");
        return s.toString();
    }

    @Test
    public void patternIsHeaderDataInvertedDataAndTail() {
        // Code 08 is 00001000, followed by its inverse 11110111 and two identical blocks of
        // 9000/2250/2250/94000 microseconds.
        String expected = "[9000, 4500, " + bits("1000000001111111")
                + bits("00001000") + bits("11110111")
                + "9000, 2250, 2250, 94000, 9000, 2250, 2250, 94000]";
        assertEquals(expected, java.util.Arrays.toString(PatternUtil.pattern("08")));
    }

    @Test
    public void hexStringGivesFourBitsADigitAndNullForOddLength() {
        // A gives 1010 and 5 gives 0101.
        assertEquals("10100101", PatternUtil.hexString2binaryString("A5"));
        // Three digits is an odd length, so the result is null.
        assertNull(PatternUtil.hexString2binaryString("ABC"));
        assertNull(PatternUtil.hexString2binaryString(null));
    }
}
