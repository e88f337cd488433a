/*
 * Two byte-array helpers: one renders the signed byte values as a brace list such as {1,-2,3}, the
 * other joins two arrays into a new one.
 */
package com.taltaza.doto.util;

public class ByteUtils {
    public static String toDisplayString(byte[] contents) {
        if (contents == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            for (byte b : contents) {
                sb.append(b).append(",");
            }
            // Drops the trailing comma; an empty array has none and gives "{}".
            if (contents.length > 0) sb.deleteCharAt(sb.length() - 1);
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Copies body first and imgBytes right after it, so {1,2} and {3} give {1,2,3}; neither
     * argument may be null.
     */
    public static byte[] concatBytes(byte[] body, byte[] imgBytes) {
        int length1 = body.length;
        int length2 = imgBytes.length;
        int sumLength = length1 + length2;
        byte[] content = new byte[sumLength];
        System.arraycopy(body, 0, content, 0, length1);
        System.arraycopy(imgBytes, 0, content, length1, length2);
        return content;
    }

}
