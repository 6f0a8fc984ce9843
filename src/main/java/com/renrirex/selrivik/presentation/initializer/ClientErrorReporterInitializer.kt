/*
 * Sends the traces StackTraceLogger records to the client-error service once initialize has
 * registered this object as its reporter. Each report adds the user id when one is known, tags it
 * with the build flavor and build type, and passes both tokens through unchanged.
 */
package com.renrirex.selrivik.presentation.initializer

import com.renrirex.core.BuildConfig
import com.renrirex.data.service.ClientErrorReportingService
import com.renrirex.domain.initializer.SelriVikInitializer
import com.renrirex.domain.usecases.GetUserIdUseCase
import com.renrirex.stacktrace.ClientErrorReporter
import com.renrirex.stacktrace.StackTraceLogger
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

/**
 * Makes StackTraceLogger send the traces it records (forced logouts, onboarding triggers) to the
 * client-error endpoint, tagged with the signed-in user's id.
 */
class ClientErrorReporterInitializer @Inject constructor(
    private val clientErrorReportingService: ClientErrorReportingService,
    private val getUserIdUseCase: GetUserIdUseCase,
) : SelriVikInitializer, ClientErrorReporter {

    override fun initialize() {
        StackTraceLogger.setReporter(this)
    }

    override suspend fun reportClientError(stack: String, sessionToken: String?, accessToken: String?) {
        // Takes only the first id the flow emits; an empty flow gives null.
        val userId = getUserIdUseCase().firstOrNull()
        // Example: user id abc and stack X send "userId=abc\nX", while a null or blank id sends X
        // alone; release is flavor and build type joined by a hyphen.
        clientErrorReportingService.reportClientError(
            stack = if (userId.isNullOrBlank()) stack else "userId=$userId\n$stack",
            release = "${BuildConfig.FLAVOR}-${BuildConfig.BUILD_TYPE}",
            sessionToken = sessionToken,
            accessToken = accessToken,
        )
    }
}
