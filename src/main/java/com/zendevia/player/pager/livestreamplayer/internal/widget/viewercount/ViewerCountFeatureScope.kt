/*
 * Creates a new DI scope on every read of this property. Its module turns the channel's viewer
 * count events into a result for the view model and registers that view model's factory.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.channelconn.viewercount.LivestreamViewerCountDataSource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.data.ViewerCountMappingCollector
import com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.domain.ObserveViewerCountResult
import com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.presentation.ViewerCountViewModel
import kotlinx.coroutines.flow.flow

/** The viewer count view's scope: the counts of the page's channel and the view model factory. */
internal val viewerCountFeatureScope: DiScope
    get() = scope {
        module {
            factoryProvide<ObserveViewerCountResult> {
                val dataSource = provide<LivestreamViewerCountDataSource>()
                // The flow is cold: each collector subscribes to the data source anew, and events
                // reach it through ViewerCountMappingCollector.
                ObserveViewerCountResult.Success(flow { dataSource.viewerCountEventFlow.collect(ViewerCountMappingCollector(this)) })
            }
            factories[createKey("", ViewerCountViewModel::class.java)] = { _: ParametersHolder ->
                object : ViewModelProvider.Factory {
                    // Both constructor arguments are resolved by type: the observe result above
                    // and a LocaleProvider. create ignores modelClass.
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        ViewerCountViewModel(provide(), provide()) as T
                }
            }
        }
    }
