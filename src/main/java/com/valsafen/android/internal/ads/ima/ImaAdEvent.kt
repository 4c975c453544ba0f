/*
 * Holds an IMA ad event's type, timestamp, optional wrapped ad and optional string map. The class
 * is open so the error event can extend it.
 */
package com.valsafen.android.internal.ads.ima

import com.valsafen.android.api.ads.ima.GoogleImaAdEvent
import com.valsafen.android.api.ads.ima.GoogleImaAdEventType
import java.util.Date

open class ImaAdEvent internal constructor(override val type: GoogleImaAdEventType, override val date: Date, override val ad: ImaAd?, override val adData: Map<String, String?>?) : GoogleImaAdEvent
