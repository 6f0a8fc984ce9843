/*
 * Holds a question's id, prompt text and whether an email is required.
 */
package com.zendevia.channelconn.question

data class LivestreamQuestion(val id: String, val prompt: String, val isEmailRequired: Boolean)
