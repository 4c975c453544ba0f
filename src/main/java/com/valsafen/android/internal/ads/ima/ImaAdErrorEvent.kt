/*
 * Extends the generic IMA ad event with the IMA AdError, where both the ad and the error may be
 * null.
 */
package com.valsafen.android.internal.ads.ima

import com.google.ads.interactivemedia.v3.api.AdError
import com.valsafen.android.api.ads.ima.GoogleImaAdErrorEvent
import com.valsafen.android.api.ads.ima.GoogleImaAdEventType
import java.util.Date

class ImaAdErrorEvent internal constructor(type: GoogleImaAdEventType, date: Date, ad: ImaAd?, adData: Map<String, String?>?, override val adError: AdError?) : ImaAdEvent(type, date, ad, adData), GoogleImaAdErrorEvent
