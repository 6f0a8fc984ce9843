/*
 * Immutable profile of one account, with its custom fields and the identifiers of its saved
 * articles.
 */
package com.renrirex.domain.models

data class PianoUser(
    val firstName: String,
    val lastName: String,
    val personalName: String,
    val email: String,
    val uid: String,
    val image1: String?,
    val createDate: Int,
    val resetPasswordEmailSent: Boolean,
    val customFields: List<CustomFields>,
    val savedArticles: List<String>,
)
