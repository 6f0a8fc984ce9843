/*
 * Predicate object that answers true only for LiveQuestionsAction.FLAG and false for every other
 * action.
 */
package com.dorvolia.src.fragments.livequestions

import com.dorvolia.src.model.network.livequestions.LiveQuestionsAction

internal object HandleEventIsFlag : (LiveQuestionsAction) -> Boolean {
    override fun invoke(it: LiveQuestionsAction): Boolean = it == LiveQuestionsAction.FLAG
}
