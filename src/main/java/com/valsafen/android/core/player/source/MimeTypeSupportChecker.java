/*
 * Decides whether a stream can be decoded on this device. A codec string is first mapped to a
 * MediaFormat MIME type by prefix, falling back to the given MIME type. The top-level type then
 * picks a video or audio decoder lookup. An optional selection helper gets the final say using
 * frame rate, size, bandwidth and duration.
 */
package com.valsafen.android.core.player.source;

import com.valsafen.android.api.settings.DecoderSelectionHelper;
import com.valsafen.android.api.settings.DecoderType;
import com.valsafen.mediacodec.playerext.DecoderSelector;

public class MimeTypeSupportChecker {

    /**
     * Maps a codec string to the corresponding MediaFormat MIME type, or null if it is not known.
     */
    public static String getMediaMimeType(String codecString) {
        if (codecString == null) {
            return null;
        } else {
            // Trimming lets strings with surrounding whitespace, such as " avc1.64001f", still
            // match the prefixes below.
            codecString = codecString.trim();
        }

        // Only the prefix is tested, so profile and level suffixes are ignored: "avc1.64001f" and
        // "avc3.4d401e" both map to video/avc.
        if (codecString.startsWith("avc1") || codecString.startsWith("avc3")) {
            return "video/avc";
        } else if (codecString.startsWith("hev1") || codecString.startsWith("hvc1")) {
            return "video/hevc";
        } else if (codecString.startsWith("vp9") || codecString.startsWith("vp09")) {
            return "video/x-vnd.on2.vp9";
        } else if (codecString.startsWith("vp8") || codecString.startsWith("vp08")) {
            return "video/x-vnd.on2.vp8";
        } else if (codecString.startsWith("mp4a")) {
            return "audio/mp4a-latm";
        } else if (codecString.startsWith("ac-3") || codecString.startsWith("dac3")) {
            return "audio/ac3";
        } else if (codecString.startsWith("ec-3") || codecString.startsWith("dec3")) {
            return "audio/eac3";
        } else if (codecString.startsWith("ec+3")) {
            return "audio/eac3-joc";
        } else if (codecString.startsWith("dtsc") || codecString.startsWith("dtse")) {
            return "audio/vnd.dts";
        } else if (codecString.startsWith("dtsh") || codecString.startsWith("dtsl")) {
            return "audio/vnd.dts.hd";
        } else if (codecString.startsWith("opus")) {
            return "audio/opus";
        } else if (codecString.startsWith("vorbis")) {
            return "audio/vorbis";
        } else if (codecString.startsWith("dvh1")) {
            return "video/dolby-vision";
        } else {
            return null;
        }
    }

    private static String getTopLevelType(String mimeType) {
        int index = mimeType.indexOf('/');
        if (index == -1) {
            // A MIME type without a slash throws here, and isTypeSupported lets this exception
            // escape rather than returning false.
            throw new IllegalArgumentException("Invalid mime type: " + mimeType);
        }
        return mimeType.substring(0, index);
    }

    private static boolean isAudio(String mimeType) {
        return "audio".equals(getTopLevelType(mimeType));
    }

    public static boolean isTypeSupported(String mimeType, String codec, double frameRate, int width, int height, double bandwidth, double totalDuration) {
        // A recognised codec wins over the given MIME type: mimeType "video/mp4" with codec
        // "mp4a.40.2" resolves to audio/mp4a-latm and is checked as audio.
        String resolvedMimeType = getMediaMimeType(codec);
        if (resolvedMimeType == null) {
            resolvedMimeType = mimeType;
        }
        if (resolvedMimeType == null) {
            return false;
        }
        DecoderType decoderType;
        if (isVideo(resolvedMimeType)) {
            decoderType = DecoderType.VIDEO;
        } else if (isAudio(resolvedMimeType)) {
            decoderType = DecoderType.AUDIO;
        } else {
            return false;
        }
        // If there is no decoder selector for the resolved type, the stream is reported
        // unsupported before any helper is consulted.
        if (DecoderSelector.getDecoderSelector(resolvedMimeType, decoderType) == null) {
            return false;
        }

        DecoderSelectionHelper decoderSelectionHelper = DecoderSelector.WorkaroundManager.decoderSelectionHelper;
        // Without a registered helper, finding a decoder is enough to report support.
        return decoderSelectionHelper != null
                ? decoderSelectionHelper.isRepresentationSupported(resolvedMimeType, codec, frameRate, width, height, bandwidth, totalDuration)
                : true;
    }

    private static boolean isVideo(String mimeType) {
        return "video".equals(getTopLevelType(mimeType));
    }
}
