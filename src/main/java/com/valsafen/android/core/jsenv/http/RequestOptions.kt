/*
 * Mutable settings for one HTTP request, set field by field before being passed to
 * HttpClientBridge.makeRequest. Only url is required, method defaults to GET, and the other fields
 * start empty, zero, false or UNKNOWN.
 */
package com.valsafen.android.core.jsenv.http

import com.valsafen.android.api.network.http.RequestMediaType
import com.valsafen.android.api.network.http.RequestSubType
import com.valsafen.android.api.network.http.RequestType
import com.valsafen.android.api.network.http.ResponseType
import java.nio.ByteBuffer

class RequestOptions(var url: String) {
    var method: String = "GET"
    var headers: Array<String> = arrayOf()
    var bodyString: String? = null
    var bodyByteBuffer: ByteBuffer? = null
    var connectTimeout = 0
    var readTimeout = 0
    var omitCookies = false
    var type = RequestType.UNKNOWN
    var subType = RequestSubType.UNKNOWN
    var mediaType = RequestMediaType.UNKNOWN
    var responseType = ResponseType.UNKNOWN
}
