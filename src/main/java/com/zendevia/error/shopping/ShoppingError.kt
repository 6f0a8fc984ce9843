/*
 * Shopping failures, one sealed branch per action that failed, each case a singleton object; they
 * do not extend FwError, so FwErrorReporter.report cannot take them.
 */
package com.zendevia.error.shopping

/** Why a shopping action could not be done. */
sealed class ShoppingError {
    sealed class OpenCartError : ShoppingError() {
        object CartEmptyError : OpenCartError()
    }

    /**
     * NullProductId, NullUnitId and NullProductWebUrl also exist under ShowProductInfoError as
     * distinct objects, so a match must name the branch.
     */
    sealed class ProductCardError : ShoppingError() {
        object NullProductId : ProductCardError()
        object NullUnitId : ProductCardError()
        object NullProductWebUrl : ProductCardError()
    }

    sealed class ShowProductInfoError : ShoppingError() {
        object NullProductId : ShowProductInfoError()
        object NullUnitId : ShowProductInfoError()
        object NullProductWebUrl : ShowProductInfoError()
        object FailedToLaunchUrl : ShowProductInfoError()
    }

    sealed class CtaButtonClickError : ShoppingError() {
        object NullProductId : CtaButtonClickError()
        object NullProductUnitId : CtaButtonClickError()
        object NullProductUrl : CtaButtonClickError()
        object InvalidState : CtaButtonClickError()
        object NullCartActionListener : CtaButtonClickError()
    }
}
