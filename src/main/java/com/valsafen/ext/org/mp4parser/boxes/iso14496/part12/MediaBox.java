package com.valsafen.ext.org.mp4parser.boxes.iso14496.part12;

import com.valsafen.ext.org.mp4parser.support.AbstractContainerBox;

/**
 * The media box ('mdia'): the media information of a track.
 */
public class MediaBox extends AbstractContainerBox {
    public static final String TYPE = "mdia";

    public MediaBox() {
        super(TYPE);
    }

    public MediaHeaderBox getMediaHeaderBox() {
        return getFirstBox(MediaHeaderBox.class);
    }

    public HandlerBox getHandlerBox() {
        return getFirstBox(HandlerBox.class);
    }

    public MediaInformationBox getMediaInformationBox() {
        return getFirstBox(MediaInformationBox.class);
    }
}
