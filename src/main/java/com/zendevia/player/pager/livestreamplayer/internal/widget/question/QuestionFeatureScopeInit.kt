/*
 * Installs QuestionFeatureModuleInit's registrations into the given DI scope.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.question

import com.zendevia.di.scope.DiScope

internal object QuestionFeatureScopeInit : (DiScope) -> Unit {
    override fun invoke(scope: DiScope) {
        scope.module(QuestionFeatureModuleInit)
    }
}
