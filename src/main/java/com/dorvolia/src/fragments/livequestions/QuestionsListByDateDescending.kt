/*
 * Sorts content newest first by swapping the arguments to compareValues on dateCreated, so if
 * dateCreated can be null, those items come last.
 */
package com.dorvolia.src.fragments.livequestions

import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentResponse

internal class QuestionsListByDateDescending : Comparator<LiveQuestionsContentResponse> {
    override fun compare(o1: LiveQuestionsContentResponse, o2: LiveQuestionsContentResponse): Int {
        return compareValues(o2.dateCreated, o1.dateCreated)
    }
}
