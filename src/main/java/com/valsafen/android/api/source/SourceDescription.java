package com.valsafen.android.api.source;

import com.valsafen.android.api.source.addescription.AdDescription;
import com.valsafen.android.api.source.metadata.MetadataDescription;

import java.util.Collections;
import java.util.List;

/**
 * What the player plays: its sources (the first one is loaded), ads, side-loaded text tracks, poster and metadata.
 * Serialised with Gson under these field names.
 */
public class SourceDescription {
    private final List<TypedSource> sources;
    private final List<AdDescription> ads;
    private final List<TextTrackDescription> textTracks;
    private final String poster;
    private final MetadataDescription metadata;
    private final String id;

    public SourceDescription(List<TypedSource> sources, List<AdDescription> ads, List<TextTrackDescription> textTracks, String poster, MetadataDescription metadata, String id) {
        this.sources = sources;
        this.ads = ads;
        this.textTracks = textTracks;
        this.poster = poster;
        this.metadata = metadata;
        this.id = id;
    }

    public List<TypedSource> getSources() {
        return sources != null ? sources : Collections.<TypedSource>emptyList();
    }

    public List<AdDescription> getAds() {
        return ads != null ? ads : Collections.<AdDescription>emptyList();
    }

    public List<TextTrackDescription> getTextTracks() {
        return textTracks != null ? textTracks : Collections.<TextTrackDescription>emptyList();
    }

    public String getPoster() {
        return poster;
    }

    public MetadataDescription getMetadata() {
        return metadata;
    }

    /**
     * @return a copy of the source description with other ads.
     */
    public static SourceDescription replaceAds(SourceDescription source, List<AdDescription> ads) {
        return new SourceDescription(source.sources, ads, source.textTracks, source.poster, source.metadata, source.id);
    }

    /**
     * @return a copy of the source description with other sources.
     */
    public static SourceDescription replaceSources(SourceDescription source, List<TypedSource> sources) {
        return new SourceDescription(sources, source.ads, source.textTracks, source.poster, source.metadata, source.id);
    }
}
