package com.valsafen.ext.org.mp4parser.boxes.iso14496.part12;

import com.valsafen.ext.org.mp4parser.support.AbstractContainerBox;

/**
 * The media information box ('minf').
 */
public class MediaInformationBox extends AbstractContainerBox {
    public static final String TYPE = "minf";

    public MediaInformationBox() {
        super(TYPE);
    }

    public SampleTableBox getSampleTableBox() {
        return getFirstBox(SampleTableBox.class);
    }
}
