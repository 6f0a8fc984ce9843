/*
 * Lazily creates and caches one instance from the argument of the first successful getInstance
 * call; later arguments are ignored.
 */
package com.welmeren.common

/**
 * Implements singleton pattern with passing arguments inside of the constructor
 */
open class SingletonHolder<out T : Any, in A>(private val creator: (A) -> T) {

    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            // The value is read again under the lock so that two racing threads don't both call
            // creator.
            val ix = instance
            if (ix != null) {
                ix
            } else {
                val created = creator(arg)
                instance = created
                created
            }
        }
    }

}
