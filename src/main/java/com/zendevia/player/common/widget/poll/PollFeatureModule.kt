/*
 * Registers the poll feature's shared singletons: a data store over key-value storage for the
 * options the viewer picked, and the service that posts votes. Both take their dependencies from
 * the module they are registered in.
 */
package com.zendevia.player.common.widget.poll

import com.zendevia.authentication.Authenticator
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.network.http.HttpClient
import com.zendevia.player.common.widget.poll.data.datastore.PollInteractedDataStore
import com.zendevia.player.common.widget.poll.data.service.PollInteractionService
import com.zendevia.storage.KeyValueStorage

/** The poll feature's state and service shared by every player: the options the viewer picked, and the vote upload. */
internal val pollFeatureModule: DiModule.() -> Unit = {
    singleProvide(PollInteractedDataStore::class.java, "") {
        PollInteractedDataStore(provide<KeyValueStorage>(createKey("", KeyValueStorage::class.java), ParametersHolder()))
    }

    singleProvide(PollInteractionService::class.java, "") {
        // The device id, bound under its own qualifier, is what the service sends as the guest id
        // with each vote.
        PollInteractionService(
            provide<String>(createKey("DEVICE_ID_QUALIFIER", String::class.java), ParametersHolder()),
            provide(createKey("", Authenticator::class.java), ParametersHolder()),
            provide(createKey("", HttpClient::class.java), ParametersHolder()),
        )
    }
}
