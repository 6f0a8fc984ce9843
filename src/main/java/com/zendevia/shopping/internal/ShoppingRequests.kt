package com.zendevia.shopping.internal

import com.zendevia.shopping.Shopping.CtaButtonStatus
import com.zendevia.shopping.internal.shared.BackDestination

/** Hides the open shopping sheets. */
internal suspend fun dismissInternal(shoppingImpl: ShoppingImpl) {
    shoppingImpl.sheetRequests.emit { emitUiEvent(BackDestination) }
}

/** Opens the cart in the open shopping sheets, as their cart button does. */
internal suspend fun openShoppingCartInternal(shoppingImpl: ShoppingImpl) {
    shoppingImpl.sheetRequests.emit { onCartClick() }
}

internal fun setCtaButtonStatusInternal(shoppingImpl: ShoppingImpl, status: CtaButtonStatus) {
    shoppingImpl.ctaButtonStatusState.value = status
}

internal fun setCtaSecondaryButtonStatusInternal(shoppingImpl: ShoppingImpl, status: CtaButtonStatus) {
    shoppingImpl.ctaSecondaryButtonStatusState.value = status
}
