package com.npaw

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** A local HTTP server that records each request (path, query, body) and answers it with [answer]. */
class RecordingServer(private val answer: (path: String) -> Pair<Int, String>) : AutoCloseable {

    class Recorded(val path: String, val query: String?, val body: String)

    val requests = CopyOnWriteArrayList<Recorded>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests.add(Recorded(path, exchange.requestURI.rawQuery, exchange.requestBody.readBytes().decodeToString()))
            val (status, body) = answer(path)
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
        start()
    }

    val port: Int get() = server.address.port
    val url: String get() = "http://127.0.0.1:$port"

    /** Waits up to [timeoutMs] until [condition] holds. */
    fun await(timeoutMs: Long = 10_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    override fun close() = server.stop(0)
}
