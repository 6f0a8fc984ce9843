/*
 * Holds the subscription product id and the two plan identifiers.
 */
package com.renrirex.billing

object BillingConstants {
    const val PRODUCT_ID = "com.renrirex.selrivik.membership"
    const val PLAN_MONTHLY = "monthly"
    const val PLAN_ANNUAL = "annual"
}
