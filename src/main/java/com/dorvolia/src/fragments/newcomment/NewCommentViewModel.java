/*
 * Backs a screen that creates, edits or replies to an entry in either a conversations or a reviews
 * container. The constructor restores its arguments from the SavedStateHandle, writes them back,
 * loads the container and listens for auth-change broadcasts. Loading the container fills
 * contentContainerUUID and containerSettings, which then gate validation, submission and typing
 * analytics. Depending on the action, it either reports the article metadata or fetches the target
 * entry (and, when editing a nested comment, its parent) through newCommentInterface.
 * submitComment sends the text to the matching service and reports through SubmitCommentInterface
 * and actionCallbacks, while unfinished drafts are kept per containerId through
 * persistenceService.
 */
package com.dorvolia.src.fragments.newcomment;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonSyntaxException;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.interfaces.AuthStateInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFNewCommentAction;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.comments.CommentError;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.model.network.comments.createComment.CreateCommentResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.auth.SessionManager;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;
import com.dorvolia.src.services.reviews.LiveReviewsService;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.services.users.VFUsersService;

import java.io.IOException;
import java.util.UUID;

import okhttp3.ResponseBody;

/**
 * Holds one new-comment session; the interface fields are assigned by the caller after
 * construction and are called back from asynchronous network callbacks.
 */
public class NewCommentViewModel extends BaseViewModel {

    /**
     * The order of steps matters: arguments are stored first, then saved state overrides them,
     * then the merged values are written back before any network request reads them.
     */
    public NewCommentViewModel(Application application,
                               SavedStateHandle savedStateHandle,
                               VFCommentsContainerType type,
                               VFNewCommentAction action,
                               String containerId,
                               VFArticleMetadata articleMetadata,
                               VFSettings settings,
                               UUID sectionUUID,
                               String syndicationKey) {
        super(application);
        savedState = savedStateHandle;
        // Field initializers run right after super(), so containerType already holds conversations
        // here; a null type keeps that default.
        containerType = type != null ? type : containerType;
        this.articleMetadata = articleMetadata;
        this.containerId = containerId;
        newCommentActionType = action;
        this.syndicationKey = syndicationKey;
        // A null sectionUUID falls back to the site UUID, so later service calls always receive a
        // section.
        this.sectionUUID = sectionUUID == null ? UUID.fromString(DorvoLia.siteUUID) : sectionUUID;
        this.settings = settings;
        // Values stored from an earlier instance win over the constructor arguments, so a
        // recreated view model keeps its original target even if the arguments differ.
        this.fetchFromSavedState();
        // Writes every key, including ones that were just restored, so the next recreation finds a
        // complete set.
        this.persistToSavedState();
        // Must run after the saved state is merged, because it reads containerType, containerId,
        // sectionUUID and newCommentActionType.
        fetchContainerData();
        setupSubscriptions();
    }
    /**
     * Default used when the constructor receives a null type and nothing is restored; this field
     * is also persisted as a key.
     */
    public VFCommentsContainerType containerType = VFCommentsContainerType.conversations;

    private String containerId;
    private VFArticleMetadata articleMetadata;
    public VFNewCommentAction newCommentActionType;
    private UUID sectionUUID;
    public VFSettings settings;
    public String syndicationKey;
    /**
     * Stays null until the container response arrives; while it is null, submitComment does
     * nothing, isCommentValid returns false and logTyping skips logging.
     */
    private UUID contentContainerUUID;
    /**
     * Null until the container loads; the hidden, expired and length checks fall back to not
     * hidden, not expired and 1000 characters.
     */
    private CommentContainerByIdResponse.CommentContainerSettings containerSettings;
    /**
     * Observed by the UI; filled with a resumed draft, or with the existing text when editing.
     */
    public MutableLiveData<String> editTextValue = new MutableLiveData<>();
    /**
     * Text of the entry being edited, as first fetched from the server; set only on the edit path.
     */
    public String originalComment;
    /**
     * Time in milliseconds of the last typing analytics event; 0 means nothing has been logged
     * yet, which makes the first call pass the throttle.
     */
    long lastLoggedTyping = 0;

    public VFCustomUIInterface customUIInterface;
    public VFActionsInterface actionCallbacks;
    public AuthStateInterface authStateInterface;
    public NewCommentInterface newCommentInterface;

    /**
     * Forwards every local "USER_AUTH_CHANGE" broadcast to authStateInterface, which must be
     * assigned before such a broadcast can arrive.
     */
    private BroadcastReceiver authStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            authStateInterface.authStateChanged();
        }
    };

    /**
     * Shared singleton reference, taken once when the view model is created.
     */
    public SessionManager sessionManager = SessionManager.getInstance();

    @Override
    protected void onCleared() {
        super.onCleared();
        // Pairs with the registration in setupSubscriptions, so the receiver stops getting
        // broadcasts once the view model is destroyed.
        LocalBroadcastManager.getInstance(DorvoLia.context).unregisterReceiver(authStateReceiver);
    }

    /**
     * Enum constant names serve as the SavedStateHandle keys through toString(), so renaming a
     * constant breaks restoring state that was saved earlier.
     */
    private enum SavedInstanceKeys {
        articleMetadata,
        containerId,
        containerType,
        newCommentActionType,
        syndicationKey,
        sectionUUID,
        settings
    }

    /**
     * Each field is replaced only when its key is present, so on a first creation the constructor
     * values stay as they are.
     */
    private void fetchFromSavedState() {
        if (savedState.contains(SavedInstanceKeys.syndicationKey.toString())) {
            this.syndicationKey = (String) savedState.get(SavedInstanceKeys.syndicationKey.toString());
        }
        if (savedState.contains(SavedInstanceKeys.containerId.toString())) {
            this.containerId = (String) savedState.get(SavedInstanceKeys.containerId.toString());
        }
        if (savedState.contains(SavedInstanceKeys.sectionUUID.toString())) {
            this.sectionUUID = (UUID) savedState.get(SavedInstanceKeys.sectionUUID.toString());
        }
        if (savedState.contains(SavedInstanceKeys.articleMetadata.toString())) {
            this.articleMetadata = (VFArticleMetadata) savedState.get(SavedInstanceKeys.articleMetadata.toString());
        }
        if (savedState.contains(SavedInstanceKeys.settings.toString())) {
            // Only the colors are stored, so a restored VFSettings is rebuilt from colors alone
            // and anything else in the original settings is not carried over.
            this.settings = new VFSettings((VFColors)savedState.get(SavedInstanceKeys.settings.toString()));
        }
        if (savedState.contains(SavedInstanceKeys.newCommentActionType.toString())) {
            this.newCommentActionType = (VFNewCommentAction) savedState.get(SavedInstanceKeys.newCommentActionType.toString());
        }
        if (savedState.contains(SavedInstanceKeys.containerType.toString())) {
            this.containerType = (VFCommentsContainerType) savedState.get(SavedInstanceKeys.containerType.toString());
        }
    }

    /**
     * Stores the current values under the same keys fetchFromSavedState reads; settings must be
     * non-null because its colors are read directly.
     */
    private void persistToSavedState() {
        savedState.set(SavedInstanceKeys.syndicationKey.toString(), this.syndicationKey);
        savedState.set(SavedInstanceKeys.containerType.toString(), this.containerType);
        savedState.set(SavedInstanceKeys.containerId.toString(), this.containerId);
        savedState.set(SavedInstanceKeys.sectionUUID.toString(), this.sectionUUID);
        savedState.set(SavedInstanceKeys.articleMetadata.toString(), this.articleMetadata);
        savedState.set(SavedInstanceKeys.newCommentActionType.toString(), this.newCommentActionType);
        // Stores just the colors, matching the VFColors cast used when restoring.
        savedState.set(SavedInstanceKeys.settings.toString(), this.settings.colors);
    }

    /**
     * Listens on the app-wide LocalBroadcastManager with the application context, so the
     * registration lives until onCleared removes it.
     */
    private void setupSubscriptions() {
        LocalBroadcastManager.getInstance(DorvoLia.context).registerReceiver(authStateReceiver, new IntentFilter("USER_AUTH_CHANGE"));
    }

    /**
     * Pre-fills the draft, then requests the container from the service that matches
     * containerType; any other container type triggers no request, and failed requests are
     * ignored.
     */
    private void fetchContainerData() {
        // getResumeTyping returns "" in edit mode, so an edit is never pre-filled with a stale
        // draft; that text comes later from the fetched entry.
        if (getResumeTyping() != null && !getResumeTyping().isEmpty()) {
            editTextValue.setValue(getResumeTyping());
        }
        // Both branches pass their response to processCommentContainer, so comments and reviews go
        // through the same follow-up flow.
        if (containerType == VFCommentsContainerType.conversations) {
            liveCommentsService.getCommentContainer(sectionUUID, containerId, syndicationKey, new VFLiveCommentsService.CommentContainerCallback() {
                @Override
                public void onSuccess(CommentContainerByIdResponse response) {
                    processCommentContainer(response);
                }

                @Override
                public void onError(NetworkError error) {
                }
            });
        }
        else if (containerType == VFCommentsContainerType.reviews) {
            liveReviewsService.getCommentContainer(sectionUUID, containerId, syndicationKey, new LiveReviewsService.CommentContainerCallback() {
                @Override
                public void onSuccess(CommentContainerByIdResponse response) {
                    processCommentContainer(response);
                }

                @Override
                public void onError(NetworkError error) {
                }
            });
        }
    }

    /**
     * A null response leaves contentContainerUUID unset, which keeps the screen unable to submit.
     */
    private void processCommentContainer(CommentContainerByIdResponse response) {
        if (response != null) {
            // Stored first, because getComment and getReview send it as the container id for the
            // follow-up fetch.
            this.contentContainerUUID = UUID.fromString(response.contentContainerUUID);
            this.containerSettings = response.settings;
            // Edit and reply both load the entry named by the action's content UUID; create has
            // nothing to fetch and only reports the article metadata.
            switch (newCommentActionType.type) {
                case edit:
                    this.getContent(newCommentActionType.content, false);
                    break;
                case reply:
                    this.getContent(newCommentActionType.content, false);
                    break;
                case create:
                    newCommentInterface.commentMetadataLoaded(articleMetadata);
                    break;
            }
        }
    }

    /**
     * Reply prompts take priority over container type; otherwise conversations ask for a post and
     * reviews ask for a review.
     */
    public String getPrompt() {
        if (newCommentActionType.type.equals(VFNewCommentAction.VFNewCommentActionType.reply)) {
            return DorvoLia.translationsService.getLocalizedString(StringKey.addReply);
        }
        else {
            if (containerType == VFCommentsContainerType.conversations) {
                return DorvoLia.translationsService.getLocalizedString(StringKey.postPrompt);
            }
            else {
                return DorvoLia.translationsService.getLocalizedString(StringKey.writeReview);
            }
        }
    }

    /**
     * Dispatches to the comments or reviews fetch; any other container type fetches nothing.
     * fetchingReply is true only when an edited entry's parent thread is being loaded.
     */
    void getContent(UUID contentUUID, boolean fetchingReply) {
        if (containerType == VFCommentsContainerType.conversations) {
            getComment(contentUUID, fetchingReply);
        }
        else if (containerType == VFCommentsContainerType.reviews) {
            getReview(contentUUID, fetchingReply);
        }
    }

    /**
     * On success, the branch order decides what the UI gets: reply mode loads the target's author
     * and reports it as the replied-to comment, a parent fetch reports that parent the same way,
     * and edit mode fills the text box.
     */
    private void getComment(UUID contentUUID, boolean fetchingReply) {
        liveCommentsService.getComment(sectionUUID, contentContainerUUID, contentUUID, syndicationKey, new VFLiveCommentsService.GetCommentCallback() {
            @Override
            public void onSuccess(CommentResponse commentResponse) {
                if (commentResponse != null) {
                    // Checked before fetchingReply, so in reply mode the flag has no effect.
                    if (newCommentActionType.type == VFNewCommentAction.VFNewCommentActionType.reply) {
                        usersService.getUserInfo(UUID.fromString(commentResponse.actorUUID), new VFUsersService.UserInfoCallback() {
                            @Override
                            public void onSuccess(UserResponse userInfo) {
                                CommentContent commentContent = new CommentContent(commentResponse, userInfo, false);
                                newCommentInterface.commentReplyLoaded(commentContent);
                            }

                            @Override
                            public void onError(NetworkError error) {
                            }
                        });
                    }
                    else if (fetchingReply) {
                        // Reached only from the edit branch below, which passes true. For example,
                        // editing a reply whose threadUUID is comment P calls getContent(P, true),
                        // and P arrives here and is shown as the comment being replied to.
                        usersService.getUserInfo(UUID.fromString(commentResponse.actorUUID), new VFUsersService.UserInfoCallback() {
                            @Override
                            public void onSuccess(UserResponse userInfo) {
                                CommentContent commentContent = new CommentContent(commentResponse, userInfo, false);
                                newCommentInterface.commentReplyLoaded(commentContent);
                            }

                            @Override
                            public void onError(NetworkError error) {
                            }
                        });
                    }
                    else if (newCommentActionType.type == VFNewCommentAction.VFNewCommentActionType.edit) {
                        // Saved before the text box is filled, so the UI can compare the current
                        // text with the original.
                        originalComment = commentResponse.content;
                        // A threadUUID equal to the container UUID means the edited entry sits at
                        // the top level, so the article metadata is shown instead of a parent
                        // comment.
                        if (commentResponse.threadUUID.toString().equals(contentContainerUUID.toString())) {
                            newCommentInterface.commentMetadataLoaded(articleMetadata);
                        }
                        else {
                            // The threadUUID string must parse as a UUID; the recursive call
                            // reuses this same callback logic with fetchingReply set.
                            getContent(UUID.fromString(commentResponse.threadUUID), true);
                        }
                        // Runs on both branches and does not wait for the parent fetch, so the
                        // edited text appears right away.
                        editTextValue.setValue(commentResponse.content);
                    }
                }
            }

            @Override
            public void onError(NetworkError error) {
            }
        });
    }

    /**
     * Mirrors getComment against the reviews service, with the same branch order and the same
     * callbacks to the UI.
     */
    private void getReview(UUID contentUUID, boolean fetchingReply) {
        liveReviewsService.getComment(sectionUUID, contentContainerUUID, contentUUID, syndicationKey, new LiveReviewsService.GetCommentCallback() {
            @Override
            public void onSuccess(CommentResponse commentResponse) {
                if (commentResponse != null) {
                    if (newCommentActionType.type == VFNewCommentAction.VFNewCommentActionType.reply) {
                        usersService.getUserInfo(UUID.fromString(commentResponse.actorUUID), new VFUsersService.UserInfoCallback() {
                            @Override
                            public void onSuccess(UserResponse userInfo) {
                                CommentContent commentContent = new CommentContent(commentResponse, userInfo, false);
                                newCommentInterface.commentReplyLoaded(commentContent);
                            }

                            @Override
                            public void onError(NetworkError error) {
                            }
                        });
                    }
                    else if (fetchingReply) {
                        usersService.getUserInfo(UUID.fromString(commentResponse.actorUUID), new VFUsersService.UserInfoCallback() {
                            @Override
                            public void onSuccess(UserResponse userInfo) {
                                CommentContent commentContent = new CommentContent(commentResponse, userInfo, false);
                                newCommentInterface.commentReplyLoaded(commentContent);
                            }

                            @Override
                            public void onError(NetworkError error) {
                            }
                        });
                    }
                    else if (newCommentActionType.type == VFNewCommentAction.VFNewCommentActionType.edit) {
                        originalComment = commentResponse.content;
                        if (commentResponse.threadUUID.toString().equals(contentContainerUUID.toString())) {
                            newCommentInterface.commentMetadataLoaded(articleMetadata);
                        }
                        else {
                            getContent(UUID.fromString(commentResponse.threadUUID), true);
                        }
                        editTextValue.setValue(commentResponse.content);
                    }
                }
            }

            @Override
            public void onError(NetworkError error) {
            }
        });
    }

    /**
     * Chooses the service call from the action type and container type; ratingToSubmit is sent
     * only for review create and edit. If the container has not loaded yet, no request is made and
     * neither completion callback runs.
     */
    void submitComment(String content, Double ratingToSubmit, SubmitCommentInterface completion) {
        if (contentContainerUUID != null) {
            switch (newCommentActionType.type) {
                case create:
                    if (containerType == VFCommentsContainerType.conversations) {
                        liveCommentsService.createComment(sectionUUID, contentContainerUUID, articleMetadata, content, syndicationKey, new VFLiveCommentsService.CreateCommentCallback() {
                            @Override
                            public void onSuccess(ResponseBody responseBody) {
                                // An empty draft with a null cursor clears the saved unfinished
                                // text for this containerId once the post succeeds.
                                logResumeTyping("", null);
                                if (actionCallbacks != null) {
                                    VFActionData actionData = new VFActionData();
                                    if (responseBody != null) {
                                        try {
                                            // Reads the body to pull out the new content UUID; a
                                            // read failure, bad JSON or an unparsable UUID is
                                            // swallowed, and the action is still reported without
                                            // a UUID.
                                            CreateCommentResponse responseObj = gson.fromJson(responseBody.string(), CreateCommentResponse.class);
                                            if (responseObj != null && responseObj.getContentUUID() != null) {
                                                actionData.setContentUUID(UUID.fromString(responseObj.getContentUUID()));
                                            }
                                        } catch (IOException | JsonSyntaxException | IllegalArgumentException ignored) {
                                        }
                                    }
                                    // Runs only when actionCallbacks is set, but completion runs
                                    // either way.
                                    actionCallbacks.onNewAction(VFActionType.commentPosted, actionData);
                                }
                                completion.onSuccess();
                            }

                            @Override
                            public void onError(NetworkError error) {
                                try {
                                    // Only the conversation create path turns the server error
                                    // body into a CommentError. Every other path passes null. If
                                    // the body is not valid JSON, the exception is printed and
                                    // completion receives null.
                                    CommentError errorObj = error.responseBody != null ? gson.fromJson(error.responseBody, CommentError.class) : null;
                                    completion.onError(errorObj);
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    completion.onError(null);
                                }
                            }
                        });
                    }
                    else {
                        // Unlike the conversation path, a successful review creation does not
                        // clear the saved draft.
                        liveReviewsService.createReview(sectionUUID, contentContainerUUID, articleMetadata, content, ratingToSubmit, syndicationKey, new LiveReviewsService.CreateReviewCallback() {
                            @Override
                            public void onSuccess(ResponseBody responseBody) {
                                if (actionCallbacks != null) {
                                    VFActionData actionData = new VFActionData();
                                    if (responseBody != null) {
                                        try {
                                            CreateCommentResponse responseObj = gson.fromJson(responseBody.string(), CreateCommentResponse.class);
                                            if (responseObj != null && responseObj.getContentUUID() != null) {
                                                actionData.setContentUUID(UUID.fromString(responseObj.getContentUUID()));
                                            }
                                        } catch (IOException | JsonSyntaxException | IllegalArgumentException ignored) {
                                        }
                                    }
                                    actionCallbacks.onNewAction(VFActionType.commentPosted, actionData);
                                }
                                completion.onSuccess();
                            }

                            @Override
                            public void onError(NetworkError error) {
                                // Review and other failures give completion a null error, so the
                                // caller must handle a null CommentError.
                                completion.onError(null);
                            }
                        });
                    }
                    break;
                case edit:
                    if (containerType == VFCommentsContainerType.conversations) {
                        liveCommentsService.editComment(sectionUUID, contentContainerUUID, newCommentActionType.content,
                                articleMetadata, content, syndicationKey, new VFLiveCommentsService.EditCommentCallback() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                // Clears the draft only for conversation edits; the review edit
                                // path below leaves it.
                                logResumeTyping("", null);
                                completion.onSuccess();
                            }

                            @Override
                            public void onError(NetworkError error) {
                                completion.onError(null);
                            }
                        });
                    }
                    else {
                        // The action's content UUID names the entry being edited; for reviews the
                        // rating is also sent.
                        liveReviewsService.editComment(sectionUUID, contentContainerUUID, newCommentActionType.content,
                                articleMetadata, content, ratingToSubmit, syndicationKey, new LiveReviewsService.EditCommentCallback() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                // Succeeds without calling actionCallbacks; only create and reply
                                // report an action.
                                completion.onSuccess();
                            }

                            @Override
                            public void onError(NetworkError error) {
                                completion.onError(null);
                            }
                        });
                    }
                    break;
                case reply:
                    if (containerType == VFCommentsContainerType.conversations) {
                        liveCommentsService.replyComment(sectionUUID, contentContainerUUID, newCommentActionType.content, articleMetadata, content, syndicationKey, new VFLiveCommentsService.ReplyCommentCallback() {
                            @Override
                            public void onSuccess(ResponseBody responseBody) {
                                // A successful conversation reply clears the draft before
                                // reporting replyPosted.
                                logResumeTyping("", null);
                                if (actionCallbacks != null) {
                                    VFActionData actionData = new VFActionData();
                                    if (responseBody != null) {
                                        try {
                                            CreateCommentResponse responseObj = gson.fromJson(responseBody.string(), CreateCommentResponse.class);
                                            if (responseObj != null && responseObj.getContentUUID() != null) {
                                                actionData.setContentUUID(UUID.fromString(responseObj.getContentUUID()));
                                            }
                                        } catch (IOException | JsonSyntaxException | IllegalArgumentException ignored) {
                                        }
                                    }
                                    // Reports replyPosted rather than commentPosted, so listeners
                                    // can tell replies apart from new top-level comments.
                                    actionCallbacks.onNewAction(VFActionType.replyPosted, actionData);
                                }
                                completion.onSuccess();
                            }

                            @Override
                            public void onError(NetworkError error) {
                                completion.onError(null);
                            }
                        });
                    }
                    else {
                        // The action's content UUID is the parent being replied to; this review
                        // path neither sends a rating nor clears the draft.
                        liveReviewsService.replyComment(sectionUUID, contentContainerUUID, newCommentActionType.content, articleMetadata, content, syndicationKey, new LiveReviewsService.ReplyCommentCallback() {
                            @Override
                            public void onSuccess(ResponseBody responseBody) {
                                if (actionCallbacks != null) {
                                    VFActionData actionData = new VFActionData();
                                    if (responseBody != null) {
                                        try {
                                            CreateCommentResponse responseObj = gson.fromJson(responseBody.string(), CreateCommentResponse.class);
                                            if (responseObj != null && responseObj.getContentUUID() != null) {
                                                actionData.setContentUUID(UUID.fromString(responseObj.getContentUUID()));
                                            }
                                        } catch (IOException | JsonSyntaxException | IllegalArgumentException ignored) {
                                        }
                                    }
                                    actionCallbacks.onNewAction(VFActionType.replyPosted, actionData);
                                }
                                completion.onSuccess();
                            }

                            @Override
                            public void onError(NetworkError error) {
                                completion.onError(null);
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Returns the saved draft for this containerId, or "" when none exists or when editing, so
     * callers never get null.
     */
    public String getResumeTyping() {
        // Edit mode ignores drafts so that the fetched original text is not overwritten.
        if (this.newCommentActionType.type == VFNewCommentAction.VFNewCommentActionType.edit) {
            return "";
        }
        else if (persistenceService.getUnfinishedContent(this.containerId) != null) {
            // Reads the persisted value a second time after the null check.
            return persistenceService.getUnfinishedContent(this.containerId);
        }
        return "";
    }

    /**
     * Callbacks from the container and content fetches; a create reports metadata, a reply or an
     * edited nested entry reports the parent comment, and a top-level edit reports metadata.
     */
    interface NewCommentInterface {
        void commentMetadataLoaded(VFArticleMetadata metadata);
        void commentReplyLoaded(CommentContent comment);
    }

    /**
     * Submission outcome; onError may receive null when no server error body was parsed.
     */
    interface SubmitCommentInterface {
        void onSuccess();
        void onError(CommentError error);
    }

    /**
     * Treated as not hidden until the container settings arrive.
     */
    boolean isContainerHidden() {
        return containerSettings != null && containerSettings.isHidden;
    }

    /**
     * Treated as not expired until the container settings arrive.
     */
    boolean isConversationExpired() {
        if (containerSettings != null) {
            return containerSettings.isExpired();
        }
        return false;
    }

    /**
     * Counts characters after trimming, against the container's maximum or 1000 before it loads.
     * For example, "  hello  " with a maximum of 1000 gives 1000 - 5 = 995; a negative result
     * means the text is too long.
     */
    int getRemainingCharacters(String content) {
        // Fallback limit used only while containerSettings is null.
        int maxContentLength = 1000;
        if (containerSettings != null) {
            maxContentLength = containerSettings.maximumContentLength;
        }
        // Whitespace at either end does not count toward the limit.
        return maxContentLength - content.trim().length();
    }

    /**
     * Fails when the text is too long, the container has not loaded, the container is hidden or
     * expired, or the trimmed text is empty.
     */
    boolean isCommentValid(String content) {
        String trimmedContent = content.trim();
        // The text is already trimmed here, and getRemainingCharacters trims again, which gives
        // the same length.
        if (this.getRemainingCharacters(trimmedContent) < 0) { return false; }
        if (this.contentContainerUUID == null) { return false; }
        if (this.isContainerHidden()) { return false; }
        if (this.isConversationExpired()) { return false; }
        // Rejects whitespace-only input, since it trims to length 0.
        return trimmedContent.length() != 0;
    }

    /**
     * Saves the draft and cursor position for this containerId; an empty string with a null cursor
     * is used to clear it after a post.
     */
    public void logResumeTyping(String content, Integer cursorPosition) {
        persistenceService.logUnfinishedContent(content, containerId, cursorPosition);
    }

    /**
     * Sends a typing event, throttled by lastLoggedTyping and skipped until the container UUID is
     * known. For example, after a log at 10000 ms, a call at 14000 is skipped (10000 > 9000) and a
     * call at 15000 logs (10000 <= 10000).
     */
    public void logTyping() {
        // Log typing at most once every 5 seconds
        if ((lastLoggedTyping == 0 || lastLoggedTyping <= System.currentTimeMillis() - 5000L) && this.contentContainerUUID != null) {
            lastLoggedTyping = System.currentTimeMillis();
            UUID threadUUID = this.contentContainerUUID;
            // When replying, the parent entry's UUID is used as the thread instead of the
            // container.
            if (this.newCommentActionType.type == VFNewCommentAction.VFNewCommentActionType.reply) {
                threadUUID = this.newCommentActionType.content;
            }
            analyticsService.logTyping(this.contentContainerUUID, threadUUID, threadUUID);
        }
    }
}
