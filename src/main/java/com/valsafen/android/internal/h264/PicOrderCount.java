/*
 * Computes an H.264 picture order count from a slice header's low bits and the previous picture's
 * count, and attaches the result to a sample. The high part is carried over from the previous
 * picture and moves up or down by one full low-bit range when the low bits wrap.
 */
package com.valsafen.android.internal.h264;

import com.valsafen.android.internal.avc.SliceHeader;
import com.valsafen.ext.org.mp4parser.streaming.SampleExtension;

public class PicOrderCount implements SampleExtension {
    public int picOrderCntMsb;
    public int picOrderCountLsb;

    @Override
    public String toString() {
        return "picOrderCntMsb=" + picOrderCntMsb + ", picOrderCountLsb=" + picOrderCountLsb;
    }

    /**
     * Pass null for previous to start from zero for both parts.
     */
    public PicOrderCount(SliceHeader current, PicOrderCount previous) {
        int prevPicOrderCntMsb = 0;
        int prevPicOrderCountLsb = 0;
        if (previous != null) {
            prevPicOrderCountLsb = previous.picOrderCountLsb;
            prevPicOrderCntMsb = previous.picOrderCntMsb;
        }
        // A header value of 0 gives 1 << 4 = 16, so low bits run from 0 to 15 and a jump of 8 or
        // more counts as a wrap.
        int maxPicOrderCountLsb = 1 << (current.sps.log2MaxPicOrderCntLsbMinus4 + 4);
        picOrderCountLsb = current.picOrderCntLsb;
        picOrderCntMsb = 0;
        // With a range of 16, a previous low value of 14 and a current value of 2 differ by 12,
        // which is at least 8, so the high part grows by 16.
        if ((picOrderCountLsb < prevPicOrderCountLsb) && (prevPicOrderCountLsb - picOrderCountLsb >= maxPicOrderCountLsb / 2)) {
            // wrap around
            picOrderCntMsb = prevPicOrderCntMsb + maxPicOrderCountLsb;
        } else if ((picOrderCountLsb > prevPicOrderCountLsb) && (picOrderCountLsb - prevPicOrderCountLsb > maxPicOrderCountLsb / 2)) {
            // This is the opposite wrap: previous 2 and current 14 differ by 12, which is more
            // than 8, so the high part drops by 16.
            picOrderCntMsb = prevPicOrderCntMsb - maxPicOrderCountLsb;
        } else {
            picOrderCntMsb = prevPicOrderCntMsb;
        }
    }

    public int getPicOrderCnt() {
        // Continuing the first example with a previous high part of 0, the count is 16 + 2 = 18.
        return picOrderCntMsb + picOrderCountLsb;
    }
}
