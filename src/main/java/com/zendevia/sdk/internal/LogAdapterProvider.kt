/*
 * Ignores its parameters and builds a new DefaultLogger on every call; PlayerLauncher registers it
 * as a factory.
 */
package com.zendevia.sdk.internal

import com.zendevia.di.common.ParametersHolder
import com.zendevia.sdk.internal.log.DefaultLogger

internal object LogAdapterProvider : (ParametersHolder) -> DefaultLogger {
    override fun invoke(parametersHolder: ParametersHolder): DefaultLogger = DefaultLogger()
}
