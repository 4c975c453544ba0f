/*
 * Holds ad parameters that ParamBuilder computes on a background coroutine, and hands them out
 * through getters. Until that coroutine finishes, callers get the empty string or null defaults.
 */
package core2.maz.com.core2.features.ads

import android.content.Context
import android.util.Log

import core2.maz.com.core2.data.cache.CachingManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object GoogleAdParam {
    private var neededParams: String = ""
    private var googleAdParams: ParamBuilder.GoogleAdParam? = null
    var adId = ""

    fun fetchNeededParam(context: Context){
        GlobalScope.launch(Dispatchers.IO) {
            neededParams = ParamBuilder().buildGoogleAdParam(context)
            adId = ParamBuilder().buildSpringAdParam(context)
            googleAdParams = ParamBuilder().getRdIdAndLimitAdTracking(context)
            Log.d("AdParam",neededParams)
        }
    }

    /**
     * Returns the parameters only when the feed's video ad type is "googleAd", and an empty string
     * otherwise.
     */
    fun getNeededParam(): String{
        if(CachingManager.getAppFeed().videoAds.videoAdtype == "googleAd"){
            return neededParams
        }
        return ""
    }

    fun getAdParams():ParamBuilder.GoogleAdParam?{
        return googleAdParams
    }

}
