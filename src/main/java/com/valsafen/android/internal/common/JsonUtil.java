/*
 * Serializes an object to JSON as pure ASCII by escaping every char at or above 127. A null input
 * returns null.
 */
package com.valsafen.android.internal.common;

import com.valsafen.android.internal.util.gson.ValsaFenSerializer;

public class JsonUtil {

    public static String jsonStringifyAscii(Object src) {
        if (src == null) {
            return null;
        }
        String json = ValsaFenSerializer.toJson(src);

        StringBuilder b = new StringBuilder();
        for (char ch : json.toCharArray()) {
            if (ch >= 127) {
                String asHex = "\\u" + Integer.toHexString(0x10000 | ch).substring(1);
                b.append(asHex);
            } else {
                b.append(ch);
            }
        }
        return b.toString();
    }

}
