package com.npaw.balancer.providers.p2p

import com.google.gson.JsonObject
import com.npaw.balancer.models.p2p.DataSourceId
import com.npaw.balancer.models.p2p.MediaPeerCommand
import com.npaw.balancer.stats.StatsCollector
import java.util.Collections

/** Sends cached segments to the peers that ask: a SEGMENT_DATA message with the size, then the data in chunks. */
class SegmentUploader(private val statsCollector: StatsCollector) {

    private val cancelledUploads: MutableSet<DataSourceId> = Collections.synchronizedSet(HashSet())

    fun sendSegment(peer: PeerManager, size: Int, data: ByteArray, dataSpecKey: String, identifier: DataSourceId) {
        cancelledUploads.remove(identifier)
        val header = JsonObject().apply {
            addProperty("command", MediaPeerCommand.SEGMENT_DATA.toString())
            addProperty("data_spec_key", dataSpecKey)
            addProperty("identifier", identifier.value)
            addProperty("size", size)
        }
        if (!peer.sendMessage(header.toString())) return
        var offset = 0
        while (offset < size && !cancelledUploads.contains(identifier)) {
            val end = minOf(offset + CHUNK_SIZE, size)
            if (!peer.sendData(identifier, data.copyOfRange(offset, end))) return
            offset = end
        }
        cancelledUploads.remove(identifier)
    }

    fun cancelSegmentUpload(identifier: DataSourceId) {
        cancelledUploads.add(identifier)
    }

    private companion object {
        const val CHUNK_SIZE = PeersManager.WEBRTC_MAX_MESSAGE_SIZE - PeerManager.HEADER_SIZE
    }
}
