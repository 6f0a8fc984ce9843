/*
 * Registers two single providers. One is the answered-question data store over the key-value
 * storage. The other is the answer upload service, built from the device-id string, the
 * authenticator and the HTTP client, all resolved from the scope this module is added to.
 */
package com.zendevia.player.common.widget.question

import com.zendevia.authentication.Authenticator
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.network.http.HttpClient
import com.zendevia.player.common.widget.question.data.datastore.QuestionAnsweredDataStore
import com.zendevia.player.common.widget.question.data.service.QuestionInteractionService
import com.zendevia.storage.KeyValueStorage

/** The question feature's services, shared by every player: answered questions and the answer upload. */
internal val questionFeatureModule: DiModule.() -> Unit = {
    singleProvide(QuestionAnsweredDataStore::class.java, "") {
        QuestionAnsweredDataStore(provide<KeyValueStorage>(createKey("", KeyValueStorage::class.java), ParametersHolder()))
    }

    singleProvide(QuestionInteractionService::class.java, "") {
        // The string resolved under DEVICE_ID_QUALIFIER becomes the service's guest id in every
        // submission.
        QuestionInteractionService(
            provide<String>(createKey("DEVICE_ID_QUALIFIER", String::class.java), ParametersHolder()),
            provide(createKey("", Authenticator::class.java), ParametersHolder()),
            provide(createKey("", HttpClient::class.java), ParametersHolder()),
        )
    }
}
