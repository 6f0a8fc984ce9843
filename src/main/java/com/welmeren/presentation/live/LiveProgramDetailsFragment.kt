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
import com.welmeren.common.auth.AuthRequirements
import com.welmeren.common.auth.GenericError
import com.welmeren.common.auth.NewAuthViewModel
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.presentation.models.ShowUiModel
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.presentation.player.ExternalPlayerManager
import com.welmeren.common.presentation.player.model.PlaybackItem
import com.welmeren.presentation.player.ExoPlayerActivity
import databinding.LiveProgramDetailsBinding
import shows.ShowViewModel
import utils.ResourceProvider
import utils.formatDuration
import utils.formatExpiryDate
import datasource.AccountDataSource
import datasource.FeatureFlagDataSource
import di.ActivityComponent
import injection.ComponentLocator
import injection.ViewModelHelper
import imageloading.ImageLoader
import javax.inject.Inject
import uk.selrivik.app.R

/**
 * Shows one live programme and its "Up next" tile, and reacts to the auth dialog's result by
 * starting playback once access is granted.
 */
class LiveProgramDetailsFragment : Fragment(), AuthDialog.AuthResultListener {

    lateinit var showViewModel: ShowViewModel
    @Inject lateinit var externalPlayerManager: ExternalPlayerManager
    @Inject lateinit var featureFlagDataSource: FeatureFlagDataSource
    @Inject lateinit var resourceProvider: ResourceProvider
    @Inject lateinit var accountDataSource: AccountDataSource

    lateinit var binding: LiveProgramDetailsBinding
    private val disposables = ec.a_2()
    private var show: ShowUiModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = ComponentLocator
            .get<ActivityComponent>(activity, ActivityComponent::class.java)
        showViewModel = ViewModelHelper
            .getViewModel(ShowViewModel::class.java, component, this)
        // Fills the @Inject fields. It runs in onCreate so they are set before onViewCreated,
        // loadShow or playback use them.
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LiveProgramDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.heroSection.loginButton.setOnClickListener {
            // show stays null until the first successful load, so taps before then do nothing.
            show?.let { s ->
                AuthDialogMobile.showWithSettings(
                    parentFragmentManager,
                    AuthFlowSettings(
                        showId = s.contentId,
                        step = NewAuthViewModel.AuthStep.LOGIN,
                        extras = emptyList()
                    ),
                    this
                )
            }
        }
        binding.heroSection.loginAltButton.setOnClickListener {
            show?.let { s ->
                AuthDialogMobile.showWithSettings(
                    parentFragmentManager,
                    AuthFlowSettings(
                        showId = s.contentId,
                        step = NewAuthViewModel.AuthStep.LOGIN,
                        extras = emptyList()
                    ),
                    this
                )
            }
        }
        // No step is given here, so AuthFlowSettings picks its own default step rather than LOGIN.
        binding.heroSection.premiumLoginButton.setOnClickListener {
            show?.let { s ->
                AuthDialogMobile.showWithSettings(
                    parentFragmentManager,
                    AuthFlowSettings(showId = s.contentId, extras = emptyList()),
                    this
                )
            }
        }
        binding.heroSection.watchButton.setOnClickListener { startPlayback() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every subscription still held
        disposables.d()
    }

    /**
     * Writes to binding directly, so call it only after onCreateView has run.
     */
    fun loadShow(programId: String, channelId: String, tileType: TileType) {
        // Drops any load still in flight before starting a new one
        disposables.d()
        binding.loadingView.visibility = View.VISIBLE
        disposables.b(
            showViewModel.getShow(programId, channelId, tileType, false)
                .subscribeOn(mc.a_2.b())
                .observeOn(dc.a_2.a())
                .subscribe({ loadedShow ->
                    binding.loadingView.visibility = View.GONE
                    // Stored before rendering so the button handlers and onAuthFinished act on
                    // this show.
                    show = loadedShow
                    renderShow(loadedShow)
                }, { t ->
                    binding.loadingView.visibility = View.GONE
                    // Failures are only logged. The earlier show, if any, stays in place and the
                    // buttons still act on it.
                    t.printStackTrace()
                })
        )
    }

    fun setOverlayVisible(visible: Boolean) {
        binding.overlay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun renderShow(show: ShowUiModel) {
        Glide.with(this).load(show.imageUrl).into(binding.heroSection.posterImage)
        Glide.with(this).load(show.coverImageUrl).into(binding.heroSection.coverImage)

        binding.title.text = show.title
        binding.description.text = show.description
        binding.newBadge.visibility = if (show.showBadge) View.VISIBLE else View.GONE

        binding.heroSection.loginButton.visibility =
            if (show.showLogin) View.VISIBLE else View.GONE
        binding.heroSection.loginAltButton.visibility =
            if (show.showLoginAlt) View.VISIBLE else View.GONE
        binding.heroSection.premiumLoginButton.visibility =
            if (show.showPremiumLogin) View.VISIBLE else View.GONE
        binding.heroSection.watchButton.visibility =
            if (show.showWatch) View.VISIBLE else View.GONE

        binding.durationText.text = formatDuration(show.duration, resourceProvider)

        // Render "Up next" section from first related card
        val relatedCards = show.relatedCards
        // The tile appears only when the first related card's first item is a TileItemUiModel.
        // Otherwise the section is hidden, so a previous show's tile does not linger.
        if (relatedCards.isNotEmpty() && relatedCards[0].items.isNotEmpty()
            && relatedCards[0].items[0].item is TileItemUiModel
        ) {
            val nextTile = relatedCards[0].items[0].item as TileItemUiModel
            binding.nextUpSection.visibility = View.VISIBLE
            binding.nextUpLabel.text = resourceProvider.getString(R.string.next_up_title)
            binding.nextUpTitle.text = relatedCards[0].title
            binding.nextUpDuration.text = formatExpiryDate(nextTile.expiryDate, resourceProvider)
            ImageLoader.get(requireContext()).load(nextTile.metadata).into(binding.nextUpImage)
        } else {
            binding.nextUpSection.visibility = View.GONE
        }
    }

    private fun startPlayback() {
        // Does nothing until a show has loaded.
        val s = show ?: return
        val channelType = s.channelType
        // The external player needs both a known channel type and the flag. Any other case falls
        // back to the in-app player.
        if (channelType != null && featureFlagDataSource.isExternalPlayerEnabled) {
            externalPlayerManager.launch(
                requireActivity(), channelType, s.slug, resourceProvider
            )
        } else {
            ExoPlayerActivity.start(
                context,
                PlaybackItem.fromShowSimple(s, 0L, ""),
                "Live TV"
            )
        }
    }

    /**
     * success and errors are not read. Playback starts only if the requirements for this content
     * now hold, whether the dialog reported success or not.
     */
    override fun onAuthFinished(success: Boolean, errors: List<GenericError>) {
        val s = show ?: return
        if (AuthRequirements.isSatisfied(
                s.contentId, s.contentTitle, accountDataSource, featureFlagDataSource,
                showViewModel.userProfile
            )
        ) {
            startPlayback()
        }
    }
}
