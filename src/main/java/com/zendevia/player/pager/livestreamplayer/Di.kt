/*
 * Registers the livestream player's singletons in a DI module. Each provider lambda resolves its
 * dependencies through module.provide, using the same key form as the registrations. The public
 * Livestream interface has no constructor of its own: it is resolved through the LivestreamImpl
 * registration.
 */
package com.zendevia.player.pager.livestreamplayer

import com.google.gson.Gson
import com.zendevia.channelconn.username.LivestreamUsernameStorage
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.network.http.HttpClient
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.LivestreamDetailsApi
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.mapper.LivestreamDetailMapper

internal val livestreamPlayerFeatureModule: (DiModule) -> Unit = { module ->

    module.singleProvide(LivestreamDetailMapper::class.java, "") { LivestreamDetailMapper() }

    module.singleProvide(LivestreamDetailsApi::class.java, "") {
        // HttpClient and Gson are not registered here, so the module must get them from another
        // registration.
        LivestreamDetailsApi(
            httpClient = module.provide(createKey("", HttpClient::class.java), ParametersHolder()),
            gson = module.provide(createKey("", Gson::class.java), ParametersHolder()),
        )
    }

    module.singleProvide(LivestreamImpl::class.java, "") {
        LivestreamImpl(
            usernameStorage = module.provide(
                createKey("", LivestreamUsernameStorage::class.java),
                ParametersHolder()
            )
        )
    }

    module.singleProvide(Livestream::class.java, "") {
        // Resolving the LivestreamImpl key keeps Livestream and LivestreamImpl pointing at
        // whatever that single registration provides, not at a second construction.
        module.provide(
            createKey("", LivestreamImpl::class.java),
            ParametersHolder()
        )
    }
}
