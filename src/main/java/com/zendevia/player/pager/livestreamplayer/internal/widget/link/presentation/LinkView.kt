/*
 * Shows a horizontally scrolling row of link item views that follows the state of a LinkViewModel.
 * `init` must run once the view sits in a tree with a LifecycleOwner. It takes the first child
 * LinearLayout as the container, counts that container's existing children as fixed, binds DI to
 * the view lifecycle and starts two collectors. The state collector clears, inserts or removes
 * link views placed after the fixed children, matching them by tag, then hides the container when
 * no child is visible. The action collector opens URLs in the host activity.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.getActivity
import com.zendevia.common.openUrl
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModelProvider
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.linkFeatureScope
import kotlinx.coroutines.launch

internal class LinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs), ViewScopeComponent {
    override val view: ViewGroup = this
    override val scope: DiScope = linkFeatureScope()
    /**
     * Number of children the container already had in `init`; link views are only inserted,
     * searched and removed at or after this index.
     */
    private var initChildCount = 0
    private var containerView: LinearLayout? = null

    private fun addNewLinkView(
        linearLayout: LinearLayout,
        linkItem: LinkItem,
        childToAdd: Int,
        onLinkClick: (String, String?) -> Unit
    ): Int {
        // Creates a link view at `childToAdd` and returns the next insertion index. A click
        // replaces a null id and a null prompt with empty strings, calls the caller's callback,
        // and then reports the prompt and url to the view model.
        val context = linearLayout.context
        LinkItemView(context).also { v ->
            v.tag = linkItem.id
            v.setLink(
                id = linkItem.id.toString(),
                prompt = linkItem.prompt,
                url = linkItem.url,
                onLinkClick = { _, prompt, url ->
                    val linkId = linkItem.id ?: ""
                    val cleanedPrompt = prompt ?: ""
                    onLinkClick(linkId, cleanedPrompt)
                    viewModel.onLinkClicked(cleanedPrompt, url.orEmpty())
                }
            )
            linearLayout.addView(v, childToAdd, LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT))
        }
        return childToAdd + 1
    }

    private fun removeViewByLinkId(
        linearLayout: LinearLayout,
        links: List<LinkItem>
    ) {
        // Removes at most one matching view per link. The inner `break` also stops the scan right
        // after `removeView` shifts the later children down.
        for (link in links) {
            for (i in initChildCount until linearLayout.childCount) {
                val childView = linearLayout.getChildAt(i)
                if (childView is LinkItemView && childView.tag == link.id.toString()) {
                    linearLayout.removeView(childView)
                    break
                }
            }
        }
    }

    private fun addViewByLinks(
        linearLayout: LinearLayout,
        links: List<LinkItem>,
        onLinkClick: (String, String?) -> Unit
    ) {
        // Merges `links` into the container in list order with a moving cursor. For example, with
        // one fixed child and children [fixed, A], the links [B, A] give this: B is not found from
        // index 1, so it is inserted at 1, giving [fixed, B, A] and cursor 2; A is then found at
        // 2, so the cursor moves to 3.
        var startChild = initChildCount
        for (link in links) {
            startChild = addViewForLink(
                linearLayout,
                link,
                startChild,
                onLinkClick
            )
        }
    }

    private fun addViewForLink(
        linearLayout: LinearLayout,
        linkItem: LinkItem,
        startChild: Int,
        onLinkClick: (String, String?) -> Unit
    ): Int {
        // Only the part from the cursor onward is searched, so a matching view that lies before
        // the cursor is not found, and a new view is added for that link.
        for (i in startChild until linearLayout.childCount) {
            val childView = linearLayout.getChildAt(i)
            if (childView is LinkItemView && childView.tag == linkItem.id.toString()) {
                return i + 1 // Move to the next child after the existing one
            }
        }

        // No match was found from the cursor onward, so a new view is inserted exactly at the
        // cursor.
        return addNewLinkView(linearLayout, linkItem, startChild, onLinkClick)
    }

    private fun clearView(linearLayout: LinearLayout) {
        // Removes every view added after the fixed children and leaves the fixed children in
        // place; nothing happens when there are no extra children.
        val childCount = linearLayout.childCount - initChildCount
        if (initChildCount >= 0 && childCount > 0) {
            linearLayout.removeViews(
                initChildCount, childCount
            )
        }
    }

    private fun observeUiAction(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            viewModel.viewActions.collect {
                when (it) {
                    is LinkAction.OpenUrl -> {
                        // A null or empty url, or a view with no activity, drops the action.
                        it.url?.takeIf { u -> u.isNotEmpty() }?.let { url ->
                            view.getActivity()?.let { activity ->
                                activity.openUrl(url)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Built on first access, which happens in the collectors started by `init`. It throws if no
     * ViewModelStoreOwner is found above this view.
     */
    private val viewModel: LinkViewModel by SynchronizedLazyImpl({
        val holder = ParametersHolder()
        val viewModelKey = createKey("", LinkViewModel::class.java)
        val factory = summonFactory(viewModelKey, holder) as ViewModelProvider.Factory
        val nearViewModelStore = view.findNearestViewModelStoreOwner()
            ?: throw IllegalArgumentException("Cannot find ViewModelStoreOwner")

        ScopedViewModelProvider.obtainScopedViewModel(
            this,
            viewModelKey,
            ViewModelProvider(nearViewModelStore, factory),
            LinkViewModel::class.java
        )
    }, null)

    private fun observeUiState(
        owner: LifecycleOwner,
        onLinkClick: (String, String?) -> Unit
    ) {
        owner.lifecycleScope.launch {
            // For each state, clearing runs before adding. When a state sets both `isClear` and
            // `isActive`, the row is therefore rebuilt from only that state's links. An inactive
            // state removes its listed links instead.
            viewModel.uiState.collect { state ->
                if (state.isClear) {
                    containerView?.let {
                        clearView(
                            it
                        )
                    }
                }

                if (state.isActive) {
                    containerView?.let {
                        addViewByLinks(
                            it,
                            state.links,
                            onLinkClick
                        )
                    }
                } else {
                    containerView?.let {
                        removeViewByLinkId(
                            it,
                            state.links
                        )
                    }
                }

                // Runs after every state so that the container's visibility matches what the state
                // just added or removed.
                switchVisible()
            }
        }
    }

    /**
     * The container is VISIBLE if at least one of its children, fixed children included, is
     * VISIBLE, and GONE otherwise. The scan stops at the first visible child. It does nothing
     * before `init` has set the container.
     */
    fun switchVisible() {
        val containerView = containerView ?: return
        var hasVisibleView = false
        for (i in 0..< containerView.childCount) {
            containerView.getChildAt(i)?.let {
                if (it.visibility == VISIBLE) {
                    hasVisibleView = true
                    return@let
                }
            }
            if (hasVisibleView) break
        }

        containerView.visibility = if (hasVisibleView) VISIBLE else GONE
    }


    fun init(
        onLinkClick: (String, String?) -> Unit
    ) {
        // If the first child is not a LinearLayout, `containerView` stays null, every state update
        // changes nothing, and `initChildCount` is 0.
        containerView = view.getChildAt(0) as? LinearLayout
        initChildCount = containerView?.childCount ?: 0

        // Throws when the view is not yet attached to a tree that has a LifecycleOwner, so this
        // must be called after attachment.
        val owner = findViewTreeLifecycleOwner()
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")

        // Binds DI to the view lifecycle before the collectors first access `viewModel`.
        bindDiToViewLifecycle()
        observeUiState(
            owner,
            onLinkClick
        )
        observeUiAction(owner)
    }
}
