/*
 * Builds EmojisViewModel for ViewModelProvider from five dependencies resolved out of the DI
 * module when create runs. Di.kt registers this factory only for player versions other than V2.
 * Unlike the V2 factory, it passes no LivestreamImpl.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji.EmojisViewModel
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository

internal class EmojisViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val module: DiModule
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast to T relies on this factory being registered only under EmojisViewModel's
     * key.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every lookup is a required provide with a new ParametersHolder, so all five bindings
        // must be present by the time the view model is requested.
        return EmojisViewModel(
            videoInfo = module.provide(createKey("", VideoInfo::class.java), ParametersHolder()),
            usernameRepository = module.provide(createKey("", UsernameRepository::class.java), ParametersHolder()),
            chatMessagesRepository = module.provide(createKey("", ChatMessagesRepository::class.java), ParametersHolder()),
            logger = module.provide(createKey("", LivestreamLogger::class.java), ParametersHolder()),
            hostAppAnalyticsReporter = module.provide(createKey("", HostAppAnalyticsReporter::class.java), ParametersHolder())
        ) as T
    }
}
