package com.valsafen.android.api.ads

import android.view.View

/**
 * A view over the ad that Open Measurement must not count as hiding it.
 */
class OmidFriendlyObstruction(
    val view: View,
    val purpose: OmidFriendlyObstructionPurpose,
    val reasonString: String?
)
