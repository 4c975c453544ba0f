package com.valsafen.android.api.source;

import com.google.gson.annotations.SerializedName;

/**
 * The type of a {@link TypedSource}, serialised as its MIME type.
 */
public enum SourceType {
    @SerializedName("application/dash+xml")
    DASH,
    @SerializedName("application/x-mpegurl")
    HLS,
    @SerializedName("application/vnd.apple.mpegurl")
    HLSX,
    @SerializedName("application/vnd.theo.hesp+json")
    HESP,
    @SerializedName("video/mp4")
    MP4,
    @SerializedName("video/x-matroska")
    MKV,
    @SerializedName("audio/mpeg")
    MP3,
    @SerializedName("audio/aac")
    AAC,
    @SerializedName("audio/wav")
    WAV
}
