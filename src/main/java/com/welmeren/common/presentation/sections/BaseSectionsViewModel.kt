/*
 * Builds the section lists and card sections that a content screen shows, over three paths.
 * getCardSections merges four sources with combineLatest into card sections, getSections feeds it
 * from the polled getSectionsFor and triggers resume-play and competitions fetches along the way,
 * fetchSections goes through sectionsInteractor and a callback into LiveData, and the suspend
 * article methods load one page at a time. serviceMessagesLiveData is shared by every path.
 * titleSet is shared state, so breadcrumbs are tracked only once per instance. Both lateinit
 * fields must be assigned before the methods that use them run.
 */
package com.welmeren.common.presentation.sections

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.welmeren.common.data.models.DisplayType
import com.welmeren.common.data.models.api.APIResponse
import com.welmeren.common.data.models.api.ApiSubscription
import com.welmeren.common.data.models.api.SectionsResponse
import com.welmeren.common.data.models.api.models.PaginatedSections
import com.welmeren.common.data.models.api.models.Section
import com.welmeren.common.data.models.api.models.ServiceMessages
import com.welmeren.common.data.models.api.models.Tile
import com.welmeren.common.data.repositories.CompetitionsRepository
import com.welmeren.common.presentation.base.BaseContentViewModel
import com.welmeren.common.presentation.models.CardSectionUiModel
import com.welmeren.common.presentation.models.CardUiModel
import com.welmeren.common.presentation.models.CompetitionUiModel
import com.welmeren.common.presentation.models.ResumePlayUiModel
import com.welmeren.common.presentation.models.SectionUiModel
import com.welmeren.common.interactor.GetSectionsInteractor
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

abstract class BaseSectionsViewModel : BaseContentViewModel() {

    /**
     * Must be set before fetchSections or cancelLoading is called, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sectionsInteractor: GetSectionsInteractor

    /**
     * Must be set before getCardSections or getSections is subscribed.
     */
    lateinit var competitionsRepository: CompetitionsRepository

    /**
     * Set to true after the first sections response. Nothing in this class resets it, so later
     * refreshes do not track breadcrumbs again.
     */
    var titleSet = false

    val sectionsLiveData = MutableLiveData<List<SectionUiModel>>()
    val tileCardsLiveData = MutableLiveData<List<CardUiModel>>()
    val extraLiveData = MutableLiveData<Any>()
    var serviceMessagesLiveData = MutableLiveData<ServiceMessages>()
    val auxLiveData = MutableLiveData<Any>()

    /**
     * Each read of this getter wraps the source in a new LiveData. An observer should therefore
     * keep one instance rather than read the property again.
     */
    val distinctServiceMessages: LiveData<ServiceMessages>
        get() = serviceMessagesLiveData.distinctUntilChanged()

    /**
     * Combines subscriptions, sections, resume-play and competitions into card sections
     */
    open fun getCardSections(path: String, autoRefresh: Boolean,
                             canAddShowMoreCard: Boolean): Observable<List<CardSectionUiModel>> {
        // combineLatest emits nothing until all four sources have emitted at least once. After
        // that it rebuilds the cards whenever any one of them emits again.
        return Observable.combineLatest(accountDataSource.subscriptionsSubject,
                getSections(path, autoRefresh),
                resumePlayRepository.resumePlaySubject,
                competitionsRepository.competitionsSubject) {
            // Subscriptions are reduced to their entitlement names before they reach
            // generateCards.
            subscriptions: List<ApiSubscription>,
            sections: List<Section<Tile>>,
            resumePlayModels: List<ResumePlayUiModel>,
            competitions: List<CompetitionUiModel> ->
            generateCards(subscriptions.map { it.entitlementName }, sections, resumePlayModels,
                    competitions, canAddShowMoreCard)
        }
    }

    protected fun getSections(path: String, autoRefresh: Boolean): Observable<List<Section<Tile>>> {
        return getSectionsFor(path, autoRefresh)
                .doOnNext { sectionsResponse ->
                    // Title and breadcrumbs are only set from the first response
                    if (!titleSet) {
                        trackBreadcrumbs(sectionsResponse.title,
                                sectionsResponse.breadcrumbs)
                        titleSet = true
                    }
                    for ((index, section) in sectionsResponse.sections.withIndex()) {
                        // For example, with title "Football", two breadcrumbs and a first section
                        // of type SMALL_ROW, that section's categoryTitle becomes "Football". A
                        // third breadcrumb, or any other display type, leaves it unchanged.
                        if (index == 0 && !TextUtils.isEmpty(sectionsResponse.title)
                                && sectionsResponse.breadcrumbs.size == 2
                                && (section.displayType == DisplayType.SMALL_ROW.displayType
                                        || section.displayType == DisplayType.LARGE_ROW.displayType ||
                                        section.displayType == DisplayType.SMALL_ROW_2x3.displayType ||
                                        section.displayType == DisplayType.LARGE_ROW_2x3.displayType)
                        ) {
                            section.categoryTitle = sectionsResponse.title
                        }
                        // This runs on every emission, so each auto-refresh asks for resume-play
                        // items again. The success value is ignored and errors are only printed.
                        if (section.id == "resume_play"
                                && !sharedPrefDataSource.userId.isNullOrEmpty()) {
                            compositeDisposable.add(
                                    resumePlayRepository
                                            .fetchResumePlayItems(
                                                    clientConfigDataSource.regionCode,
                                                    ArrayList())
                                            .subscribe({

                                            }, { throwable ->
                                        throwable.printStackTrace()
                                    })
                            )
                        }
                        // The check above rules out a null url, so the !! below cannot throw.
                        if (section.id == "competitions"
                                && !section.url.isNullOrEmpty()) {
                            compositeDisposable.add(
                                    competitionsRepository
                                            .getCompetitions(section.url!!)
                                            .subscribe({

                                            }, { throwable ->
                                        throwable.printStackTrace()
                                    })
                            )
                        }
                    }
                }.map { sectionsResponse ->
                    serviceMessagesLiveData.postValue(sectionsResponse.serviceMessages)
                    // Service messages are posted on every emission, including each repeat, and
                    // only the section list goes downstream.
                    return@map sectionsResponse.sections
                }
    }

    // Repeats every minute when auto-refresh is on, and retries every five minutes after an error
    fun getSectionsFor(path: String?, autoRefresh: Boolean): Observable<SectionsResponse<Tile>> {
        // When autoRefresh is false, the repeat handler never emits, so the request is not
        // repeated after it completes. When it is true, each one-minute interval tick asks for a
        // resubscription.
        return sectionsRepository.getSections(path)
                .repeatWhen {
                    Observable.just(autoRefresh).switchMap { refresh ->
                        if (refresh) {
                            Observable.interval(1, TimeUnit.MINUTES)
                        } else {
                            Observable.never<Long>()
                        }
                    }
                }.retryWhen { throwableObservable ->
                    throwableObservable.switchMap { err ->
                        err.printStackTrace()
                        Observable.interval(5, TimeUnit.MINUTES)
                    }
                }
    }

    fun fetchSections(path: String?) {
        // setValue must be called on the main thread. The callback uses postValue so that it can
        // run on the io scheduler passed below.
        loading.setValue(true)
        sectionsInteractor.fetchSections(path, Schedulers.io(), object : GetSectionsInteractor.Callback() {
            override fun onSectionsReceived(sections: List<SectionUiModel>) {
                loading.postValue(false)
                sectionsLiveData.postValue(sections)

                // Tile cards are built only when the config enables them and there are at least
                // two sections. With one section, tileCardsLiveData keeps its previous value.
                if (clientConfigDataSource.isSectionTilesEnabled() && sections.size > 1) {
                    val tileCards: MutableList<CardUiModel> = mutableListOf()
                    sections.forEach { section ->
                        tileCards.add(CardUiModel(title = section.title, displayTitle = section.title, displayType = DisplayType.SMALL_ROW))
                    }
                    tileCardsLiveData.postValue(tileCards)
                }
            }

            override fun onServiceMessages(serviceMessage: ServiceMessages) {
                serviceMessagesLiveData.postValue(serviceMessage)
            }

            override fun onError(throwable: Throwable) {
                handleError(throwable)
            }
        })
    }

    /**
     * loading is cleared here directly, because the cancelled jobs do not post false themselves.
     */
    fun cancelLoading() {
        sectionsInteractor.cancelJobs()
        loading.setValue(false)
    }

    suspend fun fetchArticleSections(path: String?, page: Int?): APIResponse<SectionsResponse<Tile>> {
        return sectionsRepository.fetchArticleSections(path, page)
    }

    suspend fun getArticleSections(path: String?, page: Int?): PaginatedSections {
        val response = fetchArticleSections(path, page)
        // Service messages are posted before the page is wrapped with the pagination info from
        // serverInfo.
        serviceMessagesLiveData.postValue(response.response.serviceMessages)
        return PaginatedSections(response.serverInfo.paginationInfo,
                response.response.sections)
    }

    /**
     * Marked open so that subclasses can change how a page of sections becomes card sections; the
     * default delegates to mapPaginatedSections.
     */
    open suspend fun getArticleCardSections(path: String?, pageNumber: Int?): List<CardSectionUiModel> {
        val paginatedSections = getArticleSections(path, pageNumber)
        return mapPaginatedSections(paginatedSections)
    }
}
