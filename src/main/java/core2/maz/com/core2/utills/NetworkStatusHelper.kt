/*
 * Follows the device's validated network through a ConnectivityManager callback and sends a local
 * "network_switch" broadcast when the validated transport changes from Wi-Fi to cellular.
 * registerCallbacks installs the callback. Its onAvailable, onCapabilitiesChanged and onLost
 * handlers update networkCapability and validateNetworkConnections, then call announceStatus.
 * announceStatus stores the last transport in networkConnectionType and uses the AppConstants send
 * flag so that only one switch broadcast goes out per Wi-Fi period. unregisterCallbacks does
 * nothing if registerCallbacks was never called.
 */
package core2.maz.com.core2.utills

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.constants.Constant.NetworkConnectionType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkStatusHelper(context: Context?) {
    private val context: Context?

    init {
        this.context = context
    }

    private var networkConnectionType: NetworkConnectionType? = null
    private lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback
    var networkCapability: NetworkCapabilities? = null
    /**
     * Holds at most one network because every handler clears the list before adding to it; an
     * empty list means no validated network is known.
     */
    val validateNetworkConnections = arrayListOf<Network>()

    /**
     * Wi-Fi is checked first, so it wins when both transports are reported. Example: the last
     * state was Wi-Fi and the flag is true, and a cellular update arrives; the flag becomes false,
     * the broadcast is sent and the type becomes cellular. A second cellular update finds the flag
     * false and sends nothing. An empty list leaves the stored type unchanged.
     */
    internal fun announceStatus() {
        if (validateNetworkConnections.isNotEmpty()) {
            if (networkCapability != null && networkCapability!!.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                networkConnectionType = NetworkConnectionType.ConnectedWithWIFI
                // Every Wi-Fi announcement re-arms the flag, so the next move to cellular can
                // broadcast again.
                AppConstants.isSendNetworkChangeBroadcast(true)
                Log.d("network conn wifi", "Connected to wifi")


            } else if (networkCapability != null && networkCapability!!.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) && isConnectedToCellular(context)) {
                Log.d("network conn cellular", "Connected to cellular")
                // The first cellular announcement after construction has no earlier type, so it
                // sends no broadcast.
                if (networkConnectionType != null) {
                    if (networkConnectionType == NetworkConnectionType.ConnectedWithWIFI && AppConstants.sendNetworkChangeBroadcast) {
                        AppConstants.isSendNetworkChangeBroadcast(false)
                        sendNetworkSwitchBroadcast()
                    }
                }
                networkConnectionType = NetworkConnectionType.ConnectedWithCellular
            }
        }
    }

    /**
     * Returns null when context is null, because casting null to the non-null type throws and the
     * catch block swallows it.
     */
    fun getConnectivityManager(): ConnectivityManager? {
        return try {
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        } catch (e: Exception) {
            Log.d("getContivityManager", "getContivityManager: ")
            null
        }

    }

    /**
     * True only when a validated network is held and its capabilities report cellular but not
     * Wi-Fi.
     */
    fun isConnectedToCellular(): Boolean {
        return if (validateNetworkConnections.isEmpty() || networkCapability == null) {
            false
        } else if (networkCapability!!.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            false
        } else networkCapability!!.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    /**
     * The intent stays inside the app process, and it is dropped when context is null.
     */
    private fun sendNetworkSwitchBroadcast() {
        val intent = Intent("network_switch")
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    private fun getConnectivityManagerCallback(): ConnectivityManager.NetworkCallback {

        return object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)

                // The system may return null capabilities for a network that is already gone, and
                // in that case the list is left untouched.
                networkCapability = getConnectivityManager()?.getNetworkCapabilities(network)
                if (networkCapability != null && networkCapability!!.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    // Replaces the entry instead of appending, so the list always tracks only the
                    // latest validated network.
                    validateNetworkConnections.clear()
                    validateNetworkConnections.add(network)
                    announceStatus()
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                // Clears the list whichever network was lost; announceStatus then returns without
                // changing the stored type.
                validateNetworkConnections.clear()
                announceStatus()
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                networkCapability = networkCapabilities
                if (networkCapability != null && networkCapability!!.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    validateNetworkConnections.clear()
                    validateNetworkConnections.add(network)
                    announceStatus()
                } else {
                    validateNetworkConnections.clear()
                    announceStatus()

                }
            }

        }
    }

    private fun determineInternetAccess(network: Network) {
        CoroutineScope(Dispatchers.IO).launch {
            val hasInternetAccess = checkNetworkStrength()
            if (hasInternetAccess) {
                withContext(Dispatchers.Main) {
                    validateNetworkConnections.clear()
                    validateNetworkConnections.add(network)
                    announceStatus()
                }
            }
        }
    }

    /**
     * The request only matches validated networks. Each call builds a new callback and stores it
     * in the field that unregisterCallbacks reads.
     */
    fun registerCallbacks() {
        connectivityManagerCallback = getConnectivityManagerCallback()
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .build()
        getConnectivityManager()?.registerNetworkCallback(networkRequest, connectivityManagerCallback)
    }

    fun unregisterCallbacks() {
        // Guards against unregistering before any callback has been created.
        if (::connectivityManagerCallback.isInitialized) {
            getConnectivityManager()?.unregisterNetworkCallback(connectivityManagerCallback)
        }
    }
}
