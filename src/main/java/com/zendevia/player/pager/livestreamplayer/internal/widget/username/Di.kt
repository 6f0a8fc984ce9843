/*
 * Registers the username feature's use case and its view model factory in a DI module;
 * UpdateUsernameView reads the factory back through the view model's key.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.username

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.usecase.UpdateUsernameUseCase
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.presentation.UpdateUsernameViewModel

/** The chat name's update in a livestream's scope: its use case and the view model of its view and dialog. */
internal val usernameFeatureScopedModule: DiModule = module {
    // The livestream id is the binding named feedElementId; the repository and the logger are
    // found by type.
    factoryProvide<UpdateUsernameUseCase> {
        UpdateUsernameUseCase(livestreamId = provide("feedElementId"), usernameRepository = provide(), logger = provide())
    }
    factories[createKey("", UpdateUsernameViewModel::class.java)] = { _: ParametersHolder ->
        object : ViewModelProvider.Factory {
            // create ignores modelClass and always builds an UpdateUsernameViewModel, so the cast
            // holds only when that class is requested.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                UpdateUsernameViewModel(usernameRepository = provide(), updateUsernameUseCase = provide()) as T
        }
    }
}
