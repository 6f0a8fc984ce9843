/*
 * Turns the host-controlled shopping state into the bottom sheet's UI model and times out CTA
 * loading states. Cart count, cart behaviour, both CTA statuses and the current screen are
 * combined into one BottomSheetState. It is shared eagerly in viewModelScope, so it is kept up to
 * date from creation until the ViewModel is cleared. The click-job functions wait a fixed time and
 * turn a status still at Loading into Error, which the button builders render the same as Success.
 */
package com.zendevia.shopping.internal.bottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.product.Product
import com.zendevia.shopping.R
import com.zendevia.shopping.Shopping
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.getMainTextColor
import com.zendevia.shopping.internal.log.ShoppingLogger
import com.zendevia.shopping.internal.shared.ShoppingScreen
import com.zendevia.shopping.internal.shared.ShoppingStateStore
import com.zendevia.shopping.view.ShoppingCtaButton
import com.zendevia.shopping.view.ShoppingCtaSecondaryButton
import com.zendevia.uikit.R as GR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class BottomSheetViewModel(
    private val forceLightTheme: Boolean,
    private val shoppingSharedViewModel: ShoppingStateStore,
    internal val shoppingImpl: ShoppingImpl,
    internal val logger: ShoppingLogger,
) : ViewModel() {

    internal var loadJob: Job? = null
    internal var sheetJob: Job? = null

    /**
     * The same store as the constructor argument, exposed under a second name.
     */
    internal val sharedViewModel get() = shoppingSharedViewModel
    /**
     * Captured once at construction; the store's screen flow is not looked up again.
     */
    internal val sharedStateFlow = shoppingSharedViewModel.screenStateFlow

    /**
     * An emission from any of the five flows rebuilds the whole state. Example: count 0, behaviour
     * NoCart and screen PRODUCT_DETAILS give isShoppingCartEmpty true, showShoppingCart false and
     * isCtaVisible true. Count 3 on another screen sets isShoppingCartEmpty and isCtaVisible to
     * false. Without a current product, the primary CTA stays visible and non-custom and the
     * secondary CTA is hidden.
     */
    val uiStateFlow: StateFlow<BottomSheetState> = combine(
        shoppingImpl.numberOfItemsInCartFlow,
        shoppingImpl.cartBehaviourFlow,
        shoppingImpl.ctaButtonStatusFlow,
        shoppingImpl.ctaSecondaryButtonStatusFlow,
        sharedStateFlow
    ) { numberOfItemsInCart, cartBehaviour, ctaButtonStatus, ctaSecondaryButtonStatus, screenState ->
        BottomSheetState(
            title = null,
            isCtaVisible = screenState.screen == ShoppingScreen.PRODUCT_DETAILS,
            showShoppingCart = cartBehaviour != Shopping.CartBehaviour.NoCart,
            isShoppingCartEmpty = numberOfItemsInCart == 0,
            backgroundDrawableRes = if (getTheme() == ShoppingTheme.DARK) {
                // The theme and the current product are read from .value here rather than
                // combined. A change to only the theme, the view options or the product therefore
                // shows up on the next emission of one of the five combined flows.
                R.drawable.fw_shopping__shape_bg_bottom_sheet_dark
            } else {
                R.drawable.fw_shopping__shape_bg_bottom_sheet_light
            },
            iconsColorRes = if (getTheme() == ShoppingTheme.DARK) {
                GR.color.fw__gnt_white
            } else {
                GR.color.fw__gray
            },
            footerColorRes = if (getTheme() == ShoppingTheme.DARK) {
                R.color.fw_shopping__bg_bottom_sheet
            } else {
                GR.color.fw__gnt_white
            },
            footerDividerColorRes = if (getTheme() == ShoppingTheme.DARK) {
                R.color.fw_shopping__divider_color_dark_theme
            } else {
                R.color.fw_shopping__divider_color_light_theme
            },
            shoppingCtaButtonState = buildCtaButtonState(
                shoppingImpl,
                shoppingSharedViewModel.productStateFlow.value?.currentProduct,
                ctaButtonStatus
            ),

            shoppingCtaSecondaryButtonState = buildSecondaryCtaButtonState(
                shoppingImpl,
                shoppingSharedViewModel.productStateFlow.value?.currentProduct,
                ctaSecondaryButtonStatus
            ),

            isCtaPrimaryVisible = shoppingSharedViewModel.productStateFlow.value?.currentProduct?.isCtaPrimaryVisible
                ?: true,

            isCustomCtaPrimary = shoppingSharedViewModel.productStateFlow.value?.currentProduct?.isCustomCtaPrimary
                ?: false,

            isCtaSecondaryVisible = shoppingSharedViewModel.productStateFlow.value?.currentProduct?.isCtaSecondaryVisible
                ?: false,

            secondaryButtonColorRes = if (getTheme() == ShoppingTheme.DARK) {
                GR.color.fw__gnt_white
            } else {
                // On the light theme, the secondary button color comes from the theme's main text
                // color rather than a fixed resource.
                getTheme().getMainTextColor()
            }

        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = BottomSheetState(
            title = null,
            isCtaVisible = sharedStateFlow.value.screen == ShoppingScreen.PRODUCT_DETAILS,
            showShoppingCart = shoppingImpl.cartBehaviourFlow.value != Shopping.CartBehaviour.NoCart,
            isShoppingCartEmpty = shoppingImpl.numberOfItemsInCartFlow.value == 0,
            backgroundDrawableRes = if (getTheme() == ShoppingTheme.DARK) {
                // In this initial value the theme choices match the combined branch, but both CTA
                // statuses count as Success whatever their flows hold. This holds until the first
                // combined emission replaces it.
                R.drawable.fw_shopping__shape_bg_bottom_sheet_dark
            } else {
                R.drawable.fw_shopping__shape_bg_bottom_sheet_light
            },
            iconsColorRes = if (getTheme() == ShoppingTheme.DARK) {
                GR.color.fw__gnt_white
            } else {
                GR.color.fw__gray
            },
            footerColorRes = if (getTheme() == ShoppingTheme.DARK) {
                R.color.fw_shopping__bg_bottom_sheet
            } else {
                GR.color.fw__gnt_white
            },
            footerDividerColorRes = if (getTheme() == ShoppingTheme.DARK) {
                R.color.fw_shopping__divider_color_dark_theme
            } else {
                R.color.fw_shopping__divider_color_light_theme
            },
            shoppingCtaButtonState = buildCtaButtonState(
                shoppingImpl,
                shoppingSharedViewModel.productStateFlow.value?.currentProduct,
                Shopping.CtaButtonStatus.Success
            ),

            shoppingCtaSecondaryButtonState = buildSecondaryCtaButtonState(
                shoppingImpl,
                shoppingSharedViewModel.productStateFlow.value?.currentProduct,
                Shopping.CtaButtonStatus.Success
            ),

            isCtaPrimaryVisible = shoppingSharedViewModel.productStateFlow.value?.currentProduct?.isCtaPrimaryVisible
                ?: true,

            isCustomCtaPrimary = shoppingSharedViewModel.productStateFlow.value?.currentProduct?.isCustomCtaPrimary
                ?: false,

            isCtaSecondaryVisible = shoppingSharedViewModel.productStateFlow.value?.currentProduct?.isCtaSecondaryVisible
                ?: false,

            secondaryButtonColorRes = if (getTheme() == ShoppingTheme.DARK) {
                GR.color.fw__gnt_white
            } else {
                getTheme().getMainTextColor()
            }
        )
    )

    init {
        // The launched coroutine's own scope, a child of viewModelScope, is passed on as the
        // receiver. Anything loadInitialState starts in that scope is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch {
            loadInitialState()
        }
    }

    /** Follows the CTA button's status from the launching scope: a settled status ends the pending load. */
    private fun CoroutineScope.loadInitialState() = collectCtaStatus(this)

    /** After a CTA click, waits for the host to settle the button's status; a status still loading then counts as failed. */
    internal suspend fun ctaClickJob() = settleAfterTimeout(shoppingImpl.ctaButtonStatusState)

    /**
     * Secondary-button counterpart of ctaClickJob, acting on the secondary status flow.
     */
    internal suspend fun secondaryCtaClickJob() = settleAfterTimeout(shoppingImpl.ctaSecondaryButtonStatusState)

    /**
     * Example: the host sets Loading at a click and never answers; 10 s later the status becomes
     * Error, which the builders render as an enabled button again. If the host set Success or
     * Error first, nothing changes. Cancelling the caller during the delay skips the check.
     */
    private suspend fun settleAfterTimeout(status: MutableStateFlow<Shopping.CtaButtonStatus>) {
        delay(CTA_STATUS_TIMEOUT_MILLIS)
        // compareAndSet makes the check and the write one atomic step, so a status the host sets
        // at the same moment is not overwritten.
        status.compareAndSet(Shopping.CtaButtonStatus.Loading, Shopping.CtaButtonStatus.Error)
    }

    /**
     * forceLightTheme wins over the host's choice. Otherwise the theme comes from the view options
     * current at call time, not from a subscription.
     */
    fun getTheme(): ShoppingTheme {
        return if (forceLightTheme) {
            ShoppingTheme.LIGHT
        } else {
            shoppingImpl.viewOptionsFlow.value.theme
        }
    }

    companion object {
        const val VERSION = 0
        private const val CTA_STATUS_TIMEOUT_MILLIS = 10_000L

        /**
         * Success and Error produce the same enabled state with the view-option styling, so an
         * error only ends the spinner. Loading keeps just the loader and background colors. All
         * styling comes from the view options current at call time.
         */
        fun buildCtaButtonState(
            shoppingImpl: ShoppingImpl,
            product: Product?,
            status: Shopping.CtaButtonStatus
        ): ShoppingCtaButton.UiState {
            val viewOptions = shoppingImpl.viewOptionsFlow.value
            val text = viewOptions.productDetailsOptions.shoppingCtaButtonOptions.text
            val backgroundColor =
                viewOptions.productDetailsOptions.shoppingCtaButtonOptions.backgroundColor
            val textColor =
                viewOptions.productDetailsOptions.shoppingCtaButtonOptions.textColor
            val fontSize =
                viewOptions.productDetailsOptions.shoppingCtaButtonOptions.fontSize
            val typeface =
                viewOptions.productDetailsOptions.shoppingCtaButtonOptions.typeface
            // Null without a product. It is passed to enabled alongside the options text, and
            // enabled decides how the two are used.
            val ctaText = product?.primaryCTAText
            val loaderColor =
                viewOptions.productDetailsOptions.shoppingCtaButtonOptions.loaderColor
            return when (status) {
                Shopping.CtaButtonStatus.Success,
                Shopping.CtaButtonStatus.Error -> {
                    ShoppingCtaButton.UiState.enabled(
                        text,
                        ctaText,
                        backgroundColor,
                        textColor,
                        fontSize,
                        typeface,
                        loaderColor
                    )
                }

                Shopping.CtaButtonStatus.Loading -> ShoppingCtaButton.UiState.loading(
                    loaderColor,
                    backgroundColor
                )
            }
        }

        /**
         * Mirrors buildCtaButtonState for the secondary button. With no product, the label is
         * empty. The loader color is taken from the primary CTA's button options, since only those
         * options are read here.
         */
        fun buildSecondaryCtaButtonState(
            shoppingImpl: ShoppingImpl,
            product: Product?,
            status: Shopping.CtaButtonStatus
        ): ShoppingCtaSecondaryButton.UiState {
            val viewOptions = shoppingImpl.viewOptionsFlow.value

            val secondaryText = product?.secondaryCTAText ?: ""
            val loaderColor =
                viewOptions.productDetailsOptions.shoppingCtaButtonOptions.loaderColor
            return when (status) {
                Shopping.CtaButtonStatus.Success,
                Shopping.CtaButtonStatus.Error -> {
                    ShoppingCtaSecondaryButton.UiState.enabled(secondaryText, loaderColor)
                }

                Shopping.CtaButtonStatus.Loading -> ShoppingCtaSecondaryButton.UiState.loading(loaderColor)
            }
        }
    }
}
