/*
 * Builds PinMessageViewModel for ViewModelProvider, resolving its dependencies from the DI module
 * when create runs. The restream source is optional and is looked up by type and qualifier
 * together. The other four are required lookups.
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
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.PinMessageRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.pinmessage.PinMessageViewModel

internal class PinMessageViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val module: DiModule
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast to T relies on this factory being registered only under
     * PinMessageViewModel's key.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The restream argument is a PinMessageRepository bound under the
        // "PIN_MESSAGE_EVENTS_RESTREAM_REPOSITORY" qualifier. Because provideOrNull is used, a
        // module without that binding yields null, and the view model must handle it.
        return PinMessageViewModel(
            streamable = module.provide(createKey("", Streamable::class.java), ParametersHolder()),
            localeProvider = module.provide(createKey("", LocaleProvider::class.java), ParametersHolder()),
            chatMessagesRepository = module.provide(createKey("", ChatMessagesRepository::class.java), ParametersHolder()),
            restreamMessageRepository = module.provideOrNull(createKey("PIN_MESSAGE_EVENTS_RESTREAM_REPOSITORY", PinMessageRepository::class.java), ParametersHolder()),
            detailRepository = module.provide(createKey("", LivestreamDetailsRepository::class.java), ParametersHolder())
        ) as T
    }
}
