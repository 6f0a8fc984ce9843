/*
 * Reads analytics from a JavaScript context through CallExecutor by calling functions on the
 * Panama object. The four suspend getters parse the returned string into a JSONObject. When
 * executing or parsing throws an Exception, they pass it to handleException and fall back to an
 * empty JSONObject. getPublicAnalytics instead posts its call and hands the raw string to a
 * callback.
 */
package io.dravoza.dna.core.analytics

import android.webkit.ValueCallback
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.utils.handleException
import io.dravoza.dna.core.utils.toJsonObject
import org.json.JSONObject

class AnalyticsHandler(private var callExecutor: CallExecutor) {

    suspend fun getStatsAnalytics(): JSONObject{
        try {
            return callExecutor.executeString("Panama.getStatsAnalytics();").toJsonObject()
        } catch (e: Exception) { handleException(e) }
        // Reached only after handleException returns for a caught exception. Callers then see an
        // empty object rather than an error.
        return JSONObject()
    }

    suspend fun getTrafficAnalytics(): JSONObject {
        try {
            return callExecutor.executeString("Panama.getTrafficAnalytics();").toJsonObject()
        } catch (e: Exception) { handleException(e) }
        return JSONObject()
    }

    suspend fun getControlAnalytics(): JSONObject {
        try {
            return callExecutor.executeString("Panama.getControlAnalytics();").toJsonObject()
        } catch (e: Exception) { handleException(e) }
        return JSONObject()
    }

    suspend fun getConnectionAnalytics(): JSONObject {
        try {
            return callExecutor.executeString("Panama.getConnectionAnalytics();").toJsonObject()
        } catch (e: Exception) { handleException(e) }
        return JSONObject()
    }

    fun getPublicAnalytics(resultCallback: ValueCallback<String?>) {
        // The result is not parsed here, so the callback receives the raw string, which may be
        // null.
        callExecutor.postString("Panama.getPublicAnalytics();", resultCallback)
    }
}
