/*
 * Re-sorts an integration list in place by a fixed rank for each IntegrationType, which
 * IntegrationManager does after each add.
 */
@file:JvmName("IntegrationOrdering")

package com.valsafen.android.internal.player2

import com.valsafen.android.api.Integration
import com.valsafen.android.api.IntegrationType
import java.util.concurrent.CopyOnWriteArrayList

// Orders the integrations by type: cast first, analytics last.
internal fun <E> sortByType(list: CopyOnWriteArrayList<E>) {
    val values = list.toMutableList()
    // sortBy is stable, so integrations of the same type keep their insertion order.
    values.sortBy {
        // Each element must be an Integration with a non-null type, otherwise the cast or !!
        // throws.
        rank((it as Integration).type!!)
    }
    list.clear()
    list.addAll(values)
}

private fun rank(it: IntegrationType): Int {
    return when (it) {
        IntegrationType.CAST -> 0
        IntegrationType.GOOGLE_DAI -> 1
        IntegrationType.GOOGLE_IMA -> 2
        IntegrationType.AWS_MEDIATAILOR -> 3
        IntegrationType.ANALYTICS -> 4
    }
}
