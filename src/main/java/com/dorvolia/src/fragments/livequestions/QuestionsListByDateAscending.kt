/*
 * Sorts content oldest first by passing dateCreated to compareValues in order, so if dateCreated
 * can be null, those items come first.
 */
package com.dorvolia.src.fragments.livequestions

import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentResponse

internal class QuestionsListByDateAscending : Comparator<LiveQuestionsContentResponse> {
    override fun compare(o1: LiveQuestionsContentResponse, o2: LiveQuestionsContentResponse): Int {
        return compareValues(o1.dateCreated, o2.dateCreated)
    }
}
