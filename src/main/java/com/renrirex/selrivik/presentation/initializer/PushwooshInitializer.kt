package com.renrirex.selrivik.presentation.initializer

import com.pushwoosh.Pushwoosh
import com.renrirex.domain.initializer.SelriVikInitializer
import javax.inject.Inject

/** Registers the app for push notifications (breaking news, silent subscription syncs). */
class PushwooshInitializer @Inject constructor() : SelriVikInitializer {
    override fun initialize() {
        Pushwoosh.getInstance().registerForPushNotifications()
    }
}
