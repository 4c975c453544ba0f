/*
 * Picks an Android MediaCodec decoder for a MIME type and creates it, caching one selector per
 * MIME type in a static map. getDecoderSelector builds a selector on first request by scanning the
 * regular codec list for decoders that support the MIME type and pass isCodecUsableDecoder, which
 * applies built-in per-device exclusions and the optional static DecoderSelectionHelper. The
 * constructor sorts the matches into secure and non-secure lists; createCodec then instantiates
 * the first entry of the requested list, adding a secure suffix when isSecureExtensionUsable
 * allows it and retrying without it on failure. Selectors with no matches are not cached, and the
 * cache key is the MIME type alone.
 */
package com.valsafen.mediacodec.playerext;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.Log;

import com.valsafen.android.api.settings.DecoderSelectionHelper;
import com.valsafen.android.api.settings.DecoderType;
import com.valsafen.android.internal.hesp2.DeviceInfo2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class to select the decoders
 */
public class DecoderSelector {

    //region Helper

    private static final String TAG = "THEO_DecoderSelector";


    // Store selected decoders.
    private static final Map<String, DecoderSelector> decoderSelectors = new HashMap<>();

    /**
     * Class to handle special situations.
     */
    public static class WorkaroundManager {

        /**
         * Interface to override built-in decoder selection logic.
         */
        public static DecoderSelectionHelper decoderSelectionHelper;

        // determinate decoder name for DecoderType and format
        public static String getDecoderName(DecoderType type, String mime, boolean secure) {
            // Returns null when no selector can be built for the MIME type or both creation
            // attempts fail; otherwise the name comes from the created codec, so it may carry the
            // added secure suffix.
            MediaCodec decoder = DecoderSelector.getCodec(mime, secure, type);
            if (decoder == null) {
                return null;
            } else {
                return decoder.getName();
            }
        }
    }

    //endregion

    //region Interface

    // Select codecs for mime
    private List<MediaCodecInfo> secureCodecs = new ArrayList<>();
    /**
     * When the constructor finds exactly one matching decoder both lists reference the same list,
     * and when no secure candidate exists secureCodecs is made to reference this list.
     */
    private List<MediaCodecInfo> nonSecureCodecs = new ArrayList<>();

    private final String mime;
    private final DecoderType decoderType;

    /**
     * Create codec by name
     */
    private MediaCodec createCodec(String mimeType, boolean secure) {
        List<MediaCodecInfo> decoderInfos = secure ? secureCodecs : nonSecureCodecs;
        if (decoderInfos.isEmpty()) {
            return null;
        }
        // Only the first candidate is ever tried, so codecs listed earlier by MediaCodecList win.
        MediaCodecInfo codecInfo = decoderInfos.get(0);
        try {
            // For a secure request on a name X without the suffix this tries X.secure first;
            // getCodecInfo is called right away, so an exception there also sends control to the
            // fallback.
            MediaCodec codec = MediaCodec.createByCodecName(codecInfo.getName() + getExtension(secure, mimeType, codecInfo));
            codec.getCodecInfo();
            return codec;
        } catch (Exception e) {
            try {
                // Fallback to the plain registered name, so a missing secure variant still yields
                // a codec; null only if this also throws.
                return MediaCodec.createByCodecName(codecInfo.getName());
            } catch (Exception ex) {
                return null;
            }
        }
    }

    /**
     * Get codec for mime
     */
    public static MediaCodec getCodec(final String mime, boolean secure, final DecoderType type) {
        // A null MIME type, or one with no usable decoder, yields null before any creation is
        // attempted.
        DecoderSelector decoderSelector = getDecoderSelector(mime, type);
        if (decoderSelector == null) return null;
        return decoderSelector.createCodec(mime, secure);
    }

    public static DecoderSelector getDecoderSelector(final String mime, final DecoderType type) {
        if (mime == null) return null;

        // A cached selector is returned for any DecoderType; the type only matters on the first
        // successful build for this MIME type.
        DecoderSelector decoderSelector = decoderSelectors.get(mime);

        if (decoderSelector == null) {
            decoderSelector = new DecoderSelector(mime, type);
            // Selectors with both lists empty are dropped instead of cached, so the codec list is
            // scanned again on the next call.
            if (decoderSelector.isValid()) {
                putDecoderSelector(mime, decoderSelector);
            } else {
                return null;
            }
        }
        return decoderSelector;
    }

    // Return extension for secure codec
    private String getExtension(boolean secure, String mimeType, MediaCodecInfo codecInfo) {
        String codecName = codecInfo.getName();
        // Example: secure=true with a name already ending in .secure returns an empty extension,
        // as does any request where isSecureExtensionUsable says no.
        if (secure && isSecureExtensionUsable(codecName, codecInfo) && !codecName.endsWith(".secure")) {
            return ".secure";
        }
        return "";
    }

    /**
     * Creates a codec by exact name and maps any creation exception to null; reselectDecoder uses
     * it to try a name variant.
     */
    public static MediaCodec getSameDecoder(final String codecName) {
        try {
            return MediaCodec.createByCodecName(codecName);
        } catch (Exception e) {
            return null;
        }
    }

    // Checks the compatibility of the decoder
    private static boolean isCodecUsableDecoder(String mime, MediaCodecInfo info, DecoderType decoderType) {
        String codecName = info.getName();

        boolean skipBuiltInDecoderSelectionLogic = false;

        if (WorkaroundManager.decoderSelectionHelper != null) {
            skipBuiltInDecoderSelectionLogic = WorkaroundManager.decoderSelectionHelper.shouldOverrideBuiltInDecoderSelectionLogic();
        }

        if (skipBuiltInDecoderSelectionLogic) {
            Log.w("THEO_WorkaroundManager", "Skipping built-in decoder selection logic");
        }

        // Built-in exclusions run unless a helper is installed and asks to skip them; codecs
        // rejected here return false before the helper's shouldUseDecoder is consulted.
        if (WorkaroundManager.decoderSelectionHelper == null || !skipBuiltInDecoderSelectionLogic) {

            // Decoders known to misbehave on specific devices
            if ("OMX.SEC.mp3.dec".equals(codecName)) {
                // Rejected only when the device model starts with one of the listed prefixes;
                // other models keep this decoder.
                if (DeviceInfo2.MODEL.startsWith("GT-I9152") || DeviceInfo2.MODEL.startsWith("GT-I9515")
                        || DeviceInfo2.MODEL.startsWith("GT-P5220") || DeviceInfo2.MODEL.startsWith("GT-S7580")
                        || DeviceInfo2.MODEL.startsWith("SM-G350") || DeviceInfo2.MODEL.startsWith("SM-G386")
                        || DeviceInfo2.MODEL.startsWith("SM-T231") || DeviceInfo2.MODEL.startsWith("SM-T530")
                        || DeviceInfo2.MODEL.startsWith("SCH-I535") || DeviceInfo2.MODEL.startsWith("SPH-L710")) {
                    return false;
                }
            }
            if ("OMX.brcm.audio.mp3.decoder".equals(codecName)
                    && (DeviceInfo2.MODEL.startsWith("GT-I9152") || DeviceInfo2.MODEL.startsWith("GT-S7580")
                    || DeviceInfo2.MODEL.startsWith("SM-G350"))) {
                return false;
            }

            // Applies only below API 24 and for the listed manufacturer, matching the device name
            // by prefix or exact value.
            if (Build.VERSION.SDK_INT < 24 && ("OMX.SEC.aac.dec".equals(codecName)
                    || "OMX.Exynos.AAC.Decoder".equals(codecName)) && "samsung".equals(DeviceInfo2.MANUFACTURER)) {
                String device = DeviceInfo2.DEVICE;
                if (device.startsWith("zeroflte") || device.startsWith("zerolte")
                        || device.startsWith("zenlte") || "SC-05G".equals(device)
                        || "marinelteatt".equals(device) || "404SC".equals(device)
                        || "SC-04G".equals(device) || "SCV31".equals(device)) {
                    return false;
                }
            }

            if ("OMX.MS.AVC.Decoder".equals(codecName) && "C06".equals(DeviceInfo2.DEVICE)) {
                return false;
            }

            // Tied to API 23 or lower and to this one MIME type, so the same codec stays usable
            // for other types.
            if (Build.VERSION.SDK_INT <= 23 && "audio/eac3-joc".equals(mime)
                    && "OMX.MTK.AUDIO.DECODER.DSPAC3".equals(info.getName())) {
                return false;
            }
        }

        // When a helper is present its verdict is final for every codec that got this far; without
        // one every such codec is accepted.
        if (WorkaroundManager.decoderSelectionHelper != null) {

            boolean shouldUseCodec = WorkaroundManager.decoderSelectionHelper.shouldUseDecoder(decoderType, codecName, info);
            Log.w("THEO_WorkaroundManager", "DecoderSelector isCodecUsableDecoder: " + codecName + ": " + shouldUseCodec);

            return shouldUseCodec;
        } else {
            return true;
        }
    }

    public static boolean isDecoderFlushNeedsRestart(String codecName) {
        // Matched by substring, so any codec name containing the fragment counts.
        return codecName.contains("amlogic.avc");
    }


    // Return true if the SECURE extension may be added when creating the codec
    private boolean isSecureExtensionUsable(String codecName, MediaCodecInfo info) {
        // A true answer from the helper disables the suffix regardless of the built-in name list
        // below.
        boolean skipSecureExtension = false;
        if (WorkaroundManager.decoderSelectionHelper != null) {
            skipSecureExtension = WorkaroundManager.decoderSelectionHelper.shouldApplySecureExtensionWorkaround(decoderType, codecName, info);
            Log.w("THEO_WorkaroundManager", "DecoderSelector skipSecureExtension on:" + codecName + ": " + skipSecureExtension);
        }
        if (skipSecureExtension) {
            return false;
        }

        // && binds tighter than ||, so the fragment guarded by the API check only refuses the
        // suffix below API 28, while the other fragments refuse it at every API level.
        if (codecName.contains("broadcom")
                || codecName.contains(".hisi.video.")
                || codecName.contains(".MTK.VIDEO.")
                || codecName.contains(".Exynos") && Build.VERSION.SDK_INT < 28
                || codecName.contains("amlogic.avc")) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isSetOutputSurfaceWorks(MediaCodec mediaCodec) {
        // The decision rests entirely with DeviceInfo2 for the given codec.
        return DeviceInfo2.isOutputSurfaceAllowed(mediaCodec);
    }

    /**
     * Check if DecoderSelector properly works
     */
    private boolean isValid() {
        // This check is what keeps empty selectors out of the static cache.
        return !secureCodecs.isEmpty() || !nonSecureCodecs.isEmpty();
    }

    // Store decoder selector
    private static synchronized void putDecoderSelector(String mime, DecoderSelector decoderSelector) {
        // Synchronized put into a plain HashMap; an existing entry for the same MIME type is
        // replaced.
        decoderSelectors.put(mime, decoderSelector);
    }



    /**
     * Recreate a decoder by name, toggling the secure extension, or select a new one for the mime type
     */
    public static MediaCodec reselectDecoder(String decoderName, String mime, boolean secure, DecoderType decoderType) {
        // Returns null when decoderName is null, without trying getCodec. A name ending in .secure
        // is retried without its 7-character suffix (c.secure becomes c); a plain name with
        // secure=true is retried as name.secure; a plain name with secure=false tries no variant.
        MediaCodec decoder = null;
        if (decoderName != null) {
            if (decoderName.endsWith(".secure")) {
                decoder = getSameDecoder(decoderName.substring(0, decoderName.length() - 7));
            } else if (secure) {
                decoder = getSameDecoder(decoderName + ".secure");
            }
            // A failed or skipped variant falls back to normal selection for the MIME type.
            if (decoder == null) {
                decoder = getCodec(mime, secure, decoderType);
            }
        }
        return decoder;
    }

    //endregion

    //region CreaterDestroy


    /**
     * Constructor
     */
    private DecoderSelector(String mime, final DecoderType decoderType) {
        this.mime = mime;
        this.decoderType = decoderType;
        // A null MIME type leaves both lists empty, so isValid reports false.
        if (mime == null) {
            return;
        }

        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        MediaCodecInfo[] allCodecs = mediaCodecList.getCodecInfos();
        ArrayList<MediaCodecInfo> decoderInfos = new ArrayList<>();

        for (MediaCodecInfo codecInfo : allCodecs) {
            // isCodecUsableDecoder runs, and logs when a helper is set, for every decoder on the
            // device before its supported types are checked.
            if (codecInfo != null
                    && !codecInfo.isEncoder()
                    && isCodecUsableDecoder(mime, codecInfo, this.decoderType)) {

                String[] supportedTypes = codecInfo.getSupportedTypes();
                for (String supportedType : supportedTypes) {
                    // Exact, case-sensitive comparison; the break keeps a codec from being added
                    // twice.
                    if (supportedType.equals(mime)) {
                        decoderInfos.add(codecInfo);
                        break;
                    }
                }
            }
        }
        if (decoderInfos.isEmpty()) {
            return;
        }
        // A single match serves both secure and non-secure requests without checking its
        // secure-playback support.
        if (decoderInfos.size() == 1) {
            secureCodecs = decoderInfos;
            nonSecureCodecs = decoderInfos;
            return;
        }

        for (MediaCodecInfo info : decoderInfos) {
            // Example with list order [A, A.secure] and A advertising FEATURE_SecurePlayback:
            // non-secure becomes [A], secure becomes [A, A.secure], so a secure request creates A
            // with the suffix added.
            if (info.getName().endsWith(".secure")) {
                secureCodecs.add(info);
            } else {
                nonSecureCodecs.add(info);
                if (info.getCapabilitiesForType(mime).isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback)) {
                    secureCodecs.add(info);
                }
            }
        }

        // After this aliasing a secure request picks the first non-secure decoder, to which
        // createCodec may still try to append the suffix.
        if (secureCodecs.isEmpty()) {
            // No secure decoder found, fall back to the non-secure ones.
            secureCodecs = nonSecureCodecs;
        }
    }

    //endregion
}
