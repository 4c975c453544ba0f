/*
 * Tracks the connected WebRTC peers, a bounded cache of local segments those peers can request,
 * and the JSON and binary messages exchanged with them. Incoming buffers reach onData, which
 * splits off a four-byte header: segment bytes go to the downloader, and JSON messages go through
 * onMessage to handlers that serve requests, record remote keys or answer pings. resetCache builds
 * the cache from settings, cacheSegmentIfAvailableHeap fills it, sendKeys and sendNewSegment
 * advertise it, and a daemon timer prunes it every two seconds. peersMap, keyed by peer id, is
 * shared by all these paths, and shutdown cancels the timer and closes every connection.
 */
package com.npaw.balancer.providers.p2p

import android.os.SystemClock
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.npaw.balancer.models.api.P2pInfo
import com.npaw.balancer.models.p2p.BoundedHashMap
import com.npaw.balancer.models.p2p.Data
import com.npaw.balancer.models.p2p.DataSourceId
import com.npaw.balancer.models.p2p.DataType
import com.npaw.balancer.models.p2p.MediaPeerCommand
import com.npaw.balancer.models.p2p.SegmentInfo
import com.npaw.balancer.models.stats.FailedRequestType
import com.npaw.balancer.stats.StatsCollector
import com.npaw.balancer.utils.extensions.Log.balancer
import com.npaw.p2p.data.PeerDataManager
import com.npaw.p2p.webrtc.PeerConnection
import com.npaw.shared.extensions.Log
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.Random
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.timerTask
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.ResponseBody
import okhttp3.internal.toImmutableMap

/**
 * Manager of all peers and their required data.
 */
class PeersManager(
    private val statsCollector: StatsCollector,
) : PeerDataManager() {
    companion object {
        /**
         * Length of the header at the front of every binary message. onData reads byte 0 as the
         * DataType and byte 3 as the sender's protocol version, and treats the rest as payload.
         */
        private const val DATA_PREFIX_SIZE = 4
        /**
         * Byte length of the random payload that bandwidthTest sends.
         */
        const val WEBRTC_MAX_MESSAGE_SIZE = 65_532

        /**
         * Shared by every instance through the companion. assignId rejects any id found here, and
         * removeDataSource removes ids from it.
         */
        val ASSIGNED_IDENTIFIERS: MutableSet<DataSourceId> = HashSet()

        /**
         * Assigns a new random identifier that is not yet in use.
         */
        @Synchronized
        fun assignId(): DataSourceId {
            // Draws again until it finds an id that is not in ASSIGNED_IDENTIFIERS. @Synchronized
            // makes concurrent callers take turns.
            while (true) {
                // Two random bytes are turned into an id by DataSourceId.fromBytes.
                val id = ByteArray(2).also { Random().nextBytes(it) }.let(DataSourceId::fromBytes)
                if (!ASSIGNED_IDENTIFIERS.contains(id)) {
                    Log.balancer.debug("Assigned DataSourceId $id")
                    return id
                }
            }
        }
    }

    // region Peer Segment handling

    var p2pSettings: P2pInfo? = null
        set(value) {
            field = value
            // Every assignment, including null, is forwarded so the stats collector always holds
            // the same settings as this manager.
            statsCollector.setP2pSettings(value)
        }

    /**
     * Stays null until resetCache runs. Every reader uses safe calls, so caching, serving and
     * advertising do nothing before setSettings.
     */
    private var segmentCache: BoundedHashMap<String, SegmentInfo>? = null
    /**
     * Ids added by banAndDeletePeers. A peer already in this set is skipped on later passes.
     */
    val bannedPeers = Collections.synchronizedSet(HashSet<String>())
    /**
     * Concurrent map because the data callbacks, the expiration timer and the probe coroutine all
     * read or change it.
     */
    private val peersMap: MutableMap<String, PeerManager> = ConcurrentHashMap()
    /**
     * The timer is a daemon. Its first run is after 10 s and it then calls handleSegmentExpiration
     * every 2 s until shutdown cancels it.
     */
    private val segmentExpirationTimer: Timer =
        Timer("UpdateStatsTimer", true).apply {
            schedule(
                timerTask {
                    handleSegmentExpiration()
                },
                10_000L,
                2_000L,
            )
        }
    internal val segmentUploader = SegmentUploader(statsCollector)
    private val segmentDownloader = SegmentDownloader(statsCollector)
    /**
     * Lets only one probePeers run at a time, so one probe cannot reset currentPeerLatencies while
     * another is still collecting pongs.
     */
    private val latencyProbeMutex = Mutex()
    /**
     * onPong appends to this list and probePeers averages it.
     */
    internal var currentPeerLatencies = mutableListOf<Long>()

    /**
     * Stays at 30 until resetCache first runs, then takes the settings value or 60. It is also
     * sent to peers as "ss" in sendNewSegment.
     */
    var maxSegmentsToCache: Int = 30
        private set
    /**
     * Acts as a lock flag so that only one banAndDeletePeers pass runs at a time.
     */
    var banning = AtomicBoolean(false)
    val timeoutsForBan = 3

    fun resetCache() {
        // Clamps the configured count into 0..300. For example, 500 becomes 300 and -5 becomes 0.
        val newMaxSize = p2pSettings?.cachedSegmentsCount?.coerceIn(0..300)
        // Both 0 and missing settings fall back to 60, so the cache always has at least one slot.
        maxSegmentsToCache = newMaxSize?.takeIf { it != 0 } ?: 60
        // Every call drops all cached segments, including ones still being served, and starts an
        // empty cache.
        segmentCache?.clear()
        segmentCache = BoundedHashMap(maxSegmentsToCache)
    }

    fun setSettings(p2pSettings: P2pInfo?) {
        // The settings must be stored first because resetCache reads the new cachedSegmentsCount
        // from them.
        this.p2pSettings = p2pSettings
        resetCache()
    }

    fun segmentCacheEntries() = segmentCache?.size ?: 0

    /**
     * Sums the byte lengths of all cached segment data by iterating a copy of the values. Returns
     * 0 when no cache exists.
     */
    fun segmentCacheSize(): Long =
        segmentCache?.valuesCopy()?.sumOf {
            (segmentCache?.get(it.id)?.data?.size ?: 0).toLong()
        } ?: 0L

    fun getPeersMapSize() = peersMap.size

    override fun connectedPeer(peer: PeerConnection) {
        // Peers without an id are ignored. A reconnecting id has its old connection closed and
        // then replaced by a fresh PeerManager.
        peer.id?.let {
            peersMap[it]?.closeConnection()
            peersMap[it] = PeerManager(peer)
            statsCollector.onPeerConnected(it, peersMap.size)
        }
    }

    override fun onConnect(connectTime: Long?) {
        statsCollector.onConnected(connectTime)
    }

    override fun disconnectedPeer(peerId: String) {
        Log.balancer.debug("P2P: disconnectedPeer $peerId")
        // The peer is removed before reporting, so the count passed to stats excludes it.
        peersMap.remove(peerId)?.closeConnection()
        statsCollector.onPeerDisconnected(peerId, peersMap.size)
    }

    /**
     * Returns the cached entry only when its data is initialized, and null otherwise.
     */
    fun hasCache(dataSpecKey: String): SegmentInfo? = segmentCache?.get(dataSpecKey)?.takeIf { it.isDataInitialized() }

    fun hasSegment(dataSpecKey: String): PeerManager? =
        p2pSettings?.takeIf { it.enabled }
            ?.let {
                // Returns the first peer that advertises the key. ConcurrentHashMap has no defined
                // order, so which peer is chosen among several is not fixed. The result is null
                // when P2P is disabled or has no settings.
                peersMap.values.firstOrNull {
                    it.hasSegment(dataSpecKey)
                }
            }

    /**
     * Makes a best-effort to probe all the currently connected peers for their latency.
     *
     * @return Average latency if any peers have responded or null otherwise.
     */
    suspend fun probePeers(
        ioDispatcher: CoroutineDispatcher,
        timeoutMilliseconds: Long,
    ): Double? =
        p2pSettings?.takeIf { it.enabled }?.run {
            // Returns null at once when settings are missing or disabled. Otherwise the whole
            // probe runs on the given dispatcher under the mutex.
            withContext(ioDispatcher) {
                latencyProbeMutex.withLock {
                    // Takes a snapshot so the number of pongs to wait for stays fixed even if
                    // peers join or leave during the probe.
                    val peers = peersMap.toImmutableMap().values
                    currentPeerLatencies = mutableListOf() // Reset latencies

                    peers.forEach { peer -> sendPing(peer) }

                    // Polls every 10 ms until one pong has arrived per ping or the timeout passes.
                    // Partial results are still used: with 3 peers and only pongs of 40 and 60 ms,
                    // the result is 50.0.
                    withTimeoutOrNull(timeoutMilliseconds) {
                        // Wait for one pong for each ping sent
                        while (currentPeerLatencies.size < peers.size) {
                            delay(10L)
                        }
                    }

                    // Null when no pong arrived before the timeout.
                    currentPeerLatencies.takeIf { it.isNotEmpty() }?.average()
                }
            }
        }

    /**
     * Checks if all the connected peers, that passed the 2 min grace period,
     * have shown to offer any segments or have passed 30sec-grace period
     * while at the same time failed to have received any messages in the last 30 seconds.
     */
    fun banAndDeletePeers() {
        // getAndSet returns true to any caller that arrives while a pass is running, so that
        // caller does nothing.
        if (!banning.getAndSet(true)) {
            val peersToDelete: MutableList<String> = ArrayList()
            peersMap.values.forEach { peer ->
                if (!bannedPeers.contains(peer.peerId)) {
                    // Only peers that advertise no segments are checked for silence.
                    if (peer.segmentIdsSize() == 0) {
                        val timeSinceLastMessage = System.currentTimeMillis() - peer.lastSegmentMessage
                        // 30 sec period
                        if ((timeSinceLastMessage > 30_000L && peer.segmentMessages < 2) ||
                            timeSinceLastMessage > 120_000L
                        ) {
                            peer.peerId?.let {
                                bannedPeers.add(it)
                                peersToDelete.add(it)
                            }
                            peer.closeConnection()
                            // Skips the timeout check, since this peer is already banned and
                            // closed.
                            return@forEach
                        }
                    }

                    // Separately from silence, any peer with at least 3 timed-out segments is
                    // banned.
                    if (peer.timedOutSegments >= timeoutsForBan) {
                        Log.balancer.warn(
                            "P2P: Banning peer ${peer.peerId} because of $timeoutsForBan timeouts!",
                        )
                        peer.peerId?.also { bannedPeers.add(it) }?.also { peersToDelete.add(it) }
                        peer.closeConnection()
                    }
                }
            }

            // Removal waits until iteration ends, so peersMap is not changed inside forEach.
            // disconnectedPeer removes each peer and reports the new count.
            peersToDelete.forEach { peerToDelete ->
                disconnectedPeer(peerToDelete)
            }
            banning.set(false)
        }
    }

    fun cacheSegmentIfAvailableHeap(segmentInfo: SegmentInfo) {
        // Integer megabytes, in units of 1,000,000 bytes. For example, 5,500,000 bytes becomes 5.
        val segmentSize = segmentInfo.data.size / (1000 * 1000)
        val availableHeap = availableHeap()
        // Requires at least 64 MB of free heap and at least 2.5 times the segment size. A 5 MB
        // segment therefore needs 64 MB, and a 30 MB segment needs 75 MB.
        if (availableHeap >= 64L && availableHeap >= segmentSize * 2.5) {
            val cacheSize = segmentCacheSize() / 1000000.0
            val cacheEntries = segmentCacheEntries()
            // A segment is stored only when settings exist, are enabled and are not consume-only.
            // Otherwise it is silently discarded.
            if (p2pSettings != null && p2pSettings?.enabled == true && p2pSettings?.consumeOnly == false) {
                Log.balancer.debug(
                    "P2P: Storing new segment to cache ${segmentInfo.url} " +
                        "with ID ${segmentInfo.id} - Segment ${segmentInfo.data.size / 1000000.0}MB" +
                        "\nCached segments ->  ${cacheSize}MB / $cacheEntries files\n ${memoryInfo()}",
                )
                segmentCache?.put(segmentInfo.id, segmentInfo)
            }
        }
    }

    private fun handleSegmentExpiration() {
        // Runs on the Timer thread. A java.util.Timer stops for good when a task throws, so every
        // exception is caught and only logged.
        try {
            segmentCache?.takeIf { it.isNotEmpty() }?.let { localSegmentCache ->
                val sortedSegmentCacheList = localSegmentCache.entries.sortedBy { it.value.lastUsedAt }
                val currentTimestamp = SystemClock.elapsedRealtime()
                // Zero, negative or missing settings fall back to 300,000 ms.
                val segmentExpirationDuration =
                    p2pSettings?.cachedSegmentExpiration?.coerceAtLeast(0)?.takeIf { it != 0 }?.toLong()
                        ?: 300_000L

                for ((cacheKey, segmentInfo) in sortedSegmentCacheList) {
                    // Remaining lifetime in ms. With lastUsedAt 100,000, duration 300,000 and now
                    // 450,000, the result is -50,000 and the entry is removed.
                    val entryAge = segmentInfo.lastUsedAt + segmentExpirationDuration - currentTimestamp
                    // Because the list is sorted oldest first, the first non-negative age ends the
                    // loop. All later entries are at least as recent.
                    if (entryAge < 0) {
                        localSegmentCache.remove(cacheKey)
                        Log.balancer.debug(
                            "P2P: Deleted segment $cacheKey from cache, due expiration. " +
                                "Free heap: ${availableHeap()}MB",
                        )
                    } else break
                }

                // Preventative flush when running low on memory
                val availableHeap = availableHeap()
                // When free heap is at most 64 MB, entries are removed oldest first. find stops as
                // soon as the lambda returns true. bytesToClear starts at 72 minus the free MB,
                // and each removed segment's byte length is subtracted from it.
                if (availableHeap <= 64L) {
                    var bytesToClear = 72L - availableHeap

                    sortedSegmentCacheList.find {
                        val cacheKey = it.key
                        // Entries already expired above are still in the sorted list. For them
                        // remove returns null, so they count as 0.
                        val segmentData = localSegmentCache.remove(cacheKey)?.data
                        val removedSegmentSize = segmentData?.size ?: 0
                        bytesToClear -= removedSegmentSize

                        Log.balancer.debug(
                            "P2P: Deleted segment $cacheKey from cache of $removedSegmentSize. " +
                                "Free heap: $availableHeap" + "MB",
                        )

                        bytesToClear <= 0
                    }
                }
            }
        } catch (e: Exception) {
            Log.balancer.warn("P2P: Something failed during handleSegmentExpiration()")
        }
    }

    /**
     * Free heap in MiB is the max heap minus used memory, where used memory is total minus free.
     * With max 256, total 200 and free 50, used is 150 and the result is 106.
     */
    private fun availableHeap(): Long {
        val runtime = Runtime.getRuntime()
        val mb = 1048576L
        val usedMemory = (runtime.totalMemory() - runtime.freeMemory()) / mb

        return (runtime.maxMemory() / mb) - usedMemory
    }

    /**
     * Builds the same heap figures as availableHeap, formatted for the cache log line.
     */
    private fun memoryInfo(): String {
        val runtime = Runtime.getRuntime()
        val mb = 1048576L
        val usedMemory = (runtime.totalMemory() - runtime.freeMemory()) / mb
        val maxHeap = runtime.maxMemory() / mb

        val availableHeap = maxHeap - usedMemory

        return "Memory info: Available ${availableHeap}MB / Used ${usedMemory}MB / Max Heap ${maxHeap}MB"
    }

    // endregion

    // region Peer to Peer communication

    override fun onData(
        sender: PeerConnection,
        buffer: ByteBuffer,
    ) {
        // Uses the backing array directly when there is one. Otherwise it copies the remaining
        // bytes out of the buffer.
        val data =
            if (buffer.hasArray()) {
                buffer.array()
            } else {
                ByteArray(buffer.remaining()).apply { buffer.get(this) }
            }

        val gson = data.copyOfRange(0, DATA_PREFIX_SIZE)
        val vector = data.copyOfRange(DATA_PREFIX_SIZE, data.size)

        // The type comes from header byte 0 and the payload from the bytes after the header.
        val parsedData = Data(DataType.parse(gson[0]), vector)
        val protocolVersion = gson[3]

        val peer =
            sender.id?.let {
                // A sender not yet in peersMap gets a PeerManager created lazily. Its protocol
                // version is refreshed on every message.
                peersMap.getOrPut(it) { PeerManager(sender) }
            }
        peer?.peerProtocolVersion = protocolVersion
        when (parsedData.type) {
            DataType.BANDWIDTH_TEST -> Log.balancer.debug("P2P: received bandwidth test")
            DataType.UNKNOWN -> Log.balancer.debug("P2P: received unknown DataType")
            // DATA hands both the header and the payload to the downloader.
            DataType.DATA -> segmentDownloader.download(gson, parsedData.data)
            // MESSAGE payloads are decoded as text with the platform default charset before JSON
            // parsing.
            DataType.MESSAGE -> onMessage(sender, String(parsedData.data, Charset.defaultCharset()))
            else -> Unit
        }
    }

    @Suppress("TooGenericExceptionCaught", "SpreadOperator")
    fun onMessage(
        peer: PeerConnection,
        metadata: String,
    ): MediaPeerCommand {
        // Adds the sender to peersMap if it is not there. Any message that is not a JSON object,
        // lacks "command" or names no MediaPeerCommand returns UNKNOWN without dispatching.
        val peerConnected =
            peer.id?.let {
                peersMap.getOrPut(it) { PeerManager(peer) }
            }
        val metadataJson =
            try {
                JsonParser.parseString(metadata).asJsonObject
            } catch (e: Exception) {
                Log.balancer.error("P2P: received unknown message: $metadata")
                return MediaPeerCommand.UNKNOWN
            }

        val command =
            try {
                metadataJson.get("command").asString
            } catch (e: Exception) {
                Log.balancer.error("P2P: received unknown message: $metadata")
                return MediaPeerCommand.UNKNOWN
            }

        Log.balancer.debug("PeerMessage: ${peer.id} received: $metadataJson")

        val mediaCommand =
            runCatching { MediaPeerCommand.valueOf(command) }.getOrElse {
                Log.balancer.error("P2P: received unknown command: $command")
                return MediaPeerCommand.UNKNOWN
            }

        // A missing or non-string data_spec_key becomes "".
        val dataSpecKey =
            runCatching {
                metadataJson["data_spec_key"].asString
            }.getOrElse {
                ""
            }

        val identifier =
            runCatching {
                // A missing or non-numeric identifier becomes 0.
                metadataJson["identifier"].asShort
            }.getOrElse {
                0.toShort()
            }.let {
                DataSourceId(it)
            }

        when (mediaCommand) {
            // Handlers that need the sending peer are skipped when the connection has no id.
            MediaPeerCommand.SEGMENT_REQUEST -> peerConnected?.let { onSegmentRequest(it, dataSpecKey, identifier) }
            MediaPeerCommand.NEW_SEGMENT_AVAILABLE -> peerConnected?.let { onNewSegment(it, metadataJson) }
            MediaPeerCommand.PING -> peerConnected?.let { onPing(it, metadataJson) }
            MediaPeerCommand.PONG -> peerConnected?.let { onPong(metadataJson) }
            MediaPeerCommand.SEGMENTS_MAP -> peerConnected?.let { onRemoteKeys(it, metadataJson) }
            MediaPeerCommand.CANCEL_SEGMENT_REQUEST -> segmentUploader.cancelSegmentUpload(identifier)
            // Tells the downloader how many bytes to expect for this identifier, read from the
            // "size" field.
            MediaPeerCommand.SEGMENT_DATA ->
                segmentDownloader.prepare(
                    identifier,
                    metadataJson["size"].asJsonPrimitive.asInt,
                    dataSpecKey,
                )
            MediaPeerCommand.SEGMENT_ABSENT ->
                peerConnected?.let {
                    segmentDownloader.cancelSegmentRequest(
                        it,
                        dataSpecKey,
                        FailedRequestType.ABSENT,
                        "absent file",
                    )
                }
            else -> Unit
        }
        return mediaCommand
    }

    /**
     * Serves a cached segment to the requesting peer. An unknown key sends nothing back.
     */
    private fun onSegmentRequest(
        sender: PeerManager,
        dataSpecKey: String?,
        dataSourceId: DataSourceId,
    ) {
        Log.balancer.debug("P2P: Answering segment request of $dataSpecKey")
        dataSpecKey?.run {
            Log.balancer
                .debug("P2P: Answered 1 segment request of $dataSpecKey")
            segmentCache?.let { localSegmentCache ->
                localSegmentCache[dataSpecKey]?.also { segmentInfo ->
                Log.balancer
                    .debug("P2P: Answered 2 segment request of $dataSpecKey")

                    // Refreshing lastUsedAt keeps a segment that is being served from expiring,
                    // because expiry is measured from this time.
                    segmentInfo.lastUsedAt = SystemClock.elapsedRealtime()
                    segmentUploader.sendSegment(
                        sender,
                        segmentInfo.data.size,
                        segmentInfo.data,
                        dataSpecKey,
                        dataSourceId,
                    )
                }
            }
        }
    }

    /**
     * Sends the request, then blocks until the incoming size is known, then clears the pending
     * state. Returns 0 when no transfer exists for the identifier.
     */
    fun requestSegment(
        peer: PeerManager,
        dataSpecKey: String,
        identifier: DataSourceId,
        readTimeoutMilliseconds: Int,
    ): Long {
        segmentDownloader.request(peer, dataSpecKey, identifier, readTimeoutMilliseconds)
        val size = getIncomingSizeBlocking(identifier, dataSpecKey)
        segmentDownloader.removeSegmentRequestPending(dataSpecKey)

        return size.toLong()
    }

    private fun getIncomingSizeBlocking(
        identifier: DataSourceId,
        dataSpecKey: String,
    ): Int = segmentDownloader.getDataSpecTransfer(identifier)?.getIncomingSizeBlocking(dataSpecKey)
            ?: 0

    /**
     * Null when the downloader has no transfer for this identifier.
     */
    fun getResponseBody(identifier: DataSourceId): ResponseBody? =
        segmentDownloader.getDataSpecTransfer(identifier)?.getResponseBodyOrNull()

    /**
     * Sends every cached key as a SEGMENTS_MAP message to one peer, or to all peers when none is
     * given. Does nothing when the cache is missing or empty.
     */
    fun sendKeys(directPeer: PeerManager? = null) {
        val localSegmentCache = segmentCache?.takeIf { it.isNotEmpty() } ?: return
        val jsonArray = JsonArray()

        try {
            // Keys are copied into a new set first. If the cache changes during the copy, the
            // whole send is abandoned.
            localSegmentCache.keys.toMutableSet().forEach {
                if (it != null) {
                    jsonArray.add(it)
                }
            }
        } catch (e: ConcurrentModificationException) {
            Log.balancer.error(e.stackTraceToString())
            return
        }

        val metadataJson =
            JsonObject().apply {
                addProperty("command", MediaPeerCommand.SEGMENTS_MAP.toString())
                add("keys", jsonArray)
            }

        directPeer?.also {
            Log.balancer.debug("P2P: sending ${jsonArray.size()} available keys to peer ${it.peerId}")
            it.sendMessage(metadataJson.toString())
        } ?: run {
            peersMap.takeIf { it.isNotEmpty() }
                ?.let { Log.balancer.debug("P2P: sending ${jsonArray.size()} available keys to active peers") }
            peersMap.values.forEach {
                it.sendMessage(metadataJson.toString())
            }
        }
    }

    /**
     * Announces one new segment. Peers at protocol version 1 or higher get a compact
     * NEW_SEGMENT_AVAILABLE message with this device's cache size ("ss") and creation time ("ca"),
     * while older peers get the full key map instead.
     */
    fun sendNewSegment(
        segmentId: String,
        size: Long,
        createdAt: Long,
        directPeer: PeerManager? = null,
    ) {
        val msg =
            JsonObject().apply {
                addProperty("command", MediaPeerCommand.NEW_SEGMENT_AVAILABLE.toString())
                addProperty("data_spec_key", segmentId)
                addProperty("size", size)
                addProperty("ss", maxSegmentsToCache)
                addProperty("ca", createdAt)
            }
        directPeer?.also {
            Log.balancer.debug("P2P: sending new segment $segmentId available to peer ${it.peerId}")
            it.sendMessage(msg.toString())
        } ?: run {
            peersMap.takeIf { it.isNotEmpty() }?.let {
                Log.balancer.debug("P2P: sending new segment $segmentId available to active peers")
            }
            peersMap.values.forEach { peer ->
                if (peer.peerProtocolVersion >= 1) {
                    peer.sendMessage(msg.toString())
                } else {
                    sendKeys(peer)
                }
            }
        }
    }

    /**
     * The ping carries this device's elapsedRealtime under "0". The peer echoes it back in its
     * pong.
     */
    private fun sendPing(peer: PeerManager) {
        val pingMessage =
            JsonObject().apply {
                addProperty("command", MediaPeerCommand.PING.toString())
                addProperty("identifier", "5318008")
                addProperty("0", SystemClock.elapsedRealtime())
            }

        peer.sendMessage(pingMessage.toString())
    }

    /**
     * Replaces the sender's whole set of remote keys with the array in "keys".
     */
    private fun onRemoteKeys(
        sender: PeerManager,
        metadataJson: JsonObject,
    ) {
        val remoteKeys = HashSet<String>()

        metadataJson["keys"].asJsonArray.forEach {
            remoteKeys.add(it.asJsonPrimitive.asString)
        }
        sender.setRemoteKeys(remoteKeys)
    }

    /**
     * Records one announced key together with the sender's advertised cache size.
     */
    private fun onNewSegment(
        sender: PeerManager,
        msg: JsonObject,
    ) {
        val segmentId = msg.get("data_spec_key").asJsonPrimitive.asString
        val cacheSize = msg.get("ss").asJsonPrimitive.asInt

        sender.addSegment(segmentId, cacheSize)
    }

    private fun onPing(
        sender: PeerManager,
        message: JsonObject,
    ) {
        // Echoes the sender's own timestamp back, so latency is measured on one clock and the two
        // devices' clocks need not agree.
        val timestamp = message["0"].asJsonPrimitive.asLong

        val pongMessage =
            JsonObject().apply {
                addProperty("command", MediaPeerCommand.PONG.toString())
                addProperty("0", timestamp)
            }

        sender.sendMessage(pongMessage.toString())
    }

    /**
     * Latency is now minus the echoed timestamp. For example, 1,000,120 minus 1,000,000 gives 120
     * ms.
     */
    private fun onPong(message: JsonObject) {
        currentPeerLatencies.add(
            SystemClock.elapsedRealtime() -
                message["0"].asJsonPrimitive.asLong,
        )
    }

    private fun bandwidthTest(peer: PeerManager) {
        // Fills a maximum-size array with random bytes and sends it as a bandwidth test.
        val testArray = ByteArray(WEBRTC_MAX_MESSAGE_SIZE).also { Random().nextBytes(it) }
        peer.sendBandwidthTest(testArray)
    }

    fun removeDataSource(identifier: DataSourceId) {
        // Frees the id so that assignId may hand it out again.
        ASSIGNED_IDENTIFIERS.remove(identifier)
    }

    /**
     * As soon as a data channel opens, the peer receives the full list of cached keys.
     */
    override fun onDataChannelOpened(peer: PeerConnection) {
        peer.id?.let {
            val peerManager = peersMap.getOrPut(it) { PeerManager(peer) }
            sendKeys(peerManager)
        }
    }

    override fun onJoined() {
        // Joining resets the stats collector's values.
        statsCollector.resetValues()
    }

    /**
     * Delegates to the downloader to close the transfer for this identifier and key.
     */
    fun closeDownload(
        dataSourceId: DataSourceId,
        dataSpecKey: String,
    ) = segmentDownloader.closeDownload(dataSourceId, dataSpecKey)

    // endregion

    // region Cleanup logic

    fun shutdown() {
        // Stops expiration first so the timer cannot touch the cache while it is cleared and set
        // to null. Then it closes every peer and empties the map.
        segmentExpirationTimer.cancel()
        segmentCache?.clear()
        segmentCache = null
        peersMap.forEach { (_, peer) -> peer.closeConnection() }
        peersMap.clear()
    }

    // endregion
}
