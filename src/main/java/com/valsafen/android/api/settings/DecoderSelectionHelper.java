package com.valsafen.android.api.settings;

import android.media.MediaCodecInfo;

/**
 * Lets the app steer which media decoders the player uses and which representations it plays.
 */
public interface DecoderSelectionHelper {
    /**
     * @return whether the player skips its own list of decoders known to misbehave.
     */
    boolean shouldOverrideBuiltInDecoderSelectionLogic();

    /**
     * @return whether the player may use the given decoder.
     */
    boolean shouldUseDecoder(DecoderType decoderType, String decoderName, MediaCodecInfo codecInfo);

    /**
     * @return whether the player must not add the ".secure" suffix to the name of the given decoder for protected content.
     */
    boolean shouldApplySecureExtensionWorkaround(DecoderType decoderType, String decoderName, MediaCodecInfo codecInfo);

    /**
     * @return whether the player may play a representation with these properties.
     */
    boolean isRepresentationSupported(String mimeType, String codecs, double frameRate, int width, int height, double bandwidth, double totalDuration);
}
