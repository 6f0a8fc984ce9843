/*
 * Builds ChatMessagesViewModel for ViewModelProvider by resolving its dependencies from the DI
 * module at create time. Most are required lookups. The restream repository is optional and may be
 * null. A replay flag is read as a qualified Boolean binding.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.common.feed.Streamable
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.restream.RestreamMessageRepository
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessagesViewModel

/**
 * Registered in Di.kt under ChatMessagesViewModel's key, which the unchecked cast in create relies
 * on.
 */
internal class ChatMessagesViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val module: DiModule
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Boolean::class.javaObjectType is the boxed java.lang.Boolean class; Boolean::class.java
        // would be the primitive boolean class and form a different key. The qualifier string
        // separates this binding from any other Boolean in the module. The restream repository
        // uses provideOrNull, so the view model must cope with it being absent.
        return ChatMessagesViewModel(
            streamable = module.provide(createKey("", Streamable::class.java), ParametersHolder()),
            chatMessagesRepository = module.provide(createKey("", ChatMessagesRepository::class.java), ParametersHolder()),
            detailRepository = module.provide(createKey("", LivestreamDetailsRepository::class.java), ParametersHolder()),
            localeProvider = module.provide(createKey("", LocaleProvider::class.java), ParametersHolder()),

            reStreamRepository = module.provideOrNull(createKey("", RestreamMessageRepository::class.java), ParametersHolder()),
            isReplay = module.provide(createKey("LIVESTREAM_IS_REPLAY_QUALIFIER", Boolean::class.javaObjectType), ParametersHolder()),
            timeHelper = module.provide(createKey("", TimeHelper::class.java), ParametersHolder())
        ) as T
    }
}
