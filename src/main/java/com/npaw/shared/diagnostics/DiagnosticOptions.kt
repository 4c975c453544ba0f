package com.npaw.shared.diagnostics

/**
 * Diagnostics of the plugin: when [enabled], the events of a view and the balancer's
 * decisions are reported at the end of the view (up to [maxEvents] of them).
 */
open class DiagnosticOptions(
    var enabled: Boolean = false,
    var maxEvents: Int = 200,
)
