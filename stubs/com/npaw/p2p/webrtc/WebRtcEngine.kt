package com.npaw.p2p.webrtc

import java.nio.ByteBuffer

/**
 * Stand-in for the native WebRTC engine under NPAW's peer sharing (signaling, peer connections and
 * data channels), which cannot run here: it never connects, so no peer is found and every segment
 * comes from the CDNs.
 */
object WebRtcEngine {

    interface DataChannel {
        val isOpen: Boolean
        fun send(data: ByteBuffer): Boolean
        fun close()
    }

    interface Listener {
        fun onJoined()
        fun onPeerConnected(peerId: String, channel: DataChannel)
        fun onChannelOpened(peerId: String, channel: DataChannel)
        fun onMessage(peerId: String, channel: DataChannel, data: ByteBuffer)
        fun onPeerDisconnected(peerId: String)
    }

    interface Session {
        fun close()
    }

    /** Joins the swarm [swarmId] through [signalingUrl]; null when the engine cannot run (always, here). */
    fun connect(signalingUrl: String, swarmId: String, listener: Listener): Session? = null
}
