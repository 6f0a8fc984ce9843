/*
 * Wraps a show response and its download record for one downloaded item. The getters expose show
 * fields, falling back to an empty string, 0 or an empty list when the show is null. The
 * download's expiry is parsed once, at construction, into epoch milliseconds.
 */
package com.welmeren.common.presentation.newexoplayer.downloads

import com.welmeren.common.data.mappers.ShowMapper
import com.welmeren.common.data.models.api.DownloadsResponse
import com.welmeren.common.data.models.api.ShowResponse
import com.welmeren.common.presentation.models.ShowUiModel
import org.joda.time.DateTime

class DownloadedItemMetadata(
    private val showResponse: ShowResponse,
    val downloadsResponse: DownloadsResponse,
) {
    /**
     * Stays 0 when the download has no parsable expiry date.
     */
    var expiryMillis: Long = 0L
        private set

    fun getId(): String = showResponse.show?.id ?: ""

    init {
        // A malformed date string makes DateTime.parse throw IllegalArgumentException and a null
        // one surfaces as NullPointerException; both leave the expiry at 0.
        expiryMillis = try {
            val expiryDate = DateTime.parse(downloadsResponse.expiryDate)

            expiryDate.millis
        } catch (e: IllegalArgumentException) {
            // no expiry date
            0L
        } catch (e: NullPointerException) {
            // no expiry date
            0L
        }
    }

    /**
     * Passes an empty string and false as fixed mapper arguments.
     */
    fun toShowUiModel(): ShowUiModel = ShowMapper.toShowUiModel(showResponse, "", false)
    fun getImage(): String = showResponse.show?.image ?: ""
    fun getSeriesImage(): String = showResponse.show?.seriesImage ?: ""
    fun getTitle() = showResponse.show?.title ?: ""
    fun getCategory() = showResponse.show?.genre ?: ""
    fun getSynopsis() = showResponse.show?.synopsis ?: ""
    fun getSeason() = showResponse.show?.season ?: 0
    fun getEntitlements() = showResponse.show?.entitlements ?: listOf()
    fun getSeriesTitle() = showResponse.show?.seriesTitle ?: ""
    fun getSeriesId() = showResponse.show?.seriesId ?: ""
}
