package com.npaw.core.util

import android.content.Context

object Utils {

    /** The label of the application, or its package name when it has none. */
    @JvmStatic
    fun getApplicationName(context: Context): String? {
        val applicationInfo = context.applicationInfo ?: return context.packageName
        return applicationInfo.loadLabel(context.packageManager)?.toString() ?: context.packageName
    }
}
