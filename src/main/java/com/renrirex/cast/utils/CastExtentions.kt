package com.renrirex.cast.utils

// 4 is the connected cast state
fun Int.isCastConnected() :  Boolean {
    // Exact equality: every other value, neighbouring ones included, yields false.
    return this == 4
}

@JvmName("isCastConnectedState")
fun isCastConnected(castConnectionState: Int): Boolean = castConnectionState.isCastConnected()
