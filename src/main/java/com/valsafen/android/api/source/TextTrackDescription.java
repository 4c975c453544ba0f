package com.valsafen.android.api.source;

import com.google.gson.annotations.SerializedName;
import com.valsafen.android.api.player.track.texttrack.TextTrackKind;

/**
 * A side-loaded text track of a {@link SourceDescription}.
 */
public class TextTrackDescription {
    private final String src;
    private final String srclang;
    private final String label;
    private final TextTrackKind kind;
    @SerializedName("default")
    private final Boolean isDefault;

    public TextTrackDescription(String src, String srclang, String label, TextTrackKind kind, Boolean isDefault) {
        this.src = src;
        this.srclang = srclang;
        this.label = label;
        this.kind = kind;
        this.isDefault = isDefault;
    }

    public String getSrc() {
        return src;
    }

    public String getSrclang() {
        return srclang;
    }

    public String getLabel() {
        return label;
    }

    public TextTrackKind getKind() {
        return kind;
    }

    public boolean isDefault() {
        return isDefault != null && isDefault;
    }
}
