package com.npaw.bolina

import android.content.Context

/**
 * Stand-in for Codavel's native Bolina engine (the local proxy that speaks the Bolina protocol),
 * which cannot run here: it never starts, so the balancer serves Bolina CDNs by plain HTTP failover.
 */
class BolinaEngine private constructor(val proxyPort: Int) {

    fun configure(config: String) {}

    fun stop() {}

    companion object {
        /** The engine started for the account, or null when it cannot run (always, here). */
        fun start(context: Context, accountCode: String, uuid: String): BolinaEngine? = null
    }
}
