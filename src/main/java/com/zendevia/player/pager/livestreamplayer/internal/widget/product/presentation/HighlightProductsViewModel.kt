/*
 * Keeps the set of highlighted product thumbnails for one livestream, driven by highlight events
 * and matched against the livestream's product list. Events from the highlight repository are sent
 * to one handler per event kind. Each handler maps event product ids onto known products by
 * internalId and builds a new state from the current one. Optional update events replace the
 * product list used for later lookups. Clicking an item emits an OnProductClicked action on the
 * actions flow.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation

import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zendevia.common.feed.Livestream
import com.zendevia.common.livestream.LivestreamProduct
import com.zendevia.common.product.Product
import com.zendevia.player.common.BasicFeedElementRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.UpdateProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.HighlightProductEvent
import com.zendevia.utility.SingleEventFlow

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal open class HighlightProductsViewModel(
    private val livestreamId: String,
    private val updateProductEventsRepository: UpdateProductEventsRepository?,
    private val highlightProductEventsRepository: HighlightProductEventsRepository,
    feedElementRepository: BasicFeedElementRepository,
) : ViewModel() {

    /**
     * Runs during construction, so a missing id or an element that is not a Livestream makes
     * creating the view model fail.
     */
    private val livestream =
        feedElementRepository.getFeedElementById(livestreamId) as? Livestream
            ?: throw IllegalArgumentException("Livestream with id $livestreamId not found")

    /**
     * Declared before the init block, so the list is set before the observers start; update events
     * may replace it later.
     */
    protected var products: List<Product> = livestream.products

    private val _uiState = MutableStateFlow(HighlightProductsState())
    val uiState: StateFlow<HighlightProductsState> = _uiState

    private val _actions: MutableSharedFlow<UiAction> = SingleEventFlow<UiAction>()
    val actions: SharedFlow<UiAction> = _actions

    init {
        observeUpdateProductsEvents()
        observeHighlightEvents()
    }

    /**
     * Adds to the existing set rather than replacing it, e.g. {A} plus an event with B, C and an
     * unknown id gives {A, B, C}. Unknown ids are dropped, and if nothing matches, no state is
     * emitted.
     */
    private fun handleMultipleHighlight(products: List<LivestreamProduct>) {
        val ids = products.map { it.id }
        val productsToHighlight = this.products.filter { it.internalId in ids }
        if (productsToHighlight.isEmpty()) return
        val newState = _uiState.value.copy(
            highlightedItems = _uiState.value.highlightedItems +
                    productsToHighlight.map(::toHighlightedItem).toSet()
        )
        updateScreenState(newState)
    }

    /**
     * Removal works because HighlightedItem equality uses only id, so new items with new click
     * lambdas still match the stored ones.
     */
    private fun handleMultipleUnHighlight(products: List<LivestreamProduct>) {
        val ids = products.map { it.id }
        val productsToUnHighlight = this.products.filter { it.internalId in ids }
        if (productsToUnHighlight.isEmpty()) return
        val newState = _uiState.value.copy(
            highlightedItems = _uiState.value.highlightedItems -
                    productsToUnHighlight.map(::toHighlightedItem).toSet()
        )
        updateScreenState(newState)
    }

    /**
     * Unlike the other handlers, Reset does not return early on no matches: an empty or
     * all-unknown list clears every highlight.
     */
    private fun handleReset(reset: HighlightProductEvent.Reset) {
        val productsToHighlight = reset.highlightedProducts
        val ids = productsToHighlight.map { it.id }
        val highlightProducts = products.filter { it.internalId in ids }
        val items = highlightProducts.map(::toHighlightedItem).toSet()
        val newState = uiState.value.copy(highlightedItems = items)
        updateScreenState(newState)
    }

    /**
     * Replaces the whole set with this one item instead of adding to it, so any other highlight is
     * dropped.
     */
    private fun handleSingleHighlight(product: LivestreamProduct) {
        val productToHighlight = products.firstOrNull { it.internalId == product.id }
            ?: return
        val newState = _uiState.value.copy(
            highlightedItems = listOf(toHighlightedItem(productToHighlight)).toSet()
        )
        updateScreenState(newState)
    }

    private fun handleSingleUnHighlight(product: LivestreamProduct) {
        val productToUnHighlight = products.firstOrNull { it.internalId == product.id }
            ?: return
        val newState = _uiState.value.copy(
            highlightedItems = uiState.value.highlightedItems - toHighlightedItem(productToUnHighlight)
        )
        updateScreenState(newState)
    }

    private fun observeHighlightEvents() {
        // Consecutive events that are equal by their own equals are skipped before reaching the
        // handlers.
        val highlightProductsFlow = highlightProductEventsRepository
            .highlightProductEventsFlow
            .distinctUntilChanged()

        highlightProductsFlow.onEach { highlightProductsEvent ->
            when (highlightProductsEvent) {
                is HighlightProductEvent.SingleProduct.Highlighted -> {
                    handleSingleHighlight(highlightProductsEvent.product)
                }

                is HighlightProductEvent.SingleProduct.UnHighlighted -> {
                    handleSingleUnHighlight(highlightProductsEvent.product)
                }

                is HighlightProductEvent.MultipleProduct.Highlighted -> {
                    handleMultipleHighlight(highlightProductsEvent.products)
                }

                is HighlightProductEvent.MultipleProduct.UnHighlighted -> {
                    handleMultipleUnHighlight(highlightProductsEvent.products)
                }

                is HighlightProductEvent.Reset -> {
                    handleReset(highlightProductsEvent)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * With no update repository, products stays the livestream's initial list. A new list affects
     * only later events; items already shown keep the Product captured in their click handler.
     */
    private fun observeUpdateProductsEvents() {
        updateProductEventsRepository
            ?.updateProductsEventsFlow
            ?.filterNotNull()
            ?.distinctUntilChanged()
            ?.onEach {
                products = it
            }?.launchIn(viewModelScope)
    }

    private fun sendScreenAction(action: UiAction) {
        viewModelScope.launch {
            _actions.emit(action)
        }
    }

    /**
     * The click lambda captures this Product, so the action carries the product as it was when the
     * item was built.
     */
    private fun toHighlightedItem(product: Product) = HighlightedItem(
        id = product.internalId,
        url = product.mainProductImage?.url,
        onClick = { sendScreenAction(UiAction.OnProductClicked(product)) }
    )

    /**
     * The new state is computed from the current value before the coroutine starts, so each
     * handler reads the state as it is at call time.
     */
    private fun updateScreenState(state: HighlightProductsState) {
        viewModelScope.launch {
            _uiState.emit(state)
        }
    }
}
