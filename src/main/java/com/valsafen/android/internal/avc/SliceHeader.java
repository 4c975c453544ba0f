package com.valsafen.android.internal.avc;

/**
 * The fields of an H.264 slice header that picture order counting reads.
 */
public class SliceHeader {

    public final SeqParameterSet sps;
    public final int picOrderCntLsb;

    public SliceHeader(SeqParameterSet sps, int picOrderCntLsb) {
        this.sps = sps;
        this.picOrderCntLsb = picOrderCntLsb;
    }

    /**
     * The field of the sequence parameter set the slice refers to that picture order counting reads.
     */
    public static class SeqParameterSet {
        public final int log2MaxPicOrderCntLsbMinus4;

        public SeqParameterSet(int log2MaxPicOrderCntLsbMinus4) {
            this.log2MaxPicOrderCntLsbMinus4 = log2MaxPicOrderCntLsbMinus4;
        }
    }
}
