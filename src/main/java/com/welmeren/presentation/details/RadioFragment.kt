/*
 * Shows radio tiles in a vertical list and starts radio playback when a tile is tapped. The
 * endpoint comes from the arguments set by newInstance. The view model exists only when an
 * endpoint was given, and it reloads the sections on every resume. Injection runs in onAttach, the
 * adapter is built in onViewCreated and observers are added in onActivityCreated, so the adapter
 * exists before any data arrives. A tap either starts a radio service or first requests
 * subscriptions, with this fragment as the callback that redraws the list.
 */
package com.welmeren.presentation.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.welmeren.common.SSApplication
import com.welmeren.common.data.datasources.AccountDataSource
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.common.service.NewRadioService
import com.welmeren.common.presentation.base.BaseViewModel
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.utils.Utils
import com.welmeren.presentation.base.BaseFragment
import com.welmeren.presentation.base.SSMobileActivityComponent
import com.welmeren.presentation.main.MainActivity
import com.welmeren.presentation.radio.RadioServiceMobile
import com.welmeren.presentation.sections.SectionsViewModel

import javax.inject.Inject

import uk.selrivik.app.R

class RadioFragment : BaseFragment(), BaseViewModel.OnApiSubscriptionsFetchedListener, RadioAdapter.OnTileClickListener {

    @BindView(R.id.recyclerView)
    lateinit var recyclerV: RecyclerView


    @Inject
    lateinit var resProvider: ResourceProvider
    private var adapter: RadioAdapter? = null


    @Inject
    lateinit var accountDataSource: AccountDataSource

    private var sectionsViewModel: SectionsViewModel? = null
    private var endpoint: String? = null




    /**
     * A missing ARG_ENDPOINT leaves endpoint null, which turns off the view model entirely.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            endpoint = requireArguments().getString(ARG_ENDPOINT)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must finish before onViewCreated, because setupRecyclerView reads
        // accountDataSource and resProvider.
        DaggerRadioFragmentComponent.builder()
                .appComponent(SSApplication.getAppComponent(context))
                .build()
                .inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // Without an endpoint there is no view model and there are no observers, so the safe call
        // in onResume does nothing and the list stays empty.
        if (endpoint != null) {
            sectionsViewModel = SSViewModelUtils
                    .getViewModel(SectionsViewModel::class.java, DaggerUtils
                            .getActivityComponent(activity, SSMobileActivityComponent::class.java), this)

            observeViewModel()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume with true as the second argument, so coming back to the screen
        // reloads the sections.
        sectionsViewModel?.loadSections(endpoint, true)
    }


    companion object {

        private const val ARG_ENDPOINT = "ARG_ENDPOINT"

        /**
         * Stores the endpoint under ARG_ENDPOINT; a fragment created any other way gets no
         * endpoint.
         */
        @JvmStatic
        fun newInstance(endPoint: String): RadioFragment {
            val args = Bundle()
            val fragment = RadioFragment()

            args.putString(ARG_ENDPOINT, endPoint)
            fragment.arguments = args

            return fragment

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return bindViews(inflater.inflate(R.layout.fragment_basic_tiles, container, false))



    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
    }

    /**
     * Runs on each view creation, so a rebuilt view gets a new adapter in place of the old one.
     */
    private fun setupRecyclerView() {
        recyclerV.layoutManager = LinearLayoutManager(context)
        adapter = RadioAdapter(this, accountDataSource, resProvider)
        recyclerV.adapter = adapter
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun observeViewModel() {

        sectionsViewModel?.let { sectionsViewModel ->
            sectionsViewModel.sections.observe(
                    viewLifecycleOwner, Observer { sectionUiModel ->
                adapter?.updateSections(sectionUiModel, accountDataSource)
            })
            // The argument is true only when the adapter exists and holds zero items; a null
            // adapter gives false.
            sectionsViewModel.error.observe(viewLifecycleOwner, Observer { throwable -> showErrorView(adapter?.itemCount == 0) })

            // A null loading value is ignored and does not change the progress indicator.
            sectionsViewModel.loading.observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    setProgressVisible(it)
                }
            })
        }

    }

    /**
     * Called after fetchApiSubscriptions completes, so every tile is redrawn.
     */
    override fun onSubscriptionsFetched() {
        adapter?.notifyDataSetChanged()
    }

    override fun onTileClick(tile: TileItemUiModel) {

        val oauthSDK = sectionsViewModel?.featureFlagDataSource
        val isUserLoggedIn = oauthSDK?.isFreeContentEnabled() ?: false
        // True only when isFreeContentEnabled returns true and Utils.isFree accepts the tile's
        // entitlements; a null view model makes it false.
        val isPremiumTile = isUserLoggedIn && Utils.isFree(tile.entitlements)


        // Plays at once when shouldFetchSubscriptions returns false or the tile counts as free.
        // Otherwise the tap only starts a subscription fetch and nothing plays.
        if (sectionsViewModel?.shouldFetchSubscriptions() == false || isPremiumTile) {

            // A null view model or data source counts as not subscribed, since only true skips the
            // check below.
            val isUserSubscribed = sectionsViewModel?.accountDataSource?.hasEntitlement(tile.entitlements)
            if (isUserSubscribed != true) {
                // On builds that support login, an unsubscribed user is stopped here unless the
                // tile is free; without login support, playback goes on.
                if (resources.getBoolean(R.bool.supports_login) && !isPremiumTile) {
                        return
                }
            }

            // Inside MainActivity the app's radio service plays the tile; elsewhere the older radio service is
            // started with the tile and MainActivity as target.
            if (activity is MainActivity) {
                NewRadioService.start(requireContext(), tile)
            } else {
                // The intent carries the tile, a foreground flag and MainActivity as TARGET_CLASS
                // under these string keys.
                val serviceIntent: Intent = Intent(context, RadioServiceMobile::class.java)
                serviceIntent.putExtra("PLAYBACK_ITEM", tile)
                serviceIntent.putExtra("START_FOREGROUND", true)
                serviceIntent.putExtra("TARGET_CLASS", MainActivity::class.java)

                context?.startService(serviceIntent)
            }
        } else {
            sectionsViewModel?.fetchApiSubscriptions(this)
        }

    }


    /**
     * Redraws every tile; does nothing before setupRecyclerView has created the adapter.
     */
    fun refreshAdapter() {
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Reading this before onAttach runs injection throws, because resProvider is lateinit.
     */
    override fun getResourceProvider(): ResourceProvider {
        return resProvider
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
