package com.npaw.shared.core.params.repository

/** The objects whose [com.npaw.shared.core.params.Param] getters give request parameters. */
interface ParamsProviders {
    fun getProviders(): List<Any>
}
