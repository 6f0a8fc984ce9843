/*
 * Dagger component interface that injects the art pad's view model and activity.
 */
package com.welmeren.presentation.artpad

import com.welmeren.presentation.base.SSMobileActivityComponent

interface ArtPadActivityComponent : SSMobileActivityComponent {

    fun injectViewModel(viewModel: ArtPadActivityViewModel)
    fun injectActivity(activity: ArtPadActivity)
}
