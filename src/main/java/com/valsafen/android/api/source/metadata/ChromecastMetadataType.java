package com.valsafen.android.api.source.metadata;

import com.google.android.gms.cast.MediaMetadata;
import com.google.gson.annotations.SerializedName;

/**
 * The kind of media a {@link ChromecastMetadataDescription} describes, with the Cast framework's media type.
 */
public enum ChromecastMetadataType {
    @SerializedName("generic")
    GENERIC(MediaMetadata.MEDIA_TYPE_GENERIC),
    @SerializedName("movie")
    MOVIE(MediaMetadata.MEDIA_TYPE_MOVIE),
    @SerializedName("tv-show")
    TV_SHOW(MediaMetadata.MEDIA_TYPE_TV_SHOW),
    @SerializedName("audio")
    AUDIO(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK),
    @SerializedName("photo")
    PHOTO(MediaMetadata.MEDIA_TYPE_PHOTO);

    private final int nativeType;

    ChromecastMetadataType(int nativeType) {
        this.nativeType = nativeType;
    }

    public int getNativeType() {
        return nativeType;
    }
}
