/*
 * Builds the dependency scope for one livestream trailer. The given video and livestream IDs are
 * bound as strings under qualifiers, alongside a logger, a time helper, a details repository and a
 * nested shopping module. TrailerViewModel is built by a factory that reads these bindings back by
 * key.
 */
package com.zendevia.player.pager.livestreamplayer.internal.trailer

import com.zendevia.common.player.VideoPlayerVersion
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.player.pager.livestreamplayer.internal.details.data.LivestreamDetailsRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.shopping.shoppingFeatureScopedModule
import java.util.UUID

internal fun livestreamTrailerScope(
    videoId: String,
    livestreamId: String,
    version: VideoPlayerVersion
) =
    scope {
        module {
            // The play identifier is a random UUID string generated inside the scope, not a value
            // passed in by the caller.
            singleProvide<String>("playId") { UUID.randomUUID().toString() }
            singleProvide<String>("feedElementId") {
                livestreamId
            }
            singleProvide<String>("feedElementVideoId") { videoId }

            singleProvide { LivestreamLogger("Trailer") }
            factoryProvide { TimeHelper() }
            // The view model is created through a ViewModelProvider.Factory registered under its key
            factories[createKey("", TrailerViewModel::class.java)] =
                { paramsHolder: ParametersHolder -> TrailerViewModelFactory(paramsHolder, this) }
            // streamableId resolves the "feedElementId" binding above, so the repository is keyed
            // by livestreamId; its coroutine scope is looked up under the IO qualifier.
            singleProvide<LivestreamDetailsRepository> {
                LivestreamDetailsRepositoryImpl(
                    api = get(),
                    mapper = get(),
                    streamableId = get("feedElementId"),
                    coroutineScope = get("COROUTINE_SCOPE_IO_QUALIFIER")
                )
            }
            // The shopping module receives true only when version is V2, and false for any other
            // version.
            module(
                shoppingFeatureScopedModule(version == VideoPlayerVersion.V2)
            )
        }
    }
