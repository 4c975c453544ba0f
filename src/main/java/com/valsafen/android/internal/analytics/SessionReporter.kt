/*
 * Keeps one session id in shared session storage and posts analytics report bodies over HTTP. On
 * first access, sessionId creates a random UUID and stores it, so later reads return the same id.
 * sendReport posts the body form-encoded and reads the response.
 */
package com.valsafen.android.internal.analytics

import com.valsafen.android.core.jsenv.AppContextHelper
import com.valsafen.android.internal.http.UrlHttpRequest

import java.io.IOException
import java.net.URL
import java.util.UUID

class SessionReporter {
    val sessionId: String
        get() {
            var id = AppContextHelper.getSingleTon().sessionStorage.getProperty("sessionId")
            if (id == null) {
                id = UUID.randomUUID().toString()
                AppContextHelper.getSingleTon().sessionStorage.setProperty("sessionId", id)
            }
            return id
        }

    /**
     * Returns true once the response body has been read, and false on any IOException.
     */
    suspend fun sendReport(body: String, serverUrl: String) = try {
        val headers: MutableMap<String, String> = HashMap()
        headers["Content-Type"] = "application/x-www-form-urlencoded"
        headers["Accept"] = "text"
        // A malformed serverUrl throws MalformedURLException, a subclass of IOException, so it
        // also yields false.
        val response = UrlHttpRequest("POST", URL(serverUrl), headers, body.toByteArray()).open()
        response.getBody()
        true
    } catch (_: IOException) {
        false
    }
}
