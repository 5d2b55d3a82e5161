/*
 * Returns the MD5 digest of a string, encoded with the platform default charset, as 32 lowercase
 * hex characters; any exception, including a null argument, yields "".
 */
package app.share;

import java.security.MessageDigest;

public class Md5Util {

    public static String md5(String string) {
        String reMd5 = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(string.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking gives 0 to 255: byte -1 becomes "ff", while byte 10 becomes "a" and is
                // padded to "0a".
                String s = Integer.toHexString(b & 0xff);
                if (s.length() < 2) builder.append(0);
                builder.append(s);
            }
            reMd5 = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reMd5;
    }
}
