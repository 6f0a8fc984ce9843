package com.zendevia.player.common.widget.poll

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.poll.data.datastore.PollInteractedDataStore
import com.zendevia.storage.KeyValueStorage

/** The poll feature's state shared by every player: the options the viewer picked. */
internal val pollFeatureModule: DiModule.() -> Unit = {
    singleProvide(PollInteractedDataStore::class.java, "") {
        PollInteractedDataStore(provide<KeyValueStorage>(createKey("", KeyValueStorage::class.java), ParametersHolder()))
    }
}
