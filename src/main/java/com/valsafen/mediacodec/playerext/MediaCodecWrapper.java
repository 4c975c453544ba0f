package com.valsafen.mediacodec.playerext;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;

/**
 * Reads what a video decoder can do.
 */
public class MediaCodecWrapper {

    public static class VideoDecoderCapabilities {
        /**
         * Whether the decoder supports adaptive playback: resolution changes without being configured again.
         */
        public final boolean dashing;
        /** The largest supported width; 0 when unknown. */
        public final int maxwidth;
        /** The largest supported height; 0 when unknown. */
        public final int maxheight;

        VideoDecoderCapabilities(boolean dashing, int maxwidth, int maxheight) {
            this.dashing = dashing;
            this.maxwidth = maxwidth;
            this.maxheight = maxheight;
        }

        /**
         * @return whether the largest supported size is known
         */
        public boolean isMaxValues() {
            return maxwidth > 0 && maxheight > 0;
        }
    }

    /**
     * @param codec the decoder, created for the mime type
     * @param mime  the mime type the decoder decodes
     */
    public static VideoDecoderCapabilities getVideoCapabilities(MediaCodec codec, String mime) {
        try {
            MediaCodecInfo.CodecCapabilities capabilities = codec.getCodecInfo().getCapabilitiesForType(mime);
            boolean adaptive = capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_AdaptivePlayback);
            MediaCodecInfo.VideoCapabilities video = capabilities.getVideoCapabilities();
            if (video == null) {
                return new VideoDecoderCapabilities(adaptive, 0, 0);
            }
            return new VideoDecoderCapabilities(adaptive, video.getSupportedWidths().getUpper(),
                    video.getSupportedHeights().getUpper());
        } catch (RuntimeException e) {
            // The codec is released or does not know the mime type.
            return new VideoDecoderCapabilities(false, 0, 0);
        }
    }
}
