/*
 * Bundle keys shared by the comments screens; CommentUtils both writes and reads several of them,
 * such as STORY_LINK in toBundle and toArticleMetadata.
 */
package com.renrirex.comments.utils

object VFArgumentConstants {
    const val STORY_LINK = "STORY_LINK"
    const val STORY_PICTUREURL = "STORY_PICTUREURL"
    const val STORY_TITLE = "STORY_TITLE"
    const val STORY_DESC = "STORY_DESC"
    const val STORY_AUTHOR = "STORY_AUTHOR"
    const val STORY_CATEGORY = "STORY_CATEGORY"
    const val CONTAINER_ID = "CONTAINER_ID"
    /**
     * Same string as CONTAINER_ID, so both keys address the same bundle entry.
     */
    const val USER_UUID = CONTAINER_ID
    const val SENSITIVE_CONTENT = "SENSITIVE_CONTENT"
    const val USER_PRESENTATION_TYPE = "USER_PRESENTATION_TYPE"
    const val FOCUS_CONTENT_UUID = "FOCUS_CONTENT_UUID"
    const val NEW_COMMENT_ACTION = "NEW_COMMENT_ACTION"
    const val NEW_COMMENT_CONTENT = "NEW_COMMENT_CONTENT"
    const val OPEN_ON_ALL_COMMENTS = "OPEN_ON_ALL_COMMENTS"
    const val EMBEDDED = "EMBEDDED"
}
