/*
 * Loads one trending list per model and turns it into rows for the view. The constructor starts
 * the request at once, and the callbacks read the public interface fields only when the response
 * arrives. A host that sets adInterface and trendingLoadedInterface right after construction still
 * gets ads and the callback, but one that sets them later must read hasLoaded and trendingContents
 * itself. selectTrending turns a tapped row into an action for the host, and logAdView records
 * each ad at most once.
 */
package com.dorvolia.src.fragments.trending;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.interfaces.TrendingLoadedInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFAdInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.interfaces.VFLayoutInterface;
import com.dorvolia.src.model.local.TrendingContent;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTrendingPressedAction;
import com.dorvolia.src.model.local.VFTrendingSortType;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Backs a trending list: loads the site's (or section's) trending articles once, with the host's
 * ads between them, and tells the host which article the reader opened.
 */
public class TrendingViewModel extends BaseViewModel {
    public String containerId;
    public String title;
    public VFSettings settings;
    public int initialItemsCount;
    /**
     * Becomes true after either a success or a failure, so it means "the request finished", not
     * "the request succeeded".
     */
    public boolean hasLoaded;
    public boolean isExpanded;
    public List<TrendingContent> trendingContents = new ArrayList<>();
    /**
     * The uuids of ads already logged; contains() is a linear scan, which suits the short lists
     * this holds.
     */
    private final List<UUID> viewedAds = new ArrayList<>();
    private final UUID sectionUUID;

    /**
     * Optional host callbacks, each checked for null before use; none is passed in the
     * constructor.
     */
    public TrendingLoadedInterface trendingLoadedInterface;
    public VFActionsInterface actionsCallback;
    public VFLayoutInterface layoutInterface;
    public VFCustomUIInterface customUIInterface;
    public VFAdInterface adInterface;

    public TrendingViewModel(Application application, SavedStateHandle state, UUID sectionUUID, String containerId, String title, int limit,
                             Integer daysPublished, Integer trendWindow, VFTrendingSortType sortedBy, VFSettings settings) {
        super(application);
        this.savedState = state;
        // A null section falls back to the whole site, parsed from the site UUID string, which
        // must be a valid UUID or construction throws.
        this.sectionUUID = sectionUUID == null ? UUID.fromString(DorvoLia.siteUUID) : sectionUUID;
        this.containerId = containerId;
        this.title = title;
        this.initialItemsCount = limit;
        this.settings = settings;
        // A null trendWindow becomes 48, the offset is always 0, and a null daysPublished is
        // passed through as is.
        liveCommentsService.getTrendingContent(this.sectionUUID, trendWindow == null ? 48 : trendWindow, daysPublished, 0, sortedBy,
                new VFLiveCommentsService.TrendingContentCallback() {
                    @Override
                    public void onSuccess(TrendingResponse response) {
                        // The list is cleared and refilled in place, so the object handed to
                        // trendingLoaded is the same one exposed as trendingContents.
                        trendingContents.clear();
                        // Without an ad interface the interval is 0, which turns off the ad branch
                        // below.
                        int interval = adInterface == null ? 0 : adInterface.getAdInterval(null);
                        int first = adInterface == null ? 0 : adInterface.getFirstAdPosition(null);
                        for (TrendingResponse.TrendingResultResponse trending : response.trending) {
                            // Skips the article of the container this list belongs to; skipped
                            // items never trigger an ad, because the ad check comes after this.
                            if (trending.containerId != null && trending.containerId.equals(TrendingViewModel.this.containerId)) {
                                continue;
                            }
                            // An ad goes in front of an article whenever the row count reached so
                            // far, minus first, is a multiple of interval + 1. With interval 3 and
                            // first 1, ads land at rows 1 and 5, each followed by three articles.
                            // No ad is ever added after the last article.
                            if (interval > 0 && trendingContents.size() >= first && (trendingContents.size() - first) % (interval + 1) == 0) {
                                android.view.ViewGroup ad = adInterface.generateAd(null, trendingContents.size());
                                // A null ad adds no row, so the article takes that slot and the
                                // later ad positions shift by one.
                                if (ad != null) {
                                    trendingContents.add(new TrendingContent(ad));
                                }
                            }
                            trendingContents.add(new TrendingContent(trending));
                        }
                        hasLoaded = true;
                        if (trendingLoadedInterface != null) {
                            trendingLoadedInterface.trendingLoaded(trendingContents);
                        }
                    }

                    @Override
                    public void onError(NetworkError error) {
                        // A failure leaves trendingContents as it was; on the first load that is
                        // the empty list.
                        hasLoaded = true;
                        if (trendingLoadedInterface != null) {
                            trendingLoadedInterface.trendingFailedToLoad();
                        }
                    }
                });
    }

    /**
     * Must be called before the response arrives to take effect; the rows are not rebuilt
     * afterwards.
     */
    public void setAdInterface(VFAdInterface adInterface) {
        this.adInterface = adInterface;
    }

    /** Tells the host the reader opened a trending article (its page and its container id). */
    public void selectTrending(TrendingResponse.TrendingResultResponse trending) {
        if (actionsCallback == null || trending == null) {
            return;
        }
        // A missing title or summary becomes an empty string, while the URL and image URL are
        // passed on as they are, null included.
        VFArticleMetadata metadata = new VFArticleMetadata(trending.originUrl, trending.originTitle == null ? "" : trending.originTitle,
                trending.originSummary == null ? "" : trending.originSummary, trending.originImageUrl);
        VFActionData actionData = new VFActionData();
        actionData.setTrendingPressedAction(new VFTrendingPressedAction(metadata, trending.containerId));
        actionsCallback.onNewAction(VFActionType.trendingArticlePressed, actionData);
    }

    /** Logs an ad the reader saw, once an ad. */
    public void logAdView(int position, TrendingContent content) {
        // Keyed on the row's random uuid, so the same ad seen again while scrolling is logged only
        // once per model.
        if (viewedAds.contains(content.uuid)) {
            return;
        }
        viewedAds.add(content.uuid);
        // The list size passed here counts ad rows as well as articles.
        analyticsService.logTrackAdView(containerId, sectionUUID, null, "custom", "vf-trending", "vf-trending", null, position,
                0, initialItemsCount, 0, trendingContents.size(), 0, 0, "trending");
    }
}
