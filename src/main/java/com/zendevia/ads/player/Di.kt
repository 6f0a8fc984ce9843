package com.zendevia.ads.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.ads.player.fwai.internal.FwaiViewModel
import com.zendevia.common.feed.Video
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.widget.more.MoreOptionsViewHelper
import java.util.UUID

/** The FWAI ad page's scope: its play id and its view model's factory, which takes the ad video. */
internal fun getFwaiAdsPlayerFeatureScope(): DiScope = scope {
    module {
        singleProvide(String::class.java, "playId") { UUID.randomUUID().toString() }
        factories[createKey("", FwaiViewModel::class.java)] = { paramsHolder: ParametersHolder ->
            object : ViewModelProvider.Factory {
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
