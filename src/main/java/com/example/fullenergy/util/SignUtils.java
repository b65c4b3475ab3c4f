/*
 * Computes request signatures. A TreeMap, which keeps its keys sorted, is serialized to JSON and a
 * fixed salt is appended. The text is then hashed with MD5, SHA-1, MD5 and SHA-1 in turn. md5 and
 * sha1 each return lowercase hex, and the two sign methods differ only in their salt.
 */
package com.example.fullenergy.util;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import java.security.MessageDigest;
import java.util.TreeMap;

/**
 * 加密方法
 */
public class SignUtils {

    public static String signParams(TreeMap data) {
        // HTML escaping is disabled so characters such as <, >, & and = keep their literal form in
        // the JSON being signed.
        String dataSort = new GsonBuilder().disableHtmlEscaping().create().toJson(data) + "YOUR_SIGN_SALT";
        String md5Val1 = md5(dataSort);
        String sha1Val1 = sha1(md5Val1);
        String md5Val2 = md5(sha1Val1);
        String sha1Val2 = sha1(md5Val2);
        // SHA-1 hex is 40 characters, and characters 2 through 33 give a 32-character signature.
        // If an earlier step returns null, the next hash returns null too, and this substring
        // throws NullPointerException.
        return sha1Val2.substring(2, 34);
    }

    public static String signOfflineParams(TreeMap data) {
        String dataSort = new GsonBuilder().disableHtmlEscaping().create().toJson(data) + "YOUR_SECOND_SIGN_SALT";
        String md5Val1 = md5(dataSort);
        String sha1Val1 = sha1(md5Val1);
        String md5Val2 = md5(sha1Val1);
        String sha1Val2 = sha1(md5Val2);
        return sha1Val2.substring(2, 34);
    }

    /*
     * 对输入的字符串进行md5加密
     */
    public static String md5(String str) {
        byte[] digest = null;
        try {
            byte[] strTemp = str.getBytes("utf-8");
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(strTemp);
            digest = md5.digest();
        } catch (Exception e) {
            return null;
        }
        StringBuffer hexString = new StringBuffer();
        for (int offset = 0; offset < digest.length; offset++) {
            int i = digest[offset];
            // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255. Values under 16
            // get a leading zero so that every byte gives exactly two hex digits.
            if (i < 0)
                i += 256;
            if (i < 16)
                hexString.append("0");
            hexString.append(Integer.toHexString(i));
        }
        return hexString.toString();
    }

    /**
     * 利用java原生的摘要实现SHA1加密
     *
     * @param content 需要加密的内容
     * @return 十六进制字符串，输入为空或失败时为null
     */
    public static String sha1(String content) {
        // Null or empty input returns null instead of a digest.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(content.getBytes("UTF-8"));
            byte[] j = md.digest();
            char str[] = new char[j.length * 2];
            int k = 0;
            for (int i = 0; i < j.length; i++) {
                byte byte0 = j[i];
                // The unsigned shift and the 0xf mask pick the high nibble, and the next line
                // picks the low nibble.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {

        }
        return null;
    }
}
