package com.valsafen.mediacodec.util;

import java.nio.ByteBuffer;

/**
 * Answers the native core's asynchronous requests (segment appends, seeks), by the id the core gave each request.
 */
public interface ListenerCallbackHelper {
    /**
     * @param id    the id of the request
     * @param error {@code null} on success; the error otherwise
     */
    void callback(int id, String error);

    void callbackWithData(int id, String error, double value, String text, ByteBuffer data);
}
