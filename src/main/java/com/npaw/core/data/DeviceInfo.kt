package com.npaw.core.data

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import org.json.JSONObject

/** The device as NQS describes it (`deviceInfo`); each value not set is read from the system. */
class DeviceInfo private constructor(
    val deviceBrand: String?,
    val deviceModel: String?,
    val deviceType: String?,
    val deviceCode: String?,
    val deviceOsName: String?,
    val deviceOsVersion: String?,
) {

    fun mapToJSONString(): String = JSONObject().apply {
        putOpt("brand", deviceBrand)
        putOpt("model", deviceModel)
        putOpt("deviceType", deviceType)
        putOpt("deviceCode", deviceCode)
        putOpt("osName", deviceOsName)
        putOpt("osVersion", deviceOsVersion)
    }.toString()

    class Builder {
        private var deviceBrand: String? = null
        private var deviceModel: String? = null
        private var deviceType: String? = null
        private var deviceCode: String? = null
        private var deviceOsName: String? = null
        private var deviceOsVersion: String? = null

        fun setDeviceBrand(brand: String?) = apply { deviceBrand = brand }

        fun setDeviceModel(model: String?) = apply { deviceModel = model }

        /** The given type, or the one the screen tells: TV, Tablet or Smartphone. */
        fun setDeviceType(type: String?, context: Context) = apply {
            deviceType = type ?: run {
                val configuration = context.resources.configuration
                when {
                    configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION -> "TV"
                    configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE -> "Tablet"
                    else -> "Smartphone"
                }
            }
        }

        fun setDeviceCode(code: String?) = apply { deviceCode = code }

        fun setDeviceOsName(osName: String?) = apply { deviceOsName = osName }

        fun setDeviceOsVersion(osVersion: String?) = apply { deviceOsVersion = osVersion }

        fun build() = DeviceInfo(
            deviceBrand ?: Build.BRAND,
            deviceModel ?: Build.MODEL,
            deviceType,
            deviceCode,
            deviceOsName ?: "Android",
            deviceOsVersion ?: Build.VERSION.RELEASE,
        )
    }
}
