/*
 * Concrete TypedSource for internal code: the constructor forwards all ten settings, from the
 * source URI and DRM to the HLS and DASH playback configurations, to the base class.
 */
package com.valsafen.android.internal.source;

import com.valsafen.android.api.source.SourceType;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.dash.DashPlaybackConfiguration;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.hls.HlsPlaybackConfiguration;
import com.valsafen.android.api.source.ssai.SsaiDescription;

public class TypedSourceImpl extends TypedSource {

    public TypedSourceImpl(String src, DRMConfiguration drm, SourceType type, Double constantLowLatencyOffset, SsaiDescription ssai, Boolean delivery, String renderingScheme, Boolean useServerTime, HlsPlaybackConfiguration hlsPlaybackConfiguration, DashPlaybackConfiguration dashPlaybackConfiguration) {
        super(src, drm, type, constantLowLatencyOffset, ssai, delivery, renderingScheme, useServerTime, hlsPlaybackConfiguration, dashPlaybackConfiguration);
    }

    /**
     * Delegates to TypedSource.replaceSource with the given URI and returns its result as is;
     * nothing else is set here.
     */
    public static TypedSource createCopyWithOtherSource(TypedSource source, String uri) {
        return TypedSource.replaceSource(source, uri);
    }
}
