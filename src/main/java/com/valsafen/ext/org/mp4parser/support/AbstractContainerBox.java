package com.valsafen.ext.org.mp4parser.support;

import com.valsafen.ext.org.mp4parser.BasicContainer;
import com.valsafen.ext.org.mp4parser.Box;
import com.valsafen.ext.org.mp4parser.BoxParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

/**
 * A box whose payload is a sequence of boxes, parsed as soon as the box is read.
 */
public abstract class AbstractContainerBox extends BasicContainer implements Box {
    protected final String type;
    private long size;

    protected AbstractContainerBox(String type) {
        this.type = type;
    }

    @Override
    public void parse(ByteBuffer header, ByteBuffer content, BoxParser boxParser) throws IOException {
        size = header.limit() + content.limit();
        parseFields(content);
        parseChildren(content, boxParser);
    }

    /**
     * Reads the fields that come before the child boxes, leaving content at the first child; there are none here.
     */
    protected void parseFields(ByteBuffer content) {
    }

    /*
     * Parses the boxes from the position of content to its limit; fewer than 8 bytes left over are ignored.
     */
    private void parseChildren(ByteBuffer content, BoxParser boxParser) throws IOException {
        long remaining = content.remaining();
        ReadableByteChannel channel = Channels.newChannel(new ByteArrayInputStream(content.array(),
                content.arrayOffset() + content.position(), content.remaining()));
        while (remaining >= 8) {
            Box box = boxParser.parseBox(channel, type);
            addBox(box);
            remaining -= box.getSize();
        }
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public long getSize() {
        return size;
    }
}
