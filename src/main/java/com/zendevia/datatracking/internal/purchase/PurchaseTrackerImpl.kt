package com.zendevia.datatracking.internal.purchase

import com.zendevia.common.product.CurrencyCode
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
        orderId: String?,
        revenue: Double?,
        currency: String?,
        countryCode: String?,
        customData: Map<String, Any>?,
        productItem: List<Any>?,
        tax: Double?,
        shipping: Double?
    ) {
        // Missing revenue becomes 0.0 and missing currency becomes USD. Missing country falls back
        // to the default locale's country, then to placeholder text when the locale has none.
        val trackingEvent = TrackingEvent.VisitorEvent.TrackPurchaseEvent(
            orderId = orderId,
            revenue = revenue ?: 0.0,
            currency = currency ?: CurrencyCode.USD.toString(),
            countryCode =
            countryCode ?: Locale.getDefault().country.ifEmpty { "County not available" },
            customData = customData,
            productItem = productItem,
            tax = tax,
            shipping = shipping
        ).also {
            it.initialize(null)
        }
        // Both enrichers run before sending, so the sent event carries the fields they add.
        coreRootFieldsEnricher.enrich(trackingEvent)
        purchaseTrackingEventEnricher.enrich(trackingEvent)
        // Sending runs on the IO dispatcher, off the caller's context.
        withContext(Dispatchers.IO) {
            eventSender.send(trackingEvent)
        }
    }
}
