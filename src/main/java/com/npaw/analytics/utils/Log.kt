package com.npaw.analytics.utils

import com.npaw.core.util.extensions.Log.Category
import com.npaw.shared.extensions.Log as NpawLog

/** The analytics category of the plugin's logger: `Log.analytics`. */
object Log {
    private val analyticsCategory = Category("Analytics")

    val NpawLog.analytics: Category
        get() = analyticsCategory
}
