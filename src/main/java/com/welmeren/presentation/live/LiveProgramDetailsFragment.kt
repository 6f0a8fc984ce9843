/*
 * Shows a live program's details and sends the viewer either to playback or to the auth dialog.
 * loadShow fetches a ShowUiModel through NewShowViewModel on an IO thread, then stores it in show
 * and renders it on the main thread. renderShow chooses which hero button is visible from the
 * viewer's entitlement and session. The button listeners and onAuthFinished all read show, so they
 * do nothing until a load has succeeded. onCreate must inject dependencies first, and loadShow
 * touches the binding, so it can only run after onCreateView.
 */
package com.welmeren.presentation.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.welmeren.auth.AuthDialogMobile
import com.welmeren.common.auth.AuthDialog
import com.welmeren.common.auth.AuthFlowSettings
import com.welmeren.common.auth.NewAuthViewModel
import com.welmeren.common.data.datasources.AccountDataSource
import com.welmeren.common.data.models.api.ApiSubscription
import com.welmeren.common.data.datasources.FeatureFlagDataSource
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.presentation.models.ShowUiModel
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.presentation.player.ExternalPlayerManager
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.common.presentation.player.model.PlaybackItem
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.utils.Utils
import com.welmeren.databinding.LiveProgramDetailsBinding
import com.welmeren.presentation.base.SSMobileActivityComponent
import com.welmeren.presentation.details.series.NewShowViewModel
import com.welmeren.presentation.player.ExoPlayerActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import uk.selrivik.app.R

/**
 * Passes itself as the AuthResultListener to every auth dialog it opens, so each dialog reports
 * back to onAuthFinished.
 */
class LiveProgramDetailsFragment : Fragment(), AuthDialog.AuthResultListener {

    /**
     * Not injected: onCreate obtains it from SSViewModelUtils, scoped to this fragment and the
     * activity component.
     */
    lateinit var showViewModel: NewShowViewModel
    @Inject lateinit var externalPlayerManager: ExternalPlayerManager
    @Inject lateinit var featureFlagDataSource: FeatureFlagDataSource
    @Inject lateinit var resourceProvider: ResourceProvider
    @Inject lateinit var accountDataSource: AccountDataSource

    lateinit var binding: LiveProgramDetailsBinding
    private val disposables = CompositeDisposable()
    /**
     * The last show that loaded successfully. It is null until the first success, and a failed
     * reload leaves the previous show in place.
     */
    private var show: ShowUiModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = DaggerUtils
            .getActivityComponent(requireActivity(), SSMobileActivityComponent::class.java)
        showViewModel = SSViewModelUtils
            .getViewModel(NewShowViewModel::class.java, component, this)
        // Fills the @Inject fields, which renderShow, startPlayback and isEntitled read later.
        component.injectLiveProgramDetailsFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false because the fragment framework attaches the returned root to the container
        // itself.
        binding = LiveProgramDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Signed-out path: opens the auth dialog at the login step with the show's id and TVOD
        // plans. Tapped before any show has loaded, it does nothing.
        binding.heroSection.loginButton.setOnClickListener {
            show?.let { s ->
                AuthDialogMobile.showWithSettings(
                    parentFragmentManager,
                    AuthFlowSettings(
                        contentId = s.id,
                        firstStep = NewAuthViewModel.AuthStep.LOGIN,
                        tvodPlans = s.tvod
                    ),
                    this
                )
            }
        }
        // Builds the same settings as loginButton, but renderShow always hides this button.
        binding.heroSection.loginAltButton.setOnClickListener {
            show?.let { s ->
                AuthDialogMobile.showWithSettings(
                    parentFragmentManager,
                    AuthFlowSettings(
                        contentId = s.id,
                        firstStep = NewAuthViewModel.AuthStep.LOGIN,
                        tvodPlans = s.tvod
                    ),
                    this
                )
            }
        }
        // Sets no firstStep, so the dialog starts at AuthFlowSettings' default step. renderShow
        // shows this button only to signed-in viewers who are not entitled.
        binding.heroSection.premiumLoginButton.setOnClickListener {
            show?.let { s ->
                AuthDialogMobile.showWithSettings(
                    parentFragmentManager,
                    AuthFlowSettings(contentId = s.id, tvodPlans = s.tvod),
                    this
                )
            }
        }
        binding.heroSection.watchButton.setOnClickListener { startPlayback() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every subscription still held
        disposables.clear()
    }

    fun loadShow(programId: String, channelId: String, tileType: TileType) {
        // Drops any load still in flight before starting a new one
        disposables.clear()
        // The loading view is hidden again on both success and error.
        binding.loadingView.visibility = View.VISIBLE
        disposables.add(
            showViewModel.fetchShowObservable(tileType, programId, channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loadedShow ->
                    binding.loadingView.visibility = View.GONE
                    // Assigned before rendering so that the button listeners act on the new show.
                    show = loadedShow
                    renderShow(loadedShow)
                }, { t ->
                    binding.loadingView.visibility = View.GONE
                    // Errors are only logged; the screen keeps whatever it last rendered.
                    t.printStackTrace()
                })
        )
    }

    /**
     * Called by the host; it only toggles the overlay and leaves the other views unchanged.
     */
    fun setOverlayVisible(visible: Boolean) {
        binding.overlay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun renderShow(show: ShowUiModel) {
        Glide.with(this).load(show.imageUrl).into(binding.heroSection.posterImage)
        Glide.with(this).load(show.seriesImage).into(binding.heroSection.coverImage)

        binding.title.text = show.title
        binding.description.text = show.synopsis
        // The badge shows for any non-empty label, including one that is only whitespace.
        binding.newBadge.visibility = if (!show.label.isNullOrEmpty()) View.VISIBLE else View.GONE

        // Entitled viewers watch; others sign in (signed out) or subscribe (signed in).
        val entitled = isEntitled(show)
        // The session and entitlement are read only here; onAuthFinished does not re-render, so
        // the buttons change only on the next loadShow.
        val signedIn = accountDataSource.hasSession()
        binding.heroSection.loginButton.visibility =
            if (!entitled && !signedIn) View.VISIBLE else View.GONE
        binding.heroSection.loginAltButton.visibility = View.GONE
        binding.heroSection.premiumLoginButton.visibility =
            if (!entitled && signedIn) View.VISIBLE else View.GONE
        binding.heroSection.watchButton.visibility =
            if (entitled) View.VISIBLE else View.GONE

        // Left empty when the duration is null, zero or negative.
        binding.durationText.text = formatMinutes(show.duration)

        // Render "Up next" section from the first related section
        val relatedCards = show.sections ?: emptyList()
        // The tile appears only when the first related section has a tile. Otherwise the section
        // is hidden, so a previous show's tile does not linger.
        if (relatedCards.isNotEmpty() && !relatedCards[0].tiles.isNullOrEmpty()) {
            // Only the first tile of the first section is used, and the title shown comes from the
            // section, not the tile.
            val nextTile = relatedCards[0].tiles[0]
            binding.nextUpSection.visibility = View.VISIBLE
            binding.nextUpLabel.text = resourceProvider.getString(R.string.next_up_title)
            binding.nextUpTitle.text = relatedCards[0].title
            binding.nextUpDuration.text = formatMinutes(nextTile.runtime)
            Glide.with(requireContext()).load(nextTile.imageUrl).into(binding.nextUpImage)
        } else {
            binding.nextUpSection.visibility = View.GONE
        }
    }

    private fun startPlayback() {
        // Does nothing before a show has loaded.
        val s = show ?: return
        val channelType = s.channelType
        // Takes the external player only when the show has a channel type and the feature flag is
        // on; any other case falls back to ExoPlayerActivity with the "Live TV" label.
        if (channelType != null && featureFlagDataSource.isExternalPlayerEnabled) {
            externalPlayerManager.launch(
                requireActivity(), channelType, s.title, resourceProvider
            )
        } else {
            ExoPlayerActivity.start(
                requireContext(),
                PlaybackItem.fromShowSimple(s, 0L, ""),
                "Live TV"
            )
        }
    }

    /**
     * success and the subscriptions are not read. Playback starts only if the viewer is now
     * entitled to this content, whether the dialog reported success or not.
     */
    override fun onAuthFinished(success: Boolean, availableSubscriptions: List<ApiSubscription>) {
        // Ignores results that arrive before any show has loaded; entitlement is checked again
        // through accountDataSource.
        val s = show ?: return
        if (isEntitled(s)) {
            startPlayback()
        }
    }

    /** Free content, or content one of the account's subscriptions is entitled to. */
    private fun isEntitled(show: ShowUiModel): Boolean =
        Utils.isFree(show.entitlements) || accountDataSource.hasEntitlement(show.entitlements)

    /** A runtime in seconds as whole minutes, e.g. 5400 gives "90 min"; "" when unknown. */
    private fun formatMinutes(seconds: Long?): String =
        if (seconds == null || seconds <= 0) "" else
            "${TimeUnit.SECONDS.toMinutes(seconds)} ${resourceProvider.getString(R.string.min)}"

}
