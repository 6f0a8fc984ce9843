/*
 * Hands back the embed instance id captured at construction on every call; parameters are ignored.
 */
package com.zendevia.storyblock.internal

import com.zendevia.di.common.ParametersHolder

internal class EmbedInstanceIdProvider(private val embedInstanceId: String) : (ParametersHolder) -> String {

    override fun invoke(parameters: ParametersHolder): String {
        return embedInstanceId
    }
}
