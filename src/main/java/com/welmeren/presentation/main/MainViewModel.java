/*
 * Holds the main screen's UI state and routes incoming deep links to detail screens. Indices and
 * item ids are plain fields, so they survive only as long as this view model. Messages, loading
 * and refresh flags are exposed as LiveData for the activity to observe, and URL events go through
 * a single-delivery channel. handleDeepLink picks a destination by substring tests on the URI in a
 * fixed order and reports whether it started anything. Session and user refreshes fire background
 * work whose outcome is not returned to the caller.
 */
package com.welmeren.presentation.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.base.LiveEventPayload;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.presentation.base.navigation.IntentDispatcher;
import com.welmeren.presentation.base.navigation.animation.ActivityAnimation;
import com.welmeren.presentation.details.competition.CompetitionActivity;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.live.LiveEventActivity;
import com.welmeren.presentation.sections.NewSeriesActivity;
import com.welmeren.presentation.showmore.ShowMoreActivityComponent;
import com.welmeren.presentation.webview.WebViewActivity;

import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class MainViewModel extends BaseViewModel {
    /**
     * These indices and ids are written only by the setters below and read back by the screen.
     * Nothing here bounds them.
     */
    public int sectionIndex;
    public int channelIndex;
    public int selectedItemId;
    public int previousItemId;
    public int currentPage;

    public MutableLiveData<String> serviceMessage = new MutableLiveData<>();
    public MutableLiveData<String> alertMessage = new MutableLiveData<>();
    /**
     * Posted true after a sign-in so the section tabs reload; they post false once reloaded.
     */
    public MutableLiveData<Boolean> refreshSections = new MutableLiveData<>();

    /**
     * A one-shot channel for URLs to open; observers normally read it through getUrlLiveData.
     */
    public SingleLiveData<String> urlEvent = new SingleLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    public int getChannelIndex() {
        return channelIndex;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    public LiveData<String> getUrlLiveData() {
        // Returns a new derived LiveData on each call that skips a URL equal to the one just
        // delivered. Observers should keep one instance rather than call this repeatedly.
        return Transformations.distinctUntilChanged(urlEvent);
    }

    @Override
    public void inject(SSActivityComponent component) {
        // The injection target depends on which component is passed. For any other component type
        // nothing is injected and no error is raised.
        if (component instanceof MainActivityComponent) {
            ((MainActivityComponent)component).injectMain(this);
        } else if (component instanceof  ShowMoreActivityComponent) {
            ((ShowMoreActivityComponent)component).injectMainViewModel(this);
        }
    }

    /**
     * Returns false when id is null or no pattern matches. Otherwise it starts one screen and
     * returns true. Tests are substring checks in order, so the first hit wins: a URI containing
     * both "replay" and "show" matches the show test first and opens a VOD show, not a replay.
     */
    public boolean handleDeepLink(Activity activity, Uri uri, String id, HashMap<String, String> params) {
        ShowPayload showPayload;

        if (id != null) {
            if (uri.toString().contains("catchup") || uri.toString().contains("show")) {
                showPayload = ShowPayload.newBuilder()
                        .withShowId(id)
                        .withTileType(TileType.VOD)
                        .build();

                NewShowActivity.start(activity, showPayload, "deepLink");
                return true;
            }

            if (uri.toString().contains("replay")) {
                showPayload = ShowPayload.newBuilder()
                        .withShowId(id)
                        .withTileType(TileType.REPLAY)
                        .build();

                NewShowActivity.start(activity, showPayload, "deepLink");
                return true;
            }

            if (uri.toString().contains("series")) {
                // A series link passes only the id, with empty strings and null for the other
                // arguments.
                NewSeriesActivity.start(activity, id, "", null, "", "", "", "deepLink");
                return true;
            }

            if (uri.toString().contains("programme")) {
                showPayload = ShowPayload.newBuilder()
                        .withShowId(id)
                        .withTileType(TileType.PROGRAMME)
                        .build();

                NewShowActivity.start(activity, showPayload, "deepLink");
                return true;
            }

            // Events match either by path text or by a host equal to "event", ignoring case. Only
            // the id is filled in the payload.
            if (uri.toString().contains("events/info") || uri.getHost().equalsIgnoreCase("event")) {
                LiveEventPayload liveEventPayload = new LiveEventPayload(id, null, null, null,
                        null, null, null, null, null);
                new IntentDispatcher(activity)
                        .setAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                        .startIntent(LiveEventActivity.createIntent(activity, liveEventPayload));
                return true;
            }

            if (uri.toString().contains("articles")) {
                // The article URL comes from the publishedUrl query parameter, which is null when
                // absent. The caller's params map is passed along.
                WebViewActivity.Companion.startWithArticleMap(activity, uri.getQueryParameter("publishedUrl"), "",
                        true, params);
                return true;
            }

            if (uri.toString().contains("competitions")) {
                // Competitions receive the whole URI string instead of the id, and the screen is
                // started without the slide animation.
                Intent competitionIntent = CompetitionActivity.createDeeplinkIntent(activity, uri.toString());
                activity.startActivity(competitionIntent);
                return true;
            }

            // The id was present but no pattern matched, so this logs a warning and falls through
            // to false.
            Timber.w("Unable to handle deeplink");
        }
        return false;
    }

    public LiveData<String> getServiceMessage() {
        return serviceMessage;
    }

    public LiveData<String> getAlertMessage() {
        return alertMessage;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public void setSelectedItemId(int selectedItemId) {
        this.selectedItemId = selectedItemId;
    }

    public int getPreviousItemId() {
        return previousItemId;
    }

    public void setPreviousItemId(int previousItemId) {
        this.previousItemId = previousItemId;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isLoggedOut() {
        // Logged out means the account data source reports no session.
        return !getAccountDataSource().hasSession();
    }

    /**
     * A tab was opened: its title and path go to the analytics breadcrumbs.
     */
    public void onSectionSelected(String title, List<?> path) {
        trackBreadcrumbs(title, path);
    }

    public void refreshSession() {
        // The restored result code is ignored, and a failure is only printed. Disposal is tied to
        // this view model through addDisposable.
        addDisposable(getAuthRepository().restoreSession()
                .subscribe(code -> { }, Throwable::printStackTrace));
    }

    public void refreshUser() {
        // Runs the inherited user-status check with a fresh EmptyListener each time.
        checkUserStatus(new EmptyListener());
    }

    public void setChannelIndex(final int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public void setSectionIndex(final int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }
}
