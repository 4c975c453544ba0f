package com.npaw.p2p.webrtc

import java.nio.ByteBuffer

/**
 * A data channel to one peer of the swarm, over the WebRTC engine.
 * @param id the peer's id in the swarm
 */
class PeerConnection internal constructor(
    val id: String?,
    private val channel: WebRtcEngine.DataChannel,
) {
    /** Sends [data] to the peer; false when the channel is closed or full. */
    fun send(data: ByteBuffer): Boolean = channel.isOpen && channel.send(data)

    fun close() = channel.close()
}
