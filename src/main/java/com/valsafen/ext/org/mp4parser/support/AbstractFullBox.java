package com.valsafen.ext.org.mp4parser.support;

import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.nio.ByteBuffer;

/**
 * A box whose payload starts with a version byte and 24 bits of flags.
 */
public abstract class AbstractFullBox extends AbstractBox {
    private int version;
    private int flags;

    protected AbstractFullBox(String type) {
        super(type);
    }

    protected final void parseVersionAndFlags(ByteBuffer content) {
        version = IsoTypeReader.readUInt8(content);
        flags = IsoTypeReader.readUInt24(content);
    }

    public int getVersion() {
        return version;
    }

    public int getFlags() {
        return flags;
    }
}
