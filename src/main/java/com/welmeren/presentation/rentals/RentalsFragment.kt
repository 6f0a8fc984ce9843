/*
 * Shows the user's rentals as a list, or shows an empty layout or an error panel instead,
 * depending on whether the list is empty and whether the network is up. onViewCreated gets the
 * view model through the activity's component, registers the observers, builds the adapter with
 * this fragment as its click listener, and requests rentals only when online. Rental lists arrive
 * through the rentals LiveData and go to the adapter. Tile clicks call loadShow or loadSeries, and
 * their results come back through the matchedShows and series observers, which open the player or
 * the series screen.
 */
package com.welmeren.presentation.rentals

import android.app.AlertDialog
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.common.presentation.base.OnTileClickListener
import com.welmeren.common.presentation.models.SeriesUiModel
import com.welmeren.common.presentation.models.ShowUiModel
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.presentation.player.model.PlaybackItem
import com.welmeren.common.presentation.rentals.RentalStatus
import com.welmeren.common.utils.isNetworkAvailable
import com.welmeren.databinding.FragmentRentalsBinding
import com.welmeren.presentation.base.BaseFragment
import com.welmeren.presentation.main.MainActivityComponent
import com.welmeren.presentation.player.ExoPlayerActivity
import com.welmeren.presentation.sections.NewSeriesActivity
import uk.selrivik.app.R

class RentalsFragment : BaseFragment(), OnTileClickListener {

    lateinit var viewModel: RentalsViewModel
    lateinit var binding: FragmentRentalsBinding
    /**
     * Created in onViewCreated; the safe call guards any use before that point.
     */
    var adapter: RentalsAdapter? = null

    fun observeViewModel() {
        // Null emissions are ignored and leave the screen as it is.
        viewModel.rentals.observe(viewLifecycleOwner, Observer {
            it?.let {
                // The adapter gets the list even in states where the RecyclerView is hidden.
                adapter?.setTiles(it)
                // There are four outcomes: empty and online shows the empty layout; empty and
                // offline shows the error panel; non-empty and online shows the list; non-empty
                // and offline hides the list and shows the error panel.
                if (it.isEmpty()) {
                    binding.recyclerView
                            .visibility = View.GONE
                    if (isNetworkAvailable(requireContext())) {
                        binding.rentalsEmptyLayout.root
                                .visibility = View.VISIBLE
                        binding.errorPanel.root
                                .visibility = View.GONE
                    } else {
                        binding.rentalsEmptyLayout.root
                                .visibility = View.GONE
                        binding.errorPanel.root
                                .visibility = View.VISIBLE
                    }
                } else {
                    if (isNetworkAvailable(requireContext())) {
                        binding.recyclerView
                                .visibility = View.VISIBLE
                        binding.rentalsEmptyLayout.root
                                .visibility = View.GONE
                        binding.errorPanel.root
                                .visibility = View.GONE
                    } else {
                        binding.recyclerView
                                .visibility = View.GONE
                        binding.rentalsEmptyLayout.root
                                .visibility = View.GONE
                        binding.errorPanel.root
                                .visibility = View.VISIBLE
                    }
                }
            }
        })

        // Each matched show opens the player at position 0, with empty strings for the remaining
        // arguments.
        viewModel.matchedShows.observe(viewLifecycleOwner, Observer { show: ShowUiModel ->
            ExoPlayerActivity.start(activity, PlaybackItem.fromShowSimple(show, 0, ""), "")
        })

        // Each series emission opens the series screen using the series id and title; every other
        // argument is a fixed 0 or an empty string.
        viewModel.series.observe(viewLifecycleOwner, Observer { series: SeriesUiModel ->
            NewSeriesActivity.start(activity,
                    series.seriesId,
                    series.title,
                    0,
                    "",
            "",
                    "",
            "")
        })
    }

    /**
     * Tiles that are NOT_YET_REDEEMED need confirmation before loadShow, because rentalStatus is
     * set by the adapter's bind. Negative only dismisses the dialog.
     */
    override fun onTileClick(model: TileItemUiModel?) {
        // This check comes before the tileType check, so a series tile with this status also goes
        // through the dialog and on to loadShow.
        if (model?.rentalStatus == RentalStatus.NOT_YET_REDEEMED) {
            AlertDialog.Builder(context)
                    .setTitle(viewModel.resourceProvider.getString(R.string.rentalsRedeemedTitle))
                    .setMessage(viewModel.resourceProvider.getString(R.string.rentalsRedeemedDescription))
                    .setPositiveButton(viewModel.resourceProvider.getString(R.string.rentalsRedeemedYes)) { di, which ->
                        viewModel.loadShow(model)
                    }
                    .setNegativeButton(viewModel.resourceProvider.getString(R.string.rentalsRedeemedNo)) { dialog, which ->
                        dialog?.dismiss()
                    }
                    .create()
                    .show()
        } else if (model?.tileType == TileType.SERIES) {
            // A SERIES match implies model is non-null, which allows the plain access to
            // contentId.
            viewModel.loadSeries(model.contentId)
        } else {
            // A null model also reaches loadShow here.
            viewModel.loadShow(model)
        }
    }

    /**
     * Adds the same bottom gap under every item, including the last one.
     */
    class VerticalSpaceItemDecoration(private val spaceHeight: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only the bottom offset is set; the other sides stay at zero.
            outRect.bottom = spaceHeight
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = FragmentRentalsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Depends on the hosting activity supplying a MainActivityComponent; the resource provider
        // used below comes from this view model.
        viewModel = SSViewModelUtils.getViewModel(RentalsViewModel::class.java,
                DaggerUtils.getActivityComponent(
                        activity, MainActivityComponent::class.java),
                this
        )

        // This is the initial state until the first rentals emission or the offline branch changes
        // it.
        binding.rentalsEmptyLayout.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        // The observers are registered before the adapter exists. LiveData only delivers once the
        // view lifecycle is started, which happens after this method finishes, so the adapter is
        // set by then.
        observeViewModel()
        binding.rentalsEmptyLayout.emptyRentalsHeading.text = viewModel.resourceProvider
                .getString(R.string.emptyRentalsTitle)
        binding.rentalsEmptyLayout.emptyRentalsSubHeading.text = viewModel.resourceProvider
                .getString(R.string.emptyRentalsSubtitle)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = RentalsAdapter(this, viewModel.resourceProvider)
        binding.recyclerView.adapter = adapter
        // The dimension is truncated to whole pixels for the item spacing.
        val verticalSpaceHeight = viewModel.resourceProvider
                .getDimension(R.dimen.spacing_large)
                .toInt()
        binding.recyclerView.addItemDecoration(VerticalSpaceItemDecoration(verticalSpaceHeight))

        // Offline, nothing is requested here and the error panel replaces the empty layout set
        // above.
        if (isNetworkAvailable(requireContext())) {
            // The result arrives asynchronously through the rentals observer, which decides the
            // final visibility.
            viewModel.loadRentals()
        } else {
            binding.rentalsEmptyLayout.root.visibility = View.GONE
            binding.errorPanel.root.visibility = View.VISIBLE
        }
    }

    companion object {

        /**
         * Takes no arguments, so the fragment needs no bundle.
         */
        fun newInstance(): RentalsFragment {
            return RentalsFragment()
        }
    }
}
