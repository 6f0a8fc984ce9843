package com.zendevia.player.pager.livestreamplayer.internal.widget.question

import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope

/** The second question view's scope: the question feature's use cases and view model factory. */
internal fun questionFeatureScopeV2(): DiScope = scope { QuestionFeatureScopeInit(this) }
