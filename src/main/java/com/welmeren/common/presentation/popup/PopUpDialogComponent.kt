/*
 * Component for pop-up dialogs that can inject a PopUpViewModel.
 */
package com.welmeren.common.presentation.popup

import com.welmeren.common.di.component.SSActivityComponent

interface PopUpDialogComponent : SSActivityComponent {
    fun injectViewModel(viewModel: PopUpViewModel)
}
