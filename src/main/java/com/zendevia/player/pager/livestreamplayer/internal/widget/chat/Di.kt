/*
 * Builds the DI module for the livestream chat feature. Each entry maps a key built from a
 * ViewModel class to a lambda that creates that view model's ViewModelProvider.Factory. The lambda
 * hands the module itself (this) to the factory, so dependencies are resolved from this module
 * when the view model is created. The version argument defaults to V1 and decides which emoji view
 * model gets registered.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat

import com.zendevia.common.player.LivestreamPlayerVersion
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji.EmojisViewModel
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji.EmojisViewModelV2
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.input.ChatInputViewModel
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessagesViewModel
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.pinmessage.PinMessageViewModel

internal fun livestreamChatFeatureScopedModule(version: LivestreamPlayerVersion = LivestreamPlayerVersion.V1): DiModule {
    return module {
        // Each view model is registered as a builder of its ViewModelProvider.Factory
        factories[createKey("", ChatMessagesViewModel::class.java)] = { paramsHolder: ParametersHolder ->
            ChatMessagesViewModelFactory(paramsHolder, this)
        }
        // The version is captured by the lambda and forwarded to ChatInputViewModel.
        factories[createKey("", ChatInputViewModel::class.java)] = { paramsHolder: ParametersHolder ->
            ChatInputViewModelFactory(paramsHolder, version, this)
        }
        // Only one emoji view model key exists per module: V2 registers EmojisViewModelV2, and
        // every other version registers EmojisViewModel, so a lookup for the other class finds no
        // entry.
        if (version == LivestreamPlayerVersion.V2) {
            factories[createKey("", EmojisViewModelV2::class.java)] = { paramsHolder: ParametersHolder ->
                EmojisViewModelV2Factory(paramsHolder, this)
            }
        } else {
            factories[createKey("", EmojisViewModel::class.java)] = { paramsHolder: ParametersHolder ->
                EmojisViewModelFactory(paramsHolder, this)
            }
        }
        // Pin-message support is registered for every version, alongside messages and input.
        factories[createKey("", PinMessageViewModel::class.java)] = { paramsHolder: ParametersHolder ->
            PinMessageViewModelFactory(paramsHolder, this)
        }
    }
}
