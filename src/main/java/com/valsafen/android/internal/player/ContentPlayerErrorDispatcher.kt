/*
 * Single hook for handing a possibly null ErrorEvent on for dispatch.
 */
package com.valsafen.android.internal.player

import com.valsafen.android.api.event.player.ErrorEvent

internal interface ContentPlayerErrorDispatcher {
    fun dispatchErrorEvent(event: ErrorEvent?)
}
