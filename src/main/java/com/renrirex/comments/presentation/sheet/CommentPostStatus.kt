package com.renrirex.comments.presentation.sheet

/** Lifecycle of a comment post. */
enum class CommentPostStatus { Posting, Posted, Unauthorized, Banned, NoConversation, Failed }
