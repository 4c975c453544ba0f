package com.valsafen.ext.org.mp4parser;

import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

/**
 * Reads the box header (ISO/IEC 14496-12 4.2) and the payload, and leaves the choice of the box class to subclasses.
 */
public abstract class AbstractBoxParser implements BoxParser {

    /**
     * @param type       the four-character type of the box
     * @param userType   the extended type of a 'uuid' box; {@code null} otherwise
     * @param parentType the type of the box that holds this one; {@code null} at the top level
     * @return a new, empty box for the type
     */
    public abstract Box createBox(String type, byte[] userType, String parentType);

    @Override
    public Box parseBox(ReadableByteChannel channel, String parentType) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(32);
        readFully(channel, header, 8);
        long size = IsoTypeReader.readUInt32(header);
        String type = IsoTypeReader.read4cc(header);
        if (size == 1) {
            readFully(channel, header, 8);
            size = IsoTypeReader.readUInt64(header);
        } else if (size != 0 && size < 8) {
            throw new IOException("Invalid size " + size + " of box '" + type + "'");
        }
        byte[] userType = null;
        if ("uuid".equals(type)) {
            readFully(channel, header, 16);
            userType = new byte[16];
            header.get(userType);
        }
        header.flip();

        ByteBuffer content;
        if (size == 0) {
            // The box runs to the end of the data.
            content = readToEnd(channel);
        } else {
            long contentSize = size - header.limit();
            if (contentSize < 0 || contentSize > Integer.MAX_VALUE) {
                throw new IOException("Invalid size " + size + " of box '" + type + "'");
            }
            content = ByteBuffer.allocate((int) contentSize);
            readFully(channel, content, (int) contentSize);
        }

        Box box = createBox(type, userType, parentType);
        box.parse(header, content, this);
        return box;
    }

    /*
     * Reads count bytes into buffer at its position and leaves the position at the start of the bytes read.
     */
    private static void readFully(ReadableByteChannel channel, ByteBuffer buffer, int count) throws IOException {
        int start = buffer.position();
        buffer.limit(start + count);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer) < 0) {
                throw new EOFException();
            }
        }
        buffer.position(start);
    }

    private static ByteBuffer readToEnd(ReadableByteChannel channel) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteBuffer chunk = ByteBuffer.allocate(8192);
        while (channel.read(chunk) >= 0) {
            out.write(chunk.array(), 0, chunk.position());
            chunk.clear();
        }
        return ByteBuffer.wrap(out.toByteArray());
    }
}
