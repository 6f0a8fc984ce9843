/*
 * Supplies a constant false for any boolean binding and ignores the parameters it receives.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.di.common.ParametersHolder


internal object FalseBooleanProvider : Function1<ParametersHolder, Boolean> {

    override fun invoke(it: ParametersHolder): Boolean {
        return false
    }
}
