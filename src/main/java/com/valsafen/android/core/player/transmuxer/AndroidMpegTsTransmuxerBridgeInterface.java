/*
 * Contract for queuing transmux work, clearing pending work, and shutting the transmuxer down.
 */
package com.valsafen.android.core.player.transmuxer;

import java.nio.ByteBuffer;

public interface AndroidMpegTsTransmuxerBridgeInterface {

    void destroy();

    void reset();

    void transmux(boolean api, ByteBuffer data, AndroidMpegTsTransmuxerBridgeInputMetadata metadata);
}
