/*
 * Picks between two question repositories according to the isRestream flag given at construction.
 * A restream gets the replay implementation, which needs the stream id from the feedElementId
 * binding, the livestream details, the replay actions, the question interaction service, the
 * answered-question store and a logger. A live stream gets the live implementation, built from the
 * question data source and the same answered-question store. Unlike the giveaway restream
 * factories, both branches return a repository, so the result is never null.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.channelconn.question.LivestreamQuestionDataSource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.question.data.datastore.QuestionAnsweredDataStore
import com.zendevia.player.common.widget.question.data.service.QuestionInteractionService
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.question.data.QuestionEventsRepositoryLiveImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.question.data.QuestionEventsRepositoryReplayImpl

internal class QuestionEventsRepositoryFactory(
    private val isRestream: Boolean,
    private val diModule: DiModule
) : (ParametersHolder) -> QuestionEventsRepository {
    /**
     * The flag is read on each call, but as a private val it never changes, so an instance keeps
     * returning the same variant; the parameters argument is unused.
     */
    override fun invoke(it: ParametersHolder): QuestionEventsRepository {
        return if (isRestream) {
            QuestionEventsRepositoryReplayImpl(
                streamableId = diModule.provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                livestreamDetailsRepository = diModule.provide(
                    createKey("", LivestreamDetailsRepository::class.java),
                    ParametersHolder()
                ),
                actionsRepository = diModule.provide(
                    createKey("", LivestreamReplayActionsRepository::class.java),
                    ParametersHolder()
                ),
                interactionService = diModule.provide(
                    createKey("", QuestionInteractionService::class.java),
                    ParametersHolder()
                ),
                dataStore = diModule.provide(
                    createKey("", QuestionAnsweredDataStore::class.java),
                    ParametersHolder()
                ),
                logger = LivestreamLogger("Live", "Question")
            )
        } else {
            // The live path has only two dependencies, both looked up by class alone, so it needs
            // neither the stream id nor the replay repositories.
            QuestionEventsRepositoryLiveImpl(
                livestreamQuestionDataSource = diModule.provide(
                    createKey("", LivestreamQuestionDataSource::class.java),
                    ParametersHolder()
                ),
                dataStore = diModule.provide(
                    createKey("", QuestionAnsweredDataStore::class.java),
                    ParametersHolder()
                )
            )
        }
    }
}
