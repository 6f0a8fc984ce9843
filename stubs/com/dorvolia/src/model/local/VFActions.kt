// Stand-in for the Viafoura comments SDK's action and option models (absent from the SDK fragment in
// src/main/java/com/dorvolia; see DorvoLia.kt): only the members the app and VFActionData use.
package com.dorvolia.src.model.local

import java.util.UUID

enum class VFActionType {
    authPressed, trendingArticlePressed, writeNewCommentPressed, openProfilePressed, notificationPressed,
    commentPosted, replyPosted, closeProfilePressed,
}

enum class VFAuthPromptType { postContent }

enum class VFSortType { newest, oldest }

enum class VFCommentsContainerType { conversations }

enum class VFProfilePresentationType { profile, feed }

class VFNewCommentAction(val type: VFNewCommentActionType) {
    /** The comment replied to or edited. */
    var content: UUID? = null

    enum class VFNewCommentActionType { create, reply, edit }
}

class VFOpenProfileAction(val userUUID: UUID, val presentationType: VFProfilePresentationType = VFProfilePresentationType.profile)

class VFTrendingPressedAction(val articleMetadata: VFArticleMetadata)

class VFNotificationPresentationAction(val notificationPresentationType: VFNotificationPresentationType) {
    @JvmField var userUUID: UUID? = null
    @JvmField var contentUUID: UUID? = null
    @JvmField var containerId: String? = null

    enum class VFNotificationPresentationType { profile, content }
}
