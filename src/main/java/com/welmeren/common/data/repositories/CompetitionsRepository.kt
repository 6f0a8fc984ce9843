/*
 * Lazily builds a Retrofit-backed CompetitionsDataSource from the first usable base URL, then
 * loads the competition list and single competitions and submits entries, mapping responses
 * through SSMapper. getCompetitions is the call that creates the data source, so getCompetition
 * and submitCompetition fall back to a blank model or null until it has run with a valid URL.
 * Successful list loads are also pushed into competitionsSubject so observers see the latest list.
 * Network errors become empty results instead of errors.
 */
package com.welmeren.common.data.repositories

import android.webkit.URLUtil
import com.welmeren.common.data.datasources.CompetitionsDataSource
import com.welmeren.common.data.models.api.CompetitionSubmissionRequestBody
import com.welmeren.common.presentation.models.CompetitionUiModel
import resources.AppConstants
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import com.welmeren.common.data.datasources.SharedPrefDataSource
import com.welmeren.common.data.mappers.SSMapper
import retrofit2.Retrofit
import com.welmeren.common.utils.Utils.getPlatform
import com.welmeren.common.utils.ResourceProvider

class CompetitionsRepository(
    private val retrofitBuilder: Retrofit.Builder,
    private val resourceProvider: ResourceProvider,
    private val sharedPrefDataSource: SharedPrefDataSource
) {

    /**
     * Seeded with an empty list so a new subscriber gets a value at once; afterwards it replays
     * the last list from getCompetitions.
     */
    val competitionsSubject = BehaviorSubject.createDefault(listOf<CompetitionUiModel>())
    /**
     * Null until ensureDataSource receives a non-empty URL; once set, it is never replaced.
     */
    private var dataSource: CompetitionsDataSource? = null

    /**
     * Only the first non-empty URL takes effect, and later calls with another URL keep the
     * existing instance. A trailing slash is added because Retrofit rejects base URLs whose path
     * does not end in "/", so ".../api" becomes ".../api/".
     */
    fun ensureDataSource(baseUrl: String) {
        if (dataSource == null && baseUrl.isNotEmpty()) {
            var baseURL = baseUrl
            if (!baseURL.endsWith("/")) {
                baseURL = "${baseUrl}/"
            }

            val dataSource = retrofitBuilder
                .baseUrl(baseURL)
                .build()
                .create(CompetitionsDataSource::class.java)

            this.dataSource = dataSource
        }
    }

    fun getCompetitions(baseUrl: String?): Observable<List<CompetitionUiModel>> {
        // The configured competitions base URL takes precedence over the given one
        val fullBaseUrl = sharedPrefDataSource.getSettingsResponse()?.competitionSettingsUrl?.competitionsBaseUrl ?: baseUrl

        // Returns an Observable that completes without emitting, unlike the error path below,
        // which emits an empty list.
        if (fullBaseUrl.isNullOrBlank() || !URLUtil.isValidUrl(fullBaseUrl)) {
            return Observable.empty()
        }

        val apiKey = resourceProvider.getString(AppConstants.API_KEY)

        ensureDataSource(fullBaseUrl)

        // The resolved URL serves both as the Retrofit base and as the request argument.
        return dataSource?.getCompetitions(fullBaseUrl, apiKey)
            ?.subscribeOn(Schedulers.io())
            ?.map { it ->
                val uiModels = ArrayList<CompetitionUiModel>()
                it.data.forEach {
                    val item = SSMapper.toCompetitionUiModel(it)
                    uiModels.add(item)
                }
                // Only a successful response updates the subject; on error the caller gets an
                // empty list while the subject keeps its previous value.
                competitionsSubject.onNext(uiModels.toList())
                return@map uiModels.toList()
            }?.onErrorReturnItem(listOf())
            ?: Observable.just(listOf())
    }

    /**
     * Uses whatever data source getCompetitions created; without one it emits a default
     * CompetitionUiModel.
     */
    fun getCompetition(url: String): Observable<CompetitionUiModel> {
        val apiKey = resourceProvider.getString(AppConstants.API_KEY)

        return dataSource?.getCompetition(url, apiKey)
            ?.subscribeOn(Schedulers.io())
            ?.map { it -> SSMapper.toCompetitionUiModel(it) }
            ?.onErrorReturnItem(CompetitionUiModel())
            ?: Observable.just(CompetitionUiModel())
    }

    /**
     * Returns null when no data source exists yet, and a missing competitionId is sent as an empty
     * string.
     */
    fun submitCompetition(competitionSubmissionRequestBody: CompetitionSubmissionRequestBody) =
        resourceProvider.getString(AppConstants.API_KEY).let { apiKey ->
            dataSource?.submitCompetitionEntry(
                appKey = apiKey,
                competitionId = competitionSubmissionRequestBody.competitionId ?: "",
                platform = getPlatform(),
                submissionBody = competitionSubmissionRequestBody
            )
        }
}
