/*
 * Supplies the tracking module's DI factories. Each is a function from ParametersHolder to a newly
 * built instance that ignores the parameters, so every call returns a fresh object.
 */
package com.zendevia.datatracking

import com.zendevia.common.feed.FeedResource
import com.zendevia.core.vastparser.XmlVastParser
import com.zendevia.datatracking.internal.config.local.ConfigCache
import com.zendevia.datatracking.internal.log.TrackingLogger
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule

internal object TrackingLoggerFactory : (ParametersHolder) -> TrackingLogger {
    override fun invoke(parametersHolder: ParametersHolder) = TrackingLogger()
}

internal object XmlVastParserFactory : (ParametersHolder) -> XmlVastParser {
    override fun invoke(parametersHolder: ParametersHolder) = XmlVastParser()
}

internal object ConfigCacheFactory : (ParametersHolder) -> ConfigCache {
    override fun invoke(parametersHolder: ParametersHolder) = ConfigCache()
}

/** The info of the scope's feed resource (none outside a feed). */
internal class FeedResourceInfoProviderFactory(private val module: DiModule) : (ParametersHolder) -> FeedResourceInfoProvider {
    /**
     * Asks the module for the FeedResource under the empty qualifier on each call, and passes null
     * on to the provider when none is bound.
     */
    override fun invoke(parametersHolder: ParametersHolder) = FeedResourceInfoProvider(
        module.provideOrNull<FeedResource>(createKey("", FeedResource::class.java))
    )
}
