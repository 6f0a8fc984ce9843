// Stand-in for the Piwik SDK's checksum helper (absent, not served): the MD5 of a text, in hex.
package pro.piwik.sdk.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Checksum {

    public static String getMD5Checksum(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
