/*
 * Builds the on/off timing array for ConsumerIrManager.transmit from a two-hex-digit code. pattern
 * converts the code to eight bits with hexString2binaryString, then joins a fixed leading block,
 * one pulse pair per bit, the same bits inverted, and a fixed trailing block.
 */
package com.ralmevan.irdemo;

import android.util.Log;

import java.util.Arrays;

public class PatternUtil {

    /**
     * str must be exactly two hex digits. Eight bits fill the 16-slot arrays exactly, and a longer
     * string overruns them. Entries alternate on and off durations, starting with on, in
     * microseconds as transmit expects.
     */
    public static int[] pattern(String str) {
        // 头码
        int[] normalTop = new int[]{
                9000, 4500,
                560, 1690,
                560, 560,
                560, 560,
                560, 560,
                560, 560,
                560, 560,
                560, 560,
                560, 560,
                560, 560,
                560, 1690,
                560, 1690,
                560, 1690,
                560, 1690,
                560, 1690,
                560, 1690,
                560, 1690,
        };
        // Each array holds eight bits as on/off pairs.
        int[] dataCode = new int[16];
        int[] inverseCode = new int[16];

        // 结尾码
        int[] jointEnd = new int[]{
                9000, 2250,
                2250, 94000,
                9000, 2250,
                2250, 94000};

        // 数据码及其反码
        String b = hexString2binaryString(str);
        // A 1 bit is written as 560/1690 and a 0 bit as 560/560, and inverseCode takes the
        // opposite pair. For "D8" (11011000), the first bit gives dataCode 560,1690 and
        // inverseCode 560,560.
        for (int i = 0; i < b.length(); i++) {
            switch (b.charAt(i)) {
                case '1':
                    dataCode[2 * i] = 560;
                    dataCode[2 * i + 1] = 1690;
                    inverseCode[2 * i] = 560;
                    inverseCode[2 * i + 1] = 560;
                    break;
                case '0':
                    dataCode[2 * i] = 560;
                    dataCode[2 * i + 1] = 560;
                    inverseCode[2 * i] = 560;
                    inverseCode[2 * i + 1] = 1690;
                    break;
            }
        }


        // The total is 34 + 16 + 16 + 8 = 74 entries, copied back to back in that order.
        int[] result = new int[normalTop.length + dataCode.length + inverseCode.length + jointEnd.length];
        System.arraycopy(normalTop, 0, result, 0, normalTop.length);
        System.arraycopy(dataCode, 0, result, normalTop.length, dataCode.length);
        System.arraycopy(inverseCode, 0, result, normalTop.length + dataCode.length, inverseCode.length);
        System.arraycopy(jointEnd, 0, result, normalTop.length + dataCode.length + inverseCode.length, jointEnd.length);

        Log.i("sssddd", Arrays.toString(result));
        return result;
    }


    /**
     * Expands each hex digit to four binary digits. An odd-length or null input returns null.
     */
    public static String hexString2binaryString(String hexString) {
        if (hexString == null || hexString.length() % 2 != 0)
            return null;
        String bString = "", tmp;
        for (int i = 0; i < hexString.length(); i++) {
            tmp = "0000"
                    + Integer.toBinaryString(Integer.parseInt(hexString
                    .substring(i, i + 1), 16));
            // Left-pads to four digits: 8 gives "1000" and D gives "1101", so "D8" becomes
            // "11011000".
            bString += tmp.substring(tmp.length() - 4);
        }
        return bString;

    }



}
