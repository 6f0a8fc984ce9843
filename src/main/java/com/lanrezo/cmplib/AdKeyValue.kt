/*
 * Declares a callback that receives string key-value pairs, and @Keep stops code shrinking from
 * removing it.
 */
package com.lanrezo.cmplib

import androidx.annotation.Keep

@Keep
interface AdKeyValue {
    /**
     * Both key and value are non-null Strings, so implementations never receive null from Kotlin
     * callers.
     */
    fun putString(key: String, value: String)
}
