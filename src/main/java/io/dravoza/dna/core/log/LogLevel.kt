package io.dravoza.dna.core.log

enum class LogLevel(val value: String, val level: Int) {
    ERROR("error", 0), WARNING("warning", 1), INFO("info", 2), DEBUG("debug", 3), OFF("", 99);

    val spaced = " ${value} "

    companion object {
        /**
         * valueOf matches constant names such as "INFO", not the lowercase value; null or unknown
         * text falls back to DEBUG.
         */
        fun fromDravozaConfig(s: String?) =
            try {
                LogLevel.valueOf(s!!)
            } catch (e: Exception) {
                LogLevel.DEBUG
            }
    }
}
