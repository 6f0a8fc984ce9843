/*
 * Groups the midroll ad tag's string parameters; only url and gdprConsent may be null.
 */
package com.renrirex.domain.models

data class MidrollAdTagParams(
    val customParams: String,
    val descriptionUrl: String,
    val url: String?,
    val vpmute: String,
    val vpa: String,
    val gdpr: String,
    val gdprConsent: String?
)
