/*
 * Hashes a string with SHA-1 and returns the 20-byte digest as 40 lowercase hex characters, which
 * WebGatewayLoginFragment compares with the checksum the login page sends.
 */
package com.welmeren.presentation.login.bfbs.gateway;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AeSimpleSHA1 {

    public static String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md;
        md = MessageDigest.getInstance("SHA-1");
        byte[] sha1hash;
        // Each character is encoded as one byte in ISO-8859-1, so the result matches only a
        // checksum computed over those same bytes.
        byte[] bytes = text.getBytes("iso-8859-1");
        md.update(bytes, 0, bytes.length);
        sha1hash = md.digest();
        return convertToHex(sha1hash);
    }

    public static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        int two_halves;
        for (byte b : data) {
            // high nibble first, then low nibble
            int half_byte = (b >>> 4) & 0x0F;
            two_halves = 0;
            // The loop runs exactly twice per byte, because two_halves is 0 on the first check and
            // 1 < 1 ends it on the second.
            do {
                if ((0 <= half_byte) && (half_byte <= 9)) {
                    buf.append((char) ('0' + half_byte));
                } else {
                    buf.append((char) ('a' + (half_byte - 10)));
                }
                half_byte = b & 0x0F;
            } while (two_halves++ < 1);
        }
        return buf.toString();
    }
}
