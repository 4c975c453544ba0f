package com.npaw.balancer.providers.p2p

import com.google.gson.JsonObject
import com.npaw.balancer.models.p2p.DataSourceId
import com.npaw.balancer.models.p2p.MediaPeerCommand
import com.npaw.balancer.models.stats.FailedRequestType
import com.npaw.balancer.stats.StatsCollector
import com.npaw.balancer.utils.extensions.Log.balancer
import com.npaw.shared.extensions.Log
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/** Asks peers for segments and gathers the chunks they send, one transfer per [DataSourceId]. */
class SegmentDownloader(private val statsCollector: StatsCollector) {

    /** One segment coming from a peer. */
    class DataSpecTransfer(val dataSpecKey: String, private val readTimeoutMilliseconds: Int) {
        private val sizeKnown = CountDownLatch(1)
        private val complete = CountDownLatch(1)
        private val bytes = ByteArrayOutputStream()

        @Volatile
        private var size = 0

        @Volatile
        var failed = false
            private set

        internal fun prepare(size: Int) {
            this.size = size
            sizeKnown.countDown()
            if (size == 0) complete.countDown()
        }

        internal fun append(data: ByteArray) {
            synchronized(bytes) {
                bytes.write(data)
                if (size > 0 && bytes.size() >= size) complete.countDown()
            }
        }

        internal fun fail() {
            failed = true
            sizeKnown.countDown()
            complete.countDown()
        }

        /** The size the peer announced for [dataSpecKey], 0 when it did not within the read timeout. */
        fun getIncomingSizeBlocking(dataSpecKey: String): Int {
            if (dataSpecKey != this.dataSpecKey) return 0
            if (!sizeKnown.await(readTimeoutMilliseconds.toLong(), TimeUnit.MILLISECONDS)) return 0
            return if (failed) 0 else size
        }

        /** The whole segment once received, or null when it failed or timed out. */
        fun getResponseBodyOrNull(): ResponseBody? {
            if (!complete.await(readTimeoutMilliseconds.toLong(), TimeUnit.MILLISECONDS) || failed) return null
            return synchronized(bytes) { bytes.toByteArray() }.toResponseBody()
        }
    }

    private val transfers = ConcurrentHashMap<DataSourceId, DataSpecTransfer>()
    private val pendingRequests = ConcurrentHashMap<String, DataSourceId>()

    fun request(peer: PeerManager, dataSpecKey: String, identifier: DataSourceId, readTimeoutMilliseconds: Int) {
        transfers[identifier] = DataSpecTransfer(dataSpecKey, readTimeoutMilliseconds)
        pendingRequests[dataSpecKey] = identifier
        val message = JsonObject().apply {
            addProperty("command", MediaPeerCommand.SEGMENT_REQUEST.toString())
            addProperty("data_spec_key", dataSpecKey)
            addProperty("identifier", identifier.value)
        }
        if (!peer.sendMessage(message.toString())) {
            cancelSegmentRequest(peer, dataSpecKey, FailedRequestType.ERROR, "closed channel")
        }
    }

    fun prepare(identifier: DataSourceId, size: Int, dataSpecKey: String) {
        transfers[identifier]?.takeIf { it.dataSpecKey == dataSpecKey }?.prepare(size)
    }

    /** Takes a DATA message: its header tells the transfer the chunk belongs to. */
    fun download(header: ByteArray, data: ByteArray) {
        val identifier = DataSourceId.fromBytes(header.copyOfRange(1, 3))
        transfers[identifier]?.append(data)
    }

    fun cancelSegmentRequest(peer: PeerManager, dataSpecKey: String, type: FailedRequestType, reason: String) {
        Log.balancer.debug("P2P: segment $dataSpecKey from ${peer.peerId} failed: $reason")
        if (type == FailedRequestType.TIMEOUT) peer.timedOutSegments++
        pendingRequests[dataSpecKey]?.let { transfers[it]?.fail() }
    }

    fun removeSegmentRequestPending(dataSpecKey: String) {
        pendingRequests.remove(dataSpecKey)
    }

    fun getDataSpecTransfer(identifier: DataSourceId): DataSpecTransfer? = transfers[identifier]

    fun closeDownload(identifier: DataSourceId, dataSpecKey: String) {
        transfers.remove(identifier)
        pendingRequests.remove(dataSpecKey)
    }
}
