/*
 * Static string helpers: a null-or-empty test, removal of one leading and one trailing copy of a
 * substring, and reading a whole stream into a UTF-8 decoded string.
 */
package com.lansano.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StringUtils {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String trim(String source, String trimChar) {
        // At most one copy is removed at each end, so trim("--a--", "-") gives "-a-"; an empty
        // trimChar leaves source unchanged.
        String result = source.startsWith(trimChar) ? source.substring(trimChar.length()) : source;
        return result.endsWith(trimChar) ? result.substring(0, result.length() - trimChar.length()) : result;
    }

    public static String convertStreamToString(InputStream is) {
        StringBuilder sb = new StringBuilder();

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF8"));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // readLine strips "\r\n" or "\n", so every line ending comes out as "\n".
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // The stream is always closed here, so callers must not reuse it. After a read
                // error, null is returned.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The final trim drops the last appended newline and any surrounding whitespace; an empty
        // stream yields "".
        return sb.toString().trim();
    }
}
