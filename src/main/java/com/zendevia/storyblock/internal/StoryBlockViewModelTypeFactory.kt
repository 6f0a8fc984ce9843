/*
 * Adapts StoryBlockViewModelFactory to the DI TypeFactory interface, creating the factory lazily
 * on first use.
 */
package com.zendevia.storyblock.internal

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.module.DiModule

internal class StoryBlockViewModelTypeFactory(
    private val module: DiModule
) : TypeFactory<Any> {

    /**
     * Filled on the first build; every later build returns this same instance, so only the first
     * call's paramsHolder reaches the factory.
     */
    private var internalFactory: StoryBlockViewModelFactory? = null

    override fun build(paramsHolder: ParametersHolder): Any {
        return internalFactory ?: StoryBlockViewModelFactory(
            holder = paramsHolder,
            module = module
        ).also { internalFactory = it }
    }
}
