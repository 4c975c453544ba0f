package com.npaw.p2p.webrtc

import com.npaw.p2p.data.PeerDataManager
import com.npaw.shared.extensions.Log
import java.nio.ByteBuffer

/**
 * Joins the swarm of a content through the signaling server and tells [peerDataManager] of its peers
 * and their data.
 */
class PeerSwarm(
    private val signalingUrl: String,
    private val swarmId: String,
    private val peerDataManager: PeerDataManager,
) {
    private var session: WebRtcEngine.Session? = null

    fun join() {
        val start = System.currentTimeMillis()
        session = WebRtcEngine.connect(signalingUrl, swarmId, object : WebRtcEngine.Listener {
            override fun onJoined() {
                peerDataManager.onConnect(System.currentTimeMillis() - start)
                peerDataManager.onJoined()
            }

            override fun onPeerConnected(peerId: String, channel: WebRtcEngine.DataChannel) =
                peerDataManager.connectedPeer(PeerConnection(peerId, channel))

            override fun onChannelOpened(peerId: String, channel: WebRtcEngine.DataChannel) =
                peerDataManager.onDataChannelOpened(PeerConnection(peerId, channel))

            override fun onMessage(peerId: String, channel: WebRtcEngine.DataChannel, data: ByteBuffer) =
                peerDataManager.onData(PeerConnection(peerId, channel), data)

            override fun onPeerDisconnected(peerId: String) = peerDataManager.disconnectedPeer(peerId)
        })
        if (session == null) Log.core.debug("WebRTC engine unavailable: no peer sharing")
    }

    fun leave() {
        session?.close()
        session = null
    }
}
