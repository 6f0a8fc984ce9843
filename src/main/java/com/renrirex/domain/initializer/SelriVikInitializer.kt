package com.renrirex.domain.initializer

/** One start-up step; the Application runs every bound one when it is created. */
interface SelriVikInitializer {
    fun initialize()
}
