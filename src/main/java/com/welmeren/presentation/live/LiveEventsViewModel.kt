package com.welmeren.presentation.live

import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel
import com.welmeren.presentation.base.SSMobileActivityComponent

/**
 * Live Events ViewModel
 * Injects itself through the mobile activity component.
 */
class LiveEventsViewModel : BaseLiveEventsViewModel() {

    /**
     * The component must be the mobile activity component; any other type, or null, makes the cast
     * throw.
     */
    override fun inject(component: SSActivityComponent) {
        (component as SSMobileActivityComponent).injectLiveEventsViewModel(this)
    }
}
