package com.valsafen.android.internal.http

import android.content.Context
import javax.net.ssl.SSLContext

/**
 * The TLS context shared by the player's HTTPS connections, with the platform's key and trust managers (which follow
 * the application's network security configuration).
 */
object SslContextManager {
    private var sslContext: SSLContext? = null

    /**
     * @param context unused: the platform's trust managers already follow the application's configuration
     * @return the shared context, created on first use; null when TLS is not available
     */
    @JvmStatic
    @Synchronized
    fun getSharedInstance(context: Context?): SSLContext? {
        if (sslContext == null) {
            sslContext = try {
                SSLContext.getInstance("TLS").apply { init(null, null, null) }
            } catch (e: Exception) {
                null
            }
        }
        return sslContext
    }
}
