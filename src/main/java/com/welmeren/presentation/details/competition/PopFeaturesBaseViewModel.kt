/*
 * Base view model for competition-style submission screens. It turns a failed submission into a
 * CompetitionSubmissionStatus with code "2000" and posts it to the LiveData the caller passes in.
 * Only an HTTP 422 with a response gets its JSON body parsed into a message. Every other failure,
 * and any parse failure, falls back to the localised unknown-error text.
 */
package com.welmeren.presentation.details.competition

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.welmeren.common.data.models.api.models.competitions.CompetitionSubmissionStatus
import com.welmeren.common.presentation.base.BaseViewModel

import retrofit2.HttpException

import uk.selrivik.app.R

abstract class PopFeaturesBaseViewModel:  BaseViewModel() {

    fun postSubmissionError(e: Throwable?, submissionStatusLD: MutableLiveData<CompetitionSubmissionStatus>) {
        if (e is HttpException) {
            val exception = e
            val response = exception.response()

            // Only validation failures (422) carry a readable error body; other status codes go to
            // the generic message.
            if (exception.code() == 422 && response != null) {
                val errorBody = response.errorBody()

                try {
                    // A null or non-JSON body, or a body that is not an object, throws here and
                    // ends in the catch block below.
                    val errorsObj = JsonParser().parse(errorBody?.string()).asJsonObject

                    val stringBuilder: StringBuilder

                    // Under "errors", each key maps to an array of messages, and all messages are
                    // joined with newlines in key order. For example,
                    // {"errors":{"name":["a","b"],"email":["c"]}} becomes "a\nb\nc". Keys whose
                    // values are not arrays are skipped.
                    if (errorsObj.has("errors")) {
                        val errorsArrayObj = errorsObj.get("errors").asJsonObject

                        stringBuilder = StringBuilder()

                        // The separator is empty for the first message, so the result has no
                        // leading newline.
                        var separator = ""

                        for (key in errorsArrayObj.keySet()) {
                            if (errorsArrayObj.get(key) is JsonArray) {
                                for (errorElement in errorsArrayObj.get(key).asJsonArray) {

                                    stringBuilder.append(separator)
                                    separator = "\n"
                                    stringBuilder.append(errorElement.asString)
                                }
                            }
                        }
                    } else {
                        // Without "errors", the top-level "message" string is used; if it is
                        // missing, the resulting exception falls into the catch.
                        stringBuilder = StringBuilder(errorsObj.get("message").asString)
                    }

                    // postValue lets this run off the main thread; observers receive the value
                    // later on the main thread.
                    submissionStatusLD.postValue(
                        CompetitionSubmissionStatus("2000", stringBuilder.toString())
                    )
                } catch (e: Exception) {
                    val error = resourceProvider.getLocalisedString(R.string.unknown_error)

                    submissionStatusLD.postValue(
                        CompetitionSubmissionStatus("2000", error)
                    )
                }
            } else {
                e.printStackTrace()
                val error = resourceProvider.getLocalisedString(R.string.unknown_error)
                submissionStatusLD.postValue(CompetitionSubmissionStatus("2000", error))
            }
        } else {
            e?.printStackTrace()
            val error = resourceProvider.getLocalisedString(R.string.unknown_error)
            submissionStatusLD.postValue(CompetitionSubmissionStatus("2000", error))
        }
    }
}
