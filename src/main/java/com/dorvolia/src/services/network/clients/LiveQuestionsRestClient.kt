/*
 * Provides one shared, bearer-authenticated BaseRestClient for the LiveQuestions base path; the
 * private constructor means instances come only from getInstance.
 */
package com.dorvolia.src.services.network.clients

import com.dorvolia.src.Constants
import com.dorvolia.src.model.local.VFAuthType

/** Bearer-authenticated client for the LiveQuestions API. */
class LiveQuestionsRestClient private constructor() : BaseRestClient() {

  override val apiBaseUrl: String
    get() = Constants.liveQuestionsBasePath

  override val authType: VFAuthType
    get() = VFAuthType.bearer

  companion object {
    @Volatile
    private var instance: LiveQuestionsRestClient? = null

    @JvmStatic
    fun getInstance(): LiveQuestionsRestClient =
      instance ?: synchronized(this) {
        instance ?: LiveQuestionsRestClient().also { instance = it }
      }
  }
}
