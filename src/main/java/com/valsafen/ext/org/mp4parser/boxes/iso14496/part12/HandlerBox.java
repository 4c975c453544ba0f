package com.valsafen.ext.org.mp4parser.boxes.iso14496.part12;

import com.valsafen.ext.org.mp4parser.support.AbstractFullBox;
import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.nio.ByteBuffer;

/**
 * The handler reference box ('hdlr'): the kind of media of a track ("vide", "soun", ...).
 */
public class HandlerBox extends AbstractFullBox {
    public static final String TYPE = "hdlr";

    private String handlerType;

    public HandlerBox() {
        super(TYPE);
    }

    @Override
    protected void _parseDetails(ByteBuffer content) {
        parseVersionAndFlags(content);
        content.position(content.position() + 4); // pre_defined
        handlerType = IsoTypeReader.read4cc(content);
    }

    public String getHandlerType() {
        return handlerType;
    }
}
