package com.zendevia.di.lazy

/** A lazy value computed once, under [lock] (or under itself when [lock] is null). */
class SynchronizedLazyImpl<T>(initializer: () -> T, lock: Any? = null) : Lazy<T> {
    private var initializer: (() -> T)? = initializer
    private val lock: Any = lock ?: this
    @Volatile
    private var holder: Any? = Unset

    override val value: T
        get() {
            synchronized(lock) {
                if (holder === Unset) {
                    holder = initializer!!()
                    initializer = null
                }
                @Suppress("UNCHECKED_CAST")
                return holder as T
            }
        }

    override fun isInitialized(): Boolean = holder !== Unset

    private object Unset
}
