package com.valsafen.android.api.source;

import com.google.gson.annotations.SerializedName;
import com.valsafen.android.api.source.dash.DashPlaybackConfiguration;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.hls.HlsPlaybackConfiguration;
import com.valsafen.android.api.source.ssai.SsaiDescription;

/**
 * One source of a {@link SourceDescription}: the URL of the media with its type and how to play it.
 * Serialised with Gson under these field names.
 */
public class TypedSource {
    private final String src;
    @SerializedName("contentProtection")
    private final DRMConfiguration drm;
    private final SourceType type;
    private final Double constantLowLatencyOffset;
    private final SsaiDescription ssai;
    private final Boolean delivery;
    private final String renderingScheme;
    private final Boolean useServerTime;
    private final HlsPlaybackConfiguration hls;
    private final DashPlaybackConfiguration dash;

    public TypedSource(String src, DRMConfiguration drm, SourceType type, Double constantLowLatencyOffset, SsaiDescription ssai, Boolean delivery, String renderingScheme, Boolean useServerTime, HlsPlaybackConfiguration hlsPlaybackConfiguration, DashPlaybackConfiguration dashPlaybackConfiguration) {
        this.src = src;
        this.drm = drm;
        this.type = type;
        this.constantLowLatencyOffset = constantLowLatencyOffset;
        this.ssai = ssai;
        this.delivery = delivery;
        this.renderingScheme = renderingScheme;
        this.useServerTime = useServerTime;
        this.hls = hlsPlaybackConfiguration;
        this.dash = dashPlaybackConfiguration;
    }

    public String getSrc() {
        return src;
    }

    public SourceType getType() {
        return type;
    }

    /**
     * @return a copy of the source with another URL.
     */
    public static TypedSource replaceSource(TypedSource source, String src) {
        return new TypedSource(src, source.drm, source.type, source.constantLowLatencyOffset, source.ssai, source.delivery, source.renderingScheme, source.useServerTime, source.hls, source.dash);
    }
}
