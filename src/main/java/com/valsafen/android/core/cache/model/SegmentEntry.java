package com.valsafen.android.core.cache.model;

/**
 * A cached media segment.
 */
public class SegmentEntry extends Entry {
    private String manifestURL;
    private String segmentURLsegmentByteRange;

    public String getManifestURL() {
        return manifestURL;
    }

    /**
     * @return the URL of the segment with its byte range.
     */
    public String getSegmentURLsegmentByteRange() {
        return segmentURLsegmentByteRange;
    }
}
