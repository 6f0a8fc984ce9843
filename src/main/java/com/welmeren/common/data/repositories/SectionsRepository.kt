/*
 * Wraps APIDataSource calls for article sections, home sections and resume-play items, reading the
 * platform id and API key through ResourceProvider on each call. fetchArticleSections is a suspend
 * call that returns the raw APIResponse. The Observable methods either unwrap the response or map
 * it through SSMapper into presentation models. getSections and getSectionsFor hit the same
 * endpoint with the same arguments and differ only in how they shape the result.
 */
package com.welmeren.common.data.repositories

import io.reactivex.Observable
import com.welmeren.common.data.datasources.APIDataSource
import com.welmeren.common.data.models.api.APIResponse
import com.welmeren.common.data.models.api.SectionsResponse
import com.welmeren.common.data.models.api.models.Tile
import com.welmeren.common.presentation.models.HomeUiModel
import com.welmeren.common.presentation.models.ResumePlayUiModel
import com.welmeren.common.data.mappers.SSMapper
import io.reactivex.schedulers.Schedulers
import resources.R
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.utils.Utils.getApiPlatformId

/**
 * getSectionsFor subscribes on Schedulers.io(); getSections and getResumePlayItems add no subscribeOn of
 * their own.
 */
class SectionsRepository(private val remoteDataSource: APIDataSource, private val resourceProvider: ResourceProvider) {
    /**
     * Read once when the repository is built; being a var, callers can later point resume-play
     * requests at another URL.
     */
    var resumePlayUrl: String = resourceProvider.getString(R.string.resume_play_url)

    suspend fun fetchArticleSections(articleId: String?, page: Int?): APIResponse<SectionsResponse<Tile>> {
        // A null articleId is sent as an empty path id rather than failing.
        val pathId: String = articleId ?: ""
        val platformId: String = getApiPlatformId(resourceProvider.getContext(), false)
        val apiKey = resourceProvider.getString(R.string.api_key)
        return remoteDataSource.getArticleSections(pathId, platformId, page, apiKey)
    }

    /**
     * A null mediaId is sent as an empty string, and only the response's videos list reaches the
     * mapper.
     */
    fun getResumePlayItems(mediaId: String?): Observable<List<ResumePlayUiModel>> {
        return remoteDataSource.getResumePlayItems(resumePlayUrl, mediaId.orEmpty(), "")
            .map { resumePlayResponse -> SSMapper.toResumePlayUiModels(resumePlayResponse.videos) }
    }
    fun getSections(sectionFriendlyId: String?): Observable<SectionsResponse<Tile>> {
        val platformId = getApiPlatformId(resourceProvider.getContext(), false)
        val apiKey = resourceProvider.getString(R.string.api_key)
        // The !! throws NullPointerException right away on a null id, before any Observable
        // exists. doOnError only prints the error, which still reaches the subscriber.
        return remoteDataSource.getSections(sectionFriendlyId!!, platformId, apiKey)
            .doOnError(::logError)
            .map { it.response }
    }


    fun getSectionsFor(sectionFriendlyId: String?): Observable<HomeUiModel> {
        val platformId = getApiPlatformId(resourceProvider.getContext(), false)
        val apiKey = resourceProvider.getString(R.string.api_key)
        // Same request as getSections, but the whole response is folded into one HomeUiModel
        // holding mapped sections plus the unmapped service messages.
        return remoteDataSource.getSections(sectionFriendlyId!!, platformId, apiKey)
            .subscribeOn(Schedulers.io())
            .map { sectionCombinedData -> HomeUiModel.builder()
                .sections(SSMapper.toSectionUiModels(sectionCombinedData.response.sections))
                .serviceMessages(sectionCombinedData.response.serviceMessages)
                .build()
            }
    }

    companion object {
        /**
         * Used by getSections as its doOnError callback.
         */
        private fun logError(e: Throwable) {e.printStackTrace()}
    }

}
