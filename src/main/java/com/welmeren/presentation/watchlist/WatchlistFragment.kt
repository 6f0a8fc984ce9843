/*
 * Shows watchlist tiles in a two-column grid and switches between that grid, an empty-state layout
 * and an error panel. Setup waits for the host activity's onCreate through a one-shot lifecycle
 * observer, which gets the view model, starts observing its watchlist, installs the adapter and,
 * when logged in and online, asks for a refresh. Each list the view model publishes goes through
 * updateWatchlist, which hands it to the adapter and picks the visible panel from emptiness and
 * current connectivity. Tile taps go to the shared OnTileClickHandler together with the injected
 * player manager.
 */
package com.welmeren.presentation.watchlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.welmeren.common.presentation.base.OnTileClickListener
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.presentation.player.ExternalPlayerManager
import com.welmeren.presentation.base.BaseFragment
import com.welmeren.databinding.FragmentWatchlistBinding
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils
import javax.inject.Inject
import com.welmeren.presentation.base.navigation.OnTileClickHandler
import uk.selrivik.app.R
import com.welmeren.common.utils.isNetworkAvailable
import com.welmeren.presentation.main.MainActivityComponent

class WatchlistFragment: BaseFragment(), OnTileClickListener {

    companion object {
        fun newInstance(): WatchlistFragment = WatchlistFragment()
    }

    /**
     * Assigned only inside the activity onCreate observer, so any read before that callback runs
     * throws.
     */
    private lateinit var viewModel: WatchlistViewModel
    private lateinit var binding: FragmentWatchlistBinding

    /**
     * Null until setup creates it; a list arriving earlier only changes panel visibility.
     */
    private var adapter: WatchlistAdapter? = null

    /**
     * Filled by field injection; stays null until then and is passed to the click handler as is.
     */
    @JvmField
    @Inject
    var playerHelper: ExternalPlayerManager? = null

    private fun updateWatchlist(it: List<TileItemUiModel>?) {
        // A null list is ignored, leaving every panel as it was. Otherwise, empty and online shows
        // the empty layout, empty and offline shows the error panel, non-empty and online shows
        // the grid, and non-empty and offline shows the error panel while the adapter still holds
        // the tiles.
        it?.let { list ->
            adapter?.setTiles(list)
            if (list.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                if (isNetworkAvailable(requireContext())) {
                    binding.watchlistEmptyLayout.root.visibility = View.VISIBLE

                    binding.errorPanel.root.visibility = View.GONE
                } else {
                    binding.watchlistEmptyLayout.root.visibility = View.GONE

                    binding.errorPanel.root.visibility = View.VISIBLE
                }
            } else if (isNetworkAvailable(requireContext())) {
                binding.recyclerView.visibility = View.VISIBLE
                binding.watchlistEmptyLayout.root.visibility = View.GONE
                binding.errorPanel.root.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.watchlistEmptyLayout.root.visibility = View.GONE
                binding.errorPanel.root.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWatchlistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A newly added observer is brought up to the activity's current state, so this setup runs
        // at once if the activity is already created and otherwise waits for it; the observer then
        // removes itself.
        this.activity?.lifecycle?.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    val activityViewModelOwnerProvider =
                        DaggerUtils.getActivityComponent(activity, MainActivityComponent::class.java)
                    viewModel = SSViewModelUtils.getViewModel(
                        WatchlistViewModel::class.java,
                        activityViewModelOwnerProvider,
                        this@WatchlistFragment
                    ) as WatchlistViewModel

                    // Starts in the empty state with the grid hidden until the first list arrives.
                    binding.watchlistEmptyLayout.root.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE

                    observeItems()

                    binding.watchlistEmptyLayout.emptyWatchlistHeading.text =
                        viewModel.resourceProvider.getString(R.string.empty_watchlist)

                    binding.watchlistEmptyLayout.emptyWatchlistSubHeading.text =
                        viewModel.resourceProvider.getString(R.string.empty_watchlist_sub_heading)

                    binding.recyclerView.layoutManager =
                        GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false )

                    adapter = WatchlistAdapter(this@WatchlistFragment)
                    binding.recyclerView.adapter = adapter

                    // A refresh is requested only when logged in and online; otherwise the view
                    // shows whatever the view model already holds.
                    if (viewModel.isLoggedIn() && isNetworkAvailable(requireContext())) {
                        viewModel.refreshWatchlist()
                    }
                }
            }
        )
    }

    private fun observeItems() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.watchlist().observe(viewLifecycleOwner) { it ->
            updateWatchlist(it)
        }
    }

    override fun onTileClick(tileItemUiModel: TileItemUiModel) {
        OnTileClickHandler.onTileClicked(this, tileItemUiModel, viewModel, "", "Watchlist", playerHelper)
    }

}
