/*
 * One piece of text with an optional tap action; a null action renders it as plain, non-clickable
 * text.
 */
package com.renrirex.subscription.presentation.components

data class AnnotatedTextPart(
    val text: String,
    val annotatedAction: (() -> Unit)? = null
)
