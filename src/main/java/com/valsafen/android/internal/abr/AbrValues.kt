/*
 * Snapshots any Abr into a new AbrConfiguration that carries its current target buffer and
 * strategy.
 */
package com.valsafen.android.internal.abr

import com.valsafen.android.api.abr.Abr

fun Abr.copyValues(): AbrConfiguration = AbrConfiguration(
    targetBuffer = targetBuffer,
    abrStrategy = abrStrategy
)
