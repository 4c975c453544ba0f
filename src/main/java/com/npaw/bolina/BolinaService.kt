package com.npaw.bolina

import android.content.Context
import com.npaw.shared.extensions.Log

/** Codavel's Bolina protocol, reached through a local HTTP proxy that its engine runs. */
object BolinaService {

    /** A running Bolina proxy. */
    interface Proxy {

        fun updateConfig(config: String)

        fun destroy()

        object Factory {
            /** Starts the Bolina engine for the account; null when it cannot run on this device. */
            fun createOrNull(context: Context, accountCode: String, uuid: String): Proxy? {
                val engine = BolinaEngine.start(context.applicationContext, accountCode, uuid) ?: run {
                    Log.core.debug("Bolina engine unavailable: no Bolina proxy")
                    return null
                }
                return EngineProxy(engine)
            }
        }
    }

    private class EngineProxy(private val engine: BolinaEngine) : Proxy {
        override fun updateConfig(config: String) = engine.configure(config)

        override fun destroy() = engine.stop()
    }
}
