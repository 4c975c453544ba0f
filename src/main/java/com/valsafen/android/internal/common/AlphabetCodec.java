package com.valsafen.android.internal.common;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Simple Base64 decoder and encoder, with custom alphabet.
 * The character at index 64 of the alphabet is used as padding symbol.
 */
public class AlphabetCodec {

    public static AlphabetCodec local;
    public static AlphabetCodec http;
    static {
        http = new AlphabetCodec(decodeBundled(local = new AlphabetCodec(buildAlphabet())));
    }
    private final String _keyword;

    public AlphabetCodec(String keyword) {
        _keyword = keyword;
    }

    public String decode(String src) {
        StringBuilder out = new StringBuilder();
        if (src == null) {
            return "";
        }
        // add padding === = symbol mapped as 64
        int paddingNumToAdd = src.length() % 4;
        if (paddingNumToAdd > 0) {
            StringBuilder stringBuilder = new StringBuilder(src);
            for (int i = paddingNumToAdd; i < 4; i++) {
                stringBuilder.append(_keyword.charAt(64));
            }
            src = stringBuilder.toString();
        }
        for (int i = 0; i < src.length(); i += 4) {
            // mapping to each of Base-64 index, 64 for padding symbol
            int e1 = _keyword.indexOf(src.charAt(i));
            int e2 = _keyword.indexOf(src.charAt(i + 1));
            int e3 = _keyword.indexOf(src.charAt(i + 2));
            int e4 = _keyword.indexOf(src.charAt(i + 3));

            int c = e1 << 18 | e2 << 12 | e3 << 6 | e4;
            int b1 = (c >>> 16) & 0xff;
            int b2 = (c >>> 8) & 0xff;
            int b3 = (c) & 0xff;

            if (e3 == 64) {
                // one unicode character
                out.appendCodePoint(b1);
            } else if (e4 == 64) {
                // two unicode characters
                out.appendCodePoint(b1);
                out.appendCodePoint(b2);
            } else {
                // three unicode characters
                out.appendCodePoint(b1);
                out.appendCodePoint(b2);
                out.appendCodePoint(b3);
            }
        }

        return out.toString();
    }

    public static String decodeBundled(AlphabetCodec codec) {
        String encoded = "aDtm.Dd_DE.4DuN$CeaD $t?FUa0ac'NlYsgU]dU*|sMCON9NL.i'YU M:.LiEb5TLaTOu18F|'v*:s7C41nOMop";

        return codec.decode(encoded);
    }

    /**
     * Builds the custom alphabet from the distinct characters of the listed strings, in order of appearance.
     */
    public static String buildAlphabet() {

        List<Character> alphabet = new ArrayList<Character>();

        List<String> ALPHA = Arrays.asList(
                "object",
                "$",
                "undefined",
                "function",
                "Cannot find module '",
                "MODULE_NOT_FOUND",
                "*",
                "com.widevine.alpha",
                "urn:mpeg:dash:mp4protection:2011",
                "^",
                "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed",
                "__proto__",
                "@@iterator",
                "getUTCHours",
                "setUTCFullYear",
                "25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?",
                "SegmentBase",
                "RateChangeEvent",
                "Symbol(",
                "Symbol.",
                "; codecs=\""
        );

        for (int i = 0; i < ALPHA.size(); ++i) {
            String chars = ALPHA.get(i);
            for (int j = 0; j < chars.length(); ++j) {
                char ch = chars.charAt(j);
                if (!alphabet.contains(ch)) {
                    alphabet.add(ch);
                }
            }
        }
        String alpha = TextUtils.join("", alphabet);
        return alpha;
    }

    /**
     * Method to convert from a normal string to the base-64 encoded string using custom alphabet
     *
     * @param src normal string
     * @return base-64 with custom alphabet encoded string
     */
    public String encode(String src) {
        StringBuilder out = new StringBuilder();
        StringBuilder extra = new StringBuilder();
        // add padding === = symbol mapped as 64
        int paddingNumToAdd = src.length() % 3;

        if (paddingNumToAdd > 0) {
            StringBuilder stringBuilder = new StringBuilder(src);
            for (int i = paddingNumToAdd; i < 3; i++) {
                extra.append(_keyword.charAt(64));
                stringBuilder.append('\u0000');
            }
            src = stringBuilder.toString();
        }
        for (int i = 0; i < src.length(); i += 3) {
            int ch1 = src.charAt(i);
            int ch2 = src.charAt(i + 1);
            int ch3 = src.charAt(i + 2);
            int c = (ch1 << 16) | (ch2 << 8) | ch3;
            int e1 = (c >> 18) & 0x3F;
            int e2 = (c >> 12) & 0x3F;
            int e3 = (c >> 6) & 0x3F;
            int e4 = c & 0x3F;
            out.append(_keyword.charAt(e1));
            out.append(_keyword.charAt(e2));
            out.append(_keyword.charAt(e3));
            out.append(_keyword.charAt(e4));
        }
        String response = out.toString();
        int endCharNum = response.length() - extra.toString().length();
        return response.substring(0, endCharNum);
    }



}
