/*
 * Declares the DI scope of a completed-livestream page. Its one module maps the CompletedViewModel
 * key to a function that returns a ViewModelProvider.Factory. When create runs, the factory builds
 * CompletedViewModel from the story block compact state provider and the story block observable,
 * resolving both by empty-name keys.
 */
package com.zendevia.player.pager.livestreamplayer.internal.completed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable

/** The DI scope of one completed-livestream page: the factory of its [CompletedViewModel]. */
internal fun livestreamCompletedScope() =
    scope {
        module {
            // The ParametersHolder passed to this function is ignored; each dependency is resolved
            // with a new empty one.
            factories[createKey("", CompletedViewModel::class.java)] = { _: ParametersHolder ->
                object : ViewModelProvider.Factory {
                    // create ignores modelClass and returns a CompletedViewModel cast to T; the
                    // suppression covers that unchecked cast.
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = CompletedViewModel(
                        storyBlockCompactStateProvider = provide(
                            createKey("", StoryBlockCompactStateProvider::class.java), ParametersHolder()
                        ),
                        storyBlockObservable = provide(createKey("", StoryBlockObservable::class.java), ParametersHolder()),
                    ) as T
                }
            }
        }
    }
