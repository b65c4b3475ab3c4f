/*
 * Checks that a code holds only ASCII letters and digits, and splits it into groups of four for
 * display.
 */
package com.example.fullenergy.util;

/**
 * Battery numbers and the codes typed into a cabinet: letters and digits, shown in groups of four.
 */
public class BatteryCodeUtils {

    public static boolean isBatteryCode(String code) {
        // matches needs the whole string to fit. An empty string fails because of the +, and null
        // throws NullPointerException.
        return code.matches("[0-9A-Za-z]+");
    }

    /**
     * "12345678" -> "1234 5678".
     */
    public static String formatCode(String code) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            // A space goes before every index that is a multiple of four, except 0. So "123456789"
            // becomes "1234 5678 9", and no space is ever added at the end.
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(code.charAt(i));
        }
        return builder.toString();
    }
}
