package com.renrirex.selrivik.presentation.initializer

import com.renrirex.domain.initializer.SelriVikInitializer
import io.piano.android.id.PianoId
import javax.inject.Inject

private const val PianoAid = "PIANO_AID"

/** Starts the Piano ID sign-in SDK against the production endpoint. */
class PianoInitializer @Inject constructor() : SelriVikInitializer {
    override fun initialize() {
        PianoId.init(PianoId.ENDPOINT_PRODUCTION, PianoAid)
    }
}
