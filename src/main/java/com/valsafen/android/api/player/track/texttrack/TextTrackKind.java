package com.valsafen.android.api.player.track.texttrack;

import com.google.gson.annotations.SerializedName;

/**
 * The kind of a text track, as in HTML.
 */
public enum TextTrackKind {
    @SerializedName("subtitles")
    SUBTITLES("subtitles"),
    @SerializedName("captions")
    CAPTIONS("captions"),
    @SerializedName("descriptions")
    DESCRIPTIONS("descriptions"),
    @SerializedName("chapters")
    CHAPTERS("chapters"),
    @SerializedName("metadata")
    METADATA("metadata");

    private final String type;

    TextTrackKind(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
