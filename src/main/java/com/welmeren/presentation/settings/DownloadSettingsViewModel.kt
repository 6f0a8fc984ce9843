/*
 * Adds only injection to BaseViewModel: it casts the given component to
 * DownloadSettingsActivityComponent, so any other component type throws ClassCastException.
 */
package com.welmeren.presentation.settings

import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.base.BaseViewModel

class DownloadSettingsViewModel : BaseViewModel() {

    override fun inject(component: SSActivityComponent) {
        (component as DownloadSettingsActivityComponent).injectDownloadSettingsViewModel(this)
    }

}
