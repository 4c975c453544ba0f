/*
 * Sends one HTTP or HTTPS request through HttpURLConnection and turns the reply into an
 * HttpResponseImpl whose body arrives as a Flow of byte chunks. open() does all of its work inside
 * ioScope. If interceptors are present, they first edit a copy of the request before it is sent,
 * then edit a copy of the response before it is returned. readResponse writes the body and
 * flattens the headers. It follows up to two 307 redirects by reopening the connection and calling
 * itself again, then hands the stream to a background copier. The mutable request fields can be
 * replaced through update() before open(), and close() cancels any unfinished body copying.
 */
package com.valsafen.android.internal.http

import com.valsafen.android.api.network.http.CompleteHTTPResponse
import com.valsafen.android.api.network.http.HTTPInterceptor
import com.valsafen.android.api.network.http.HTTPRequest
import com.valsafen.android.api.network.http.RequestMediaType
import com.valsafen.android.api.network.http.RequestSubType
import com.valsafen.android.api.network.http.RequestType
import com.valsafen.android.api.network.http.ResponseType
import com.valsafen.android.internal.common.TheoLog

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

import javax.net.ssl.HttpsURLConnection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.sync.Mutex

/**
 * Represents a live HTTP connection using the Java provided [HttpsURLConnection]
 *
 * @param method the method to use [GET, POST]
 * @param url the url to connect into
 * @param headers the modifiable request headers
 * @param body the optional body, needed only for [POST]
 * @param connectTimeout connection timeout in milliseconds
 * @param readTimeout read timeout in milliseconds
 * @param interceptors optional interceptors to modify the request
 */
class UrlHttpRequest @JvmOverloads constructor(
    method: String,
    url: URL,
    headers: Map<String, String>,
    body: ByteArray? = null,
    override val type: RequestType = RequestType.UNKNOWN,
    override val subType: RequestSubType = RequestSubType.UNKNOWN,
    override val mediaType: RequestMediaType = RequestMediaType.UNKNOWN,
    override val responseType: ResponseType = ResponseType.UNKNOWN,
    connectTimeout: Int = 30_000,
    readTimeout: Int = 30_000,
    private val interceptors: ArrayList<HTTPInterceptor>? = null
) : HTTPRequest {

    /**
     * Every network call and the body copier run in this scope, so cancelling it in close() stops
     * both; once cancelled, the scope cannot run open() again.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Counts 307 redirects already followed; handleRedirect stops at two.
     */
    private var numberOfRedirections = 0
    /**
     * Set on the first open() so that a second call fails the check instead of sending the request
     * again.
     */
    private var opened = false

    override var method: String = method

    override var url: URL = url

    override var headers: Map<String, String> = headers

    override var body: ByteArray? = body

    override var connectTimeout: Int = connectTimeout

    override var readTimeout: Int = readTimeout

    /**
     * Holds the most recent connection so that failure paths can disconnect it and handleRedirect
     * can read its status code.
     */
    internal var connection: HttpURLConnection? = null

    /* Can be injected in case of pre-response interceptor */
    private var response: HttpResponseImpl? = null

    /**
     * Replaces every request field at once. A null response clears any injected reply, so open()
     * will go to the network. A non-null one is rebuilt with its body wrapped in a flow that emits
     * that single array.
     */
    fun update(
        method: String,
        url: URL,
        headers: Map<String, String>,
        body: ByteArray? = null,
        response: CompleteHTTPResponse? = null,
        connectTimeout: Int,
        readTimeout: Int
    ) {
        this.method = method
        this.url = url
        this.headers = headers
        this.body = body
        this.connectTimeout = connectTimeout
        this.readTimeout = readTimeout
        this.response = response?.let { res ->
            HttpResponseImpl(
                request = res.request,
                url = res.url,
                headers = res.headers,
                status = res.status,
                statusText = res.statusText,
                body = flowOf(res.body)
            )
        }
    }

    fun isHttps(): Boolean = "https".equals(url.protocol, ignoreCase = true)

    fun isHttp(): Boolean = "http".equals(url.protocol, ignoreCase = true)

    /** Cancels the pending I/O work of this request */
    fun close() {
        // Coroutine jobs still running, such as a body copy, are cancelled; a stream already
        // handed out may stop early.
        ioScope.cancel()
    }

    @Throws(IOException::class)
    suspend fun open(): HttpResponseImpl {
        // Running in ioScope keeps blocking calls off the caller's thread, and await() passes any
        // exception back to the caller.
        return ioScope.async {

            // The HTTPRequest can only be used once
            check(!opened) { "Request is already opened" }
            opened = true

            // With no interceptors, an injected response skips the network entirely.
            val impl = if (interceptors.isNullOrEmpty()) {
                response ?: readResponse(openConnection())
            } else {
                // Interceptors change a separate HttpRequestImpl, and finish() is passed this
                // request so the changes can be applied before the connection opens.
                val request = createInterceptableRequest()
                interceptors.forEach {
                    it.onRequest(request)
                }
                request.finish(this@UrlHttpRequest)
                TheoLog.logVerbose("THEO_HTTP", "Opening [$method] connection to [$url] - headers: $headers")
                response ?: readResponse(openConnection())
            }

            if (interceptors.isNullOrEmpty()) {
                impl
            } else {
                // Interceptors see an interceptable copy of the response. If any of them throws,
                // the live connection is closed before the error is rethrown.
                try {
                    val response = impl.toInterceptable()
                    interceptors.forEach {
                        it.onResponse(response)
                    }
                    response.finish()
                } catch (e: Exception) {
                    connection?.disconnect()
                    throw e
                }
            }
        }.await()
    }

    /**
     * Called again for each followed redirect, so the method, body and headers are resent to the
     * new URL.
     */
    private suspend fun readResponse(connection: HttpURLConnection): HttpResponseImpl {

        // Send request
        if (method == "POST" || method == "PUT") {
            body?.apply {
                connection.outputStream.use { it.write(this) }
            }
        }

        /* Parse and Sanitize headers  */
        val headers = flattenHeaders(connection.headerFields)

        /* Handle redirection, if temporary redirection handle it internally */
        val redirectedResponse = handleRedirect(headers)
        if (redirectedResponse != null) {
            return redirectedResponse
        }

        /* Read the response */
        val url = connection.url
        val statusCode: Int = connection.responseCode
        val statusText: String? = connection.responseMessage
        // The error stream is tried first because it carries the body of failed responses; for
        // successful ones it is null and the normal stream is used.
        val inputStream = connection.errorStream ?: connection.inputStream

        /* Request is over, prepare data */
        val body = readStream(inputStream)

        return HttpResponseImpl(
            request = this,
            url = url,
            headers = headers,
            status = statusCode,
            statusText = statusText,
            body = body
        )
    }

    private suspend fun handleRedirect(headers: Map<String, String>): HttpResponseImpl? {
        // The field is the same connection readResponse just received, because openConnection
        // assigns it before connecting.
        if (connection!!.responseCode != 307 || numberOfRedirections >= 2) {
            return null
        }
        val redirectionUrl = headers["Location"] ?: return null
        TheoLog.logVerbose("THEO_HTTP", "Received status code [307], with redirection URL to [$redirectionUrl]")
        numberOfRedirections += 1
        url = URL(url, redirectionUrl)
        return readResponse(openConnection())
    }

    @Throws(IOException::class)
    private suspend fun openConnection(): HttpURLConnection = try {
        // runInterruptible lets cancellation of ioScope interrupt a blocking connect.
        runInterruptible {
            url.openConnection().configureConnection().apply {
                requestMethod = method
                useCaches = true
                connectTimeout = this@UrlHttpRequest.connectTimeout
                readTimeout = this@UrlHttpRequest.readTimeout
                instanceFollowRedirects = true
                // Output is enabled only when readResponse will actually write a body, which is
                // for POST or PUT with a non-null body.
                doOutput = (method == "POST" || method == "PUT") && this@UrlHttpRequest.body != null
                headers.forEach {
                    addRequestProperty(it.key, it.value)
                }
                // Assigned before connect() so that the catch below can disconnect a connection
                // that failed partway.
                connection = this
                connect()
            }
        }
    } catch (e: Exception) {
        connection?.disconnect()
        throw e
    }

    /**
     * Joins repeated values with commas, so ["a", "b"] becomes "a,b"; an empty value list yields
     * an empty string.
     */
    private fun flattenHeaders(headers: Map<String, List<String>>): Map<String, String> {
        val flatHeaders = HashMap<String, String>()
        headers.forEach { (key, values) ->
            val s = StringBuilder()
            for (value in values) {
                if (s.isNotEmpty()) {
                    s.append(',')
                }
                s.append(value)
            }
            flatHeaders[key] = s.toString()
        }
        return flatHeaders
    }

    /**
     * StreamCopier and OutputChunkFlow share the buffer, the mutex and the conflated channel.
     * Several signals from the copier collapse into one pending signal, and the returned flow
     * reads the buffer under the mutex as data arrives.
     */
    private fun readStream(stream: InputStream): Flow<ByteArray> {
        val outputStream = ByteArrayOutputStream()
        val mutex = Mutex()
        val channel = Channel<Unit>(Channel.CONFLATED)

        val streamCopier = ioScope.launch(
            block = StreamCopier(
                stream,
                channel,
                this,
                mutex,
                outputStream
            )
        )

        return flow(
            OutputChunkFlow(
                mutex,
                channel,
                streamCopier,
                outputStream
            )
        )
    }

    /**
     * HTTPS connections use the shared SSL context when one exists and always receive the
     * configured hostname verifier. Any scheme other than http or https is rejected before a
     * connection is made.
     */
    internal fun URLConnection.configureConnection(): HttpURLConnection {
        val httpConnection = this as HttpURLConnection
        return if (isHttps()) {
            val con = httpConnection as HttpsURLConnection
            val sslContext = SslContextManager.getSharedInstance(null)
            if (sslContext != null) {
                con.sslSocketFactory = sslContext.socketFactory
            }
            con.hostnameVerifier = NetworkConfig.hostNameVerifier
            con
        } else if (isHttp()) {
            httpConnection
        } else {
            throw IllegalArgumentException("Unsupported protocol [${this@UrlHttpRequest.url.protocol}], Only Http(s) is supported.")
        }
    }

    /**
     * A snapshot of the current fields, so interceptors edit a copy and not this object directly.
     */
    internal fun createInterceptableRequest(): HttpRequestImpl {
        return HttpRequestImpl(
            method = method,
            url = url,
            headers = headers,
            body = body,
            type = type,
            subType = subType,
            mediaType = mediaType,
            responseType = responseType,
            connectTimeout = connectTimeout,
            readTimeout = readTimeout
        )
    }

}
