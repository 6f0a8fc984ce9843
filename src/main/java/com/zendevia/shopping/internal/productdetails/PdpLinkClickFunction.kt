/*
 * Handles a tap on the product page link. It first emits a ClickPdpLink tracking event. It then
 * checks that the current product has an id and that its selected unit has an id and a url, and
 * reports the first missing one as a shopping error. With all three present, a registered listener
 * may handle the link. Otherwise the url opens through an ACTION_VIEW intent, and a failed launch
 * is reported as an error.
 */
package com.zendevia.shopping.internal.productdetails

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.error.shopping.ShoppingError
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.internal.toProductPayload

internal class PdpLinkClickFunction(private val fragment: ProductDetailsFragment) :
    Function0<Unit> {
        override fun invoke() {
            val shoppingState = fragment.viewModel.sharedViewModel.productStateFlow.value
            // The ClickPdpLink tracking event is sent only when a shopping state exists. An
            // expanded drawer is reported as FULL and any other state as PARTIAL. The selected
            // unit's url may be null here.
            if (shoppingState != null) {
                val selectedUnit = shoppingState.findSelectedUnit()
                fragment.viewModel.sharedViewModel.emitShoppingEvent(
                    ShoppingEvent.ClickPdpLink(
                        shoppingState.toProductPayload(),
                        if (fragment.viewModel.sharedViewModel.bottomSheetState.value == BottomSheetBehavior.STATE_EXPANDED) TrackingEvent.VisitorEvent.Shopping.EventTrackingDrawerState.FULL else TrackingEvent.VisitorEvent.Shopping.EventTrackingDrawerState.PARTIAL,
                        selectedUnit?.url
                    )
                )
            }
            val viewModel = fragment.viewModel
            // The state is read a second time here. When it is null, the method stops without
            // reporting any error.
            val currentState = viewModel.sharedViewModel.productStateFlow.value ?: return
            val product = currentState.currentProduct
            val productId = product.id
            // A missing selected unit makes both unitId and productWebUrl null, so that case is
            // reported as NullUnitId.
            val unitId = currentState.findSelectedUnit()?.id
            val productWebUrl = currentState.findSelectedUnit()?.url
            // The checks run in order, so only the first missing value is reported. For example,
            // when both the product id and the unit id are null, only NullProductId is sent.
            when {
                productId == null ->
                    viewModel.shoppingImpl.notifyShoppingError(ShoppingError.ShowProductInfoError.NullProductId)

                unitId == null ->
                    viewModel.shoppingImpl.notifyShoppingError(ShoppingError.ShowProductInfoError.NullUnitId)

                productWebUrl == null ->
                    viewModel.shoppingImpl.notifyShoppingError(ShoppingError.ShowProductInfoError.NullProductWebUrl)

                else -> {
                    val listener = viewModel.shoppingImpl.productLinkClickListener
                    // A null listener counts as not handled, the same as a listener returning
                    // false, so the browser fallback runs.
                    val handled = listener?.onProductLinkClick(
                        productId,
                        unitId,
                        productWebUrl,
                        viewModel.sharedViewModel.buildVideoInfo(),
                        product
                    ) ?: false
                    // Open the link in a browser when no listener handled it
                    if (!handled) {
                        val urlOpener = viewModel.browserLauncher
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(productWebUrl))
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not
                        // an activity. Assigning flags replaces any earlier flags instead of
                        // adding to them.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        var launched = false
                        try {
                            urlOpener.context.startActivity(intent)
                            launched = true
                        } catch (exception: ActivityNotFoundException) {
                            urlOpener.logger.e("Browser not found", throwable = exception)
                        }
                        // launched stays false only when ActivityNotFoundException was caught and
                        // logged. Other exceptions from startActivity are not caught here.
                        if (!launched) {
                            viewModel.shoppingImpl.notifyShoppingError(ShoppingError.ShowProductInfoError.FailedToLaunchUrl)
                        }
                    }
                }
            }
    }
}
