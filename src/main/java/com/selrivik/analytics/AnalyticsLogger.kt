/*
 * Single-method sink that receives each AnalyticsEvent; implementations choose where events go.
 */
package com.selrivik.analytics

interface AnalyticsLogger {

    fun log(analyticsEvent: AnalyticsEvent)
}
