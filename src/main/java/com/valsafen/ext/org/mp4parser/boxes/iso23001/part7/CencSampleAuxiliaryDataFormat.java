package com.valsafen.ext.org.mp4parser.boxes.iso23001.part7;

/**
 * The encryption data of one sample (ISO/IEC 23001-7 7.2): its IV and its subsamples.
 */
public class CencSampleAuxiliaryDataFormat {
    /**
     * The per-sample IV; {@code null} when the track uses a constant IV.
     */
    public byte[] iv;
    /**
     * The clear and encrypted byte counts of the subsamples; {@code null} when the whole sample is encrypted.
     */
    public Pair[] pairs;

    public static class Pair {
        private final int clear;
        private final long encrypted;

        public Pair(int clear, long encrypted) {
            this.clear = clear;
            this.encrypted = encrypted;
        }

        public int clear() {
            return clear;
        }

        public long encrypted() {
            return encrypted;
        }
    }
}
