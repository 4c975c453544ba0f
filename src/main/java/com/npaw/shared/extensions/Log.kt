package com.npaw.shared.extensions

/** The plugin's logger, as the shared modules name it. */
typealias Log = com.npaw.core.util.extensions.Log
