/*
 * Keeps answered question ids in a memory set, loaded once at construction and mirrored to storage
 * as one comma-joined string. Each new id rewrites the whole string.
 */
package com.zendevia.player.common.widget.question.data.datastore

import com.zendevia.storage.KeyValueStorage

internal class QuestionAnsweredDataStore(private val storage: KeyValueStorage) {

    private val questionAnsweredIds = loadQuestions()?.toMutableSet() ?: mutableSetOf()

    private fun loadQuestions(): List<String>? {
        // A blank value is dropped here because splitting an empty string would yield one empty
        // id.
        val values = storage.getString(QUESTION_ANSWERED_IDS_KEY)?.takeIf(String::isNotBlank)
        return values?.split(",")
    }

    private fun storeQuestions(questionAnsweredIds: Set<String>) {
        storage.setValue(QUESTION_ANSWERED_IDS_KEY, questionAnsweredIds.joinToString(","))
    }

    fun isQuestionAnswered(id: String): Boolean {
        return questionAnsweredIds.contains(id)
    }

    fun storeQuestionAnswered(id: String){
        // The set absorbs a duplicate id, but storage is still rewritten.
        questionAnsweredIds.add(id)
        storeQuestions(questionAnsweredIds)
    }

    companion object {
        private const val QUESTION_ANSWERED_IDS_KEY = "question_answered_ids"
    }

}
