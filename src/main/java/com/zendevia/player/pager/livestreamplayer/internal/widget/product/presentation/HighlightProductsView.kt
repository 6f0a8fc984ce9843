/*
 * Shows highlighted products in a list that grows upward and slides the view in from the side the
 * first time the list gets items. init must run once the view is attached: it binds DI, stores the
 * click callback, sets up the list, then starts two collectors on the view model. Clicks come back
 * from the view model as actions and go to the stored callback. Each state replaces the adapter's
 * list.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.imageloading.ImageLoader
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewHighlightedProductsBinding
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.highlightedProductsScope
import kotlinx.coroutines.launch

internal class HighlightProductsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {

    override val view: ViewGroup = this
    /**
     * Each view instance creates its own scope, and its scopeId also keys the view model below.
     */
    override val scope: DiScope = highlightedProductsScope()

    private val viewModelParams = ParametersHolder()

    // Resolves the view model through the DI factory and the nearest ViewModelStoreOwner
    private val viewModel: HighlightProductsViewModel by SynchronizedLazyImpl({
        val key = createKey("", HighlightProductsViewModel::class.java)
        val factory = summonFactory(this, key, viewModelParams) as ViewModelProvider.Factory
        val viewModelStoreOwner =
            requireNotNull(findNearestViewModelStoreOwner(view)) { "Cannot find ViewModelStoreOwner" }
        // Combining the class key with scope.scopeId gives each scope its own view model instance
        // inside the same store owner.
        ViewModelProvider(viewModelStoreOwner, factory)
            .get(getViewModelKey(key, scope.scopeId), HighlightProductsViewModel::class.java)
    }, null)

    private val binding: FwLivestreamPlayerViewHighlightedProductsBinding =
        FwLivestreamPlayerViewHighlightedProductsBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * Stays null until init runs, so a click action seen before then is dropped by the safe call
     * below.
     */
    private var onProductClickedListener: ((Any?) -> Unit)? = null

    private val imageLoaderParams = ParametersHolder()
    private val imageLoader: ImageLoader by SynchronizedLazyImpl({
        val key = createKey("", ImageLoader::class.java)
        // If the scope has no ImageLoader, this fails with the type name instead of returning
        // null.
        scope.provideOrNull(key, imageLoaderParams) as ImageLoader?
            ?: error("No value found for type ${ImageLoader::class.java}")
    }, null)

    /**
     * Passing imageLoader here reads the lazy value while the view is constructed, so the scope
     * must already provide ImageLoader at that point.
     */
    private val highlightProductsAdapter = HighlightProductsAdapter(imageLoader = imageLoader)

    private fun animateIn(onAnimationEnded: () -> Unit = {}) {
        // Setting x changes translationX relative to the laid-out position; for example, with a
        // 1080 px parent and left at 700, LTR gives translationX 380, which animateX then brings
        // to 0. The cast needs a ViewGroup parent.
        x = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // moving the view off-screen by calculating it's width
            // and negating that value to move it beyond view-boundaries
            -1f * width
        } else {
            (this.parent as ViewGroup).width.toFloat()
        }
        animateX(0.0f, onAnimationEnded = onAnimationEnded)
    }

    private fun animateX(
        translation: Float,
        duration: Long = ANIMATION_DURATION,
        onAnimationEnded: () -> Unit = {}
    ) {
        // The view's single ViewPropertyAnimator is reused, so setListener replaces any listener
        // from an earlier animation.
        animate()
            .translationX(translation)
            .setListener(object : AnimationListener() {
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    onAnimationEnded()
                }
            })
            .setDuration(duration)
            .start()
    }

    private fun initializeRecyclerView() {
        binding.highlightProductsView.apply {
            layoutManager = LinearLayoutManager(context).also { linearLayoutManager ->
                linearLayoutManager.reverseLayout = true
            }
            adapter = highlightProductsAdapter
        }
    }

    private fun observeViewModel() {
        val lifecycleOwner =
            requireNotNull(findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }
        // Each flow gets its own coroutine because collect suspends until the lifecycle scope is
        // cancelled, and a second collect in the same block would never start.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.actions.collect { action ->
                when (action) {
                    is UiAction.OnProductClicked -> {
                        onProductClickedListener?.invoke(action.product)
                    }
                }
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect {
                renderUiState(it)
            }
        }
    }

    private fun renderUiState(state: HighlightProductsState) {
        val currentList = highlightProductsAdapter.currentList
        val newList = state.highlightedItems.toList()
        // Only the empty-to-non-empty change slides in: [] to [a, b] animates, [a] to [a, b] only
        // submits, and [a] to [] submits an empty list with no exit animation.
        when {
            currentList.isEmpty() && newList.isNotEmpty() -> {
                highlightProductsAdapter.submitList(newList)
                animateIn()
            }
            else -> {
                highlightProductsAdapter.submitList(newList)
            }
        }
    }

    fun init(onProductClicked: (Any?) -> Unit) {
        // The view model is resolved lazily for the first time inside observeViewModel, so it
        // comes after this binding.
        bindDiToViewLifecycle()
        onProductClickedListener = onProductClicked
        initializeRecyclerView()
        observeViewModel()
    }

    /**
     * Empty bodies let subclasses override only the callbacks they need.
     */
    abstract class AnimationListener : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }

    companion object {
        /**
         * In milliseconds, the default for animateX.
         */
        private const val ANIMATION_DURATION = 100L
    }
}
