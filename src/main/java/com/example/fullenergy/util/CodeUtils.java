/*
 * Decodes cabinet QR text from Base64 and derives the 8-digit codes from a one-letter prefix plus
 * the record text.
 */
package com.example.fullenergy.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.zip.CRC32;

/**
 * Codes exchanged with an offline cabinet. Its QR data is the swap record's JSON in Base64 (UTF-8).
 * The codes the user types back into the cabinet are 8 digits the cabinet can compute from the
 * same record: CRC32 of a kind letter plus the record's JSON, modulo 10^8.
 */
public class CodeUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String decodeOfflineCode(String code) {
        // Base64.decode throws IllegalArgumentException on malformed input, and the decoded bytes
        // are read as UTF-8.
        return new String(Base64.decode(code, Base64.DEFAULT), UTF_8);
    }

    /**
     * Code for a swap the app has recorded.
     */
    public static String encodeOfflineCode(String data) {
        // The prefix letter is the only thing that makes this code differ from encodeCheckCode for
        // the same data.
        return digits("O" + data);
    }

    /**
     * Code for a swap the server has checked (errorCode 99).
     */
    public static String encodeCheckCode(String data) {
        return digits("C" + data);
    }

    private static String digits(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(UTF_8));
        // getValue is the unsigned 32-bit checksum held in a long, between 0 and 4294967295. The
        // modulo keeps the low eight decimal digits, and %08d adds leading zeros, so a remainder
        // of 1234 becomes "00001234".
        return String.format(Locale.US, "%08d", crc.getValue() % 100000000L);
    }
}
