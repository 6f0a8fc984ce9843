/*
 * Holds a token response that Gson fills from the server's snake_case fields, and turns its expiry
 * fields into absolute epoch-millisecond timestamps. Each expiry getter checks the raw value
 * first. A value later than the same moment ten years ago is taken as already absolute; any
 * smaller value is read as a duration in seconds from now. toJson writes the absolute timestamps
 * back under the original keys, so a stored result that is parsed again passes that check and
 * keeps its first expiry instead of being pushed further out.
 */
package com.zendevia.authentication.internal

import android.util.Base64
import com.google.gson.annotations.SerializedName
import java.nio.charset.Charset
import java.util.Calendar
import org.json.JSONObject

internal data class TokenResult(

    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("refresh_token")
    val refreshToken: String,

    @SerializedName("refresh_token_expires_in")
    val refreshTokenExpiresIn: Long,

    @SerializedName("token_expires_in")
    val tokenExpiresIn: Long
) {

    val accessTokenExpireTimeStamp: Long
        get() {
            if (tokenExpiresIn.isValidTimestamp) {
                return tokenExpiresIn // No need to compute because it's valid timestamp
            }
            // We are takin 1 minute as buffer
            val diff = (tokenExpiresIn.toInt() - ONE_MINUTE_IN_SECONDS) * ONE_SECOND_IN_MILLIS
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MILLISECOND, diff)
            return calendar.time.time
        }

    val refreshTokenExpireTimeStamp: Long
        get() {
            if (refreshTokenExpiresIn.isValidTimestamp) {
                return refreshTokenExpiresIn // No need to compute because it's valid timestamp
            }
            // Unlike the access token, no minute is subtracted here; 86400 seconds yields now plus
            // 86,400,000 ms.
            return Calendar.getInstance().time.time + refreshTokenExpiresIn * ONE_SECOND_IN_MILLIS
        }

    private fun getJson(strEncoded: String): String {
        val decodedBytes = Base64.decode(strEncoded, Base64.DEFAULT)
        return String(decodedBytes, Charset.forName(UTF_8_CHARSET))
    }

    /**
     * To check whether given timestamp is valid or not
     */
    private val Long.isValidTimestamp: Boolean
        get() {
            val calendar = Calendar.getInstance()
            // The cut-off is the current time moved back ten years; a duration such as 3600
            // seconds is far below it, while any epoch-millis moment after it counts as a
            // timestamp.
            val referenceYear = calendar.get(Calendar.YEAR) - TIMESTAMP_YEAR_BUFFER
            calendar.set(Calendar.YEAR, referenceYear)
            return this > calendar.time.time
        }

    fun toJson(): String {
        val json = JSONObject()
        // Both expiry fields hold computed absolute times rather than the raw durations, so
        // reading this JSON back reproduces the same expiry.
        json.put("token_expires_in", accessTokenExpireTimeStamp)
        json.put("refresh_token", refreshToken)
        json.put("access_token", accessToken)
        json.put("refresh_token_expires_in", refreshTokenExpireTimeStamp)
        return json.toString()
    }

    override fun toString(): String {
        return "TokenResult(" +
            "accessToken='$accessToken', " +
            "refreshToken='$refreshToken', " +
            "accessTokenExpireTimeStamp=$accessTokenExpireTimeStamp, " +
            "refreshTokenExpireTimeStamp=$refreshTokenExpireTimeStamp" +
            ")"
    }

    companion object {
        private const val UTF_8_CHARSET = "UTF-8"
        private const val ONE_MINUTE_IN_SECONDS = 60
        private const val ONE_SECOND_IN_MILLIS = 1_000
        private const val TIMESTAMP_YEAR_BUFFER = 10 // To check whether it's valid time stamp or not
    }
}
