package com.valsafen.ext.org.mp4parser.boxes.iso14496.part12;

import com.valsafen.ext.org.mp4parser.support.AbstractContainerBox;

/**
 * The track box ('trak').
 */
public class TrackBox extends AbstractContainerBox {
    public static final String TYPE = "trak";

    public TrackBox() {
        super(TYPE);
    }

    public TrackHeaderBox getTrackHeaderBox() {
        return getFirstBox(TrackHeaderBox.class);
    }

    public MediaBox getMediaBox() {
        return getFirstBox(MediaBox.class);
    }
}
