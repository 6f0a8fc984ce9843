package com.renrirex.notification.utils

/**
 * Pushwoosh channel id for the channel with the given name.
 */
fun pushwooshChannelIdByName(name: String): String = "pushwoosh_${name.lowercase().replace(" ", "_")}"
