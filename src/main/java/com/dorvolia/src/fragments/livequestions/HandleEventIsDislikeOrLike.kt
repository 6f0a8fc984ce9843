/*
 * Predicate object that answers true for DISLIKE or LIKE. It gives the same answers as
 * HandleEventIsLikeOrDislike and differs only in the order of its checks.
 */
package com.dorvolia.src.fragments.livequestions

import com.dorvolia.src.model.network.livequestions.LiveQuestionsAction

internal object HandleEventIsDislikeOrLike : (LiveQuestionsAction) -> Boolean {
    override fun invoke(it: LiveQuestionsAction): Boolean =
        it == LiveQuestionsAction.DISLIKE || it == LiveQuestionsAction.LIKE
}
