/*
 * Zero-argument callback that, like DismissNativeTermsBannerAction, calls
 * viewModel.onDismissNativeTermsBanner.
 */
package com.renrirex.menu.presentation

internal class DismissNativeTermsBannerSecondAction(
    private val viewModel: LoyaltyPointWebViewViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onDismissNativeTermsBanner()
    }
}
