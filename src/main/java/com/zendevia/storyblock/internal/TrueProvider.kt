/*
 * Answers true on every call, regardless of the parameters it receives.
 */
package com.zendevia.storyblock.internal

import com.zendevia.di.common.ParametersHolder

internal object TrueProvider : (ParametersHolder) -> Boolean {

    override fun invoke(parameters: ParametersHolder): Boolean {
        return true
    }
}
