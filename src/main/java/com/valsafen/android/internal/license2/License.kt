/*
 * Reads, checks and re-encodes a player licence that travels as an encoded JSON token.
 * createFromEncoded decodes with the http alphabet codec, parses with Gson and rejects records
 * without a key or customer id. encode runs the same path in reverse. isAboutToExpire compares
 * against a renewal window with a random offset that is fixed once per process.
 */
package com.valsafen.android.internal.license2

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.valsafen.android.api.error.ErrorCode
import com.valsafen.android.internal.common.AlphabetCodec
import com.valsafen.android.internal.common.JsonUtil
import java.util.Objects
import java.util.Random

class License(
    @SerializedName("key") val key: String?,
    @SerializedName("domains_source") val domainsSource: List<String>,
    @SerializedName("expiration_date") val expirationDate: Long,
    @SerializedName("generation_date") val generationDate: Long,
    @SerializedName("customer_id") val customerId: String?,
    @SerializedName("sdks") val sdks: List<String>,
    @SerializedName("send_impression") val sendImpressions: Boolean,
    @SerializedName("features") val features: List<String>
) {

    /**
     * This field always starts as the single entry "localhost" and is left out of equals and
     * hashCode.
     */
    @SerializedName("domains_page")
    val domainsPage: List<String> = listOf("localhost") // Expose for JSON serialisation, but isn't used for checking.

    /**
     * An empty customer id still counts as valid, and the default and dummy licences rely on that.
     */
    val isValid: Boolean
        get() = !key.isNullOrEmpty() && customerId != null

    /**
     * True once now + 72h + jitter reaches the expiry. For example, with a jitter of -1h, a
     * licence expiring in 71h is already about to expire. An expiry of Long.MAX_VALUE never is.
     */
    fun isAboutToExpire(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        return currentTimeMillis + EXPIRATION_TIME_IN_MILLIS + IS_ABOUT_TO_EXPIRE_RANGE >= expirationDate
    }

    fun encode(): String {
        return AlphabetCodec.http.encode(JsonUtil.jsonStringifyAscii(this))
    }

    fun encodeKey(): String {
        return AlphabetCodec.local.encode(key)
    }

    /**
     * Copies every field but sets no expiry (Long.MAX_VALUE) and stamps the current time as the
     * generation date.
     */
    fun convertToDummyLicense(): License {
        return License(key, domainsSource, Long.MAX_VALUE, System.currentTimeMillis(), customerId, sdks, sendImpressions, features)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val license = o as License
        return expirationDate == license.expirationDate && generationDate == license.generationDate && sendImpressions == license.sendImpressions && key == license.key && domainsSource == license.domainsSource && customerId == license.customerId && sdks == license.sdks && features == license.features
    }

    override fun hashCode(): Int {
        return Objects.hash(key, domainsSource, expirationDate, generationDate, customerId, sendImpressions, sdks, features)
    }

    companion object {

        private const val EXPIRATION_TIME_IN_MILLIS = 72 * 60 * 60 * 1000L
        private const val EXPIRATION_TIME_RANGE = 2 * 60 * 60 * 1000L
        /**
         * nextDouble in [0, 1) is scaled to [0, 4h - 1ms) and shifted down by 2h, giving an offset
         * from -2h to just under +2h. It is set once when the companion is initialised.
         */
        private val IS_ABOUT_TO_EXPIRE_RANGE = (Random().nextDouble() * (2 * EXPIRATION_TIME_RANGE - 1) - EXPIRATION_TIME_RANGE).toLong()

        /**
         * Decoding sits outside the try, so only Gson syntax errors become a LICENSE_ERROR with no
         * licence. A parsed but invalid record raises LICENSE_ERROR carrying that record.
         */
        @Throws(LicenseException::class)
        fun createFromEncoded(encodedLicense: String): License {
            val licenseJsonString = AlphabetCodec.http.decode(encodedLicense)

            try {
                val gson = Gson()
                val license = gson.fromJson(licenseJsonString, License::class.java)
                if (license.isValid) {
                    return license
                } else {
                    throw LicenseException.buildFromErrorCode(ErrorCode.LICENSE_ERROR, license)
                }
            } catch (e: JsonSyntaxException) {
                throw LicenseException(ErrorCode.LICENSE_ERROR, "The provided license could not be decoded correctly.", null)
            }
        }

        fun createDefaultLicense(): License {
            return License("android-default", listOf("video-player.example"), Long.MAX_VALUE, System.currentTimeMillis(), "", listOf("android", "androidtv"), false, listOf(""))
        }

        fun createDummyLicense(): License {
            return License("android-dummy", listOf("*"), Long.MAX_VALUE, System.currentTimeMillis(), "", listOf("android", "androidtv"), false, listOf(""))
        }

    }
}
