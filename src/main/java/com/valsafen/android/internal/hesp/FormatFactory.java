package com.valsafen.android.internal.hesp;

import android.media.AudioFormat;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Makes the decoder formats of MP4 tracks and compares formats to decide whether a decoder can be kept when the
 * format of the samples changes.
 */
public final class FormatFactory {

    private static final String KEY_CSD_0 = "csd-0";
    private static final String KEY_CSD_1 = "csd-1";

    private FormatFactory() {
    }

    /**
     * The sample rate and channel count of an audio format.
     */
    public static final class AudioInfo {
        private final int sampleRate;
        private final int channelCount;

        public AudioInfo(int sampleRate, int channelCount) {
            this.sampleRate = sampleRate;
            this.channelCount = channelCount;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public int getChannelCount() {
            return channelCount;
        }
    }

    /**
     * The decoder format of a track: its MIME type, size or audio layout, and codec configuration
     * (SPS and PPS with start codes for H.264, the parameter sets for HEVC, the AudioSpecificConfig for AAC).
     *
     * @return the format, or null for a codec the player cannot decode
     */
    public static MediaFormat createFormat(Mp4MediaTrack track) {
        MediaFormat format;
        if (track.isVideo()) {
            String mime;
            if (track.isDolbyVision()) {
                mime = MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION;
            } else if (track.isAvc()) {
                mime = MediaFormat.MIMETYPE_VIDEO_AVC;
            } else if (track.isHevc()) {
                mime = MediaFormat.MIMETYPE_VIDEO_HEVC;
            } else if (track.isVp9()) {
                mime = MediaFormat.MIMETYPE_VIDEO_VP9;
            } else {
                return null;
            }
            format = MediaFormat.createVideoFormat(mime, (int) track.getWidth(), (int) track.getHeight());
            if (track.isAvc()) {
                setCodecConfig(format, KEY_CSD_0, track.getSequenceParameterSets());
                setCodecConfig(format, KEY_CSD_1, track.getPictureParameterSets());
            } else if (track.getHevcConfig() != null) {
                format.setByteBuffer(KEY_CSD_0, track.getHevcConfig().duplicate());
            }
            if (track.getFrameRate() > 0) {
                format.setFloat(MediaFormat.KEY_FRAME_RATE, track.getFrameRate());
            }
        } else if (track.isAudio()) {
            String mime;
            if (track.isAac()) {
                mime = MediaFormat.MIMETYPE_AUDIO_AAC;
            } else if (track.isMpeg()) {
                mime = MediaFormat.MIMETYPE_AUDIO_MPEG;
            } else if (track.isEc3()) {
                mime = MediaFormat.MIMETYPE_AUDIO_EAC3;
            } else {
                mime = MediaFormat.MIMETYPE_AUDIO_AC3;
            }
            format = MediaFormat.createAudioFormat(mime, track.getSampleRate(), track.getChannelCount());
            if (track.getCodecConfig() != null) {
                format.setByteBuffer(KEY_CSD_0, track.getCodecConfig().duplicate());
            }
        } else {
            return null;
        }
        if (track.getTrackDuration() > 0) {
            format.setLong(MediaFormat.KEY_DURATION, track.getTrackDuration());
        }
        return format;
    }

    private static void setCodecConfig(MediaFormat format, String key, List<ByteBuffer> parameterSets) {
        if (parameterSets == null || parameterSets.isEmpty()) {
            return;
        }
        int size = 0;
        for (ByteBuffer parameterSet : parameterSets) {
            size += SampleParser.START_CODE.length + parameterSet.remaining();
        }
        ByteBuffer config = ByteBuffer.allocate(size);
        for (ByteBuffer parameterSet : parameterSets) {
            config.put(SampleParser.START_CODE);
            config.put(parameterSet.duplicate());
        }
        config.flip();
        format.setByteBuffer(key, config);
    }

    public static AudioInfo getAudioInfo(FormatEvent format) {
        return new AudioInfo(format.getInteger(MediaFormat.KEY_SAMPLE_RATE), format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
    }

    /**
     * Whether two audio formats have the same sample rate and channel count.
     */
    public static boolean isSameFormat(FormatEvent a, FormatEvent b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.getInteger(MediaFormat.KEY_SAMPLE_RATE) == b.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                && a.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == b.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
    }

    /**
     * Whether two decoder output formats give the same PCM: sample rate, channel count and encoding.
     */
    public static boolean isSameOutputFormat(FormatEvent a, FormatEvent b) {
        return isSameFormat(a, b)
                && a.getInteger(MediaFormat.KEY_PCM_ENCODING) == b.getInteger(MediaFormat.KEY_PCM_ENCODING);
    }

    /**
     * Whether two input formats can be decoded by the same decoder as it is configured: same MIME type, audio
     * layout and codec configuration.
     */
    public static boolean isSameInputFormat(FormatEvent a, FormatEvent b) {
        return isCompatible(a, b) && isSameFormat(a, b) && isSameConfiguration(a, b);
    }

    /**
     * Whether two formats have the same MIME type.
     */
    public static boolean isCompatible(FormatEvent a, FormatEvent b) {
        if (a == null || b == null) {
            return false;
        }
        String mimeA = a.getMediaFormat().getString(MediaFormat.KEY_MIME);
        return mimeA != null && mimeA.equals(b.getMediaFormat().getString(MediaFormat.KEY_MIME));
    }

    /**
     * Whether a video decoder configured for the first format can decode the second: it fits the largest size the
     * decoder was configured for.
     */
    public static boolean canKeepDecoder(FormatEvent current, FormatEvent next) {
        int maxWidth = Math.max(current.getInteger(MediaFormat.KEY_MAX_WIDTH), current.getInteger(MediaFormat.KEY_WIDTH));
        int maxHeight = Math.max(current.getInteger(MediaFormat.KEY_MAX_HEIGHT), current.getInteger(MediaFormat.KEY_HEIGHT));
        return next.getInteger(MediaFormat.KEY_WIDTH) <= maxWidth && next.getInteger(MediaFormat.KEY_HEIGHT) <= maxHeight;
    }

    /**
     * Whether two formats have the same codec configuration data.
     */
    public static boolean isSameConfiguration(FormatEvent a, FormatEvent b) {
        if (a == null || b == null) {
            return a == b;
        }
        return sameBuffer(a.getMediaFormat(), b.getMediaFormat(), KEY_CSD_0)
                && sameBuffer(a.getMediaFormat(), b.getMediaFormat(), KEY_CSD_1);
    }

    private static boolean sameBuffer(MediaFormat a, MediaFormat b, String key) {
        ByteBuffer bufferA = a.containsKey(key) ? a.getByteBuffer(key) : null;
        ByteBuffer bufferB = b.containsKey(key) ? b.getByteBuffer(key) : null;
        if (bufferA == null || bufferB == null) {
            return bufferA == bufferB;
        }
        return bufferA.duplicate().rewind().equals(bufferB.duplicate().rewind());
    }

    /**
     * Sets the largest size the decoder is configured for, when the decoder tells one.
     */
    public static MediaFormat applyMaxSize(MediaFormat format, int maxWidth, int maxHeight) {
        if (maxWidth > 0 && maxHeight > 0) {
            format.setInteger(MediaFormat.KEY_MAX_WIDTH, maxWidth);
            format.setInteger(MediaFormat.KEY_MAX_HEIGHT, maxHeight);
        }
        return format;
    }

    /**
     * The codec configuration data of a format in one buffer, to be queued to a decoder as codec config; null
     * when the format has none.
     */
    public static ByteBuffer getCodecConfigBuffer(MediaFormat format) {
        ByteBuffer csd0 = format.containsKey(KEY_CSD_0) ? format.getByteBuffer(KEY_CSD_0) : null;
        if (csd0 == null) {
            return null;
        }
        ByteBuffer csd1 = format.containsKey(KEY_CSD_1) ? format.getByteBuffer(KEY_CSD_1) : null;
        ByteBuffer config = ByteBuffer.allocate(csd0.remaining() + (csd1 != null ? csd1.remaining() : 0));
        config.put(csd0.duplicate());
        if (csd1 != null) {
            config.put(csd1.duplicate());
        }
        config.flip();
        return config;
    }

    /**
     * The bytes of one PCM sample of the encoding (16 bits for the default encoding).
     */
    public static int bytesPerSample(int encoding) {
        switch (encoding) {
            case AudioFormat.ENCODING_PCM_8BIT:
                return 1;
            case AudioFormat.ENCODING_PCM_24BIT_PACKED:
                return 3;
            case AudioFormat.ENCODING_PCM_FLOAT:
            case AudioFormat.ENCODING_PCM_32BIT:
                return 4;
            default:
                return 2;
        }
    }
}
