/*
 * Supplies two parameter values through @Param-annotated getters. One is the application name
 * taken from the Android context. The other is a JSON string built from the device fields in the
 * analytics options.
 */
package com.npaw.analytics.app.params

import android.content.Context
import com.npaw.core.data.DeviceInfo
import com.npaw.core.options.AnalyticsOptions
import com.npaw.core.util.Utils
import com.npaw.shared.core.params.Param
import org.json.JSONException

internal class AppParams(
    private val analyticsOptions: AnalyticsOptions,
    private val context: Context
) {

    @Param(key = "navContext", priority = 10)
    fun getNavContext(): String? {
        return Utils.getApplicationName(context)
    }

    @Param(key = "deviceInfo", priority = 9)
    @Throws(JSONException::class)
    fun getDeviceInfoString(): String? {
        // Device type is the only field that also gets the context. The built object is turned
        // into a string with mapToJSONString, which is why JSONException is declared.
        return DeviceInfo.Builder()
            .setDeviceBrand(analyticsOptions.deviceBrand)
            .setDeviceModel(analyticsOptions.deviceModel)
            .setDeviceType(analyticsOptions.deviceType, context)
            .setDeviceCode(analyticsOptions.deviceCode)
            .setDeviceOsName(analyticsOptions.deviceOsName)
            .setDeviceOsVersion(analyticsOptions.deviceOsVersion)
            .build()
            .mapToJSONString()
    }
}
