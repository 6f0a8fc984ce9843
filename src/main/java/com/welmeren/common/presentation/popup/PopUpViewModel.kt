/*
 * A view model whose inject casts the given component to PopUpDialogComponent; any other component
 * type throws.
 */
package com.welmeren.common.presentation.popup

import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.base.BaseViewModel

class PopUpViewModel : BaseViewModel() {
    override fun inject(component: SSActivityComponent) {
        val popUpDialogComponent = component as PopUpDialogComponent
        popUpDialogComponent.injectViewModel(this)
    }
}
