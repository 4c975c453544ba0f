package com.npaw.balancer.providers.p2p

import com.npaw.balancer.models.p2p.DataSourceId
import com.npaw.balancer.models.p2p.DataType
import com.npaw.p2p.webrtc.PeerConnection
import java.nio.ByteBuffer
import java.util.Collections

/**
 * One connected peer: what segments it offers, how it behaves, and the framing of what is sent to it
 * (a 4-byte header: data type, two bytes of transfer id, protocol version).
 */
class PeerManager(private val peer: PeerConnection) {

    val peerId: String?
        get() = peer.id

    var peerProtocolVersion: Byte = 0

    private val segmentIds: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /** When the peer last told of its segments (milliseconds since epoch) */
    var lastSegmentMessage: Long = System.currentTimeMillis()
        private set

    var segmentMessages: Int = 0
        private set

    var timedOutSegments: Int = 0

    fun hasSegment(dataSpecKey: String): Boolean = segmentIds.contains(dataSpecKey)

    fun segmentIdsSize(): Int = segmentIds.size

    fun setRemoteKeys(keys: Set<String>) {
        synchronized(segmentIds) {
            segmentIds.clear()
            segmentIds.addAll(keys)
        }
        onSegmentMessage()
    }

    /** The peer has a new segment; it keeps [cacheSize] segments at most. */
    fun addSegment(segmentId: String, cacheSize: Int) {
        synchronized(segmentIds) {
            segmentIds.add(segmentId)
            while (cacheSize > 0 && segmentIds.size > cacheSize) segmentIds.remove(segmentIds.first())
        }
        onSegmentMessage()
    }

    private fun onSegmentMessage() {
        lastSegmentMessage = System.currentTimeMillis()
        segmentMessages++
    }

    fun sendMessage(message: String): Boolean = send(DataType.MESSAGE, DataSourceId(0), message.toByteArray())

    fun sendData(identifier: DataSourceId, data: ByteArray): Boolean = send(DataType.DATA, identifier, data)

    fun sendBandwidthTest(data: ByteArray): Boolean = send(DataType.BANDWIDTH_TEST, DataSourceId(0), data)

    private fun send(type: DataType, identifier: DataSourceId, payload: ByteArray): Boolean {
        val id = identifier.toBytes()
        val buffer = ByteBuffer.allocate(HEADER_SIZE + payload.size)
            .put(type.code).put(id[0]).put(id[1]).put(PROTOCOL_VERSION)
            .put(payload)
        buffer.flip()
        return peer.send(buffer)
    }

    fun closeConnection() = peer.close()

    companion object {
        const val HEADER_SIZE = 4
        const val PROTOCOL_VERSION: Byte = 1
    }
}
