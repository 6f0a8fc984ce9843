/*
 * Builds the dependency scopes for the FWAI and IMA ad player pages. Each scope binds a random
 * play id and puts a ViewModelProvider.Factory straight into the module's factories map. That
 * factory reads the ad Video from the ParametersHolder passed in when the factory is requested,
 * and takes the more-options helper, fullscreen holder and compact story block provider from the
 * scope. The IMA scope also binds the video id under two element keys, which its question and poll
 * repositories read. It then adds the shopping module to the same scope.
 */
package com.zendevia.ads.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.ads.player.fwai.internal.FwaiViewModel
import com.zendevia.ads.player.ima.internal.ImaViewModel
import com.zendevia.ads.player.internal.log.AdsPlayerLogger
import com.zendevia.common.feed.Video
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.internal.log.PlayerLogger
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.widget.more.MoreOptionsViewHelper
import com.zendevia.player.common.widget.poll.data.PollEventsRepositoryVideoImpl
import com.zendevia.player.common.widget.poll.data.datastore.PollInteractedDataStore
import com.zendevia.player.common.widget.poll.data.service.PollInteractionService
import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.common.widget.question.data.QuestionEventsRepositoryVideoImpl
import com.zendevia.player.common.widget.question.data.datastore.QuestionAnsweredDataStore
import com.zendevia.player.common.widget.question.data.service.QuestionInteractionService
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.shopping.shoppingFeatureScopedModule
import java.util.UUID

/** The FWAI ad page's scope: its play id and its view model's factory, which takes the ad video. */
internal fun getFwaiAdsPlayerFeatureScope(): DiScope = scope {
    module {
        // The id is made with UUID.randomUUID when this binding is built, so each scope built here
        // gets an id of its own.
        singleProvide(String::class.java, "playId") { UUID.randomUUID().toString() }
        // The factory is stored under the key with an empty qualifier, taking the caller's
        // ParametersHolder, so the ad Video must be put there; without it, create throws
        // IllegalStateException through error("No ad video given").
        factories[createKey("", FwaiViewModel::class.java)] = { paramsHolder: ParametersHolder ->
            object : ViewModelProvider.Factory {
                // modelClass is ignored: create always builds a FwaiViewModel and casts it to T,
                // so this factory serves only that class.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = FwaiViewModel(
                    paramsHolder.getOrNull(Video::class.java) ?: error("No ad video given"),
                    provide(createKey("", MoreOptionsViewHelper::class.java), ParametersHolder()),
                    provide(createKey("", FullscreenStateHolder::class.java), ParametersHolder()),
                    provide(createKey("", StoryBlockCompactStateProvider::class.java), ParametersHolder()),
                ) as T
            }
        }
    }
}

/**
 * The IMA ad page's scope: its play id and element id, its view model's factory (which takes the ad
 * video), its log, the ad's poll and question repositories and the shopping of its products.
 */
internal fun imaAdsPlayerFeatureScope(videoId: String): DiScope = scope {
    module {
        singleProvide(String::class.java, "playId") { UUID.randomUUID().toString() }
        // The same videoId is bound again below under "feedElementVideoId"; the question and poll
        // repositories read it through the "feedElementId" key.
        singleProvide(String::class.java, "feedElementId") { videoId }
        singleProvide(String::class.java, "feedElementVideoId") { videoId }
        // Bound with an empty qualifier, one logger for this scope's lookups of AdsPlayerLogger.
        singleProvide(AdsPlayerLogger::class.java, "") { AdsPlayerLogger() }
        // Works like the FWAI factory above: the Video comes from the lookup's ParametersHolder,
        // and create throws if none is given.
        factories[createKey("", ImaViewModel::class.java)] = { paramsHolder: ParametersHolder ->
            object : ViewModelProvider.Factory {
                // As with the FWAI factory, the result is always an ImaViewModel, whatever class
                // is asked for.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = ImaViewModel(
                    paramsHolder.getOrNull(Video::class.java) ?: error("No ad video given"),
                    provide(createKey("", MoreOptionsViewHelper::class.java), ParametersHolder()),
                    provide(createKey("", FullscreenStateHolder::class.java), ParametersHolder()),
                    provide(createKey("", StoryBlockCompactStateProvider::class.java), ParametersHolder()),
                ) as T
            }
        }
        // Built from the scope's "feedElementId", so question events refer to the ad's video id
        // given to this function.
        singleProvide(QuestionEventsRepository::class.java, "") {
            QuestionEventsRepositoryVideoImpl(
                provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                provide(createKey("", PlayerFeedElementRepository::class.java), ParametersHolder()),
                provide(createKey("", QuestionInteractionService::class.java), ParametersHolder()),
                provide(createKey("", QuestionAnsweredDataStore::class.java), ParametersHolder()),
            )
        }
        // Built like the question repository, plus the player logger, and keyed by the same ad
        // video id.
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
    // Adds the shared shopping module, built with its flag set to false, to this scope.
    module(shoppingFeatureScopedModule(false))
}
