package com.npaw.core.util

object NPAWUtil {

    private const val MAX_TRACE_FRAMES = 5

    /**
     * Where an event was triggered from: the first frames of the calling stack outside the
     * plugin itself, as a JSON array of `Class.method:line` entries, or null when none is found.
     * @param depth frames of the caller's own to skip
     */
    @JvmStatic
    fun getTriggeredEventTrace(depth: Int): String? {
        val frames = Thread.currentThread().stackTrace
            .drop(2 + depth)
            .filterNot {
                it.className.startsWith("com.npaw.") || it.className.startsWith("java.") ||
                    it.className.startsWith("kotlin") || it.className.startsWith("jdk.") ||
                    it.className.startsWith("sun.")
            }
            .take(MAX_TRACE_FRAMES)
        if (frames.isEmpty()) return null
        return frames.joinToString(",", "[", "]") { "\"${it.className}.${it.methodName}:${it.lineNumber}\"" }
    }
}
