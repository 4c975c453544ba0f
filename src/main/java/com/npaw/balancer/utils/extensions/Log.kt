package com.npaw.balancer.utils.extensions

import com.npaw.core.util.extensions.Log.Category
import com.npaw.shared.extensions.Log as NpawLog

/** The balancer category of the plugin's logger: `Log.balancer` (or `Log.getBalancer()`). */
object Log {
    private val balancerCategory = Category("Balancer")

    @get:JvmName("balancer")
    val NpawLog.balancer: Category
        get() = balancerCategory

    fun NpawLog.getBalancer(): Category = balancerCategory
}
