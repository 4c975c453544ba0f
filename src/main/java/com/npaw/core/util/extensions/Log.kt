package com.npaw.core.util.extensions

/**
 * Logging of the NPAW plugin, by category ([core], and the analytics and balancer categories
 * that their modules add), filtered by the plugin-wide [level].
 */
object Log {

    enum class Level(val priority: Int) {
        SILENT(7),
        ERROR(6),
        WARNING(5),
        INFO(4),
        DEBUG(3),
        VERBOSE(2)
    }

    @JvmStatic
    @Volatile
    var level: Level = Level.ERROR

    @JvmStatic
    val core: Category = Category("Core")

    class Category(private val tag: String) {

        private fun log(level: Level, message: String) {
            if (level.priority < Log.level.priority) return
            val fullTag = "NPAW/$tag"
            when (level) {
                Level.ERROR -> android.util.Log.e(fullTag, message)
                Level.WARNING -> android.util.Log.w(fullTag, message)
                Level.INFO -> android.util.Log.i(fullTag, message)
                Level.DEBUG -> android.util.Log.d(fullTag, message)
                else -> android.util.Log.v(fullTag, message)
            }
        }

        fun error(message: String) = log(Level.ERROR, message)
        fun warn(message: String) = log(Level.WARNING, message)
        fun info(message: String) = log(Level.INFO, message)
        fun debug(message: String) = log(Level.DEBUG, message)
        fun verbose(message: String) = log(Level.VERBOSE, message)

        /** Builds the message only when the level lets it through. */
        fun info(message: () -> String) {
            if (Level.INFO.priority >= level.priority) info(message())
        }
    }
}
