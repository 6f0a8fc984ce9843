/*
 * Hosts the player activity's pager view. newInstance stores the start index in the arguments, and
 * onCreateView builds the view and keeps a reference to it. onViewCreated then gives the view its
 * lifecycle owner, the child fragment manager, the activity's scope id, that index and a callback
 * that sends Close to the activity. onDestroyView destroys the view and clears the reference.
 */
package com.zendevia.player.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.pager.internal.PlayerActivityViewModel

/**
 * Shows the [PlayerPagerView] of the player activity, under the activity's scope, starting at the
 * selected index. Closing the pager closes the activity.
 */
internal class PlayerPagerFragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    private var pagerView: PlayerPagerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PlayerPagerView(inflater.context).also { pagerView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the host activity to implement ScopeComponent, or it throws
        // ClassCastException.
        val parentScopeId = (requireActivity() as ScopeComponent).scope.scopeId
        (view as PlayerPagerView).initialize(
            viewLifecycleOwner,
            childFragmentManager,
            parentScopeId,
            requireArguments().getInt(SELECTED_INDEX_ARG),
        ) {
            (activity as? PlayerActivity)?.handleViewModelAction(PlayerActivityViewModel.UiAction.Close)
        }
    }

    override fun onDestroyView() {
        // The view is destroyed before the reference is dropped and before the superclass tears
        // the view down.
        pagerView?.destroy()
        pagerView = null
        super.onDestroyView()
    }

    companion object {
        private const val SELECTED_INDEX_ARG = "selected_index_arg"

        /**
         * The index is passed through arguments so that requireArguments finds it again when the
         * fragment is recreated.
         */
        fun newInstance(selectedIndex: Int): PlayerPagerFragment = PlayerPagerFragment().apply {
            arguments = Bundle().apply { putInt(SELECTED_INDEX_ARG, selectedIndex) }
        }
    }
}
