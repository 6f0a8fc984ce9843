package com.zendevia.player.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.playpause.PlayInteractionTrackingViewModel
import com.zendevia.player.player.state.StartEventStateContainer

/**
 * What every player screen of a scope shares: the shared player view model, which playables
 * already reported their start, and the play-tap tracking view model of its pages.
 */
internal fun playerCommonFeatureScopedModule(): DiModule = module {
    singleProvide(PlayerSharedViewModel::class.java, "", PlayerSharedViewModelFactory(this))
    singleProvide<StartEventStateContainer> { StartEventStateContainer() }
    factories[createKey("", PlayInteractionTrackingViewModel::class.java)] = { _ ->
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PlayInteractionTrackingViewModel(get(), get()) as T
        }
    }
}
