/*
 * Creates a cast integration only when casting can work on this device and app, and returns null
 * otherwise. createCastIntegration asks canUseChromecast, which checks the strategy, then a
 * manifest-declared OptionsProvider, then Play Services with a cast context. It logs a warning for
 * the first check that fails. No state is kept between calls, so each call repeats every check.
 */
package com.valsafen.android.api.cast

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.valsafen.android.api.ValsaFenView
import com.valsafen.android.internal.cast.CastIntegrationImpl

object CastIntegrationFactory {
    private const val TAG = "CastIntegration"

    @JvmStatic
    fun createCastIntegration(valsafenView: ValsaFenView, castConfiguration: CastConfiguration): CastIntegration? {
        return when (canUseChromecast(valsafenView, castConfiguration.castStrategy)) {
            true -> CastIntegrationImpl(valsafenView, castConfiguration)
            false -> null
        }
    }

    /**
     * The checks run in order and stop at the first failure, so a DISABLED strategy skips the
     * package-manager and Play Services lookups entirely.
     */
    private fun canUseChromecast(thePlayerView: ValsaFenView, strategy: CastStrategy): Boolean {
        return when {
            !isCastStrategyEnabled(strategy) -> {
                Log.w(TAG, "Creating CastIntegration failed because CastStrategy was set to DISABLED.")
                false
            }
            !hasCastOptionsProvider(thePlayerView.context) -> {
                Log.w(TAG, "Creating CastIntegration failed because OptionsProvider was not found in AndroidManifest.xml.")
                false
            }
            !isGooglePlayServicesAvailable(thePlayerView.context) -> {
                Log.w(TAG, "Creating CastIntegration failed because GooglePlayServices is not available.")
                false
            }
            else -> true
        }
    }

    /**
     * Reads the application meta-data and instantiates the named class by reflection. It returns
     * true only if that instance is an OptionsProvider; a missing bundle, a missing key or any
     * exception gives false.
     */
    private fun hasCastOptionsProvider(context: Context): Boolean {
        return try {
            val ai = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val bundle = ai.metaData
            if (bundle != null) {
                val optionsProviderClassFullName: String? = bundle.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")
                optionsProviderClassFullName
                        ?.let {
                            // newInstance needs an accessible no-argument constructor, and a class
                            // of another type casts to null, which ends in false.
                            Class.forName(it).newInstance() as? OptionsProvider
                        }
                        ?.run {
                            true
                        }
                        ?: false
            } else {
                false
            }
        } catch (ex: Exception) {
            false
        }
    }

    private fun isCastStrategyEnabled(strategy: CastStrategy): Boolean {
        return strategy != CastStrategy.DISABLED
    }

    private fun isGooglePlayServicesAvailable(context: Context): Boolean {
        // Play Services must report SUCCESS, and then CastContext.getSharedInstance must not
        // throw; either failure gives false.
        val resultCode: Int = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        if (resultCode != ConnectionResult.SUCCESS) {
            return false
        }
        return try {
            CastContext.getSharedInstance(context)
            true
        } catch (ex: Exception) {
            false
        }
    }

}
