package com.zendevia.player.common.widget.giveaway

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.giveaway.data.datastore.GiveawayAnsweredDataStore
import com.zendevia.storage.KeyValueStorage

/** The giveaway feature's state shared by every player: giveaways entered and won. */
internal val giveawayFeatureModule: DiModule.() -> Unit = {
    singleProvide(GiveawayAnsweredDataStore::class.java, "") {
        GiveawayAnsweredDataStore(provide<KeyValueStorage>(createKey("", KeyValueStorage::class.java), ParametersHolder()))
    }
}
