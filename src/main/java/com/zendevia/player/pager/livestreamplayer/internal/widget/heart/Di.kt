/*
 * Registers the heart widget's dependencies in a DI module: one shared HeartRepository over the
 * heart data source, a ViewModelProvider.Factory stored under a key made from HeartViewModel's
 * class, and a SendHeartUseCase built anew on each request. The factory resolves the ViewModel's
 * dependencies through provide() only when a ViewModel is created, and it uses the version
 * captured from the module function's argument.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.heart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.common.player.LivestreamPlayerVersion
import com.zendevia.di.common.Key
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.heart.data.HeartRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.heart.domain.HeartRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.heart.domain.usecase.SendHeartUseCase
import com.zendevia.player.pager.livestreamplayer.internal.widget.heart.presentation.HeartViewModel

internal fun heartFeatureScopedModule(version: LivestreamPlayerVersion = LivestreamPlayerVersion.V1): DiModule = module {
    singleProvide<HeartRepository> {
        HeartRepositoryImpl(livestreamHeartDataSource = provide())
    }

    // Whatever looks up this factory must build its key from the same empty string and
    // HeartViewModel class.
    val key: Key = createKey("", HeartViewModel::class.java)
    factories[key] = object : TypeFactory<ViewModelProvider.Factory> {
        // The ViewModel factory is created once and reused on later builds.
        private var factory: ViewModelProvider.Factory? = null

        override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
            // paramsHolder is never read, so every build after the first returns the same factory.
            factory?.let { return it }
            val created = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Any requested modelClass gets a HeartViewModel, so the unchecked cast relies
                    // on callers asking for HeartViewModel.
                    return HeartViewModel(
                        playerVersion = version,
                        videoInfo = provide(),
                        heartRepository = provide(),
                        livestreamImpl = provide(),
                        sendHeartUseCase = provide(),
                    ) as T
                }
            }
            factory = created
            return created
        }
    }

    factoryProvide {
        SendHeartUseCase(
            videoInfo = provide(),
            hostAppAnalyticsReporter = provide(),
        )
    }
}
