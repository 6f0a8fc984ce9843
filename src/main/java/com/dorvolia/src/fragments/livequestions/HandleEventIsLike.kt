/*
 * Predicate object that answers true only for LiveQuestionsAction.LIKE and false for every other
 * action.
 */
package com.dorvolia.src.fragments.livequestions

import com.dorvolia.src.model.network.livequestions.LiveQuestionsAction

internal object HandleEventIsLike : (LiveQuestionsAction) -> Boolean {
    override fun invoke(it: LiveQuestionsAction): Boolean = it == LiveQuestionsAction.LIKE
}
