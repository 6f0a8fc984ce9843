/*
 * Routes a tapped content tile to the right screen. onTileClicked switches on the tile type. Live
 * and programme tiles go through entitlement checks and then startPlayback, which uses the
 * external player or an ExoPlayer VOD intent. Show-all tiles open the show-more list, and series
 * and other tiles open a series or show screen with a slide-up animation through a fresh
 * IntentDispatcher. dispatchTileClick runs the same playback step after the auth dialog finishes.
 */
package com.welmeren.presentation.base.navigation;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welmeren.auth.AuthDialogMobile;
import com.welmeren.common.auth.AuthDialog;
import com.welmeren.common.auth.AuthUtils;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.base.navigation.animation.ActivityAnimation;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.sections.NewSeriesActivity;
import com.welmeren.presentation.showmore.NewShowMoreActivity;

import java.util.List;

import timber.log.Timber;

import uk.selrivik.app.R;

public class OnTileClickHandler {


    public static void dispatchTileClick(TileItemUiModel tileItemTheOsUiModel, BaseViewModel baseViewModel, Fragment fragment, ExternalPlayerManager externalPlayerManager, IntentDispatcher intentDispatcher, String section) {
        startPlayback(tileItemTheOsUiModel, baseViewModel, fragment, externalPlayerManager, intentDispatcher, section);
    }

    /**
     * tabTitle, not sectionTitle, is passed on as the playback section and as the last argument of
     * the detail intents. sectionTitle only overrides the tile's own sectionTitle.
     */
    public static void onTileClicked(final Fragment fragment, final TileItemUiModel tileItem, BaseViewModel baseViewModel, String sectionTitle,
                                     String tabTitle, ExternalPlayerManager externalPlayerManager) {
        final FragmentActivity activity = fragment.getActivity();

        // A fragment that is not attached to an activity cannot start intents or show dialogs, so
        // the click is dropped with a debug log.
        if (activity == null) {
            Timber.d("Null activity for fragment!!!");
            return;
        }

        // A new dispatcher for each click starts with no animation, shared view or result request,
        // and startIntent resets it again after use.
        final IntentDispatcher dispatcher = new IntentDispatcher(fragment.getActivity());
        switch (tileItem.getTileType()) {
            case LIVE:
            case PROGRAMME:
                // Full access plays at once. Access that excludes rentals offers the auth dialog,
                // and otherwise a toast says the content is not allowed.
                if (AuthUtils.hasAccess(tileItem.getEntitlements(), baseViewModel.getAccountDataSource(), baseViewModel.getFeatureFlagDataSource())) {
                    startPlayback(tileItem, baseViewModel, fragment, externalPlayerManager, dispatcher, tabTitle);
                } else if (AuthUtils.hasAccessWithoutRentals(tileItem.getEntitlements(), baseViewModel.getAuthRepository(), baseViewModel.getFeatureFlagDataSource())) {
                    AuthDialogMobile.showWithEntitlements(fragment.getActivity().getSupportFragmentManager(), tileItem.getEntitlements(), null, new AuthDialog.AuthResultListener() {
                        @Override
                        public void onAuthFinished(boolean purchaseMade, List<ApiSubscription> newlyAddedSubs) {
                            // Access is checked again after the dialog, since it can finish
                            // without a purchase; playback starts only if the entitlements now
                            // match.
                            if (AuthUtils.hasAccess(tileItem.getEntitlements(), baseViewModel.getAccountDataSource(), baseViewModel.getFeatureFlagDataSource())) {
                                dispatchTileClick(tileItem, baseViewModel, fragment, externalPlayerManager, dispatcher, tabTitle);
                            }
                        }
                    });
                } else {
                    Toast.makeText(fragment.getContext(), baseViewModel.getResourceProvider().getString(R.string.you_are_not_allowed_to_access_content), Toast.LENGTH_SHORT).show();
                }
                break;
            case SHOW_ALL:
                NewShowMoreActivity.start(fragment.getActivity(), tileItem.getUrl(), tileItem.getTitle(), false);
                break;
            case SERIES:
                // An empty sectionTitle keeps whatever sectionTitle the tile already has.
                if (!TextUtils.isEmpty(sectionTitle)) {
                    tileItem.sectionTitle = sectionTitle;
                }
                // Series tiles pass the tile's uvid as the series id, whereas the default branch
                // uses getSeriesId.
                dispatcher.setAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                        .startIntent(NewSeriesActivity.createIntent(fragment.getActivity(),
                                tileItem.getUvid(),
                                tileItem.getTitle(),
                                tileItem.getSeason(),
                                tileItem.getEpisode(),
                                "",
                                tileItem.sectionTitle,
                                tabTitle));
                break;
            default:
                if (!TextUtils.isEmpty(sectionTitle)) {
                    tileItem.sectionTitle = sectionTitle;
                }
                // A tile with a series id opens the series screen; otherwise a ShowPayload built
                // from the tile opens the show screen.
                if (!TextUtils.isEmpty(tileItem.getSeriesId())) {
                    dispatcher.setAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                            .startIntent(NewSeriesActivity.createIntent(fragment.getActivity(),
                                    tileItem.getSeriesId(),
                                    tileItem.getTitle(),
                                    tileItem.getSeason(),
                                    tileItem.getEpisode(),
                                    "",
                                    tileItem.sectionTitle,
                                    tabTitle));
                } else {
                    dispatcher.setAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                            .startIntent(NewShowActivity.createIntent(fragment.getActivity(), new ShowPayload(tileItem), tabTitle));
                }
                break;
        }
    }

    /**
     * The external player is used only when the tile has a channel type and the feature flag
     * enables it. Otherwise the VOD intent starts with no animation or transition name set, so
     * makeBundle gives an empty Bundle.
     */
    public static void startPlayback(TileItemUiModel tileItem, BaseViewModel baseViewModel, Fragment fragment,
                                     ExternalPlayerManager externalPlayerManager,
                                     IntentDispatcher dispatcher, String section) {
        if (tileItem.channelType != null && baseViewModel.getFeatureFlagDataSource().isExternalPlayerEnabled()) {
            externalPlayerManager.launch(fragment.getActivity(), tileItem.channelType, tileItem.getChannelName(), baseViewModel.getResourceProvider());
        } else {
            dispatcher.startIntent(ExoPlayerActivity.createVodIntent(fragment.getActivity(), PlaybackItem.fromTile(tileItem), section));
        }
    }

}
