/*
 * Builds Media3 data source and media source factories on top of an OkHttp client. It uses the
 * balancer's client when the plugin, its balancer and that client are all present. Otherwise it
 * derives a client from the fallback client and adds an interceptor that logs each request it
 * cannot route. Each factory binds the client chosen when the factory is created, so a fallback
 * client set later only affects factories built afterwards.
 */
package com.npaw.media3.exoplayer

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.npaw.balancer.NPAWBalancer
import com.npaw.balancer.utils.extensions.Log.getBalancer
import com.npaw.shared.extensions.Log
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class Media3ExoPlayerBalancer(
    private val npawPlugin: NPAWBalancer?
) {
    private var fallbackClient: OkHttpClient = OkHttpClient()
    private val fallbackInterceptor = Interceptor {
        val request = it.request()
        Log.getBalancer().debug("Cannot intercept $request with Balancer due to null reference")
        it.proceed(request)
    }

    private fun getHttpClient(): OkHttpClient {
        npawPlugin?.balancer?.client?.let {
            return it
        }
        // newBuilder copies the fallback settings into a separate client, so adding the
        // interceptor leaves fallbackClient unchanged; a new client is built on every call.
        val client = fallbackClient.newBuilder()
        Log.getBalancer().error("Cannot intercept requests with Balancer due to null reference")
        client.addInterceptor(fallbackInterceptor)
        return client.build()
    }

    fun getDataSourceFactory(): DataSource.Factory {
        val httpClient = getHttpClient()
        return OkHttpDataSource.Factory(Call.Factory(httpClient::newCall))
    }

    fun getDataSourceFactory(headers: Map<String, String>?): DataSource.Factory {
        // Null and empty maps both take the plain path, so no header interceptor is added.
        return if (headers.isNullOrEmpty()) {
            getDataSourceFactory()
        } else {
            val newClient = getHttpClient().newBuilder().apply {
                addInterceptor {
                    val builder = it.request().newBuilder()
                    // addHeader appends, so a header the request already has keeps its value and
                    // gains a second one.
                    headers.forEach { (key, value) -> builder.addHeader(key, value) }
                    it.proceed(builder.build())
                }
            }.build()
            OkHttpDataSource.Factory(Call.Factory(newClient::newCall))
        }
    }

    fun setCustomOkHttpClient(okHttpClient: OkHttpClient): Media3ExoPlayerBalancer {
        // Without a plugin the given client becomes the base for fallback clients.
        if (npawPlugin == null) {
            fallbackClient = okHttpClient
        } else {
            npawPlugin.balancer.setCustomOkHttpClient(okHttpClient)
        }
        return this
    }

    fun getMediaSourceFactory(): DefaultMediaSourceFactory =
        DefaultMediaSourceFactory(getDataSourceFactory())
}
