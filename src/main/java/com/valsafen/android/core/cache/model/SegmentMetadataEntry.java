package com.valsafen.android.core.cache.model;

/**
 * What the cache knows of a media segment: where it comes from, its quality, size and times.
 */
public class SegmentMetadataEntry extends Entry {
    private String manifestURL;
    private String segmentURLsegmentByteRange;
    private String qualityId;
    private int byteSize;
    private double[] startsAndEnds;

    public String getManifestURL() {
        return manifestURL;
    }

    public String getSegmentURLsegmentByteRange() {
        return segmentURLsegmentByteRange;
    }

    public String getQualityId() {
        return qualityId;
    }

    public int getByteSize() {
        return byteSize;
    }

    public double[] getStartsAndEnds() {
        return startsAndEnds;
    }
}
