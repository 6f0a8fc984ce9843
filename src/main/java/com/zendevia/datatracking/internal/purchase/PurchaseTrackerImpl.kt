/*
 * Turns a purchase report into a purchase tracking event and sends it. Missing inputs are
 * defaulted first. The event is then initialized and passed to the visitor enricher, then to the
 * last-engagement enricher. The same instance goes through both enrichers before it is sent, and
 * the order of these steps is fixed here.
 */
package com.zendevia.datatracking.internal.purchase

import com.zendevia.common.product.CurrencyCode
import com.zendevia.common.tracking.ProductItem
import com.zendevia.datatracking.PurchaseTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.internal.enricher.general.VisitorEnricher
import com.zendevia.datatracking.internal.enricher.purchase.PurchaseLastEngagementEnricher
import com.zendevia.datatracking.internal.sender.EventSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

internal class PurchaseTrackerImpl(
    private val eventSender: EventSender,
    private val coreRootFieldsEnricher: VisitorEnricher,
    private val purchaseTrackingEventEnricher: PurchaseLastEngagementEnricher
) : PurchaseTracker {
    @Suppress("ComplexMethod")
    override suspend fun trackPurchase(
        orderId: String,
        value: Double?,
        currencyCode: String,
        countryCode: String,
        additionalInfo: Map<String, String>,
        products: List<ProductItem>,
        shippingPrice: Double?,
        subtotal: Double?
    ) {
        // Missing value becomes 0.0 and an empty currency becomes USD. An empty country falls back
        // to the default locale's country, then to placeholder text when the locale has none.
        val trackingEvent = TrackingEvent.VisitorEvent.TrackPurchaseEvent(
            orderId = orderId,
            value = value ?: 0.0,
            currencyCode = currencyCode.ifEmpty { CurrencyCode.USD.toString() },
            countryCode = countryCode.ifEmpty { Locale.getDefault().country.ifEmpty { "County not available" } },
            additionalInfo = additionalInfo,
            products = products,
            shippingPrice = shippingPrice,
            subtotal = subtotal
        ).also {
            // Initialized with null before either enricher runs, so enrichment always sees an
            // initialized event.
            it.initialize(null)
        }
        coreRootFieldsEnricher.enrich(trackingEvent)
        purchaseTrackingEventEnricher.enrich(trackingEvent)
        // Sending moves to the IO dispatcher, which keeps any blocking work in send off the
        // caller's context. trackPurchase still suspends until send returns.
        withContext(Dispatchers.IO) {
            eventSender.send(trackingEvent)
        }
    }
}
