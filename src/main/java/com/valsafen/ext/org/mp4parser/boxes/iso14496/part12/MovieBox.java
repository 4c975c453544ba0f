package com.valsafen.ext.org.mp4parser.boxes.iso14496.part12;

import com.valsafen.ext.org.mp4parser.support.AbstractContainerBox;

/**
 * The movie box ('moov'): the metadata of the presentation.
 */
public class MovieBox extends AbstractContainerBox {
    public static final String TYPE = "moov";

    public MovieBox() {
        super(TYPE);
    }

    public MovieHeaderBox getMovieHeaderBox() {
        return getFirstBox(MovieHeaderBox.class);
    }
}
