package com.valsafen.android.internal.http

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection

/**
 * Network settings of the player's HTTP connections.
 */
object NetworkConfig {
    /** Checks the host names of HTTPS connections as the platform does. */
    val hostNameVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
}
