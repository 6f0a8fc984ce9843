/*
 * Returns the ViewOptions instance captured at construction on every call, without reading the
 * passed parameters.
 */
package com.zendevia.storyblock.internal

import com.zendevia.di.common.ParametersHolder
import com.zendevia.viewoptions.ViewOptions

internal class ViewOptionsProvider(private val viewOptions: ViewOptions) : (ParametersHolder) -> ViewOptions {

    override fun invoke(parameters: ParametersHolder): ViewOptions {
        return viewOptions
    }
}
