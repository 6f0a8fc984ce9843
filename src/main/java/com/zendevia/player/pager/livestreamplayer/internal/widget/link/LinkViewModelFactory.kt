/*
 * Supplies Android's ViewModelProvider with LinkViewModel instances whose dependencies come from
 * the DI module given at construction. The link scope makes a new factory per lookup. Each create
 * call resolves the use case, the video info and the livestream object from that module.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.link.domain.usecase.ObserveLinkUseCase
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.presentation.LinkViewModel

internal class LinkViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val module: DiModule
): ViewModelProvider.Factory {
     @Suppress("UNCHECKED_CAST")
     override fun <T: ViewModel> create(
          modelClass: Class<T>
     ): T {
          // modelClass is not read, so every call returns a LinkViewModel, cast to T without a
          // check.
          return LinkViewModel(
              observeLinkUseCase = module.provide(createKey("", ObserveLinkUseCase::class.java), ParametersHolder()),
              videoInfo = module.provide(createKey("", VideoInfo::class.java), ParametersHolder()),
              livestreamImpl = module.provide(createKey("", LivestreamImpl::class.java), ParametersHolder())
          ) as T
     }
}
