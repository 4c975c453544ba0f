package com.valsafen.ext.org.mp4parser;

import java.io.IOException;
import java.nio.channels.ReadableByteChannel;

/**
 * Reads boxes from a channel.
 */
public interface BoxParser {

    /**
     * Reads the next box of the channel.
     *
     * @param channel    the channel, positioned at the start of a box
     * @param parentType the type of the box that holds this one; {@code null} at the top level
     * @return the box read
     * @throws java.io.EOFException when the channel ends before a whole box was read
     */
    Box parseBox(ReadableByteChannel channel, String parentType) throws IOException;
}
