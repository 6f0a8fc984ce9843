/*
 * Zero-argument callback that passes each call to viewModel.onDismissNativeTermsBanner.
 */
package com.renrirex.menu.presentation

internal class DismissNativeTermsBannerAction(
    private val viewModel: LoyaltyPointWebViewViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onDismissNativeTermsBanner()
    }
}
