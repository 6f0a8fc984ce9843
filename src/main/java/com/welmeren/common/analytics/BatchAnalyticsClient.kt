/*
 * Analytics client that overrides nothing, so every call uses AnalyticsClient's behaviour.
 */
package com.welmeren.common.analytics

import android.app.Application

class BatchAnalyticsClient(application: Application, batchKey: String) :
    AnalyticsClient(application) {


}
