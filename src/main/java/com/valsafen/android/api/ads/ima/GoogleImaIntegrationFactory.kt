package com.valsafen.android.api.ads.ima

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.valsafen.android.api.ValsaFenView
import com.valsafen.android.internal.ads.ima.GoogleImaIntegrationImpl

object GoogleImaIntegrationFactory {
    /**
     * Google IMA factory method to create an instance of GoogleImaIntegration.
     * @param valsafenView The ValsaFenView instance in which the content will be rendered.
     * @param imaSdkSettings The IMA SDK Settings instance for the Google IMA integration.
     * @return An instance of the Google IMA integration.
     */
    @JvmStatic
    @JvmOverloads
    fun createGoogleImaIntegration(
        valsafenView: ValsaFenView,
        imaSdkSettings: ImaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings(),
    ): GoogleImaIntegration {
        return GoogleImaIntegrationImpl(valsafenView, imaSdkSettings)
    }
}
