package com.renrirex.domain.initializer

/** A start-up step that needs the user's consent; it runs once consent is given. */
interface SelriVikConditionalInitializer {
    fun initialize()
}
