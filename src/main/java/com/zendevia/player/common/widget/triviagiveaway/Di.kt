/*
 * Registers three singletons in a DI module under an empty qualifier: a logger, an answered-state
 * data store built over key-value storage, and an interaction service built from a device id,
 * authenticator and HTTP client.
 */
package com.zendevia.player.common.widget.triviagiveaway

import com.zendevia.authentication.Authenticator
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.network.http.HttpClient
import com.zendevia.player.common.internal.log.PlayerLogger
import com.zendevia.player.common.widget.triviagiveaway.data.datastore.TriviaGiveawayAnsweredDataStore
import com.zendevia.player.common.widget.triviagiveaway.data.service.TriviaGiveawayInteractionService
import com.zendevia.storage.KeyValueStorage

internal val triviaGiveawayFeatureModule: DiModule.() -> Unit = {
    singleProvide(PlayerLogger::class.java, "") { PlayerLogger() }

    singleProvide(TriviaGiveawayAnsweredDataStore::class.java, "") {
        // Resolves the unqualified KeyValueStorage binding, which must already be registered in
        // the container.
        val storage = provide<KeyValueStorage>(createKey("", KeyValueStorage::class.java), ParametersHolder())
        TriviaGiveawayAnsweredDataStore(storage)
    }

    singleProvide(TriviaGiveawayInteractionService::class.java, "") {
        // The device id is a plain String, told apart from other String bindings only by the
        // DEVICE_ID_QUALIFIER name.
        val deviceId = provide<String>(createKey("DEVICE_ID_QUALIFIER", String::class.java), ParametersHolder())
        TriviaGiveawayInteractionService(
            deviceId,
            provide(createKey("", Authenticator::class.java), ParametersHolder()),
            provide(createKey("", HttpClient::class.java), ParametersHolder()),
        )
    }
}
