package com.valsafen.ext.org.mp4parser.streaming;

/**
 * Extra information attached to a sample of a streamed track.
 */
public interface SampleExtension {
}
