/*
 * Builds a QoS reporter by pairing a new QoS log formatter with a query parameter generator made
 * from the client, device, environment, product, session and time inputs. The tracking filter,
 * pixel base URL, authenticator and HTTP client are passed straight to QosReporterImpl. Each call
 * to create builds new instances, and nothing is cached between calls.
 */
package com.zendevia.remotelogger

import com.zendevia.authentication.Authenticator
import com.zendevia.common.productinfo.ProductInfoProvider
import com.zendevia.network.http.HttpClient
import com.zendevia.remotelogger.internal.QueryParametersGenerator
import com.zendevia.remotelogger.internal.qos.QosReporterImpl
import com.zendevia.remotelogger.internal.qos.log.QosLogFormatter
import com.zendevia.remotelogger.qos.QosReporter
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.tracking.filter.TrackingFilter
import com.zendevia.utility.EnvironmentInfoProvider
import com.zendevia.utility.TimeHelper

object QosReporterFactory {
    fun create(
        trackingFilter: TrackingFilter,
        pixelBaseUrl: String,
        authenticator: Authenticator,
        httpClient: HttpClient,
        clientId: String,
        deviceId: String,
        environmentInfoProvider: EnvironmentInfoProvider,
        productInfoProvider: ProductInfoProvider,
        sessionManager: SessionManager,
        timeHelper: TimeHelper
    ): QosReporter {
        val logFormatter = QosLogFormatter()
        // Named arguments keep the six context inputs bound to the right parameters, which matters
        // because clientId and deviceId are both Strings and could be swapped silently.
        val parametersGenerator = QueryParametersGenerator(
            clientId = clientId,
            deviceId = deviceId,
            environmentInfoProvider = environmentInfoProvider,
            productInfoProvider = productInfoProvider,
            sessionManager = sessionManager,
            timeHelper = timeHelper
        )

        // The result is typed as the QosReporter interface, so callers depend on that type rather
        // than on QosReporterImpl.
        return QosReporterImpl(
            trackingFilter = trackingFilter,
            parametersGenerator = parametersGenerator,
            pixelBaseUrl = pixelBaseUrl,
            authenticator = authenticator,
            httpClient = httpClient,
            logFormatter = logFormatter
        )
    }
}
