/*
 * Names the customizable views of the UI as enum constants, grouped by screen or component through
 * their prefix: comment cells, the reply writer, user comments, user cells, the post composer, the
 * bottom picker, the profile, the preview, trending lists, chat, notifications and reporting.
 */
package com.dorvolia.src.model.local;

/**
 * Java assigns ordinal() and the values() order by declaration position, so inserting or
 * reordering constants shifts every later ordinal. Adding new constants at the end keeps existing
 * positions.
 */
public enum VFCustomViewType {
    /**
     * Parts of a single comment cell: like and dislike controls, author image and avatar, date,
     * options, reply, follow, the comment text, and the badge, pin and role indicators.
     */
    commentCellDislikeImage, commentCellDislikeText, commentCellLikeImage, commentCellLikeText,
    commentCellUserImage, commentCellUserAvatar, commentCellDateText, commentCellOptionsImage,
    commentCellUserText, commentCellReplyImage, commentCellFollowView, commentCellCommentText,
    commentCellReplyText, commentCellCustomBadgeView, commentCellPinnedView,
    commentCellEditorPickView, commentCellTrustedView, commentCellAuthorView, commentCellModeratorView,
    commentCellUserIndicatorHolder, commentCellUserIndicatorImage, commentCellAwaitingModerationView,
    /**
     * Avatar and image shown in the reply writer.
     */
    writeReplyUserAvatar, writeReplyUserImage,
    /**
     * The expand-replies label, image and loading indicator of a comment cell, followed by the
     * user comment row views.
     */
    commentCellExpandRepliesLabel, commentCellExpandRepliesImage,
    commentCellExpandRepliesLoading, userCommentDescLabel, userCommentOriginalImage, userCommentOriginalTitle, userCommentContentLabel,
    userCommentSeparator, userCommentDateLabel, userCellImage, userCellAvatarView, userCellNameLabel, userCellActionDateLabel,
    /**
     * The userCell group ends with userCellFollowView; from postButton on, the names cover the
     * post composer, including its metadata and reply-to avatar.
     */
    userCellBadgeLabel, userCellBadgeView, userCellSeparator, userCellFollowView, postButton, postEditText, postBackgroundView,
    postHeaderDescription, postMetadataTitle, postMetadataImage, postReplyToUserAvatar,
    postReplyToUserImage, postUserAvatar, postUserImage, postMetadataDescription, postLoadingView,
    bottomPickerView, bottomPickerTitleLabel, bottomPickerLabel,
    bottomPickerIcon, profileNameText, profileCommunityTabText, profileCommunityTabView,
    profileMainTabText, profileFeedTabText, profileLogoutText,
    profileLikesText, profileFollowersText, profileActivityText, profileCommentsText,
    profileUserImage, profileUserAvatar, profileBackgroundView, profileFollowView, profileMuteView,
    previewEmptyCommentsView, previewTitleText, previewCounterText, previewSkeletonView,
    previewNewCommentView, previewPoweredBy, previewAllComments, previewSortImage,
    previewUserImage, previewUserAvatar, previewUserPromptText, previewLoginText, previewAuthOrText,
    previewSignupText, previewSortText, previewCommentPrompt, previewPrivacyText, previewBackgroundView,
    previewFollowView, previewHeaderView, previewNotificationBellView,
    previewNewCommentsView, previewNewCommentsViewText, previewUserSomeoneWritingLabel, previewNewCommentsNotificationView, previewSeeMoreCommentsButton,
    trendingCarouselTitle, trendingCarouselImage, trendingCarouselCount, trendingCarouselBackground,
    trendingVerticalBackground, trendingVerticalTitleLabel, trendingVerticalFullImage, trendingVerticalFullTitle,
    trendingVerticalFullCount, trendingVerticalFullImageIcon, trendingVerticalViewMoreButton,
    chatPostButton, chatPostImage, chatPostLoading, chatEditText, chatLoading, chatLoadingMore, chatEmptyView,
    chatCellContentLabel, chatCellDateLabel, chatCellUserNameLabel,
    notificationBellIcon, notificationBellText, notificationBellTextHolder, notificationContentImage,
    notificationRemoveImage, notificationTrendingCountImage,
    notificationTrendingImage, notificationTrendingIcon, notificationTodayGroupTitleLabel,
    notificationYesterdayGroupTitleLabel, notificationOlderGroupTitleLabel, notificationActiveGroupTitleLabel,
    reportBackgroundView, reportStartDescriptionLabel, reportStartButton, reportStartCancelLabel,
    reportPickReasonLabel, reportListCancelLabel, reportReasonOptionLabel, reportChosenTitleLabel,
    reportChosenDescriptionLabel, reportChosenCancelLabel, reportThanksLabel, reportThanksButton,
    /**
     * These two notification constants come after the report group rather than beside the other
     * notification constants above.
     */
    notificationContentText, notificationDateText
}
