package com.valsafen.ext.org.mp4parser.boxes.iso14496.part12;

import com.valsafen.ext.org.mp4parser.support.AbstractFullBox;
import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.nio.ByteBuffer;

/**
 * The scheme type box ('schm'): the protection scheme of a track ("cenc", "cbcs", ...).
 */
public class SchemeTypeBox extends AbstractFullBox {
    public static final String TYPE = "schm";

    private String schemeType = "";

    public SchemeTypeBox() {
        super(TYPE);
    }

    @Override
    protected void _parseDetails(ByteBuffer content) {
        parseVersionAndFlags(content);
        schemeType = IsoTypeReader.read4cc(content);
    }

    public String getSchemeType() {
        return schemeType;
    }
}
