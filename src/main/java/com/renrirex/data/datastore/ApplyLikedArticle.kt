/*
 * Adds or removes one article ID in the stored liked-article ID set during a preferences edit.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun applyLikedArticle(preferences: MutablePreferences, liked: Boolean, articleId: String) {
    // A missing key starts as an empty set, and the edited copy is written back whole.
    val updated = preferences[AuthDataStoreImpl.LIKED_ARTICLE_IDS].orEmpty().toMutableSet()
    if (liked) updated += articleId else updated -= articleId
    preferences[AuthDataStoreImpl.LIKED_ARTICLE_IDS] = updated
}
