/*
 * Registers, in a DI module lambda, a factory under the AnnouncementViewModel key that ignores its
 * parameters and returns a ViewModelProvider.Factory. Each create call builds a new view model
 * over the AnnouncementRepository that the module's own provide lookup returns.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.announcement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.domain.AnnouncementRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.presentation.AnnouncementViewModel

/** The announcement view model's factory, over the announcement repository of the page's scope. */
internal val announcementFeatureScopedModule: DiModule.() -> Unit = {
    factories[createKey("", AnnouncementViewModel::class.java)] = { _: ParametersHolder ->
        object : ViewModelProvider.Factory {
            // The cast is unchecked and create returns an AnnouncementViewModel for any
            // modelClass, so this factory must only be asked for that class.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AnnouncementViewModel(provide(createKey("", AnnouncementRepository::class.java), ParametersHolder())) as T
        }
    }
}
