/*
 * Shows a bottom sheet of player options built from fragment arguments and acts on the item
 * picked. newInstance packs the scope id, feed element, player mode, settings flag and opening
 * screen into the arguments. onCreate binds DI to that scope id and onDestroy unbinds it, so
 * injected members work only in between. onCreateView picks the screen's items for
 * OptionMenuAdapter, and clicks come back through the listener methods. Each of these updates the
 * subtitle helper or the player, or starts a share, and then dismisses the sheet.
 * MoreOptionsViewHelper is marked visible from onStart until onDismiss.
 */
package com.zendevia.player.pager.optionmenu

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendevia.common.PlayerMode
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Video
import com.zendevia.common.player.ActionButtonOption
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.common.createKey
import com.zendevia.di.common.lazyInject
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.share.ShareCurrentContentUseCase
import com.zendevia.player.common.widget.more.MoreOptionsViewHelper
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.pager.optionmenu.internal.MoreOptionsType
import com.zendevia.player.pager.optionmenu.internal.OptionMenuScreenType
import com.zendevia.player.pager.optionmenu.internal.OptionMenuSelectionItem
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The player's more-options menu: share, or (on its subtitle page) the video's subtitle languages,
 * off, and live captions when the stream's settings allow them. Players stay paused while it is open.
 */
internal class OptionMenuSheetDialogFragment : BottomSheetDialogFragment(), ScopeComponent,
    OptionMenuAdapter.OnMoreOptionItemClickListener {

    override val scope: DiScope = EmptyScope()

    /**
     * All five are first read in callbacks that come after onCreate, so they resolve against the
     * bound scope.
     */
    private val playerSharedViewModel: PlayerSharedViewModel by lazyInject()
    private val playerOrchestrator: PlayerOrchestrator by lazyInject()
    private val subtitleHelper: SubtitleHelper by lazyInject()
    private val shareCurrentContent: ShareCurrentContentUseCase by lazyInject()
    private val moreOptionsViewHelper: MoreOptionsViewHelper by lazyInject()

    /**
     * Read from the arguments on each access; the cast throws if the arguments lack it.
     */
    private val feedElement: FeedElement
        get() = requireArguments().getSerializable(FEED_ELEMENT_ARG) as FeedElement

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing scope id gives null from getString, which is passed to bindDi as it is.
        bindDi(requireArguments().getString(SCOPE_ID_ARG))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val screenType = requireArguments().getSerializable(SCREEN_TYPE_ARG) as OptionMenuScreenType
        // Optional: when the scope binds no ActionButtonOption, the adapter gets null.
        val actionButtonOption = scope.provideOrNull<ActionButtonOption>(createKey("", ActionButtonOption::class.java))
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = OptionMenuAdapter(Locale.getDefault(), this@OptionMenuSheetDialogFragment, actionButtonOption)
                .apply { setData(items(screenType), screenType) }
        }
    }

    override fun onStart() {
        super.onStart()
        moreOptionsViewHelper.setVisible(true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super on every dismissal path, pairing with the true set in onStart.
        moreOptionsViewHelper.setVisible(false)
        super.onDismiss(dialog)
    }

    override fun onDestroy() {
        unbindDi()
        super.onDestroy()
    }

    private fun items(screenType: OptionMenuScreenType): List<OptionMenuSelectionItem> = when (screenType) {
        OptionMenuScreenType.MENUS -> listOf(OptionMenuSelectionItem(MoreOptionsType.SHARE))
        // Take subtitles en and fr with fr as the current language: the page lists en, fr
        // (selected), Off, and a live caption item only when the settings flag is true. A null or
        // empty current language selects Off instead.
        OptionMenuScreenType.SUBTITLE_DETAILS -> {
            val current = subtitleHelper.currentSubtitleLanguage
            val subtitles = when (val element = feedElement) {
                is Video -> element.videoSubtitles
                is Livestream -> element.videoSubtitles
            }
            subtitles.map { OptionMenuSelectionItem(MoreOptionsType.LANGUAGE, it.locale, it.locale == current) } +
                OptionMenuSelectionItem(MoreOptionsType.OFF, isSelected = current.isNullOrEmpty()) +
                listOfNotNull(
                    OptionMenuSelectionItem(MoreOptionsType.LIVE_CAPTION_OPTION)
                        .takeIf { requireArguments().getBoolean(SETTINGS_ENABLED_ARG) }
                )
        }
    }

    override fun onSubtitleChangeLanguage(language: String?) {
        subtitleHelper.currentSubtitleLanguage = language
        // When no player is current, both calls are skipped; a null language reaches the player as
        // an empty string.
        playerOrchestrator.currentPlayer?.changeSubtitleLanguage(language.orEmpty())
        playerOrchestrator.currentPlayer?.changeSubtitleVisibility(true)
        playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnSubtitleOpened)
        dismiss()
    }

    override fun onSubtitleOff() {
        // Clearing the language makes the next subtitle page mark Off as selected.
        subtitleHelper.currentSubtitleLanguage = ""
        playerOrchestrator.currentPlayer?.changeSubtitleVisibility(false)
        playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnSubtitleClosed)
        dismiss()
    }

    override fun onLiveCaptionOptionChanged(isVisible: Boolean) {
        subtitleHelper.currentLiveCaptionState = isVisible
        dismiss()
    }

    override fun onShareItemClick() {
        // Reading the delegate here resolves the use case while the scope is still bound, since
        // the coroutine outlives the sheet.
        val share = shareCurrentContent
        // The sheet closes right away; the share runs on the activity's scope.
        requireActivity().lifecycleScope.launch { share() }
        dismiss()
    }

    companion object {
        private const val SCOPE_ID_ARG = "scope_id_arg"
        private const val FEED_ELEMENT_ARG = "feed_element_arg"
        private const val PLAYER_MODE_ARG = "player_mode_arg"
        private const val SETTINGS_ENABLED_ARG = "settings_enabled_arg"
        private const val SCREEN_TYPE_ARG = "screen_type_arg"

        /**
         * openingScreenType defaults to the main menu, which lists only Share.
         */
        fun newInstance(
            scopeId: String,
            feedElement: FeedElement,
            playerMode: PlayerMode,
            isSettingsEnabled: Boolean,
            openingScreenType: OptionMenuScreenType = OptionMenuScreenType.MENUS,
        ): OptionMenuSheetDialogFragment = OptionMenuSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putString(SCOPE_ID_ARG, scopeId)
                putSerializable(FEED_ELEMENT_ARG, feedElement)
                putSerializable(PLAYER_MODE_ARG, playerMode)
                putBoolean(SETTINGS_ENABLED_ARG, isSettingsEnabled)
                putSerializable(SCREEN_TYPE_ARG, openingScreenType)
            }
        }
    }
}
