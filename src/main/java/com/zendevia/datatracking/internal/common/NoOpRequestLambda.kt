/*
 * A function object that takes a pixel request scope and leaves it unchanged.
 */
package com.zendevia.datatracking.internal.common

import com.zendevia.datatracking.internal.request.PixelRequestScope

object NoOpRequestLambda: (PixelRequestScope) -> Unit {
    override fun invoke(scope: PixelRequestScope) = Unit
}
