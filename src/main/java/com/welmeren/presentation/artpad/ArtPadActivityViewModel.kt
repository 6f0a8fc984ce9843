/*
 * View model for the art pad screen that hands itself to the art pad component for injection.
 */
package com.welmeren.presentation.artpad

import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.base.BaseViewModel

class ArtPadActivityViewModel : BaseViewModel() {
    override fun inject(component: SSActivityComponent) {
        (component as ArtPadActivityComponent).injectViewModel(this)
    }
}
