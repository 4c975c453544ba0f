package com.npaw.p2p.data

import com.npaw.p2p.webrtc.PeerConnection
import java.nio.ByteBuffer

/** Hears the peers of the swarm: connections, data and disconnections. */
abstract class PeerDataManager {

    /** The swarm was joined; [connectTime] milliseconds it took */
    open fun onConnect(connectTime: Long?) {}

    open fun onJoined() {}

    open fun connectedPeer(peer: PeerConnection) {}

    open fun onDataChannelOpened(peer: PeerConnection) {}

    open fun disconnectedPeer(peerId: String) {}

    abstract fun onData(sender: PeerConnection, buffer: ByteBuffer)
}
