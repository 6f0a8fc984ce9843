package com.zendevia.shopping.internal.productdetails

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.error.shopping.ShoppingError
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.internal.toProductPayload
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PdpLinkClickFunction(receiver: ProductDetailsFragment) :
    FunctionReferenceImpl(
        0,
        receiver,
        ProductDetailsFragment::class.java,
        "onPdpLinkClick",
        "onPdpLinkClick()V",
        0
    ), Function0<Unit> {
        override fun invoke() {
            val fragment: ProductDetailsFragment = this.receiver as ProductDetailsFragment
            val shoppingState = fragment.viewModel.sharedViewModel.shoppingState.value
            // The ClickPdpLink tracking event is sent only when a shopping state exists. A drawer
            // state of 3 is reported as FULL and any other value as PARTIAL. The selected unit's
            // url may be null here.
            if (shoppingState != null) {
                val selectedUnit = shoppingState.findSelectedUnit()
                fragment.viewModel.sharedViewModel.sendEvent(
                    ShoppingEvent.ClickPdpLink(
                        shoppingState.toProductPayload(),
                        if ((fragment.viewModel.sharedViewModel.drawerState.value as Number).toInt() == 3) TrackingEvent.VisitorEvent.Shopping.EventTrackingDrawerState.FULL else TrackingEvent.VisitorEvent.Shopping.EventTrackingDrawerState.PARTIAL,
                        selectedUnit?.url
                    )
                )
            }
            val viewModel = fragment.viewModel
            // Without a shopping state, nothing past the tracking step runs.
            val currentState = viewModel.sharedViewModel.shoppingState.value ?: return
            val product = currentState.product
            val productId = product.id
            val unitId = currentState.findSelectedUnit()?.id
            val productWebUrl = currentState.findSelectedUnit()?.url
            // Checks run in order: product id, then unit id, then web url. Only the first missing
            // value is reported, and the link is not opened.
            when {
                productId == null ->
                    viewModel.shopping.onError(ShoppingError.ShowProductInfoError.NullProductId)

                unitId == null ->
                    viewModel.shopping.onError(ShoppingError.ShowProductInfoError.NullUnitId)

                productWebUrl == null ->
                    viewModel.shopping.onError(ShoppingError.ShowProductInfoError.NullProductWebUrl)

                else -> {
                    val listener = viewModel.shopping.onProductLinkClickListener
                    // A registered listener that returns true takes over the click. A missing
                    // listener counts as not handled.
                    val handled = listener?.onProductLinkClick(
                        productId,
                        unitId,
                        productWebUrl,
                        viewModel.sharedViewModel.currentVideoInfo(),
                        product
                    ) ?: false
                    // Open the link in a browser when no listener handled it
                    if (!handled) {
                        val urlOpener = viewModel.urlOpener
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(productWebUrl))
                        // startActivity needs FLAG_ACTIVITY_NEW_TASK when urlOpener.context is not
                        // an Activity context.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        var launched = false
                        try {
                            urlOpener.context.startActivity(intent)
                            launched = true
                        } catch (exception: ActivityNotFoundException) {
                            urlOpener.logger.e("Browser not found", throwable = exception)
                        }
                        // Only ActivityNotFoundException is caught. It is logged and then reported
                        // as FailedToLaunchUrl.
                        if (!launched) {
                            viewModel.shopping.onError(ShoppingError.ShowProductInfoError.FailedToLaunchUrl)
                        }
                    }
                }
            }
    }
}
