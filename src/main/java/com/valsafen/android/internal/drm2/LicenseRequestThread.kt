/*
 * Fetches a license with an HTTP POST and reports it to a listener. run launches a coroutine on
 * the IO dispatcher that calls requestLicense and passes the response body, or null, to
 * dispatchResult. On failure, requestLicense leaves a message in the error field, which
 * dispatchResult forwards to onError.
 */
package com.valsafen.android.internal.drm2

import com.valsafen.android.api.network.http.RequestMediaType
import com.valsafen.android.api.network.http.RequestSubType
import com.valsafen.android.api.network.http.RequestType
import com.valsafen.android.internal.http.HttpResponseImpl
import com.valsafen.android.internal.http.UrlHttpRequest
import java.net.URL
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public class LicenseRequestThread(private val listener: LicenseRequestListener, private val url: String, private val drmInfo: ByteArray) : Thread() {
    /**
     * Sent as the User-Agent header. It is read from the system property and may be null.
     */
    private val userAgent: String? = System.getProperty("http.agent")
    private var error: String? = null

    public interface LicenseRequestListener {
        public fun onLicense(license: ByteArray)
        public fun onError(errorMessage: String?)
    }

    override fun run() {
        CoroutineScope(Dispatchers.IO).launch {
            val license = requestLicense(url, drmInfo)
            dispatchResult(license)
        }
    }

    private suspend fun requestLicense(url: String, drmInfo: ByteArray): ByteArray? {
        var con: UrlHttpRequest? = null
        try {
            // drmInfo is decoded with the platform default charset and appended as the
            // signedRequest parameter. Because it is joined with '&', url must already carry a
            // query string.
            val urlForDrm = url + "&signedRequest=" + String(drmInfo)
            val request = URL(urlForDrm)
            con = UrlHttpRequest(
                "POST",
                request,
                Collections.singletonMap("User-Agent", userAgent),
                null,
                RequestType.CONTENT_PROTECTION,
                RequestSubType.WIDEVINE_CERTIFICATE,
                RequestMediaType.VIDEO
            )
            val response = con.open() as HttpResponseImpl
            val responseCode = response.status
            val responseMessage = response.statusText
            // Any 2xx status returns the body. Other statuses record the code and status text and
            // fall through to return null.
            if ((responseCode in 200..299)) {
                return response.getBody()
            } else {
                error = "Error doing request - responseCode: $responseCode, responseMessage: $responseMessage"
            }
        } catch (e: Exception) {
            error = "Exception doing request: ${e.message}"
        } finally {
            // The connection is closed on every path, including the early return of the body.
            con?.close()
        }
        return null
    }

    @Synchronized
    private fun dispatchResult(license: ByteArray?) {
        // The listener gets exactly one callback per run, either the license or the stored error
        // text.
        if (license != null)
            listener.onLicense(license) else listener.onError(error)
    }
}
