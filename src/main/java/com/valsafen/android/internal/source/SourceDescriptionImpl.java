/*
 * Concrete SourceDescription for internal code: the constructor passes every field to the base
 * class, and the two static helpers forward to the base class's replaceAds and replaceSources to
 * obtain a description with other ads or other sources.
 */
package com.valsafen.android.internal.source;

import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TextTrackDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.addescription.AdDescription;
import com.valsafen.android.api.source.metadata.MetadataDescription;

import java.util.List;

public class SourceDescriptionImpl extends SourceDescription {
    public SourceDescriptionImpl(List<TypedSource> sources, List<AdDescription> ads, List<TextTrackDescription> textTracks, String poster, MetadataDescription metadata, String id) {
        super(sources, ads, textTracks, poster, metadata, id);
    }

    /**
     * Returns the base class's result as is; the ads list is passed along unchanged.
     */
    public static SourceDescription replaceAds(SourceDescription source, List<AdDescription> ads) {
        return SourceDescription.replaceAds(source, ads);
    }

    public static SourceDescription createCopyWithOtherSources(SourceDescription source, List<TypedSource> typedSources) {
        return SourceDescription.replaceSources(source, typedSources);
    }
}
