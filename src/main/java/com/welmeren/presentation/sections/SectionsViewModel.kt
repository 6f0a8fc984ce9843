/*
 * Backs the section pages. It exposes the section list, errors, the selected card section,
 * resume-play results, sign-in changes and paged article cards. getCards wraps the base class's
 * card stream: the fetch runs on the IO scheduler, and the flattening happens on the main thread.
 * offerCardSection and updateSelectedSection keep selectedCardSection in step with fetched data,
 * changing it only when the section or its first card differs. fetchArticleCards builds a Pager
 * whose source calls getArticleCards, and it publishes the cached flow in cachedArticleCards.
 * startUpdates and pauseUpdates are meant to be called in pairs around the page being visible.
 */
package com.welmeren.presentation.sections

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.welmeren.common.data.models.DisplayType
import com.welmeren.common.presentation.models.CardSectionUiModel
import com.welmeren.common.presentation.models.CardUiModel
import com.welmeren.common.presentation.models.SectionUiModel
import com.welmeren.common.presentation.models.ResumePlayAction
import com.welmeren.common.data.models.ActionSource
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.data.models.base.SingleLiveData
import com.welmeren.common.presentation.sections.BaseSectionsViewModel
import kotlinx.coroutines.flow.Flow
import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.presentation.base.SSMobileActivityComponent

open class SectionsViewModel : BaseSectionsViewModel() {

    override fun inject(component: SSActivityComponent) {
        (component as SSMobileActivityComponent)
            .injectSectionsViewModel(this)
    }

    /**
     * Changed only through postValue in this class, so observers see a new value on a later
     * main-thread pass.
     */
    val selectedCardSection = MutableLiveData<CardSectionUiModel?>()

    /** The sections of the page the older rails and the radio page load by their endpoint. */
    val sections: LiveData<List<SectionUiModel>>
        get() = sectionsLiveData

    val error: LiveData<Any?>
        get() = errorLiveData

    /** Only a first load shows the spinner; a refresh keeps the rows on screen meanwhile. */
    fun loadSections(endpoint: String?, isFirstLoad: Boolean) {
        fetchSections(endpoint)
        if (!isFirstLoad) {
            loading.value = false
        }
    }

    /** A signed-in reader's entitlements are known only once their subscriptions are fetched. */
    fun shouldFetchSubscriptions(): Boolean = isLoggedIn() && accountDataSource.subscriptions.isEmpty()

    val resumePlayActions = MutableLiveData<ResumePlayAction>()
    val loggedInState = MutableLiveData<Boolean>()
    val showLogin = SingleLiveData<Boolean>()
    /**
     * Kept apart from disposables so that pausing drops only the sign-in subscription; clear()
     * leaves the container usable for the next startUpdates.
     */
    private val updates = CompositeDisposable()

    /** While the page shows, a change of the reader's sign-in state reaches loggedInState. */
    fun startUpdates() {
        // Clearing first keeps repeated calls from stacking subscriptions to authSubject.
        updates.clear()
        updates.add(authSubject.subscribe { loggedInState.postValue(it) })
    }

    fun pauseUpdates() {
        updates.clear()
    }

    fun isLoggedOut(): Boolean = !isLoggedIn()

    /**
     * Resolves a tap on a resume-play tile into the tile it stands for, from the reader's resume
     * list; a series is opened, anything else can be played at once.
     */
    fun requestResumePlay(id: String, type: TileType, source: ActionSource, position: Long) {
        // Matches by the string form of uvid. It finds nothing when the resume list has no value
        // yet or contains no such id.
        val item = resumePlayRepository.resumePlaySubject.value?.firstOrNull { it.uvid?.toString() == id }
        resumePlayActions.value = if (item == null) {
            // A missing tile is reported as an action carrying a NoSuchElementException with the
            // id, and it is marked not playable.
            ResumePlayAction(null, NoSuchElementException(id), source, false, position)
        } else {
            // Any type except SERIES is playable at once; for example, a SERIES tile yields
            // playable = false.
            ResumePlayAction(buildResumePlayTileItem(item), null, source, type != TileType.SERIES, position)
        }
    }

    val disposables = CompositeDisposable()

    /**
     * Whether the opening tab has already logged its screen view (set from the fragment's
     * arguments).
     */
    private var analyticsLogged = false

    fun setAnalyticsLogged(logged: Boolean) {
        analyticsLogged = logged
    }

    /**
     * Replaced on each fetchArticleCards call, so collectors of an earlier flow keep getting the
     * old pages.
     */
    var cachedArticleCards: Flow<PagingData<Any>>? = null
        private set

    /**
     * Drops the section wrappers and keeps the cards in order; for example, sections holding 2 and
     * 3 cards give a list of 5.
     */
    suspend fun getArticleCards(filters: String?, cursor: Int?): List<Any> {
        val cardSections = super.getArticleCardSections(filters, cursor)

        return arrayListOf<Any>().apply {
            cardSections.forEach { cardSection ->
                addAll(cardSection.cards)
            }
        }
    }

    /**
     * subscribeOn moves the base fetch to the IO scheduler, and because observeOn comes first, the
     * map below runs on the main thread.
     */
    open fun getCards(path: String, hasNextPage: Boolean, forceRefresh: Boolean): Observable<List<Any>> {
        return super.getCardSections(path, hasNextPage, forceRefresh)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { cardSectionUiModels ->
                val filteredCards = arrayListOf<Any>()

                // Row-style sections stay whole, every other section is flattened into its cards
                for (cardSection in cardSectionUiModels) {
                    // For example, a CAROUSEL section is added as one item, while a section of any
                    // type not listed contributes each of its cards separately.
                    if (DisplayType.CAROUSEL != cardSection.displayType
                        && DisplayType.LARGE_ROW != cardSection.displayType
                        && DisplayType.LARGE_ROW_2x3 != cardSection.displayType
                        && DisplayType.SMALL_ROW != cardSection.displayType
                        && DisplayType.SMALL_ROW_2x3 != cardSection.displayType
                        && DisplayType.CHANNEL != cardSection.displayType
                        && DisplayType.ARTICLE != cardSection.displayType
                    ) {
                        filteredCards.addAll(cardSection.cards)
                    } else {
                        filteredCards.add(cardSection)
                    }
                }

                // The list mixes whole CardSectionUiModel rows and loose cards, hence List<Any>.
                filteredCards
            }
    }

    fun refreshWithLoading(groupId: String?, showLoading: Boolean) {
        // Unlike loadSections, this sets loading before the fetch starts, and it can be set to
        // either value.
        loading.value = showLoading
        fetchSections(groupId)
    }

    /**
     * Replaces the selection when there is none, when the ids differ or either id is null, or when
     * the ids match but the offered first card id is non-null and different. With matching ids,
     * both sections need a first card of type CardUiModel, or the cast or index fails. Because
     * postValue is asynchronous, two quick offers both compare against the older value.
     */
    fun offerCardSection(cardSection: CardSectionUiModel) {
        if (selectedCardSection.value == null) {
            selectedCardSection.postValue(cardSection)
        } else {
            if (cardSection.id != null && cardSection.id == selectedCardSection.value!!.id) {
                //check if we really need to change it. Compare the actual cards in the two sections
                val offeredFirstCardId = (cardSection.cards[0] as CardUiModel).id
                val selectedFirstCardId = (selectedCardSection.value!!.cards[0] as CardUiModel).id
                if (offeredFirstCardId != null && offeredFirstCardId != selectedFirstCardId) {
                    selectedCardSection.postValue(cardSection)
                }
            } else {
                selectedCardSection.postValue(cardSection)
            }
        }
    }

    /**
     * With nothing selected, this picks the first fetched section, or posts null when the list is
     * empty. Otherwise it reposts the fetched section whose sectionId matches the selected id, but
     * only if its first card changed.
     */
    fun updateSelectedSection(cardSections: List<CardSectionUiModel>) {
        val selectedSection = selectedCardSection.value

        if (selectedSection == null) {
            if (cardSections.isNotEmpty()) {
                selectedCardSection.postValue(cardSections[0])
            } else {
                selectedCardSection.postValue(null)
            }

            return
        }

        // When no sectionId matches, the comparison falls back to the first fetched section. That
        // path needs cardSections to be non-empty, and each compared section needs a CardUiModel
        // first card.
        var sectionIndex = 0

        for (index in cardSections.indices) {
            if (cardSections[index].sectionId != null
                && cardSections[index].sectionId == selectedSection.id
            ) {
                sectionIndex = index

                break
            }
        }

        val selectedSectionFirstCardId = (selectedSection.cards[0] as CardUiModel).id
        val fetchedSectionFirstCardId = (cardSections[sectionIndex].cards[0] as CardUiModel).id

        // For example, if the selected first card id is "a" and the fetched one is "b", the
        // fetched section is posted. If the selected id is null, nothing changes.
        if (selectedSectionFirstCardId != null && selectedSectionFirstCardId != fetchedSectionFirstCardId) {
            selectedCardSection.postValue(cardSections[sectionIndex])
        }
    }

    fun fetchArticleCards(path: String) {
        // A local factory, so the Pager gets a new PagingSource each time paging is invalidated;
        // Paging does not reuse an invalidated source.
        fun pagingSource() = object : PagingSource<Int, Any>() {
            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
                // Pages are numbered from 1, so the first load asks for cursor 1.
                val cursor = params.key ?: 1
                val data = getArticleCards(path, cursor)

                return toLoadResult(data)
            }

            // prevKey is always null here, so only the nextKey branch applies; for example, a page
            // with nextKey 4 gives a refresh key of 3.
            override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
                return state.anchorPosition?.let { anchorPosition ->
                    val anchorPage = state.closestPageToPosition(anchorPosition)
                    if (anchorPage?.prevKey != null) {
                        anchorPage.prevKey!! + 1
                    } else if (anchorPage?.nextKey != null) {
                        anchorPage.nextKey!! - 1
                    } else {
                        null
                    }
                }
            }

            // The next page number comes from the first item's paginationInfo; for example,
            // currentPage 2 gives nextKey 3. An empty page, a first item that is not a
            // CardUiModel, or missing pagination info gives nextKey null, which ends paging.
            private fun toLoadResult(data: List<Any>): LoadResult<Int, Any> {
                return try {
                    LoadResult.Page(
                        data = data,
                        prevKey = null,
                        nextKey = if (data.isNotEmpty()
                            && data[0] is CardUiModel
                            && (data[0] as CardUiModel).paginationInfo != null
                        ) {
                            (data[0] as CardUiModel)
                                .paginationInfo!!
                                .currentPage + 1
                        } else {
                            null
                        }
                    )
                } catch (e: Exception) {
                    // An exception thrown while the page is being built becomes a LoadResult.Error
                    // for the pager.
                    LoadResult.Error(e)
                }
            }
        }

        // cachedIn keeps loaded pages in viewModelScope, so a new collector, for example after
        // rotation, gets them again without reloading until the view model is cleared.
        cachedArticleCards = Pager(PagingConfig(pageSize = 100)) {
            pagingSource()
        }.flow.cachedIn(viewModelScope)
    }
}
