/*
 * Supplies the fast data configuration through a single getter that callers can depend on.
 */
package com.npaw.core.fastdata.repository

import com.npaw.core.consumers.nqs.fastdata.FastDataConfig

interface FastDataConfigRepository {
    fun getFastDataConfig(): FastDataConfig
}
