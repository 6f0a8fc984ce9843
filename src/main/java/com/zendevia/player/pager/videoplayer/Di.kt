/*
 * Builds the dependency-injection scope for one video player page from a video id and a player
 * version. The first module registers identifier strings, a view model factory and the question
 * and poll event repositories. The second module adds shopping bindings. The repositories and the
 * factory read their dependencies back through provide, so every key they ask for, such as the
 * feedElementId string, must be resolvable from this scope when they are built.
 */
package com.zendevia.player.pager.videoplayer

import com.zendevia.common.player.VideoPlayerVersion
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.internal.log.PlayerLogger
import com.zendevia.player.common.widget.poll.data.PollEventsRepositoryVideoImpl
import com.zendevia.player.common.widget.poll.data.datastore.PollInteractedDataStore
import com.zendevia.player.common.widget.poll.data.service.PollInteractionService
import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.common.widget.question.data.QuestionEventsRepositoryVideoImpl
import com.zendevia.player.common.widget.question.data.datastore.QuestionAnsweredDataStore
import com.zendevia.player.common.widget.question.data.service.QuestionInteractionService
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.pager.videoplayer.internal.VideoPlayerViewModel
import com.zendevia.shopping.shoppingFeatureScopedModule
import java.util.UUID

/**
 * videoId feeds both feed element qualifiers, while version only sets the flag passed to the
 * shopping module.
 */
internal fun videoPlayerFeatureScope(
    videoId: String,
    version: VideoPlayerVersion,
): DiScope = scope {
    module {
        // The play id is a random UUID string made by this provider, not derived from videoId.
        singleProvide(String::class.java, "playId") { UUID.randomUUID().toString() }
        // The video id doubles as the feed element id, and the question and poll repositories
        // below look it up under this qualifier.
        singleProvide(String::class.java, "feedElementId") {
            videoId
        }
        singleProvide(String::class.java, "feedElementVideoId") {
            videoId
        }
        // Registers a view model factory under the VideoPlayerViewModel key
        factories[createKey("", VideoPlayerViewModel::class.java)] = { paramsHolder: ParametersHolder ->
            VideoPlayerViewModelFactory(paramsHolder, this)
        }
        // The empty qualifier registers the unnamed binding for the interface. Its four
        // constructor arguments are resolved in order, each with a new empty ParametersHolder.
        singleProvide(QuestionEventsRepository::class.java, "") {
            QuestionEventsRepositoryVideoImpl(
                provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                provide(createKey("", PlayerFeedElementRepository::class.java), ParametersHolder()),
                provide(createKey("", QuestionInteractionService::class.java), ParametersHolder()),
                provide(createKey("", QuestionAnsweredDataStore::class.java), ParametersHolder()),
            )
        }
        // This is wired like the question repository, with a PlayerLogger added as the fifth
        // argument.
        singleProvide(PollEventsRepository::class.java, "") {
            PollEventsRepositoryVideoImpl(
                provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                provide(createKey("", PlayerFeedElementRepository::class.java), ParametersHolder()),
                provide(createKey("", PollInteractionService::class.java), ParametersHolder()),
                provide(createKey("", PollInteractedDataStore::class.java), ParametersHolder()),
                provide(createKey("", PlayerLogger::class.java), ParametersHolder()),
            )
        }
    }
    // The flag is true only for VideoPlayerVersion.V2, so every other version gets the shopping
    // module with false.
    module(shoppingFeatureScopedModule(version == VideoPlayerVersion.V2))
}
