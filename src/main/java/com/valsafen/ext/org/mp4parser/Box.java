package com.valsafen.ext.org.mp4parser;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * One box of an ISO base media file: a size, a four-character type and a payload.
 */
public interface Box {

    String getType();

    /**
     * @return the size of the whole box, header included, in bytes
     */
    long getSize();

    /**
     * Takes in the box as read by a {@link BoxParser}.
     *
     * @param header    the box header (size, type, large size and user type as present)
     * @param content   the payload that follows the header
     * @param boxParser the parser for the boxes the payload may hold
     */
    void parse(ByteBuffer header, ByteBuffer content, BoxParser boxParser) throws IOException;
}
