/*
 * Backs a comments or reviews widget. It loads one comment container, pages root comments into an
 * all-comments list and a picked list (featured or top), and loads reply pages. Both lists are
 * kept current from web-socket events and from the user's own like, dislike, flag, delete and
 * moderation actions. The constructor restores saved state, validates the container id, opens the
 * socket, registers local broadcast receivers and calls fetchContainerData, whose first success
 * starts both socket subscriptions and the first page of each list. Nearly every change ends in
 * setSelectedFilter, which posts the active list to commentsLoadedInterface on the main thread, so
 * the callback interfaces must be assigned before any network result arrives.
 */
package com.dorvolia.src.fragments.previewcomments;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.lifecycle.SavedStateHandle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.fragments.bottompicker.BottomPickerFragment;
import com.dorvolia.src.interfaces.AuthStateInterface;
import com.dorvolia.src.interfaces.CommentsLoadedInterface;
import com.dorvolia.src.interfaces.NotificationsCountLoadedInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFAdInterface;
import com.dorvolia.src.interfaces.VFContentScrollPositionInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.interfaces.VFLayoutInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.CommentNode;
import com.dorvolia.src.model.local.PickerOption;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFAuthPromptType;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFFilterType;
import com.dorvolia.src.model.local.VFNewCommentAction;
import com.dorvolia.src.model.local.VFOpenProfileAction;
import com.dorvolia.src.model.local.VFProfilePresentationType;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFSortType;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.bootstrap.BootstrapResponse;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.model.network.comments.fetchComments.CommentsListResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.notifications.contentContainer.ContentContainerSubscribeResponse;
import com.dorvolia.src.model.network.notifications.notifications.AllNotificationsResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscribeResponse;
import com.dorvolia.src.model.network.websocket.event.EventActionType;
import com.dorvolia.src.model.network.websocket.event.EventResponse;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;
import com.dorvolia.src.services.network.VFWebSocket;
import com.dorvolia.src.services.notifications.VFNotificationsService;
import com.dorvolia.src.services.reviews.LiveReviewsService;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.services.users.VFUsersService;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Implements the socket interface so that the VFWebSocket created in the constructor delivers live
 * events to onNewEvent. State lives in two flat lists of CommentNode rows (comments, dividers,
 * ads, write-reply rows); each comment row's CommentContent carries its own reply tree.
 */
public class PreviewCommentsViewModel extends BaseViewModel implements VFWebSocket.WebSocketInterface {
    public String containerId;
    public VFCommentsContainerType containerType;
    public UUID sectionUUID;
    /**
     * commentContainerUUID is set only by the first full container fetch. fetchComments does
     * nothing while it is null, and setSelectedSort only stores the sort until it exists. The two
     * subscription ids hold what the socket returns when the comment and notification
     * subscriptions start.
     */
    private UUID  commentContainerUUID, subscriptionUUID, notificationsSubscriptionUUID;
    public UUID contentScrollUUID;
    /**
     * Root-comment page size, also used for reply pages and reported with ad analytics. The
     * default of 10 is kept when the constructor receives a pageSize of 0.
     */
    public int paginationSize = 10;
    /**
     * Number of replies requested with each root comment on first and later pages. fetchComments
     * overrides it with 0 for the featured filter.
     */
    private int repliesSize;
    /**
     * total_visible_content from the latest container fetch, count-only refreshes included. Here
     * it is only passed to ad analytics.
     */
    private int commentCount = 0;
    /**
     * After a first page loads, updateComments compares the picked list's row count against this
     * value to decide whether to switch once to the picked filter.
     */
    private int featuredTabThreshold;

    /**
     * Bound to the main looper, so the list, typing and new-comment callbacks posted through it
     * run on the main thread whichever thread the network or socket callback used.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    public CommentContainerByIdResponse.CommentContainerSettings commentContainerSettings;
    /**
     * The displayed list. commentContentsToUse maps allComments to commentContents and every other
     * filter value to featuredCommentContents, so featured and topComments share one list.
     */
    private VFFilterType selectedFilter = VFFilterType.allComments;
    /**
     * Sent with every root-page request for both lists. Replaced by the constructor argument when
     * non-null, then by the saved value after recreation.
     */
    private VFSortType selectedSort = VFSortType.newest;
    public CommentContainerByIdResponse.RatingSummary ratingSummary;
    /**
     * The signed-in user's own review. It is set by fetchUserReview and by processComment for the
     * user's created or updated reviews, and cleared by performDelete when that review is deleted.
     */
    public CommentResponse currentComment;
    /**
     * Flat rows for the all-comments filter: each root comment is followed by a DIVIDER, with AD
     * and WRITE_REPLY rows inserted between. setSelectedSort swaps in a fresh list before
     * reloading.
     */
    public List<CommentNode> commentContents  = new ArrayList<>();
    /**
     * Rows for the picked filter, built the same way as commentContents but from featured or
     * topComments pages. A comment present in both lists is held by two separate CommentContent
     * objects.
     */
    public List<CommentNode> featuredCommentContents  = new ArrayList<>();
    private VFArticleMetadata articleMetadata;
    private VFWebSocket webSocket;
    /**
     * loggedContainerLoad limits logContainerLoad to the first non-paginated page.
     * performedInitialFeaturedFocus limits the automatic switch to the picked filter to one time
     * per view model.
     */
    private boolean loggedContainerLoad, performedInitialFeaturedFocus;
    /**
     * Set to true when updateComments auto-selects the picked filter. This class never clears it.
     */
    public boolean shouldReverseFilters;
    /**
     * Action data recorded while the user is signed out, so that consumePendingAction can replay
     * it after the auth-change broadcast. pendingActionType records which action type to replay.
     */
    private VFActionData pendingAction;
    private VFActionType pendingActionType;

    /**
     * Number of root comments placed before the first ad, default 3. setAdInterface replaces it.
     */
    private int firstAdPosition = 3;
    /**
     * Pagination state for the picked list. hasMorePickedComments goes false when a page comes
     * back empty. The two loading flags separate the first page (no cursor) from later pages (with
     * a cursor), and either flag blocks a new picked request.
     */
    private boolean hasMorePickedComments = true;
    private boolean isLoadingPickedComments = false;
    private boolean isLoadingMorePickedComments = false;

    /**
     * Same pagination state for the all-comments list. It is independent of the picked flags, so
     * one request for each list can be in flight at once.
     */
    private boolean hasMoreComments = true;
    private boolean isLoadingComments = false;
    private boolean isLoadingMoreComments = false;
    /**
     * Counts root comments created by other users over the socket since load, and is passed to
     * newContentNotificationInterface. This class never resets it.
     */
    public int commentsCreatedSince = 0;
    /**
     * Identifiers that mark a comment's user as an author. isAuthor matches each against the
     * user's numeric id as a string, the social login id, or the email.
     */
    private List<String> authorIds = new ArrayList<>();
    public VFSettings settings;
    /**
     * Number of root comments between ads once the first ad is placed. 0, the value before
     * setAdInterface is called, disables ad insertion.
     */
    private int adInterval;
    /**
     * UUIDs of ad rows whose view was already logged, so that logAdView reports each ad node only
     * once.
     */
    private List<UUID> viewedAds = new ArrayList<>();


    public String syndicationKey;
    public VFContentScrollPositionInterface scrollPositionInterface;
    private int scrollDepth;


    // CALLBACKS
    public CommentLoadingInterface commentLoadingInterface;
    public UserTypingInterface userTypingInterface;
    /**
     * Callback fields are assigned by the host. Many calls on them below (commentsLoadedInterface,
     * commentLoadingInterface, filterUpdatedInterface and others) have no null check, so they must
     * be set before the first network callback or socket event.
     */
    public CommentsLoadedInterface commentsLoadedInterface;
    public NewContentNotificationInterface newContentNotificationInterface;
    public NotificationsCountLoadedInterface notificationsCountLoadedInterface;
    public UserCommentLoadedInterface userCommentLoadedInterface;
    public SharePromptInterface sharePromptInterface;
    public FlagReasonInterface flagReasonInterface;
    public FilterUpdatedInterface filterUpdatedInterface;
    public VFActionsInterface actionsCallback;
    public AuthStateInterface authStateInterface;
    public VFAdInterface adInterface;
    public VFCustomUIInterface customUIInterface;
    public VFLayoutInterface layoutInterface;



    /**
     * Enum constant names, turned into strings with toString(), are the keys in SavedStateHandle.
     * Saving and restoring both go through this enum so the keys stay in step.
     */
    private enum SavedInstanceKeys {
        containerId,
        containerType,
        sectionUUID,
        paginationSize,
        articleMetadata,
        selectedSort,
        settings,
        repliesSize,
        syndicationKey,
        featuredTabThreshold
    };

    /**
     * Restores saved values over the arguments, writes the merged values back, and validates the
     * id. When the SDK is enabled, it then creates the socket, registers receivers and starts the
     * first container fetch. Throws IllegalArgumentException for a null or blank container id.
     */
    public PreviewCommentsViewModel(Application application, SavedStateHandle state, String containerId, VFCommentsContainerType containerType, VFArticleMetadata articleMetadata, VFSettings settings, int pageSize, VFSortType sortType, int repliesSize, int featuredTabThreshold, UUID sectionUuid, String syndicationKey) {
        super(application);
        this.containerId = containerId;
        this.containerType = containerType;
        this.savedState = state;
        this.articleMetadata = articleMetadata;
        this.settings = settings;
        // A pageSize of 0 means "use the default". For example, 0 gives 10 and 25 gives 25.
        this.paginationSize = pageSize == 0 ? paginationSize : pageSize;
        this.selectedSort = sortType == null ? selectedSort : sortType;
        this.featuredTabThreshold = featuredTabThreshold;
        this.repliesSize = repliesSize;
        this.syndicationKey = syndicationKey;
        // A null sectionUuid falls back to the site UUID parsed from DorvoLia.siteUUID. That
        // string must be a valid UUID, or UUID.fromString throws.
        this.sectionUUID = sectionUuid == null ? UUID.fromString(DorvoLia.siteUUID) : sectionUuid;

        // Restoring first lets values from a recreated instance override the arguments. Persisting
        // right after stores the merged values, so the next recreation finds every key.
        fetchFromSavedState();
        persistToSavedState();


        // Runs after restoration, so a restored containerId is checked as well. Trimming makes
        // whitespace-only ids invalid.
        if(!isContainerIdValid(this.containerId)) {
            throw new IllegalArgumentException("containerId is invalid");
        };

        // With the SDK disabled, the object stays inert: no socket, no receivers, no analytics
        // widget and no fetch.
        if (!isSDKEnabled()) {
            return;
        }
        // If socket creation throws, the exception is printed only when logging is enabled, and
        // webSocket stays null.
        try {
            this.webSocket = new VFWebSocket();
            this.webSocket.setWebSocketInterface(this);
        } catch (URISyntaxException | NoSuchAlgorithmException | KeyManagementException e) {
            if(DorvoLia.isLoggingEnabled) {
                e.printStackTrace();
            }
        }

        // Registers this widget with analytics under a name chosen from the container type.
        // onCleared removes it with the same name and uniqueUUID.
        analyticsService.addWidget(containerType == VFCommentsContainerType.conversations ? "vf-conversations" : "vf-livereviews", uniqueUUID);

        persistenceService.logVisit(this.containerId);
        // Receivers are registered before the first fetch, so auth, mute and notification
        // broadcasts sent during loading are handled.
        setupSubscriptions();
        fetchContainerData(false);
        // The notification badge is only requested for a signed-in user. Signed-out users get a
        // count later through authStateReceiver.
        if(sessionManager.isLoggedIn()) {
            getNotifications();
        }
    }
    /**
     * Reverses the constructor's registrations: removes the analytics widget, cancels the socket
     * if it exists, and unregisters the receivers. LocalBroadcastManager.unregisterReceiver drops
     * every filter of a receiver, so one call covers both mute actions.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        analyticsService.removeWidget(containerType == VFCommentsContainerType.conversations ? "vf-conversations" : "vf-livereviews", uniqueUUID);
        if(this.webSocket != null) {
            this.webSocket.cancel();
        }
        LocalBroadcastManager.getInstance(DorvoLia.context).unregisterReceiver(authStateReceiver);
        LocalBroadcastManager.getInstance(DorvoLia.context).unregisterReceiver(muteChangeReceiver);
        LocalBroadcastManager.getInstance(DorvoLia.context).unregisterReceiver(notificationChangeReceiver);
    }
    public void cleanUp() {
    }
    /**
     * Reads only the keys that are present, so a first launch keeps the constructor values.
     * Settings are rebuilt from the saved VFColors alone, so after recreation only the colors of
     * the original VFSettings remain.
     */
    private void fetchFromSavedState() {
        if (savedState.contains(SavedInstanceKeys.containerId.toString())) {
            this.containerId = savedState.get(SavedInstanceKeys.containerId.toString());
        };
        if (savedState.contains(SavedInstanceKeys.syndicationKey.toString())) {
            this.syndicationKey = savedState.get(SavedInstanceKeys.syndicationKey.toString());
        };
        if (savedState.contains(SavedInstanceKeys.sectionUUID.toString())) {
            this.sectionUUID = savedState.get(SavedInstanceKeys.sectionUUID.toString());
        };
        if (savedState.contains(SavedInstanceKeys.articleMetadata.toString())) {
            this.articleMetadata = savedState.get(SavedInstanceKeys.articleMetadata.toString());
        };
        if (savedState.contains(SavedInstanceKeys.settings.toString())) {
            this.settings = new VFSettings((VFColors) savedState.get(SavedInstanceKeys.settings.toString()));
        };
        if (savedState.contains(SavedInstanceKeys.paginationSize.toString())) {
            this.paginationSize = savedState.get(SavedInstanceKeys.paginationSize.toString());
        }
        if (savedState.contains(SavedInstanceKeys.selectedSort.toString())) {
            this.selectedSort = savedState.get(SavedInstanceKeys.selectedSort.toString());
        }
        if (savedState.contains(SavedInstanceKeys.repliesSize.toString())) {
            this.repliesSize = savedState.get(SavedInstanceKeys.repliesSize.toString());
        }
        if (savedState.contains(SavedInstanceKeys.featuredTabThreshold.toString())) {
            this.featuredTabThreshold = savedState.get(SavedInstanceKeys.featuredTabThreshold.toString());
        }
        if (savedState.contains(SavedInstanceKeys.containerId.toString())) {
            this.containerType = savedState.get(SavedInstanceKeys.containerType.toString());
        }
    }

    /**
     * Writes all ten keys each time. Settings are stored as settings.colors, so settings must be
     * non-null when the constructor runs.
     */
    private void persistToSavedState() {
        this.savedState.set(SavedInstanceKeys.syndicationKey.toString(), this.syndicationKey);
        this.savedState.set(SavedInstanceKeys.containerId.toString(), this.containerId);
        this.savedState.set(SavedInstanceKeys.sectionUUID.toString(), this.sectionUUID);
        this.savedState.set(SavedInstanceKeys.articleMetadata.toString(), this.articleMetadata);
        this.savedState.set(SavedInstanceKeys.paginationSize.toString(), this.paginationSize);
        this.savedState.set(SavedInstanceKeys.repliesSize.toString(), this.repliesSize);
        this.savedState.set(SavedInstanceKeys.settings.toString(), this.settings.colors);
        this.savedState.set(SavedInstanceKeys.selectedSort.toString(), this.selectedSort);
        this.savedState.set(SavedInstanceKeys.containerType.toString(), this.containerType);
        this.savedState.set(SavedInstanceKeys.featuredTabThreshold.toString(), this.featuredTabThreshold);
    }

    /**
     * Returns false until the bootstrap response exists, and true only when enableCommentSort is
     * exactly 1.
     */
    public boolean isSortingEnabled() {
        BootstrapResponse.BootstrapResult response = this.bootstrapService.getBootstrapResponse();
        if (response == null) {
            return false;
        }
        return response.settings.enableCommentSort == 1;
    }

    /**
     * A null, empty or whitespace-only id is rejected. For example, "  " trims to empty and fails.
     */
    private boolean isContainerIdValid(String containerId) {
        return containerId != null && !containerId.trim().isEmpty();
    }
    /**
     * USER_MUTED and USER_UNMUTED share muteChangeReceiver, which reloads the all-comments list.
     * Auth changes and notification refreshes each have their own receiver.
     */
    private void setupSubscriptions() {
        LocalBroadcastManager.getInstance(DorvoLia.context).
                registerReceiver(authStateReceiver, new IntentFilter("USER_AUTH_CHANGE"));
        LocalBroadcastManager.getInstance(DorvoLia.context).
                registerReceiver(notificationChangeReceiver, new IntentFilter("REFRESH_NOTIFICATIONS"));
        LocalBroadcastManager.getInstance(DorvoLia.context).
                registerReceiver(muteChangeReceiver, new IntentFilter("USER_MUTED"));
        LocalBroadcastManager.getInstance(DorvoLia.context).
                registerReceiver(muteChangeReceiver, new IntentFilter("USER_UNMUTED"));
    }

    /**
     * Loads container settings through the service that matches the container type; any type other
     * than conversations uses the reviews service. Pass true to refresh only settings, rating
     * summary and count without restarting subscriptions or first pages. Later callers (new
     * comment, delete, container update event) pass true.
     */
    public void fetchContainerData(boolean fetchForCommentCountOnly) {
        if (containerType == VFCommentsContainerType.conversations) {
            this.liveCommentsService.getCommentContainer(sectionUUID, containerId, syndicationKey, new VFLiveCommentsService.CommentContainerCallback() {
                @Override
                public void onSuccess(CommentContainerByIdResponse response) {
                    processContainerSettings(response, fetchForCommentCountOnly);
                }

                @Override
                public void onError(NetworkError error) {
                    // A failed container request only reports commentsFailedToLoad. There is no
                    // retry, and no comment pages are requested.
                    commentsLoadedInterface.commentsFailedToLoad();
                }
            });
        } else {
            this.liveReviewsService.getCommentContainer(sectionUUID, containerId, syndicationKey, new LiveReviewsService.CommentContainerCallback() {
                @Override
                public void onSuccess(CommentContainerByIdResponse response) {
                    processContainerSettings(response, fetchForCommentCountOnly);
                }

                @Override
                public void onError(NetworkError error) {
                    commentsLoadedInterface.commentsFailedToLoad();
                }
            });
        }
    }
    public boolean isReady() {
        return this.bootstrapService.isReady();
    }
    /**
     * A null response counts as a failure. Otherwise settings and rating summary are replaced on
     * every call, while subscriptions and first pages start only on a full fetch. The count
     * callback and the user-review lookup run in both modes.
     */
    private void processContainerSettings(CommentContainerByIdResponse response, boolean fetchForCommentCountOnly) {
        if(response == null) {
            commentsLoadedInterface.commentsFailedToLoad();
        } else {

            commentContainerSettings = response.settings;
            ratingSummary = response.ratingsSummary;

            // The container UUID comes from the response and is needed by every later request.
            // Socket subscriptions start here, so they are created once per full fetch.
            if(!fetchForCommentCountOnly) {
                commentContainerUUID = UUID.fromString(response.contentContainerUUID);

                subscriptionUUID = webSocket.startCommentsSubscription(commentContainerUUID, sectionUUID, containerType, null);

                this.notificationsSubscriptionUUID = webSocket.startNotificationsSusbcription(null);

                // Both first pages are requested together. They use separate loading flags, so
                // neither blocks the other.
                fetchComments(null, VFFilterType.allComments);

                // isTopCommentsEnabled reads commentContainerSettings, which is assigned a few
                // lines above, so this choice depends on that order. The picked list holds
                // topComments when that is enabled and featured otherwise.
                VFFilterType type = isTopCommentsEnabled() ? VFFilterType.topComments : VFFilterType.featured;

                fetchComments(null, type);

                analyticsService.logPageView(containerId, sectionUUID, commentContainerUUID, this.articleMetadata);
            }

            commentCount = response.total_visible_content;

            // The second argument tells the listener whether this count comes from a full load
            // (true) or a count-only refresh (false).
            this.commentsLoadedInterface.commentCountLoaded(response.total_visible_content, !fetchForCommentCountOnly);
            // Runs after every container fetch. It returns early when signed out or before
            // commentContainerUUID is known.
            fetchUserReview();
        }
    }
    /**
     * Loads the next page of the selected list and returns a three-way result. It returns false
     * when the picked list is exhausted and the view switches to all comments instead. It returns
     * null when no root comment can act as a cursor, and true when a page request was started.
     */
    public Boolean seeMoreCommentsPressed() {
        if(
                (selectedFilter == VFFilterType.featured || selectedFilter == VFFilterType.topComments) &&
                !hasMorePickedComments) {
            setSelectedFilter(VFFilterType.allComments);
            return false;
        } else {
            // Finds the index of the last COMMENT row to use as the cursor. For [COMMENT, DIVIDER,
            // AD, DIVIDER, COMMENT, DIVIDER] the index is 4. With no COMMENT row it stays 0; an
            // empty list then returns null below.
            List<CommentNode> nodes = commentContentsToUse(selectedFilter);
            int commentIndex = 0;
            for (int i = 0; i < nodes.size(); i++) {
                if (nodes.get(i).commentNodeType == CommentNode.CommentNodeType.COMMENT) {
                    commentIndex = i;
                }
            }
            if(nodes.size() <= commentIndex) {
                return null;
            }
            CommentContent lastRootComment = nodes.get(commentIndex).commentContent;
            // A row without comment content cannot supply a cursor, for example row 0 being a
            // DIVIDER when there is no COMMENT row at all.
            if(lastRootComment == null) {
                return null;
            }
            // The host is told about the action before the request starts, and before the
            // analytics log that names the selected filter.
            if(actionsCallback != null) {
                actionsCallback.onNewAction(VFActionType.seeMoreCommentsPressed, null);
            }
            if (selectedFilter == VFFilterType.featured) {
                analyticsService.logLoadMoreClick(containerId, sectionUUID, "featured", commentContainerUUID, articleMetadata);
                fetchComments(lastRootComment.getComment().contentUUID, VFFilterType.featured);
            } else if (selectedFilter == VFFilterType.topComments)  {
                analyticsService.logLoadMoreClick(containerId, sectionUUID, "top", commentContainerUUID, articleMetadata);
                fetchComments(lastRootComment.getComment().contentUUID, VFFilterType.topComments);

            }
            else {
                analyticsService.logLoadMoreClick(containerId, sectionUUID, "all", commentContainerUUID, articleMetadata);
                fetchComments(lastRootComment.getComment().contentUUID, VFFilterType.allComments);
            }
            return true;
        }
    }

    /**
     * Starts a first page when startingFrom is null; otherwise startingFrom is the contentUUID of
     * the last root comment, used as the cursor. Results go through processGetComments, and
     * failures clear only the loading state.
     */
    public void fetchComments(String startingFrom, VFFilterType filter) {
        if(commentContainerUUID == null) {
            // no containerUUID, do nothing
            return;
        }
        // Allows one request per list at a time. A second call for the same list while it is
        // loading does nothing and is not queued.
        if(filter == VFFilterType.allComments) {
            if (isLoadingComments || isLoadingMoreComments) {
                // already loading comments, do nothing;
                return;
            }
        } else if (filter == VFFilterType.featured || filter == VFFilterType.topComments) {
            if(isLoadingPickedComments || isLoadingMorePickedComments) {
                return;
            }
        }

        // The loading flag and UI callback depend on whether this is a first page (full container
        // spinner) or a later page (load-more indicator). clearLoadingState and updateComments
        // undo the same pair.
        if(startingFrom == null) {
            if (filter == VFFilterType.allComments) {
                isLoadingComments = true;
            } else {
                isLoadingPickedComments = true;
            }
            this.commentLoadingInterface.commentContainerLoading(true);
        } else {
            if (filter == VFFilterType.allComments) {
                isLoadingMoreComments = true;
            } else {
                isLoadingMorePickedComments = true;
            }
            this.commentsLoadedInterface.commentsLoadingMore(true);
        }
        // Featured pages ask for no inline replies. All-comments and topComments pages ask for
        // repliesSize. For example, with repliesSize 2: featured 0, topComments 2, allComments 2.
        int repliesSize = filter != VFFilterType.featured ? this.repliesSize : 0;

        if(this.containerType == VFCommentsContainerType.conversations) {

            // The filter's toString() value is sent as the filter parameter. The current
            // selectedSort applies to both lists.
            this.liveCommentsService.getComments(sectionUUID, commentContainerUUID, paginationSize, repliesSize, startingFrom, selectedSort, filter.toString(), syndicationKey, new VFLiveCommentsService.GetCommentsCallback() {
                @Override
                public void onSuccess(CommentsListResponse response) {
                    processGetComments(response, filter, startingFrom);
                }

                @Override
                public void onError(NetworkError error) {
                    // On failure only the loading flags and spinners are reset. hasMore flags and
                    // list contents are left unchanged, so the same page can be requested again.
                    clearLoadingState(filter, startingFrom != null);
                }
            });

        } else {
            this.liveReviewsService.getComments(sectionUUID, commentContainerUUID, paginationSize, repliesSize, startingFrom, selectedSort, filter.toString(), syndicationKey, new LiveReviewsService.GetCommentsCallback() {
                @Override
                public void onSuccess(CommentsListResponse response) {
                    processGetComments(response, filter, startingFrom);
                }

                @Override
                public void onError(NetworkError error) {
                    clearLoadingState(filter, startingFrom != null);
                }
            });
        }
    }
    /**
     * Resets exactly the flag and UI indicator that fetchComments set for this filter and page
     * kind.
     */
    private void clearLoadingState(VFFilterType filter, boolean isPagination) {
        if (!isPagination) {
            if (filter == VFFilterType.allComments) {
                isLoadingComments = false;
            } else {
                isLoadingPickedComments = false;
            }
            this.commentLoadingInterface.commentContainerLoading(false);
        } else {
            if (filter == VFFilterType.allComments) {
                isLoadingMoreComments = false;
            } else {
                isLoadingMorePickedComments = false;
            }
            this.commentsLoadedInterface.commentsLoadingMore(false);
        }
    }
    /**
     * A null or empty page marks the list exhausted and clears its loading state. Only the
     * all-comments list tells the UI it cannot load more; the picked list relies on
     * hasMorePickedComments, which seeMoreCommentsPressed checks. A non-empty page goes on to the
     * user lookup.
     */
    private void processGetComments(CommentsListResponse response, VFFilterType filter, String startingFrom) {
        if (response == null || response.contents == null || response.contents.isEmpty()) {
            if (filter == VFFilterType.allComments) {
                hasMoreComments = false;
                this.commentLoadingInterface.commentContainerCanLoadMore(false);
            } else {
                hasMorePickedComments = false;
            }
            // update loading state
            if (startingFrom == null) {
                if (filter == VFFilterType.allComments) {
                    isLoadingComments = false;
                    this.commentLoadingInterface.commentContainerLoading(false);
                } else {
                    isLoadingPickedComments = false;
                    this.commentLoadingInterface.commentContainerLoading(false);
                }
            } else {
                if (filter == VFFilterType.allComments) {
                    isLoadingMoreComments = false;
                    this.commentsLoadedInterface.commentsLoadingMore(false);
                } else if (filter == VFFilterType.featured || filter == VFFilterType.topComments) {
                    isLoadingMorePickedComments = false;
                    this.commentsLoadedInterface.commentsLoadingMore(false);
                }
            }
        } else {
            fetchUsersForComments(response.contents, response.moreAvailable, startingFrom != null, filter);
        }
    }
    /**
     * Resolves each comment's user, then adds the comments to the list for this filter: root
     * comments as new rows, replies into the existing trees. It finishes through updateComments on
     * both success and failure. The user lookup gets pairs of (actor UUID, host of the comment's
     * origin URL).
     */
    private void fetchUsersForComments(List<CommentResponse> comments, boolean hasMoreComments, boolean isPagination, VFFilterType filter) {
        List<Pair<UUID,String>> userInfoArgs = new ArrayList<>();
        for (int i = 0; i < comments.size(); i++) {
            String originUrl = comments.get(i).metadata.originUrl;
            String domain;
            try {
                URL url = new URL(originUrl);
                domain = url.getHost();
                // A comment whose originUrl does not parse as a URL falls back to
                // DorvoLia.siteDomain, so every comment still gets one lookup pair in the same
                // order.
                userInfoArgs.add(new Pair(UUID.fromString(comments.get(i).actorUUID), domain));
            } catch (MalformedURLException e) {
                e.printStackTrace();
                userInfoArgs.add(new Pair(UUID.fromString(comments.get(i).actorUUID), DorvoLia.siteDomain));
            }
        }
        usersService.getUsersInfo(userInfoArgs, new VFUsersService.UsersInfoCallback() {
            @Override
            public void onSuccess(List<UserResponse> usersInfo) {

                // usersInfo is read by the same index as comments. A null entry drops that comment
                // from this page.
                for (int i = 0; i < comments.size(); i++) {
                    if(usersInfo.get(i) == null) {
                        continue;
                    }
                    CommentContent comment = new CommentContent(comments.get(i), usersInfo.get(i), isAuthor(usersInfo.get(i)));
                    CommentNode commentNode = new CommentNode(comment);
                    // A parent equal to the container UUID means a root comment. Any other parent
                    // means a reply, which must be placed under a comment already in the current
                    // list's trees.
                    if(!comments.get(i).parentUUID.toString().equals(commentContainerUUID.toString())) {
                        List<CommentNode> rootLevelCommentNodeList = commentContentsToUse(filter);

                        // Searches root rows from the end, and the first tree whose find locates
                        // the parent wins. A reply whose parent is pinned, or whose parent is not
                        // found, is not added anywhere.
                        for (int j = rootLevelCommentNodeList.size() - 1; j >= 0; j--) {
                            String potentialParentUUID = comments.get(i).parentUUID;
                            CommentNode rootLevelContainer = rootLevelCommentNodeList.get(j);
                            if (rootLevelContainer.commentContent == null) {
                                continue;
                            }
                            CommentContent potentialParentContent = rootLevelContainer.commentContent.find(UUID.fromString(potentialParentUUID));
                            if (potentialParentContent == null) {
                                continue;
                            } else {
                                if (potentialParentContent.getComment() != null && potentialParentContent.getComment().isPinned) {
                                    continue;
                                }
                                comment.setReplyingTo(potentialParentContent);
                                comment.setLevel(potentialParentContent.getLevel() + 1);
                                potentialParentContent.getChildren().add(comment);
                                // After attaching the reply, makes sure the parent's row has a
                                // WRITE_REPLY row after it in this list.
                                insertWriteReplyIfNeeded(filter, potentialParentContent);
                                break;
                            }
                        }

                    } else {
                        // Checks for an ad before and after appending, so an ad lands as soon as
                        // the root count reaches a threshold. Every root row is followed by a
                        // DIVIDER, which the delete and cursor logic expect.
                        insertAdIfNeeded(filter);
                        comment.setLevel(0);
                        commentContentsToUse(filter).add(commentNode);
                        commentContentsToUse(filter).add(new CommentNode(CommentNode.CommentNodeType.DIVIDER));
                        insertAdIfNeeded(filter);

                    }
                }
                // Passes the raw page size and the server's moreAvailable. Dropped comments (null
                // user, no parent found) are still counted in commentLength.
                updateComments(comments.size(), hasMoreComments, isPagination, filter);
            }

            @Override
            public void onError(NetworkError networkError) {
                // On lookup failure no rows are added, but loading state and has-more flags are
                // still updated, so the spinner stops and the list stays as it was.
                updateComments(comments.size(), hasMoreComments, isPagination, filter);
            }
        });
    }
    /**
     * Finishes a page: clears loading state, may switch to the picked filter once, records
     * has-more for the list, and republishes the selected list.
     */
    private void updateComments(int commentLength, boolean hasMoreComments, boolean isPagination, VFFilterType filter) {
        if(!isPagination) {
            // Container-load analytics are sent once, on the first non-paginated page of whichever
            // list finishes first.
            if(!loggedContainerLoad) {
                analyticsService.logContainerLoad(containerId, sectionUUID, commentLength, commentContainerUUID, articleMetadata, this.containerType != VFCommentsContainerType.conversations ? "vf-livereviews" : "vf-conversations" , containerType == VFCommentsContainerType.conversations ? "vf-conversations" : "vf-livereviews");
                loggedContainerLoad = true;
            }
            if (filter == VFFilterType.allComments) {
                isLoadingComments = false;
            } else {
                isLoadingPickedComments = false;
            }
            this.commentLoadingInterface.commentContainerLoading(false);
        } else {
            if (filter == VFFilterType.allComments) {
                isLoadingMoreComments = false;
            } else {
                isLoadingMorePickedComments = false;
            }
            commentsLoadedInterface.commentsLoadingMore(false);
        }
        if(!isPagination) {
            // featuredCommentContents.size() counts every row, dividers and ads included. For
            // example, 3 picked comments make 6 rows, so a threshold of 5 triggers the switch. A
            // finishing featured page selects featured; any other finishing filter, allComments
            // included, selects topComments.
            if (featuredCommentContents.size() > featuredTabThreshold && !performedInitialFeaturedFocus) {
                shouldReverseFilters = true;
                setSelectedFilter(filter == VFFilterType.featured ? VFFilterType.featured : VFFilterType.topComments);
                performedInitialFeaturedFocus = true;
            }
        }
        // The picked list always reports that more can load, because seeMoreCommentsPressed
        // handles exhaustion by switching to all comments. The all-comments list reports the
        // server's moreAvailable.
        if(filter == VFFilterType.featured || filter == VFFilterType.topComments) {
            hasMorePickedComments = hasMoreComments;
            commentLoadingInterface.commentContainerCanLoadMore(true);
        } else {
            this.hasMoreComments = hasMoreComments;
            commentLoadingInterface.commentContainerCanLoadMore(hasMoreComments);
        }
        // Republishes the selected list, not necessarily the one that just loaded, so the view
        // reflects the current tab.
        setSelectedFilter(selectedFilter);

    }

    /**
     * Fetches one piece of content named by a socket event through the service matching the
     * container type, then hands it to processComment.
     */
    private void fetchContent(UUID contentUUID, EventActionType eventActionType, String eventPayload) {
        if(containerType == VFCommentsContainerType.conversations) {
            fetchComment(contentUUID, eventActionType, eventPayload);
        } else {
            fetchReview(contentUUID, eventActionType, eventPayload);
        }
    }

    /**
     * The third argument is the event's actor UUID. processComment compares it with the signed-in
     * user. Errors are ignored, so a failed fetch leaves the lists unchanged.
     */
    private void fetchReview(UUID reviewUUID, EventActionType eventActionType, String eventPayload) {
        this.liveReviewsService.getComment(sectionUUID, commentContainerUUID, reviewUUID, syndicationKey, new LiveReviewsService.GetCommentCallback() {
            @Override
            public void onSuccess(CommentResponse comment) {
                processComment(comment, eventActionType, eventPayload);
            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }
    private void fetchComment(UUID commentUUID, EventActionType eventActionType, String eventAuthor) {
        this.liveCommentsService.getComment(sectionUUID, commentContainerUUID, commentUUID, syndicationKey, new VFLiveCommentsService.GetCommentCallback() {
            @Override
            public void onSuccess(CommentResponse commentResponse) {
                processComment(commentResponse, eventActionType, eventAuthor);
            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }

    /**
     * Resolves the comment's author, then either inserts a created comment into commentContents or
     * replaces an updated one in both lists. A null comment is ignored. The user lookup callback
     * does the list changes.
     */
    private void processComment(CommentResponse comment, EventActionType eventActionType, String eventAuthor) {
        if(comment == null) {
            return;
        }
        usersService.getUserInfo(UUID.fromString(comment.actorUUID), new VFUsersService.UserInfoCallback() {
            @Override
            public void onSuccess(UserResponse response) {

                CommentContent commentContent = new CommentContent(comment, response, isAuthor(response));
                CommentNode commentNode = new CommentNode(commentContent);
                if(containerType == VFCommentsContainerType.reviews) {
                    // For reviews, a created or updated review by the signed-in user becomes
                    // currentComment. eventAuthor must be non-null on this path because equals is
                    // called on it.
                    if ((eventActionType == EventActionType.created || eventActionType == EventActionType.updated) && eventAuthor.equals(sessionManager.getUserUUID())) {
                        currentComment = comment;
                        userCommentLoadedInterface.commentLoaded(comment);
                    }
                }
                // Created content goes only into commentContents. If any root tree's findParent
                // locates the parent, it is attached there as a reply one level deeper; otherwise
                // it becomes a new root row.
                if(eventActionType == EventActionType.created) {
                    boolean wasInserted = false;
                    for (int i = 0; i < commentContents.size(); i++) {
                        if(commentContents.get(i).commentContent == null) {
                            continue;
                        }
                        CommentContent parentContent = commentContents.get(i).commentContent.findParent(UUID.fromString(comment.parentUUID));
                        if (parentContent == null) {
                            continue;
                        } else {
                            commentContent.setReplyingTo(parentContent);
                            commentContent.setLevel(parentContent.getLevel() + 1);
                            parentContent.getChildren().add(commentContent);
                            insertWriteReplyIfNeeded(VFFilterType.allComments, parentContent);
                            wasInserted = true;
                            break;
                        }
                    }
                    if(!wasInserted) {
                        // A new root goes before the first non-pinned COMMENT row, so pinned
                        // comments stay on top. For [pinned, DIVIDER, C2, DIVIDER] insertAt is 2.
                        // With no such row (empty list, or only pinned comments) it goes at index
                        // 0.
                        int insertAt = 0;
                        for (int i = 0; i < commentContents.size(); i++) {
                            // Only COMMENT rows are checked for pinning. Those rows must carry
                            // commentContent, or getComment() is called on null.
                            if (commentContents.get(i).commentNodeType == CommentNode.CommentNodeType.COMMENT && !commentContents.get(i).commentContent.getComment().isPinned) {
                                insertAt = i;
                                break;
                            }
                        }

                        commentContents.add(insertAt, commentNode);
                        commentContents.add(insertAt + 1, new CommentNode(CommentNode.CommentNodeType.DIVIDER));

                    }
                    setSelectedFilter(selectedFilter);
                    // A created comment changes the visible total, so only the count and settings
                    // are refreshed, not the pages.
                    fetchContainerData(true);

                } else {
                    if (eventActionType == EventActionType.liked && eventAuthor.equals(sessionManager.getUserUUID())) {
                        if (!commentContent.isUserSubscribedTo()) {
                            commentContent.setShouldShowFollowPrompt(true);
                        }
                    }
                    // animated marks the fresh object for the view. updateComment then swaps it
                    // into both lists and keeps the existing children.
                    commentContent.animated = true;
                    updateComment(commentContents, commentContent);
                    updateComment(featuredCommentContents, commentContent);
                }
            }

            @Override
            public void onError(NetworkError networkError) {

            }
        });
    }

    /**
     * Treats a user as an author when any of three identifiers appears in authorIds: numeric id as
     * a string, social login id, or email. A null user, or null optional fields, never match.
     */
    private boolean isAuthor(UserResponse user) {
        if (user == null) {
            return false;
        }
        if (authorIds.contains(String.valueOf(user.id))) {
            return true;
        }
        if (user.socialLoginId != null && authorIds.contains(user.socialLoginId)) {
            return true;
        }
        if (user.email != null && authorIds.contains(user.email)) {
            return true;
        }
        return false;
    }
    /**
     * Adds at most one WRITE_REPLY row per comment per list, right after the last row holding that
     * comment. Skipped for expired containers, and when the comment has no row of its own, such as
     * a nested reply. For [C1, DIVIDER, C2, DIVIDER], a reply to C1 gives [C1, WRITE_REPLY(C1),
     * DIVIDER, ...].
     */
    private void insertWriteReplyIfNeeded(VFFilterType filter, CommentContent commentContent) {
        if (commentContainerSettings.isExpired()) {
            return;
        }

        List<CommentNode> list = commentContentsToUse(filter);

        Integer lastVisibleChildIndex = null;

        for (CommentNode node : list) {
            // WRITE_REPLY rows carry the comment they belong to, so an existing row for the same
            // contentUUID ends the method before a second one can be added.
            if (node.commentNodeType == CommentNode.CommentNodeType.WRITE_REPLY && node.commentContent.getComment().contentUUID.equals(commentContent.getComment().contentUUID)) {
                return;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).commentContent == null) {
                continue;
            }
            if (list.get(i).commentContent.getComment().contentUUID.equals(commentContent.getComment().contentUUID)) {
                lastVisibleChildIndex = i;
            }
        }
        if (lastVisibleChildIndex == null) {
            return;
        }
        CommentNode writeReply = new CommentNode(CommentNode.CommentNodeType.WRITE_REPLY, commentContent);
        list.add(lastVisibleChildIndex + 1, writeReply);
    }
    /**
     * Swaps a fresh CommentContent in for the stored one with the same contentUUID, either as a
     * row's root or inside a root's tree. Each swap moves the old children over and points them at
     * the new object, so reply trees survive updates. It republishes after each match.
     */
    private void updateComment(List<CommentNode> commentNodes, CommentContent comment) {
        for (int i = 0; i < commentNodes.size(); i++) {
            CommentNode commentNode = commentNodes.get(i);
            if (commentNode.commentContent == null) {
                continue;
            }
            // Also matches WRITE_REPLY rows for this comment, so their content is swapped to the
            // new object too.
            if (commentNode.commentContent.getComment().contentUUID.equals(comment.getComment().contentUUID)) {
                comment.setChildren(commentNode.commentContent.getChildren());
                for (CommentContent child : comment.getChildren()) {
                    child.setReplyingTo(comment);
                }
                commentNodes.get(i).commentContent = comment;
                setSelectedFilter(selectedFilter);
            } else {
                // For non-matching rows, looks for the parent of the updated comment inside the
                // row's tree. The child with the same contentUUID is then replaced in place at its
                // index.
                CommentContent parentContent = commentNode.commentContent.findParent(UUID.fromString(comment.getComment().parentUUID));
                if(parentContent != null) {
                    comment.setReplyingTo(parentContent);
                    comment.setLevel(parentContent.getLevel() + 1);
                    for (int j = 0; j < parentContent.getChildren().size(); j++) {
                        CommentContent child = parentContent.getChildren().get(j);

                        if (child.getComment().contentUUID.equals(comment.getComment().contentUUID)) {
                            for (CommentContent c : child.getChildren()) {
                                c.setReplyingTo(comment);
                            }
                            comment.setChildren(child.getChildren());
                            parentContent.getChildren().set(j, comment);
                        }
                    }
                    setSelectedFilter(selectedFilter);
                }
            }
        }
    }

    /**
     * Loads the next page of direct replies for a root comment. The cursor is the contentUUID of
     * its last loaded child, or null when none are loaded yet. The loading flag set here is
     * cleared in processNewReplies, or when the request fails.
     */
    private void fetchCommentReplies(CommentContent rootLevelComment) {
        // With children already present, the cursor is the last child's contentUUID. This relies
        // on children staying in creation order, which processNewReplies keeps by sorting. Both
        // branches send the same request apart from the cursor.
        if(rootLevelComment.getChildren().size() > 0) {
            String startingFrom = rootLevelComment.getChildren().get(rootLevelComment.getChildren().size()-1).getComment().contentUUID.toString();
            rootLevelComment.setLoadingChildren(true);
            logInteractionEvent();
            if (containerType == VFCommentsContainerType.conversations) {
                this.liveCommentsService.getCommentReplies(sectionUUID, commentContainerUUID, UUID.fromString(rootLevelComment.getComment().contentUUID), paginationSize, startingFrom,  syndicationKey, new VFLiveCommentsService.GetCommentsCallback() {
                    @Override
                    public void onSuccess(CommentsListResponse response) {
                        processNewReplies(response, rootLevelComment);
                    }

                    @Override
                    public void onError(NetworkError error) {
                        // A failed reply request clears the loading indicator and republishes, so
                        // the row stops showing a spinner. Children are unchanged.
                        rootLevelComment.setLoadingChildren(false);
                        setSelectedFilter(selectedFilter);
                    }
                });
            } else {
                this.liveReviewsService.getCommentReplies(sectionUUID, commentContainerUUID, UUID.fromString(rootLevelComment.getComment().contentUUID), paginationSize, startingFrom, syndicationKey, new LiveReviewsService.GetCommentsCallback() {
                    @Override
                    public void onSuccess(CommentsListResponse response) {
                        processNewReplies(response, rootLevelComment);
                    }

                    @Override
                    public void onError(NetworkError error) {
                        rootLevelComment.setLoadingChildren(false);
                        setSelectedFilter(selectedFilter);
                    }
                });
            }
            return;
        }
        // No children are loaded yet, so the first reply page is requested with a null cursor.
        rootLevelComment.setLoadingChildren(true);
        String startingFrom = null;
        logInteractionEvent();
        if (containerType == VFCommentsContainerType.conversations) {
            this.liveCommentsService.getCommentReplies(sectionUUID, commentContainerUUID, UUID.fromString(rootLevelComment.getComment().contentUUID), paginationSize, startingFrom,  syndicationKey, new VFLiveCommentsService.GetCommentsCallback() {
                @Override
                public void onSuccess(CommentsListResponse response) {
                    processNewReplies(response, rootLevelComment);
                }

                @Override
                public void onError(NetworkError error) {
                    rootLevelComment.setLoadingChildren(false);
                    setSelectedFilter(selectedFilter);
                }
            });
        } else {
            this.liveReviewsService.getCommentReplies(sectionUUID, commentContainerUUID, UUID.fromString(rootLevelComment.getComment().contentUUID), paginationSize, startingFrom, syndicationKey, new LiveReviewsService.GetCommentsCallback() {
                @Override
                public void onSuccess(CommentsListResponse response) {
                    processNewReplies(response, rootLevelComment);
                }

                @Override
                public void onError(NetworkError error) {
                    rootLevelComment.setLoadingChildren(false);
                    setSelectedFilter(selectedFilter);
                }
            });
        }

        return;
    }
    /**
     * Adds a reply page under the given root comment. An empty page just clears the loading
     * indicator. Otherwise users are resolved and each reply whose parent is this comment is
     * attached one level deeper, after which the children are kept sorted by dateCreated, oldest
     * first.
     */
    private void processNewReplies(CommentsListResponse response, CommentContent rootLevelComment) {
        if (response != null) {
            if(response.contents.isEmpty()) {
                rootLevelComment.setLoadingChildren(false);
                setSelectedFilter(selectedFilter);

                return;
            }
            List<Pair<UUID, String>> userInfoArgs = new ArrayList<>();
            // Builds user-lookup pairs the same way as fetchUsersForComments, with the site domain
            // as fallback host for an unparsable origin URL.
            for (CommentResponse comment : response.contents) {
                String originUrl = comment.metadata.originUrl;
                String domain;
                try {
                    URL url = new URL(originUrl);
                    domain = url.getHost();
                    userInfoArgs.add(new Pair(UUID.fromString(comment.actorUUID), domain));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    userInfoArgs.add(new Pair(UUID.fromString(comment.actorUUID), DorvoLia.siteDomain));
                }
            }

            usersService.getUsersInfo(userInfoArgs, new VFUsersService.UsersInfoCallback() {

                @Override
                public void onSuccess(List<UserResponse> usersInfo) {
                    // usersInfo is read by the same index as response.contents. A null user skips
                    // that reply.
                    for (int i = 0; i < response.contents.size(); i++) {
                        UserResponse user = usersInfo.get(i);
                        if (user == null) {
                            continue;
                        }


                        // Author status here checks only the numeric user id against authorIds,
                        // not the social login id or email.
                        boolean isAuthor = authorIds.contains(String.valueOf(user.id));
                        CommentResponse comment = response.contents.get(i);
                        CommentContent commentContent = new CommentContent(comment, user, isAuthor);
                        // Replies to other comments in the same page are skipped. Only direct
                        // replies to this comment are attached.
                        if (!commentContent.getComment().parentUUID.equals(rootLevelComment.getComment().contentUUID)) {
                            continue;
                        } else {
                            commentContent.setLevel(rootLevelComment.getLevel() + 1);
                            commentContent.setReplyingTo(rootLevelComment);
                            rootLevelComment.getChildren().add(commentContent);
                            // Sorting after each add keeps children in ascending dateCreated
                            // order. That makes the last child the newest, which
                            // fetchCommentReplies uses as its next cursor.
                            Collections.sort(rootLevelComment.getChildren(), new Comparator<CommentContent>() {
                                @Override
                                public int compare(CommentContent o1, CommentContent o2) {
                                    return o1.getComment().dateCreated.compareTo(o2.getComment().dateCreated);
                                }
                            });
                            // The write-reply row is added to the currently selected list,
                            // whichever list this root comment came from.
                            insertWriteReplyIfNeeded(selectedFilter, rootLevelComment);
                            rootLevelComment.setLoadingChildren(false);
                        }
                    }
                    rootLevelComment.setLoadingChildren(false);
                    setSelectedFilter(selectedFilter);
                }

                @Override
                public void onError(NetworkError networkError) {
                    rootLevelComment.setLoadingChildren(false);
                    setSelectedFilter(selectedFilter);
                }
            });
        }
    }

    /**
     * Reports whether the host should apply a new height. It is true on the first call (stored
     * value 0) or when the height moves by more than 1 pixel, and the new value is always stored.
     * For example, 500 gives true, then 501 gives false, then 503 gives true.
     */
    public boolean shouldUpdateHeight(int lastHeight) {
        if (this.lastHeight == 0) {
            this.lastHeight = lastHeight;
            return true;
        } else if (Math.abs(this.lastHeight - lastHeight) > 1) {
            this.lastHeight = lastHeight;
            return true;
        }
        this.lastHeight = lastHeight;
        return false;
    }


    private int lastHeight;

    /**
     * Maps a filter to its backing list. allComments uses commentContents; featured and
     * topComments both use featuredCommentContents.
     */
    private List<CommentNode> commentContentsToUse(VFFilterType filter) {
        if(filter == VFFilterType.allComments) {
            return commentContents;
        } else {
            return featuredCommentContents;
        }
    }

    /**
     * Decides whether the next row should be an ad. Counting AD rows gives adPosition and the
     * index just past the last ad. With no ad yet, an ad is added when the root count equals
     * firstAdPosition exactly; after that, when at least adInterval roots follow the last ad.
     */
    private void insertAdIfNeeded(VFFilterType filter) {
        if (adInterval == 0) {
            return;
        }

        int adPosition = 0;
        int commentIndex = 0;
        for (int i = 0; i < commentContentsToUse(filter).size(); i++) {
            if (commentContentsToUse(filter).get(i).commentNodeType == CommentNode.CommentNodeType.AD) {
                commentIndex = i + 1;
                adPosition += 1;
            }
        }
        if (commentIndex == 0) {
            int rootCommentsCount = 0;
            for (int i = 0; i < commentContentsToUse(filter).size(); i++) {
                if (commentContentsToUse(filter).get(i).commentNodeType == CommentNode.CommentNodeType.COMMENT) {
                    rootCommentsCount += 1;
                }
            }
            // Equality rather than at least: with firstAdPosition 3, the first ad goes in right
            // after the third root is appended, and never again through this branch once an AD row
            // exists.
            if(rootCommentsCount == firstAdPosition) {
                insertAd(adPosition, filter);
            }
        } else {
            int commentsFromPreviousAd = 0;
            for (int i = commentIndex; i < commentContentsToUse(filter).size(); i++) {
                if (commentContentsToUse(filter).get(i).commentNodeType == CommentNode.CommentNodeType.COMMENT) {
                    commentsFromPreviousAd += 1;
                }
            }
            // commentsFromPreviousAd > adInterval - 1 means at least adInterval. With adInterval
            // 5, the sixth call after the last ad sees 5 roots and adds the next ad.
            if (commentsFromPreviousAd > adInterval - 1 ) {
                insertAd(adPosition, filter);
            }
        }


    }
    /**
     * Asks the host for an ad view and appends it with a DIVIDER. The track-ad analytics are sent
     * before generateAd, so they are logged even when the host returns null and no row is added.
     */
    private void insertAd(int adPosition, VFFilterType filter) {
        if (adInterface == null) {
            return;
        }
        analyticsService.logTrackAd(containerId, sectionUUID, articleMetadata, "custom", containerType != VFCommentsContainerType.conversations ? "vf-livereviews" : "vf-conversations", containerType == VFCommentsContainerType.conversations ? "vf-conversations" : "vf-livereviews", commentContainerUUID, commentContents.size(), firstAdPosition, paginationSize, repliesSize, commentCount, adInterval, scrollDepth, "main_thread");

        ViewGroup ad = adInterface.generateAd(null, adPosition);

        if (ad == null) {
            return;
        }
        CommentNode commentNode = new CommentNode(ad);
        commentContentsToUse(filter).add(commentNode);

        commentContentsToUse(filter).add(new CommentNode(CommentNode.CommentNodeType.DIVIDER));


    }


    /**
     * Logs an ad view once per ad row, keyed by the row's uuid. Repeated calls for the same row
     * return early.
     */
    public void logAdView(int adPosition, CommentNode adNode) {
        if (viewedAds.contains(adNode.uuid)) {
            return;
        }
        viewedAds.add(adNode.uuid);
        analyticsService.logTrackAdView(containerId, sectionUUID, articleMetadata, "custom", containerType == VFCommentsContainerType.conversations ? "vf-conversations" : "vf-livereviews", containerType == VFCommentsContainerType.conversations ? "vf-conversations" : "vf-livereviews", commentContainerUUID, adPosition, firstAdPosition, paginationSize, repliesSize, commentCount, adInterval, scrollDepth, "main_thread");

    }

    /**
     * Reads interval and first position from the interface immediately. It must be called before
     * comment pages arrive for ads to appear in them, because insertAdIfNeeded does nothing while
     * adInterval is 0.
     */
    public void setAdInterface(VFAdInterface adInterface) {
        this.adInterface = adInterface;
        this.adInterval = this.adInterface.getAdInterval(null);
        this.firstAdPosition = this.adInterface.getFirstAdPosition(null);
    }
    /**
     * Author flags are computed when each CommentContent is built, so new ids affect only comments
     * loaded after this call.
     */
    public void setAuthorIds(List<String> ids) {
        this.authorIds = ids;
    }

    public VFFilterType getSelectedFilter() {
        return this.selectedFilter;
    }

    /**
     * Stores the filter and notifies filterUpdatedInterface at once. The list callback is posted
     * to the main looper and picks up the list for this filter when it runs. When called on the
     * main thread, onFilterUpdated therefore runs before commentsLoaded.
     */
    public void setSelectedFilter(VFFilterType filter) {
        this.selectedFilter = filter;
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                commentsLoadedInterface.commentsLoaded(commentContentsToUse(filter));
            }
        });

        this.filterUpdatedInterface.onFilterUpdated(filter);
    }
    /**
     * Logs the old and new sort, stores the new one and, once the container is known, replaces the
     * all-comments list and reloads its first page. The picked list is not reloaded. Before the
     * container is known, the stored sort is used by the first fetch.
     */
    public void setSelectedSort(VFSortType sortType) {
        analyticsService.logSortChange(containerId, sectionUUID, articleMetadata, selectedSort.toString(), sortType.toString(), sortType.toString());
        this.selectedSort = sortType;
        if(commentContainerUUID == null) {
            return;
        }
        hasMoreComments = true;
        commentLoadingInterface.commentContainerCanLoadMore(true);
        commentContents = new ArrayList<>();
        fetchComments(null, VFFilterType.allComments);
    }
    public VFSortType getSelectedSort() {
        return this.selectedSort;
    }
    /**
     * Returns the localized label for the current sort. mostLiked reads "most likes" for
     * conversations and "most helpful" for reviews. bottomPickerSelected maps either label back to
     * mostLiked.
     */
    public String getSelectedSortName() {
        switch (this.selectedSort) {
            case newest:
                return DorvoLia.translationsService.getLocalizedString(StringKey.newest);
            case oldest:
                return DorvoLia.translationsService.getLocalizedString(StringKey.oldest);
            case mostLiked:
                if (this.containerType == VFCommentsContainerType.conversations) {
                    return DorvoLia.translationsService.getLocalizedString(StringKey.mostLikes);
                } else {
                    return DorvoLia.translationsService.getLocalizedString(StringKey.mostHelpful);
                }
            case mostReplies:
                return DorvoLia.translationsService.getLocalizedString(StringKey.mostReplies);
        }
        return "";
    }

    // -------------
    // WEBSOCKET
    // -------------
    @Override
    public void onNewEvent(EventResponse eventResponse) {
        // Dispatches one socket event. Typing starts, content updates, reaction or moderation
        // changes, and creations are each handled and return; notified events are ignored; any
        // other action refreshes the notification count. userTypingStatusUpdated is called only
        // with true here.
        if(eventResponse.event.action == EventActionType.started_typing) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    userTypingInterface.userTypingStatusUpdated(true);
                }
            });
            return;
        }
        if(eventResponse.event.action == EventActionType.updated) {

            // An update whose contentUUID equals the containerUUID concerns the container itself,
            // so only settings and count are refreshed. Any other update fetches that single
            // comment again.
            if(eventResponse.event.contentUUID.equals(eventResponse.event.containerUUID)) {
                fetchContainerData(true);
            } else {
                fetchContent(UUID.fromString(eventResponse.event.contentUUID), eventResponse.event.action, eventResponse.event.actorUUID);
            }
            return;
        }
        if(eventResponse.event.action == EventActionType.liked ||
                eventResponse.event.action == EventActionType.disliked ||
                eventResponse.event.action == EventActionType.unliked ||
                eventResponse.event.action == EventActionType.undisliked ||
                eventResponse.event.action == EventActionType.disabled ||
                eventResponse.event.action == EventActionType.visible || eventResponse.event.action == EventActionType.spammed || eventResponse.event.action == EventActionType.pinned || eventResponse.event.action == EventActionType.unpinned || eventResponse.event.action == EventActionType.picked || eventResponse.event.action == EventActionType.unpicked || eventResponse.event.action == EventActionType.flagged || eventResponse.event.action == EventActionType.flags_cleared) {
            // The same comment may be present in both lists as separate objects, so each copy is
            // looked up and patched.
            CommentContent featuredComment = findComment(UUID.fromString(eventResponse.event.contentUUID), featuredCommentContents);
            CommentContent comment = findComment(UUID.fromString(eventResponse.event.contentUUID), commentContents);
            List<CommentContent> commentsToUpdate = new ArrayList<>();
            commentsToUpdate.add(featuredComment);
            commentsToUpdate.add(comment);

            for(CommentContent commentContent : commentsToUpdate) {
                if (commentContent == null) {
                    continue;
                }

                // Actions by the signed-in user are mirrored in the comment's own action list so
                // its like, dislike and flag state shows. Each branch rebuilds the list without
                // the affected action and adds it back when the event sets it, so one action never
                // appears twice.
                if(eventResponse.event.actorUUID != null && eventResponse.event.actorUUID.equals(sessionManager.getUserUUID())) {
                    if(eventResponse.event.action == EventActionType.liked) {
                        List<CommentResponse.CommentAction> newActions = new ArrayList<>();
                        for(CommentResponse.CommentAction action : commentContent.getComment().actions) {
                            if(action != CommentResponse.CommentAction.like) {
                                newActions.add(action);
                            }
                        }

                        commentContent.getComment().actions = newActions;
                        commentContent.getComment().actions.add(CommentResponse.CommentAction.like);

                    } else if(eventResponse.event.action == EventActionType.undisliked) {
                        List<CommentResponse.CommentAction> newActions = new ArrayList<>();
                        for(CommentResponse.CommentAction action : commentContent.getComment().actions) {
                            if(action != CommentResponse.CommentAction.dislike) {
                                newActions.add(action);
                            }
                        }
                        commentContent.getComment().actions = newActions;
                    } else if(eventResponse.event.action == EventActionType.disliked) {
                        List<CommentResponse.CommentAction> newActions = new ArrayList<>();
                        for(CommentResponse.CommentAction action : commentContent.getComment().actions) {
                            if(action != CommentResponse.CommentAction.dislike) {
                                newActions.add(action);
                            }
                        }
                        commentContent.getComment().actions = newActions;
                        commentContent.getComment().actions.add(CommentResponse.CommentAction.dislike);
                    } else if(eventResponse.event.action == EventActionType.unliked) {
                        List<CommentResponse.CommentAction> newActions = new ArrayList<>();
                        for(CommentResponse.CommentAction action : commentContent.getComment().actions) {
                            if(action != CommentResponse.CommentAction.like) {
                                newActions.add(action);
                            }
                        }
                        commentContent.getComment().actions = newActions;
                    } else if (eventResponse.event.action == EventActionType.flagged) {
                        if (!commentContent.getComment().actions.contains(CommentResponse.CommentAction.flag)) {
                            commentContent.getComment().actions.add(CommentResponse.CommentAction.flag);
                        }
                    }
                    // A like by the signed-in user on an author they do not follow sets the flag
                    // that asks the view to offer following.
                    if(eventResponse.event.action == EventActionType.liked) {
                        if (!commentContent.isUserSubscribedTo()) {
                            commentContent.setShouldShowFollowPrompt(true);
                        }
                    }
                }
                // Server totals in the payload overwrite local counts whatever the actor, so the
                // optimistic counts from likeComment and dislikeComment are replaced by server
                // values. Null fields leave the local value alone.
                if(eventResponse.event.payload.totalLikes != null) {
                    commentContent.getComment().totalLikes = eventResponse.event.payload.totalLikes;
                }
                if(eventResponse.event.payload.totalDislikes != null) {
                    commentContent.getComment().totalDislikes = eventResponse.event.payload.totalDislikes;
                }
                if (eventResponse.event.payload.totalFlags != null) {
                    commentContent.getComment().totalFlags = eventResponse.event.payload.totalFlags;
                }
                if (eventResponse.event.payload.isPicked != null) {
                    commentContent.getComment().isPicked = eventResponse.event.payload.isPicked;
                }
                if (eventResponse.event.payload.isPinned != null) {
                    commentContent.getComment().isPinned = eventResponse.event.payload.isPinned;
                }
                if (eventResponse.event.payload.state != null) {
                    // Enum.valueOf requires the payload state to match a CommentState constant
                    // name exactly; any other string throws IllegalArgumentException.
                    commentContent.getComment().state = CommentResponse.CommentState.valueOf(eventResponse.event.payload.state);
                }

            }
            // The patched objects are already in the lists. updateComment is called to republish
            // them and to repoint their children.
            if (featuredComment != null) {
                updateComment(featuredCommentContents, featuredComment);
            }
            if (comment != null) {
                updateComment(commentContents, comment);
            }

            return;
        }
        // The signed-in user's own new content is fetched and inserted at once. Root comments by
        // others only increase commentsCreatedSince and notify the host. Replies by others are not
        // handled here.
        if(eventResponse.event.action == EventActionType.created) {
            UserResponse currentUser = sessionManager.getCurrentUser();
            if (currentUser != null && eventResponse.event.actorUUID.equals(currentUser.uuid)) {
                fetchContent(UUID.fromString(eventResponse.event.contentUUID), eventResponse.event.action, eventResponse.event.actorUUID);
                return;
            }

            // Comparing against commentContainerUUID.toString() requires the container UUID to be
            // loaded; it is only set after the first full container fetch.
            if(eventResponse.event.payload != null && eventResponse.event.payload.parentUUID != null && eventResponse.event.payload.parentUUID.equals(commentContainerUUID.toString())) {
                commentsCreatedSince++;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        newContentNotificationInterface.newCommentNotification(commentsCreatedSince);
                    }
                });
                return;

            }
            return;
        }
        if(eventResponse.event.action == EventActionType.notified) {
            return;
        }
        getNotifications();
        return;
    }
    /**
     * Returns the first match from a depth search of each row's tree, in list order. Rows without
     * content (dividers, ads) are skipped. Returns null when absent.
     */
    private CommentContent findComment(UUID commentUUID, List<CommentNode> nodes) {
        for (CommentNode node : nodes) {
            if (node.commentContent == null) {
                continue;
            }
            CommentContent content = node.commentContent.find(commentUUID);
            if (content != null) {
                return content;
            }
        }
        return null;
    }

    // --------------------------------
    // FETCH SETTINGS
    // --------------------------------
    public String feedbackUrl() {
        // Null until the bootstrap response exists. After that, returns the configured feedback
        // survey URL as is.
        if(this.bootstrapService.getBootstrapResponse() == null) {
            return null;
        }
        return this.bootstrapService.getBootstrapResponse().settings.feedbackSurveySdkURL;
    }
    public boolean isFeedbackEnabled() {
        // Enabled only when the bootstrap response exists and feedbackSurveySdkEnabled is exactly
        // 1. A null value counts as disabled.
        if(this.bootstrapService.getBootstrapResponse() == null ||
           this.bootstrapService.getBootstrapResponse().settings.feedbackSurveySdkEnabled == null ||
           this.bootstrapService.getBootstrapResponse().settings.feedbackSurveySdkEnabled != 1) {
            return false;

        }
        return true;
    }
    // --------------------------------
    // ACTIONS
    // --------------------------------
    public void userProfileClicked() {
        // Signed out, asks the host for an auth prompt of the header type. Signed in, asks it to
        // open the user's own profile. Nothing happens without actionsCallback.
        if(!sessionManager.isLoggedIn()) {
            if (this.actionsCallback != null) {
                VFActionData data = new VFActionData();
                data.setAuthPromptType(VFAuthPromptType.header);
                this.actionsCallback.onNewAction(VFActionType.authPressed, data);
            }
            return;
        }
        if (this.actionsCallback != null) {
            UUID currentUserUUID = UUID.fromString(sessionManager.getUserUUID());
            if (currentUserUUID != null) {
                VFActionData data = new VFActionData();
                data.setOpenProfileAction(new VFOpenProfileAction(currentUserUUID));
                this.actionsCallback.onNewAction(VFActionType.openProfilePressed, data);
            }
        }
    }
    public void notificationBellClicked() {
        // Same auth split as userProfileClicked, but a signed-in user's profile opens in feed
        // presentation. The bell click is logged to analytics in both cases.
        if(!sessionManager.isLoggedIn()) {
            if (actionsCallback != null) {
                VFActionData data = new VFActionData();
                data.setAuthPromptType(VFAuthPromptType.bellPressed);
                this.actionsCallback.onNewAction(VFActionType.authPressed, data);
            }
        } else {
            UUID currentUserUUID = UUID.fromString(sessionManager.getUserUUID());
            if (currentUserUUID != null && this.actionsCallback != null) {
                VFActionData data = new VFActionData();
                data.setOpenProfileAction(new VFOpenProfileAction(currentUserUUID, VFProfilePresentationType.feed));
                this.actionsCallback.onNewAction(VFActionType.openProfilePressed, data);
            }
        }
        analyticsService.logConversationsBellClick(containerId, sectionUUID, commentContainerUUID, articleMetadata);
    }
    public void loadReplies(CommentContent comment) {
        // Loads the next page of direct replies under the given root comment; the cursor and
        // loading flag are handled by fetchCommentReplies.
        fetchCommentReplies(comment);
    }
    /**
     * Sends the unflag request and ignores the outcome. Local rows change only when a matching
     * socket event such as flags_cleared arrives in onNewEvent.
     */
    public void unflagComment(CommentResponse comment) {
        if (this.containerType == VFCommentsContainerType.conversations) {
            this.liveCommentsService.unflagComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.contentUUID), this.syndicationKey, new VFLiveCommentsService.UnflagCommentCallback() {
                @Override
                public void onSuccess(Void response) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        } else {
            this.liveReviewsService.unflagComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.contentUUID), this.syndicationKey, new LiveReviewsService.UnflagCommentCallback() {
                @Override
                public void onSuccess(Void response) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
    }
    public void flagComment(CommentResponse comment) {
        // Signed in with reporting reasons enabled, the host is asked to collect a reason.
        // Otherwise the comment is flagged directly with a null reason. Signed-out users get an
        // auth prompt and an attempted-action log.
        if(sessionManager.isLoggedIn()) {
            if (this.bootstrapService.getBootstrapResponse() != null && this.bootstrapService.getBootstrapResponse().settings != null &&this.bootstrapService.getBootstrapResponse().settings.enableReportingReasons == 1) {
                this.flagReasonInterface.flagComment(comment);
                return;
            }
            if (this.containerType == VFCommentsContainerType.conversations) {
                this.liveCommentsService.flagComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.contentUUID), null, this.syndicationKey, new VFLiveCommentsService.FlagCommentCallback() {
                    @Override
                    public void onSuccess(Void response) {

                    }

                    @Override
                    public void onError(NetworkError error) {

                    }
                });
            } else {
                this.liveReviewsService.flagComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.contentUUID), null, this.syndicationKey, new LiveReviewsService.FlagCommentCallback() {
                    @Override
                    public void onSuccess(Void response) {

                    }

                    @Override
                    public void onError(NetworkError error) {

                    }
                });
            }
        } else {
            analyticsService.logEventAttemptedAction("livecomments_comment_flag", containerId, sectionUUID, articleMetadata);
            if(this.actionsCallback != null) {
                VFActionData data = new VFActionData();
                data.setAuthPromptType(VFAuthPromptType.flag);
                this.actionsCallback.onNewAction(VFActionType.authPressed, data);
            }
        }
    }


    /**
     * Opens the comment author's profile through the host. commentUser.uuid must be a valid UUID
     * string.
     */
    public void openProfile(UserResponse commentUser) {
        if(actionsCallback == null) {
            return;
        }
        VFActionData actionData = new VFActionData();
        actionData.setOpenProfileAction(new VFOpenProfileAction(UUID.fromString(commentUser.uuid)));
        actionsCallback.onNewAction(VFActionType.openProfilePressed, actionData);
    }

    /**
     * Asks the host to open a reply composer for the parent comment. When signed out, the same
     * action is also stored, so after sign-in consumePendingAction can reopen it.
     */
    public void replyComment(CommentResponse parentComment) {
        if(actionsCallback == null) {
            return;
        }
        VFNewCommentAction newCommentAction = new VFNewCommentAction(VFNewCommentAction.VFNewCommentActionType.reply, UUID.fromString(parentComment.contentUUID));
        VFActionData actionData = new VFActionData();
        actionData.setNewCommentAction(newCommentAction);
        if(!sessionManager.isLoggedIn()) {
            this.pendingAction = actionData;
            this.pendingActionType = VFActionType.writeNewCommentPressed;
        }
        actionsCallback.onNewAction(VFActionType.writeNewCommentPressed, actionData);
    }
    /**
     * Replays the stored action once and clears it. pendingActionType is not cleared; the next
     * stored action overwrites it.
     */
    public void consumePendingAction() {
        if (actionsCallback != null && pendingAction != null) {
            actionsCallback.onNewAction(pendingActionType, pendingAction);
            pendingAction = null;
        }
    }


    /**
     * Opens a composer for a new root comment. Signed-out users also get an attempted-action log
     * and a stored pending action.
     */
    public void writeCommentPressed() {
        if (actionsCallback == null) {
            return;
        }
        VFNewCommentAction newCommentAction = new VFNewCommentAction(VFNewCommentAction.VFNewCommentActionType.create);
        VFActionData actionData = new VFActionData();
        actionData.setNewCommentAction(newCommentAction);
        if(!sessionManager.isLoggedIn()) {
            analyticsService.logEventAttemptedAction("comment_post", containerId, sectionUUID, articleMetadata);

            this.pendingAction = actionData;
            this.pendingActionType = VFActionType.writeNewCommentPressed;
        }
        actionsCallback.onNewAction(VFActionType.writeNewCommentPressed, actionData);
    }
    /**
     * Reuses the writeNewCommentPressed action with an edit-type payload naming the comment to
     * edit.
     */
    public void editComment(CommentResponse editableComment) {
        if(actionsCallback == null) {
            return;
        }
        VFNewCommentAction newCommentAction = new VFNewCommentAction(VFNewCommentAction.VFNewCommentActionType.edit, UUID.fromString(editableComment.contentUUID));
        VFActionData actionData = new VFActionData();
        actionData.setNewCommentAction(newCommentAction);
        if(!sessionManager.isLoggedIn()) {
            this.pendingAction = actionData;
        }
        actionsCallback.onNewAction(VFActionType.writeNewCommentPressed, actionData);
    }

    /**
     * Dispatches to the conversation or review delete request. Local removal happens only after
     * the server confirms success.
     */
    public void deleteContent(CommentContent commentContent) {
        if (containerType == VFCommentsContainerType.conversations) {
            deleteComment(commentContent);
            return;
        }
        deleteReview(commentContent.getComment());
    }

    /**
     * On success removes the review from both lists through performDelete. Errors leave the lists
     * unchanged.
     */
    public void deleteReview(CommentResponse commentContentToDelete) {
        this.liveReviewsService.deleteComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(commentContentToDelete.contentUUID), this.syndicationKey, new LiveReviewsService.DeleteCommentCallback() {
            @Override
            public void onSuccess(Void response) {
                performDelete(commentContentToDelete);
            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }
    private void deleteComment(CommentContent commentContentToDelete) {
        this.liveCommentsService.deleteComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(commentContentToDelete.getComment().contentUUID), this.syndicationKey, new VFLiveCommentsService.DeleteCommentCallback() {
            @Override
            public void onSuccess(Void response) {
                performDelete(commentContentToDelete.getComment());
            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }
    /**
     * Removes the comment from both lists, refreshes the count, and republishes. For reviews,
     * deleting the signed-in user's own review also clears currentComment and tells
     * userCommentLoadedInterface with null.
     */
    private void performDelete(CommentResponse comment) {
        deleteCommentFrom(comment, featuredCommentContents);
        deleteCommentFrom(comment, commentContents);
        fetchContainerData(true);
        setSelectedFilter(selectedFilter);

        if (containerType == VFCommentsContainerType.reviews) {
            if (currentComment != null && comment.contentUUID != null && comment.contentUUID.equals(currentComment.contentUUID)) {
                currentComment = null;
                userCommentLoadedInterface.commentLoaded(null);
            }
        }
    }
    /**
     * Removes the comment from one list. A comment that still has replies in a state other than
     * deleted stays, marked deleted, so the thread remains. Otherwise the row or tree entry is
     * removed. The loop runs backwards, so removing a row and its divider does not shift rows not
     * yet visited.
     */
    private void deleteCommentFrom(CommentResponse comment, List<CommentNode> nodes) {
        for (int i = nodes.size() - 1; i >= 0; i--) {
            CommentContent content = nodes.get(i).commentContent;
            if (content == null) {
                continue;
            }
            if (content.getComment().contentUUID.equals(comment.contentUUID)) {
                // Counts replies whose state is not deleted. For children [A(deleted), B], the
                // count is 1, so the root is only marked deleted.
                int availableChildren = 0;
                for (int j = 0; j < content.getChildren().size(); j++) {
                    if (content.getChildren().get(j).getComment().state != CommentResponse.CommentState.deleted) {
                        availableChildren += 1;
                    }
                }

                if(availableChildren > 0) {
                    content.getComment().state = CommentResponse.CommentState.deleted;
                    content.getComment().simplifiedState = CommentResponse.CommentState.deleted.toString();
                } else {
                    // Removing a root row also removes the DIVIDER that follows it, keeping the
                    // one-divider-per-root layout.
                    nodes.remove(i);
                    if(nodes.size() > i && nodes.get(i).commentNodeType == CommentNode.CommentNodeType.DIVIDER) {
                        nodes.remove(i);
                    }

                }
            } else {
                // For other rows, looks for the deleted comment's parent inside the row's tree and
                // applies the same keep-or-remove rule to the matching child.
                CommentContent potentialParent = content.findParent(UUID.fromString(comment.parentUUID));
                if(potentialParent == null) {
                    continue;
                }
                for (int j = 0; j < potentialParent.getChildren().size(); j++) {
                    CommentContent child = potentialParent.getChildren().get(j);

                    if (comment.contentUUID.equals(child.getComment().contentUUID)) {
                        int availableChildren = 0;
                        for (int k = 0; k < child.getChildren().size(); k++) {
                            if (child.getChildren().get(k).getComment().state != CommentResponse.CommentState.deleted) {
                                availableChildren += 1;
                            }
                        }
                        if (availableChildren > 0) {
                            child.getComment().state = CommentResponse.CommentState.deleted;
                            child.getComment().simplifiedState = CommentResponse.CommentState.deleted.toString();

                        } else {
                            // A removed reply also decrements the parent's totalDirectReplies.
                            // When the parent has no children left, the first WRITE_REPLY row for
                            // that parent is removed from the list.
                            potentialParent.getChildren().remove(child);
                            potentialParent.getComment().totalDirectReplies -= 1;
                            if (potentialParent.getChildren().isEmpty()) {
                                Integer index = null;
                                for (int k = 0; k < nodes.size(); k++) {
                                    if (index != null) {
                                        continue;
                                    }
                                    if (nodes.get(k).commentNodeType == CommentNode.CommentNodeType.WRITE_REPLY && nodes.get(k).commentContent.getComment().contentUUID.equals(potentialParent.getComment().contentUUID)) {
                                        index = k;
                                    }
                                }
                                if (index != null) {
                                    nodes.remove((int) index);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false and asks for sign-in when signed out. Otherwise returns true as soon as the
     * subscribe request is sent. The list is republished only when the request succeeds.
     */
    public boolean followUser(CommentContent comment) {
        if(!sessionManager.isLoggedIn()) {
            if(actionsCallback != null) {
                VFActionData data = new VFActionData();
                data.setAuthPromptType(VFAuthPromptType.followUser);
                actionsCallback.onNewAction(VFActionType.authPressed, data);
            }
            return false;
        }
        notificationsService.subscribeToUser(UUID.fromString(comment.getUser().uuid), new VFNotificationsService.UserSubscribeCallback() {
            @Override
            public void onSuccess(UserSubscribeResponse response) {
                PreviewCommentsViewModel.this.setSelectedFilter(selectedFilter);
            }

            @Override
            public void onError(NetworkError error) {

            }
        });
        return true;

    }

    /**
     * Optimistically applies a dislike before the request. An existing like is removed and its
     * count decremented, then dislikes go up by one. For example, likes 4, dislikes 1 with a like
     * gives 3 and 2. Request errors are not rolled back; later socket payload totals overwrite
     * these counts.
     */
    public boolean dislikeComment(CommentContent comment) {
        if(sessionManager.isLoggedIn()) {
            if (comment.getComment().actions.contains(CommentResponse.CommentAction.like)) {
                comment.getComment().totalLikes -= 1;
                List<CommentResponse.CommentAction> newActions = new ArrayList<>();
                for (CommentResponse.CommentAction action : comment.getComment().actions) {
                    if (action != CommentResponse.CommentAction.like) {
                        newActions.add(action);
                    }
                }
                comment.getComment().actions = newActions;
            }
            comment.getComment().totalDislikes += 1;
            comment.getComment().actions.add(CommentResponse.CommentAction.dislike);
            updateComment(commentContents, comment);
            updateComment(featuredCommentContents, comment);
            if(this.containerType == VFCommentsContainerType.conversations) {
                this.liveCommentsService.dislikeComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.getComment().contentUUID), this.syndicationKey, new VFLiveCommentsService.DislikeCommentCallback() {
                    @Override
                    public void onSuccess(Void response) {

                    }

                    @Override
                    public void onError(NetworkError error) {

                    }
                });
            } else {
                this.liveReviewsService.dislikeComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.getComment().contentUUID), this.syndicationKey, new LiveReviewsService.DislikeCommentCallback() {
                    @Override
                    public void onSuccess(Void response) {

                    }

                    @Override
                    public void onError(NetworkError error) {

                    }
                });
            }
            return true;
        } else {
            if(actionsCallback != null) {
                VFActionData data = new VFActionData();
                data.setAuthPromptType(VFAuthPromptType.dislike);
                actionsCallback.onNewAction(VFActionType.authPressed, data);
            }
            analyticsService.logEventAttemptedAction("livecomments_comment_dislike", containerId, sectionUUID, articleMetadata);
            return false;
        }
    }
    /**
     * Decrements dislikes only when the comment currently carries the dislike action, so a second
     * undislike does not change the count.
     */
    public boolean undislikeComment(CommentContent comment) {
        if(sessionManager.isLoggedIn()) {
            if (comment.getComment().actions.contains(CommentResponse.CommentAction.dislike)) {
                comment.getComment().totalDislikes -= 1;
                List<CommentResponse.CommentAction> newActions = new ArrayList<>();
                for (CommentResponse.CommentAction action : comment.getComment().actions) {
                    if (action != CommentResponse.CommentAction.dislike) {
                        newActions.add(action);
                    }
                }
                comment.getComment().actions = newActions;
            }
            updateComment(commentContents, comment);
            updateComment(featuredCommentContents, comment);
            if(this.containerType == VFCommentsContainerType.conversations) {
                this.liveCommentsService.undislikeComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.getComment().contentUUID), this.syndicationKey, new VFLiveCommentsService.UndislikeCommentCallback() {
                    @Override
                    public void onSuccess(Void response) {

                    }

                    @Override
                    public void onError(NetworkError error) {

                    }
                });
            } else {
                this.liveReviewsService.undislikeComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.getComment().contentUUID), this.syndicationKey, new LiveReviewsService.UndislikeCommentCallback() {
                    @Override
                    public void onSuccess(Void response) {

                    }

                    @Override
                    public void onError(NetworkError error) {

                    }
                });
            }
            return true;
        } else {
            if(actionsCallback != null) {
                VFActionData data = new VFActionData();
                data.setAuthPromptType(VFAuthPromptType.dislike);
                actionsCallback.onNewAction(VFActionType.authPressed, data);
            }
            return false;
        }
    }
    /**
     * Mirror of dislikeComment. An existing dislike is removed and counted down, then likes go up
     * by one and the like action is added.
     */
    public boolean likeComment(CommentContent comment) {
        if(sessionManager.isLoggedIn()) {
            if (comment.getComment().actions.contains(CommentResponse.CommentAction.dislike)) {
                comment.getComment().totalDislikes -= 1;
                List<CommentResponse.CommentAction> newActions = new ArrayList<>();
                for (CommentResponse.CommentAction action : comment.getComment().actions) {
                    if (action != CommentResponse.CommentAction.dislike) {
                        newActions.add(action);
                    }
                }
                comment.getComment().actions = newActions;
            }
            comment.getComment().totalLikes += 1;
            comment.getComment().actions.add(CommentResponse.CommentAction.like);
            updateComment(commentContents, comment);
            updateComment(featuredCommentContents, comment);
            if(this.containerType == VFCommentsContainerType.conversations) {
                this.liveCommentsService.likeComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.getComment().contentUUID), this.syndicationKey, new VFLiveCommentsService.LikeCommentCallback() {
                    @Override
                    public void onSuccess(Void response) {

                    }

                    @Override
                    public void onError(NetworkError error) {

                    }
                });
            } else {
                this.liveReviewsService.likeComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.getComment().contentUUID), this.syndicationKey, new LiveReviewsService.LikeCommentCallback() {
                    @Override
                    public void onSuccess(Void response) {

                    }

                    @Override
                    public void onError(NetworkError error) {

                    }
                });
            }
            return true;
        } else {
            if(actionsCallback != null) {
                VFActionData data = new VFActionData();
                data.setAuthPromptType(VFAuthPromptType.like);
                actionsCallback.onNewAction(VFActionType.authPressed, data);
            }
            analyticsService.logEventAttemptedAction("livecomments_comment_like", containerId, sectionUUID, articleMetadata);
            return false;
        }
    }
    /**
     * Decrements likes only when the like action is present, then republishes and sends the
     * request.
     */
    public boolean unlikeComment(CommentContent comment) {
        if(sessionManager.isLoggedIn()) {
            if (comment.getComment().actions.contains(CommentResponse.CommentAction.like)) {
                comment.getComment().totalLikes -= 1;
                List<CommentResponse.CommentAction> newActions = new ArrayList<>();
                for (CommentResponse.CommentAction action : comment.getComment().actions) {
                    if (action != CommentResponse.CommentAction.like) {
                        newActions.add(action);
                    }
                }
                comment.getComment().actions = newActions;
            }
            updateComment(commentContents, comment);
            updateComment(featuredCommentContents, comment);
            if(this.containerType == VFCommentsContainerType.conversations) {
                this.liveCommentsService.unlikeComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.getComment().contentUUID), this.syndicationKey, new VFLiveCommentsService.UnlikeCommentCallback() {
                    @Override
                    public void onSuccess(Void response) {

                    }

                    @Override
                    public void onError(NetworkError error) {

                    }
                });
            } else {
                this.liveReviewsService.unlikeComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.getComment().contentUUID), this.syndicationKey, new LiveReviewsService.UnlikeCommentCallback() {
                    @Override
                    public void onSuccess(Void response) {

                    }

                    @Override
                    public void onError(NetworkError error) {

                    }
                });
            }
            return true;
        } else {
            if(actionsCallback != null) {
                VFActionData data = new VFActionData();
                data.setAuthPromptType(VFAuthPromptType.like);
                actionsCallback.onNewAction(VFActionType.authPressed, data);
            }
            return false;
        }
    }
    /**
     * Appends a fixed share-tracking query and a fragment made of "vf-" plus the lower-cased
     * contentUUID to the comment's origin URL. For contentUUID "ABC" the fragment is "#vf-abc".
     */
    public String getTextToShare(CommentContent comment) {
        return comment.getComment().metadata.originUrl + "?__vfz=medium%3Dcomment_share#vf-" + comment.getComment().contentUUID.toLowerCase();
    }
    /**
     * Always uses the conversation service, whatever the container type. The outcome is ignored,
     * and list changes come only from the spammed socket event.
     */
    public void spamComment(CommentResponse comment) {
        this.liveCommentsService.spamComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.contentUUID), this.syndicationKey, new VFLiveCommentsService.SpamCommentCallback() {
            @Override
            public void onSuccess(Void response) {

            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }
    public void unspamComment(CommentResponse comment) {
        this.liveCommentsService.unspamComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.contentUUID), this.syndicationKey, new VFLiveCommentsService.UnspamCommentCallback() {
            @Override
            public void onSuccess(Void response) {

            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }
    /**
     * Only conversation containers send this request; for reviews it does nothing.
     */
    public void removeTopComment(CommentResponse comment) {
        if (this.containerType == VFCommentsContainerType.conversations) {
            this.liveCommentsService.removeTopComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.contentUUID), this.syndicationKey, new VFLiveCommentsService.RemoveTopCommentCallback() {
                @Override
                public void onSuccess(Void response) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
    }
    public void makeTopComment(CommentResponse comment) {
        if (this.containerType == VFCommentsContainerType.conversations) {
            this.liveCommentsService.makeTopComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.contentUUID), this.syndicationKey, new VFLiveCommentsService.TopCommentCallback() {
                @Override
                public void onSuccess(Void response) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
    }
    /**
     * Always sent through the conversation service. The lists are updated by the disabled socket
     * event, not here.
     */
    public void disableComment(CommentResponse comment) {
        this.liveCommentsService.disableComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.contentUUID), this.syndicationKey, new VFLiveCommentsService.DisableCommentCallback() {
            @Override
            public void onSuccess(Void response) {

            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }
    public void enableComment(CommentResponse comment) {
        // Sent through the service matching the container type. The result is ignored.
        if (this.containerType == VFCommentsContainerType.conversations) {
            this.liveCommentsService.enableComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.contentUUID), this.syndicationKey, new VFLiveCommentsService.EnableCommentCallback() {
                @Override
                public void onSuccess(Void response) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        } else {
            this.liveReviewsService.enableComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.contentUUID), this.syndicationKey, new LiveReviewsService.EnableCommentCallback() {
                @Override
                public void onSuccess(Void response) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
    }
    public void pinComment(CommentResponse comment) {
        if (this.containerType == VFCommentsContainerType.conversations) {
            this.liveCommentsService.pinComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.contentUUID), this.syndicationKey, new VFLiveCommentsService.PinCommentCallback() {
                @Override
                public void onSuccess(Void response) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        } else {
            this.liveReviewsService.pinComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.contentUUID), this.syndicationKey, new LiveReviewsService.PinCommentCallback() {
                @Override
                public void onSuccess(Void response) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
    }
    public void unpinComment(CommentResponse comment) {
        if (this.containerType == VFCommentsContainerType.conversations) {
            this.liveCommentsService.unpinComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.contentUUID), this.syndicationKey, new VFLiveCommentsService.UnpinCommentCallback() {
                @Override
                public void onSuccess(Void response) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        } else {
            this.liveReviewsService.unpinComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.contentUUID), this.syndicationKey, new LiveReviewsService.UnpinCommentCallback() {
                @Override
                public void onSuccess(Void response) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
    }
    public void removeEditorPickComment(CommentResponse comment) {
        if (this.containerType == VFCommentsContainerType.conversations) {
            this.liveCommentsService.removeEditorPickComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.contentUUID), this.syndicationKey, new VFLiveCommentsService.RemoveEditorPickCommentCallback() {
                @Override
                public void onSuccess(Void response) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        } else {
            this.liveReviewsService.removeEditorPickComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.contentUUID), this.syndicationKey, new LiveReviewsService.RemoveEditorPickCommentCallback() {
                @Override
                public void onSuccess(Void response) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
    }
    public void editorPickComment(CommentResponse comment) {
        if (this.containerType == VFCommentsContainerType.conversations) {
            this.liveCommentsService.editorPickComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.contentUUID), this.syndicationKey, new VFLiveCommentsService.EditorPickCommentCallback() {
                @Override
                public void onSuccess(Void response) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        } else {
            this.liveReviewsService.editorPickComment(this.sectionUUID, this.commentContainerUUID, UUID.fromString(comment.contentUUID), this.syndicationKey, new LiveReviewsService.EditorPickCommentCallback() {
                @Override
                public void onSuccess(Void response) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
    }

    /**
     * Builds a filter query for this content id and the livecomment service, appends it to a fixed
     * moderation search address, and puts the result on the clipboard as plain text with an empty
     * label.
     */
    public void copyLinkToConsole(CommentResponse comment) {
        String filterString = "?filters=[{\"field\":\"content_id\",\"operator\":\"equals\",\"values\":[\"" + comment.contentUUID + "\"]},{\"field\":\"service\",\"operator\":\"equals\",\"values\":[\"livecomment\"]}]";
        ClipboardManager clipboard = (ClipboardManager) DorvoLia.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", "https://console.viafoura.co/moderation/quick_search" + filterString);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Delegates to the notifications service with the loaded container UUID, which is null before
     * the first full container fetch.
     */
    public void isUserSubscribedToContentContainer(VFNotificationsService.SubscribedContentContainerCallback callback) {
        this.notificationsService.isSubscribedToContentContainer(commentContainerUUID, callback);
    }
    public void subscribeToContentContainer(SubscriptionChangeInterface callback) {
        this.notificationsService.subscribeContentContainer(commentContainerUUID, commentContainerUUID, new VFNotificationsService.SubscribeContentContainerCallback() {
            @Override
            public void onSuccess(ContentContainerSubscribeResponse response) {
                callback.onSuccess();
            }

            @Override
            public void onError(NetworkError error) {
                callback.onSuccess();

            }
        });
    }

    /**
     * Maps the picked option back to a sort by comparing its title with the same localized strings
     * getSelectedSortName uses. A title that matches none of them changes nothing.
     */
    public void bottomPickerSelected(BottomPickerFragment picker, PickerOption selection) {
        if (selection.title.equals(DorvoLia.translationsService.getLocalizedString(StringKey.newest))) {
            setSelectedSort(VFSortType.newest);
        } else if (selection.title.equals(DorvoLia.translationsService.getLocalizedString(StringKey.oldest))) {
            setSelectedSort(VFSortType.oldest);
        } else if (selection.title.equals(DorvoLia.translationsService.getLocalizedString(StringKey.mostReplies))) {
            setSelectedSort(VFSortType.mostReplies);
        } else if (selection.title.equals(DorvoLia.translationsService.getLocalizedString(StringKey.mostLikes)) || selection.title.equals(DorvoLia.translationsService.getLocalizedString(StringKey.mostHelpful))) {
            setSelectedSort(VFSortType.mostLiked);
        }
    }



    public void unsubscribeFromContentContainer(SubscriptionChangeInterface callback) {
        this.notificationsService.unsubscribeContentContainer(commentContainerUUID, new VFNotificationsService.UnsubscribeContentContainerCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(NetworkError error) {
                callback.onSuccess();

            }
        });
    }
    /**
     * Counts each broadcast, plus each date group holding at least one notification whose status
     * is "new". For example, 2 broadcasts and 3 groups of which one has a new item gives 3. A null
     * response, or one with both lists empty, reports 0. Errors leave the last count shown.
     */
    private void getNotifications() {
        this.notificationsService.getUserNotifications(new VFNotificationsService.UserNotificationsCallback() {
            @Override
            public void onSuccess(AllNotificationsResponse response) {
                if(response == null || (response.notifications.size() == 0 && response.broadcasts.size() == 0)) {
                    notificationsCountLoadedInterface.notificationsCountLoaded(0);
                    return;
                }
                int count = 0;

                for(AllNotificationsResponse.BroadcastResponse broadcast : response.broadcasts) {
                    count++;
                }

                for(AllNotificationsResponse.NotificationResponse dateSeparatedNotification : response.notifications) {
                    boolean isNewNotification = false;
                    for (AllNotificationsResponse.NotificationPayload notification : dateSeparatedNotification.notifications) {
                        if(notification.status.equals("new")) {
                            isNewNotification = true;
                        }
                    }

                    if(isNewNotification) {
                        count++;
                    }
                }
                notificationsCountLoadedInterface.notificationsCountLoaded(count);
            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }

    // ----------------------
    // LOG ACTION EVENTS
    // ----------------------
    public void logAttemptedFollow() {
        // Logs a signed-out attempt to follow the conversation, with the same container and
        // article details as the other attempted-action logs.
        analyticsService.logEventAttemptedAction("follow_conversation", containerId, sectionUUID, articleMetadata);
    }
    public void logTopCommentsDisclaimerInteraction() {
        analyticsService.logInteraction(containerId, sectionUUID, articleMetadata, commentContainerUUID, "click", "top-comments-disclaimer", containerType == VFCommentsContainerType.conversations ? "vf-conversations" : "vf-livereviews");
    }
    private void logInteractionEvent() {
        analyticsService.logInteraction(containerId, sectionUUID, articleMetadata, commentContainerUUID, "in-thread", "comment_replies_load", containerType == VFCommentsContainerType.conversations ? "vf-conversations" : "vf-livereviews");
    }

    /**
     * Re-applies the current sort, which logs a sort change and reloads the first page of all
     * comments from an empty list.
     */
    private BroadcastReceiver muteChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setSelectedSort(selectedSort);
        }
    };
    private BroadcastReceiver notificationChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getNotifications();
        }
    };
    /**
     * Loads the signed-in user's own entry through the reviews service, for either container type.
     * Requires sign-in and a loaded container UUID. The result becomes currentComment, and the
     * listener is told only when set.
     */
    private void fetchUserReview() {
        if (!sessionManager.isLoggedIn()) {
            return;
        }
        UUID userUuid = UUID.fromString(sessionManager.getUserUUID());
        if (userUuid == null) {
            return;
        }
        if (commentContainerUUID == null) {
            return;
        }
        this.liveReviewsService.getUserCommentForContainer(this.sectionUUID, commentContainerUUID, userUuid, this.syndicationKey, new LiveReviewsService.GetCommentCallback() {
            @Override
            public void onSuccess(CommentResponse response) {
                currentComment = response;
                if (userCommentLoadedInterface != null) {
                    userCommentLoadedInterface.commentLoaded(currentComment);
                }
            }

            @Override
            public void onError(NetworkError error) {

            }
        });
    }

    /**
     * Handles sign-in and sign-out in order: notify the host, update the notification count,
     * reload the user's own review, republish the list, then replay any pending action. Replay is
     * last so it runs against refreshed state.
     */
    private BroadcastReceiver authStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            authStateInterface.authStateChanged();


            if(!sessionManager.isLoggedIn()) {
                notificationsCountLoadedInterface.notificationsCountLoaded(0);
            } else {
                getNotifications();
            }
            fetchUserReview();
            PreviewCommentsViewModel.this.setSelectedFilter(selectedFilter);
            consumePendingAction();

        }
    };

    /**
     * Estimates 350 for each comment in the tree, children included by recursion. A root with two
     * replies, one of which has a reply of its own, gives 4 × 350 = 1400.
     */
    public int getHeightForCommentContent(CommentContent comment) {
        int totalHeight = 0;

        for(CommentContent child : comment.getChildren()) {
            totalHeight += getHeightForCommentContent(child);
        }
        String content = comment.getComment().content;

        totalHeight += 350;
        return totalHeight;
    }
    /**
     * Counts displayable rows in the selected list: 1 for each divider, ad or write-reply row, and
     * 1 plus getNumberOfChildren for each root comment row.
     */
    public int getContentSize() {
        int size = 0;

        for (int i = 0; i < commentContentsToUse(selectedFilter).size(); i++) {
            CommentNode commentNode = commentContentsToUse(selectedFilter).get(i);

            if(commentNode.commentNodeType == CommentNode.CommentNodeType.DIVIDER ||
                    commentNode.commentNodeType == CommentNode.CommentNodeType.AD ||
                    commentNode.commentNodeType == CommentNode.CommentNodeType.WRITE_REPLY) {
                size += 1;
            } else if (commentNode.commentNodeType == CommentNode.CommentNodeType.COMMENT) {
                size += 1;
                CommentContent parentComment = commentContentsToUse(selectedFilter).get(i).commentContent;
                int numberOfChildren = parentComment.getNumberOfChildren();

                size += numberOfChildren;
            }
        }

        return size;
    }
    /**
     * An empty list estimates 700. Otherwise the estimate starts at 300 and adds comment trees, 30
     * per divider, 60 per write-reply row and the ad view's current height. One root with one
     * reply plus its divider gives 300 + 700 + 30 = 1030.
     */
    public int getEstimatedHeight() {
        int estimatedHeight = 300;
        if (commentContentsToUse(selectedFilter).size() == 0) {
            return 700;
        }
        for (CommentNode node : commentContentsToUse(selectedFilter)) {
            if (node.commentNodeType == CommentNode.CommentNodeType.COMMENT && node.commentContent != null) {
                estimatedHeight += getHeightForCommentContent(node.commentContent);
            }
            else if (node.commentNodeType == CommentNode.CommentNodeType.DIVIDER) {
                estimatedHeight += 30;
            } else if (node.commentNodeType == CommentNode.CommentNodeType.WRITE_REPLY) {
                estimatedHeight += 60;
            }
            else if (node.commentNodeType == CommentNode.CommentNodeType.AD) {
                if (node.commentAd != null) {
                    estimatedHeight += node.commentAd.getHeight();
                }
            }
        }
        return estimatedHeight;
    }

    /**
     * Sends an auth-prompt action of the header type to the host when a callback is set; no
     * analytics call is made here.
     */
    public void logHeaderPressedAction() {
        if(this.actionsCallback != null) {
            VFActionData data = new VFActionData();
            data.setAuthPromptType(VFAuthPromptType.header);
            this.actionsCallback.onNewAction(VFActionType.authPressed, data);
        }
    }

    /**
     * Builds the bottom-sheet options for one comment in a fixed order. Each block adds an option
     * only when its conditions on the viewer, the comment's author and the comment's state hold.
     * Signed-out viewers can get at most follow and share. Each option's action calls the matching
     * method in this class.
     */
    public List<PickerOption> generateOptions(CommentContent commentContent) {
        UserResponse currentUser = sessionManager.getCurrentUser();
        List<PickerOption> options = new ArrayList<>();
        // Follow is offered by default when settings.features is null, and otherwise only when
        // enableFollowInBottomSheet is set.
        boolean followEnabled = settings.features == null ? true : settings.features.enableFollowInBottomSheet;

        // Shown for anyone but the comment's own author, signed-out viewers included. Tapping
        // while already following does nothing.
        if((currentUser == null || !currentUser.uuid.toString().equals(commentContent.getUser().uuid)) && followEnabled) {
            String title = commentContent.isUserSubscribedTo() ?
                    DorvoLia.translationsService.getLocalizedString(StringKey.following) + " " + commentContent.getUser().name :
                    DorvoLia.translationsService.getLocalizedString(StringKey.follow) + " " + commentContent.getUser().name;


            int icon;
            if(commentContent.isUserSubscribedTo()) {
                icon = R.drawable.icon_check_simple;
            } else {
                icon = R.drawable.icon_plus;
            }

            PickerOption option = new PickerOption(
                    title,
                    icon,
                    commentContent.isUserSubscribedTo(),
                    new PickerOption.PickerOptionInterface() {
                        @Override
                        public void onAction() {
                            if(!commentContent.isUserSubscribedTo()) {
                                followUser(commentContent);
                            }
                        }
                    }
            );

            options.add(option);
        }

        // Authors may remove their own content only when the container allows content removal.
        // commentContainerSettings must be loaded, or this reads a null field.
        if (currentUser != null && currentUser.uuid.toString().equals(commentContent.getUser().uuid) && commentContainerSettings.isContentRemovalEnabled) {
            PickerOption option = new PickerOption(
                    DorvoLia.translationsService.getLocalizedString(StringKey.removeAction),
                    R.drawable.icon_delete,
                    false,
                    new PickerOption.PickerOptionInterface() {
                        @Override
                        public void onAction() {
                            deleteContent(commentContent);
                        }
                    }
            );

            options.add(option);

        }

        if (currentUser != null && currentUser.uuid.toString().equals(commentContent.getUser().uuid) && commentContainerSettings.isContentEditingEnabled) {
            long contentEditingDuration = commentContainerSettings.contentEditingDuration;
            // Editing is offered only within the container's editing window, treating dateCreated
            // as epoch milliseconds. With a duration of 300000, a comment created 200000 ms ago
            // can be edited and one created 400000 ms ago cannot.
            if (System.currentTimeMillis() - commentContent.getComment().dateCreated < contentEditingDuration) {
                PickerOption option = new PickerOption(
                        DorvoLia.translationsService.getLocalizedString(StringKey.editAction),
                        R.drawable.icon_edit,
                        false,
                        new PickerOption.PickerOptionInterface() {
                            @Override
                            public void onAction() {
                                editComment(commentContent.getComment());
                            }
                        }
                );
                options.add(option);

            }
        }

        // Moderators can clear flags on comments that have flags and are not disabled.
        if (currentUser != null && currentUser.isModOrAdmin() && commentContent.getComment().totalFlags != 0 && commentContent.getComment().state != CommentResponse.CommentState.disabled) {
            PickerOption option = new PickerOption(
                    DorvoLia.translationsService.getLocalizedString(StringKey.unflag),
                    R.drawable.icon_check_simple,
                    false,
                    new PickerOption.PickerOptionInterface() {
                        @Override
                        public void onAction() {
                            unflagComment(commentContent.getComment());
                        }
                    }
            );
            options.add(option);

        }


        // Enable appears for disabled or awaiting_moderation comments, and disable for any comment
        // not already disabled, so an awaiting comment offers both.
        if ((commentContent.getComment().state == CommentResponse.CommentState.disabled || commentContent.getComment().state == CommentResponse.CommentState.awaiting_moderation) && currentUser != null && currentUser.isModOrAdmin()) {
            PickerOption option = new PickerOption(
                    DorvoLia.translationsService.getLocalizedString(StringKey.enable),
                    R.drawable.icon_check_simple,
                    false,
                    new PickerOption.PickerOptionInterface() {
                        @Override
                        public void onAction() {
                            enableComment(commentContent.getComment());
                        }
                    }
            );
            options.add(option);

        }
        if (commentContent.getComment().state != CommentResponse.CommentState.disabled && currentUser != null && currentUser.isModOrAdmin()) {
            PickerOption option = new PickerOption(
                    DorvoLia.translationsService.getLocalizedString(StringKey.disable),
                    R.drawable.icon_close,
                    false,
                    new PickerOption.PickerOptionInterface() {
                        @Override
                        public void onAction() {
                            disableComment(commentContent.getComment());
                        }
                    }
            );
            options.add(option);

        }
        // The editor-pick, pin and spam options below come in pairs. The comment's current flag or
        // state decides which of the pair a moderator sees.
        if (!commentContent.getComment().isPicked && currentUser != null && currentUser.isModOrAdmin()) {
            PickerOption option = new PickerOption(
                    DorvoLia.translationsService.getLocalizedString(StringKey.editorPick),
                    R.drawable.icon_editor_pick,
                    false,
                    new PickerOption.PickerOptionInterface() {
                        @Override
                        public void onAction() {
                            editorPickComment(commentContent.getComment());
                        }
                    }
            );
            options.add(option);

        }

        if (commentContent.getComment().isPicked && currentUser != null && currentUser.isModOrAdmin()) {
            PickerOption option = new PickerOption(
                    DorvoLia.translationsService.getLocalizedString(StringKey.removeEditorPick),
                    R.drawable.icon_editor_pick,
                    false,
                    new PickerOption.PickerOptionInterface() {
                        @Override
                        public void onAction() {
                            removeEditorPickComment(commentContent.getComment());
                        }
                    }
            );
            options.add(option);

        }
        if (!commentContent.getComment().isPinned && currentUser != null && currentUser.isModOrAdmin()) {
            PickerOption option = new PickerOption(
                    DorvoLia.translationsService.getLocalizedString(StringKey.pin),
                    R.drawable.icon_pin,
                    false,
                    new PickerOption.PickerOptionInterface() {
                        @Override
                        public void onAction() {
                            pinComment(commentContent.getComment());
                        }
                    }
            );
            options.add(option);

        }
        if (commentContent.getComment().isPinned & (currentUser != null && currentUser.isModOrAdmin())) {
            PickerOption option = new PickerOption(
                    DorvoLia.translationsService.getLocalizedString(StringKey.unpin),
                    R.drawable.icon_pin,
                    false,
                    new PickerOption.PickerOptionInterface() {
                        @Override
                        public void onAction() {
                            unpinComment(commentContent.getComment());
                        }
                    }
            );
            options.add(option);

        }
        if (commentContent.getComment().state != CommentResponse.CommentState.spam && currentUser != null && currentUser.isModOrAdmin()) {
            PickerOption option = new PickerOption(
                    DorvoLia.translationsService.getLocalizedString(StringKey.spam),
                    R.drawable.icon_warning,
                    false,
                    new PickerOption.PickerOptionInterface() {
                        @Override
                        public void onAction() {
                            spamComment(commentContent.getComment());
                        }
                    }
            );
            options.add(option);

        }

        if (commentContent.getComment().state == CommentResponse.CommentState.spam && currentUser != null && currentUser.isModOrAdmin()) {
            PickerOption option = new PickerOption(
                    DorvoLia.translationsService.getLocalizedString(StringKey.unspam),
                    R.drawable.icon_warning,
                    false,
                    new PickerOption.PickerOptionInterface() {
                        @Override
                        public void onAction() {
                            unspamComment(commentContent.getComment());
                        }
                    }
            );
            options.add(option);

        }

        // Share defaults to on when settings.features is null. It is offered to signed-out users
        // and non-moderators only.
        boolean shareEnabled = settings.features == null ? true : settings.features.enableShareInBottomSheet;

        if((currentUser == null || !currentUser.isModOrAdmin()) && shareEnabled) {
            PickerOption option = new PickerOption(
                    DorvoLia.translationsService.getLocalizedString(StringKey.shareAction),
                    R.drawable.icon_share,
                    false,
                    new PickerOption.PickerOptionInterface() {
                        @Override
                        public void onAction() {
                            sharePromptInterface.sharePrompt(getTextToShare(commentContent));

                        }
                    }
            );
            options.add(option);

        }
        // Flagging is offered only between non-moderators, and never on one's own content. A
        // comment counts as flagged if its action list has flag or the persistence service
        // recorded a flag by this user. Flagged options render selected with the theme's warning
        // color, and tapping them does nothing.
        if(currentUser != null && !currentUser.uuid.equals(commentContent.getUser().uuid)) {
            if (!currentUser.isModOrAdmin() && !commentContent.getUser().isModOrAdmin()) {

                boolean isFlagged = commentContent.getComment().actions.contains(CommentResponse.CommentAction.flag) || persistenceService.getFlaggedComment(UUID.fromString(currentUser.uuid), UUID.fromString(commentContent.getComment().contentUUID));

                PickerOption option = new PickerOption(
                        DorvoLia.translationsService.getLocalizedString(isFlagged ? StringKey.flagActionPast : StringKey.flagAction),
                        R.drawable.icon_flag_unselected,
                        isFlagged,
                        VFDefaultColors.getInstance().colorWarningDefault(settings.colors.theme),
                        new PickerOption.PickerOptionInterface() {
                            @Override
                            public void onAction() {
                                if (!isFlagged) {
                                    flagComment(commentContent.getComment());
                                }
                            }
                        }
                );
                options.add(option);

            }
        }

        // Moderators toggle top-comment eligibility only while top comments are enabled. The
        // comment's isTopCommentElegibleByMod flag chooses exclude or add.
        if (currentUser != null && currentUser.isModOrAdmin() && isTopCommentsEnabled() && commentContent.getComment().isTopCommentElegibleByMod) {
            PickerOption option = new PickerOption(
                    DorvoLia.translationsService.getLocalizedString(StringKey.topCommentsExclude),
                    R.drawable.icon_trophy,
                    false,
                    new PickerOption.PickerOptionInterface() {
                        @Override
                        public void onAction() {
                            removeTopComment(commentContent.getComment());
                        }
                    }
            );
            options.add(option);

        }
        if (currentUser != null && currentUser.isModOrAdmin() && isTopCommentsEnabled() && !commentContent.getComment().isTopCommentElegibleByMod) {
            PickerOption option = new PickerOption(
                    DorvoLia.translationsService.getLocalizedString(StringKey.topCommentsAdd),
                    R.drawable.icon_trophy,
                    false,
                    new PickerOption.PickerOptionInterface() {
                        @Override
                        public void onAction() {
                            makeTopComment(commentContent.getComment());
                        }
                    }
            );
            options.add(option);

        }
        // Every moderator or admin gets the option to copy the comment's moderation search link.
        if (currentUser != null && currentUser.isModOrAdmin()) {
            PickerOption option = new PickerOption(
                    DorvoLia.translationsService.getLocalizedString(StringKey.copyLinkConsole),
                    R.drawable.icon_clipboard,
                    false,
                    new PickerOption.PickerOptionInterface() {
                        @Override
                        public void onAction() {
                            copyLinkToConsole(commentContent.getComment());
                        }
                    }
            );
            options.add(option);

        }
        return options;

    }

    public boolean isActiveConversationsEnabled() {
        // False until the bootstrap response exists, and true only when
        // enableCommentsTrendingArticles is exactly 1.
        if (this.bootstrapService.getBootstrapResponse() == null) {
            return false;
        }
        return this.bootstrapService.getBootstrapResponse().settings.enableCommentsTrendingArticles == 1;

    }

    public boolean isTopCommentsEnabled() {
        // Needs both the global bootstrap flag equal to 1 and the container's own flag true.
        // Returns false before either response has loaded.
        if (this.bootstrapService.getBootstrapResponse() == null || this.bootstrapService.getBootstrapResponse().settings == null || commentContainerSettings == null || commentContainerSettings.isTopCommentsFilteringEnabled == null) {
            return false;
        }
        if (this.bootstrapService.getBootstrapResponse().settings.enableTopCommentsFiltering == 1 && commentContainerSettings.isTopCommentsFilteringEnabled) {
            return true;
        }
        return false;
    }

    // --------------------
    // INTERFACES
    // --------------------
    public interface CommentLoadingInterface {
        /**
         * For the picked list, canLoadMore is always reported true by updateComments; for all
         * comments it follows the server's moreAvailable or an empty page.
         */
        void commentContainerCanLoadMore(boolean canLoadMore);
        void commentContainerLoading(boolean isLoading);
    }
    public interface UserTypingInterface {
        void userTypingStatusUpdated(Boolean isTyping);
    }
    public interface NewContentNotificationInterface {
        /**
         * Receives the running commentsCreatedSince total, not the number of new comments since
         * the last call.
         */
        void newCommentNotification(int commentsSince);
        void newReplyNotification(int repliesSince);
    }
    public interface UserCommentLoadedInterface {
        /**
         * Called with the user's own review when it loads or changes, and with null after that
         * review is deleted.
         */
        void commentLoaded(CommentResponse comment);
    }
    public interface SharePromptInterface {
        void sharePrompt(String text);
    }
    public interface FlagReasonInterface {
        void flagComment(CommentResponse comment);
    }
    public interface FilterUpdatedInterface {
        void onFilterUpdated(VFFilterType filter);
    }
    /**
     * Package-private. The subscribe and unsubscribe helpers call onSuccess when their request
     * finishes.
     */
    interface SubscriptionChangeInterface {
        void onSuccess();
    }

}
