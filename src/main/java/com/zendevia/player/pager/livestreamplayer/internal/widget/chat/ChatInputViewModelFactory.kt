/*
 * Builds ChatInputViewModel for ViewModelProvider. The player version comes from the constructor.
 * Every other dependency is looked up in the DI module handed in by the chat module's
 * registration. Lookups happen inside create, not at construction, so the module only needs its
 * bindings in place by the time the view model is requested.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.player.LivestreamPlayerVersion
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.input.ChatInputViewModel
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository

internal class ChatInputViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val version: LivestreamPlayerVersion,
    private val module: DiModule
) : ViewModelProvider.Factory {

    /**
     * modelClass is not inspected and the result is cast unchecked to T; this relies on Di.kt
     * registering the factory only under ChatInputViewModel's key.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each of the six lookups uses provide rather than provideOrNull and passes a new
        // ParametersHolder, so these bindings are treated as required.
        return ChatInputViewModel(
            playerVersion = version,
            videoInfo = module.provide(createKey("", VideoInfo::class.java), ParametersHolder()),
            usernameRepository = module.provide(createKey("", UsernameRepository::class.java), ParametersHolder()),
            chatMessagesRepository = module.provide(createKey("", ChatMessagesRepository::class.java), ParametersHolder()),
            logger = module.provide(createKey("", LivestreamLogger::class.java), ParametersHolder()),
            hostAppAnalyticsReporter = module.provide(createKey("", HostAppAnalyticsReporter::class.java), ParametersHolder()),
            livestreamImpl = module.provide(createKey("", LivestreamImpl::class.java), ParametersHolder())
        ) as T
    }
}
