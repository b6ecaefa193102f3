package com.ralmevan.irdemo;

import android.util.Log;

import java.util.Arrays;

public class PatternUtil {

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
        int[] values_one = new int[16];
        int[] values_two = new int[16];

        // 结尾码
        int[] jointEnd = new int[]{
                9000, 2250,
                2250, 94000,
                9000, 2250,
                2250, 94000};

        // 数据码及其反码
        String b = hexString2binaryString(str);
        for (int i = 0; i < b.length(); i++) {
            switch (b.charAt(i)) {
                case '1':
                    values_one[2 * i] = 560;
                    values_one[2 * i + 1] = 1690;
                    values_two[2 * i] = 560;
                    values_two[2 * i + 1] = 560;
                    break;
                case '0':
                    values_one[2 * i] = 560;
                    values_one[2 * i + 1] = 560;
                    values_two[2 * i] = 560;
                    values_two[2 * i + 1] = 1690;
                    break;
            }
        }


        int[] result = new int[normalTop.length + values_one.length + values_two.length + jointEnd.length];
        System.arraycopy(normalTop, 0, result, 0, normalTop.length);
        System.arraycopy(values_one, 0, result, normalTop.length, values_one.length);
        System.arraycopy(values_two, 0, result, normalTop.length + values_one.length, values_two.length);
        System.arraycopy(jointEnd, 0, result, normalTop.length + values_one.length + values_two.length, jointEnd.length);

        Log.i("sssddd", Arrays.toString(result));
        return result;
    }


    public static String hexString2binaryString(String hexString) {
        if (hexString == null || hexString.length() % 2 != 0)
            return null;
        String bString = "", tmp;
        for (int i = 0; i < hexString.length(); i++) {
            tmp = "0000"
                    + Integer.toBinaryString(Integer.parseInt(hexString
                    .substring(i, i + 1), 16));
            bString += tmp.substring(tmp.length() - 4);
        }
        return bString;

    }



}
