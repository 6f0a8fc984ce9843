/*
 * Predicate object that answers true for LIKE or DISLIKE. It gives the same answers as
 * HandleEventIsDislikeOrLike and differs only in the order of its checks.
 */
package com.dorvolia.src.fragments.livequestions

import com.dorvolia.src.model.network.livequestions.LiveQuestionsAction

internal object HandleEventIsLikeOrDislike : (LiveQuestionsAction) -> Boolean {
    override fun invoke(it: LiveQuestionsAction): Boolean =
        it == LiveQuestionsAction.LIKE || it == LiveQuestionsAction.DISLIKE
}
