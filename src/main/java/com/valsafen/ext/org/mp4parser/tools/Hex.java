package com.valsafen.ext.org.mp4parser.tools;

/**
 * Hexadecimal text to bytes.
 */
public final class Hex {

    private Hex() {
    }

    /**
     * @param hex an even number of hexadecimal digits, either case
     * @return the bytes the digits stand for
     * @throws IllegalArgumentException when the text is not an even number of hexadecimal digits
     */
    public static byte[] decodeHex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd number of hexadecimal digits");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Not a hexadecimal digit at " + (2 * i));
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
