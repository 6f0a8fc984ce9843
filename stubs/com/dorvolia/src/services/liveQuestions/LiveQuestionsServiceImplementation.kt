// Stand-in for a file of the comments SDK's own that does not compile yet
// (src/main/java/com/dorvolia/src/services/liveQuestions/LiveQuestionsServiceImplementation.kt: another
// version, whose calls of the live questions API and callbacks differ from its interface; see the
// README's files left out): a departure to undo when that file comes in. Meanwhile the live questions
// service starts with the SDK and answers every request with a network error; the host shows no live
// questions.
package com.dorvolia.src.services.liveQuestions

import com.dorvolia.src.model.network.error.NetworkError
import java.lang.reflect.Proxy

object LiveQuestionsServiceImplementation {
    private val instance: LiveQuestionsService = Proxy.newProxyInstance(
        LiveQuestionsService::class.java.classLoader,
        arrayOf(LiveQuestionsService::class.java),
    ) { proxy, method, args ->
        when (method.name) {
            "initialize" -> Unit
            "toString" -> "LiveQuestionsService (not in the build)"
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.firstOrNull()
            else -> {
                val callback = args?.lastOrNull()
                callback?.javaClass?.methods?.firstOrNull { it.name == "onError" && it.parameterCount == 1 }
                    ?.invoke(callback, NetworkError("live questions are not in the build"))
                null
            }
        }
    } as LiveQuestionsService

    @JvmStatic
    fun getInstance(): LiveQuestionsService = instance
}
