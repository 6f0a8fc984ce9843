/*
 * Assembles a remote log appender by handing a new LogFormatter and a query parameter generator,
 * built from the client, device, environment, product, session and time inputs, to
 * RemoteLogAppender. The tracking filter, pixel base URL, authenticator and HTTP client go with
 * them. The parameter list and generator setup match QosReporterFactory, so both build their query
 * parameters from identical inputs.
 */
package com.zendevia.remotelogger

import com.zendevia.authentication.Authenticator
import com.zendevia.common.productinfo.ProductInfoProvider
import com.zendevia.logger.LogAppender
import com.zendevia.network.http.HttpClient
import com.zendevia.remotelogger.internal.QueryParametersGenerator
import com.zendevia.remotelogger.internal.RemoteLogAppender
import com.zendevia.remotelogger.internal.log.LogFormatter
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.tracking.filter.TrackingFilter
import com.zendevia.utility.EnvironmentInfoProvider
import com.zendevia.utility.TimeHelper

object RemoteLoggerFactory {
    fun createRemoteLogAppender(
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
    ): LogAppender {
        val logFormatter = LogFormatter()
        // As in the QoS factory, named arguments keep the two String inputs, clientId and
        // deviceId, from being swapped.
        val parametersGenerator = QueryParametersGenerator(
            clientId = clientId,
            deviceId = deviceId,
            environmentInfoProvider = environmentInfoProvider,
            productInfoProvider = productInfoProvider,
            sessionManager = sessionManager,
            timeHelper = timeHelper
        )

        // The result is returned as the LogAppender interface, so it fits anywhere an appender is
        // accepted; the formatter is passed through the parameter named logger.
        return RemoteLogAppender(
            trackingFilter = trackingFilter,
            queryParametersGenerator = parametersGenerator,
            pixelBaseUrl = pixelBaseUrl,
            authenticator = authenticator,
            httpClient = httpClient,
            logger = logFormatter
        )
    }
}
