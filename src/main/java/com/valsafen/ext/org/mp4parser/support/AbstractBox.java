package com.valsafen.ext.org.mp4parser.support;

import com.valsafen.ext.org.mp4parser.Box;
import com.valsafen.ext.org.mp4parser.BoxParser;

import java.nio.ByteBuffer;

/**
 * A box whose payload is kept as read and parsed into fields on the first {@link #parseDetails()}.
 */
public abstract class AbstractBox implements Box {
    protected final String type;
    private ByteBuffer header;
    private ByteBuffer content;
    private boolean isParsed;

    protected AbstractBox(String type) {
        this.type = type;
    }

    @Override
    public void parse(ByteBuffer header, ByteBuffer content, BoxParser boxParser) {
        this.header = header;
        this.content = content;
        this.isParsed = false;
    }

    /**
     * Parses the payload into the fields of the box, once.
     */
    public final synchronized void parseDetails() {
        if (!isParsed) {
            ByteBuffer payload = content.duplicate();
            payload.rewind();
            _parseDetails(payload);
            isParsed = true;
        }
    }

    protected abstract void _parseDetails(ByteBuffer content);

    public boolean isParsed() {
        return isParsed;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public long getSize() {
        return header.limit() + content.limit();
    }

    /**
     * @return the whole box, header included, as it was read
     */
    public ByteBuffer getBoxBytes() {
        byte[] bytes = new byte[header.limit() + content.limit()];
        ByteBuffer headerBytes = header.duplicate();
        headerBytes.rewind();
        headerBytes.get(bytes, 0, header.limit());
        ByteBuffer contentBytes = content.duplicate();
        contentBytes.rewind();
        contentBytes.get(bytes, header.limit(), content.limit());
        return ByteBuffer.wrap(bytes);
    }
}
