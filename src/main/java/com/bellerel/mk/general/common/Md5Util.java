/*
 * Hashes a string's bytes in the platform default charset with MD5 and renders the digest as 32
 * lowercase hex characters.
 */
package com.bellerel.mk.general.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * MD5 digest as lowercase hex
     */
    public static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            StringBuffer sb = new StringBuffer();
            byte[] data = digest.digest();
            for (int i = 0; i < data.length; i++) {
                // Java bytes are signed, so 256 is added to negative values. Values under 16 get a
                // leading zero, so -1 becomes ff and 5 becomes 05.
                int j = data[i];
                if (j < 0) {
                    j += 256;
                }
                if (j < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(j));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable. A null input throws before this point.
        return "";
    }
}
