/*
 * Holds constant keys; SAVED_ARTICLES names the saved articles custom field.
 */
package com.renrirex.domain.utils

object Constants {
    object CustomFields {
        const val SAVED_ARTICLES = "saved_articles"
    }
}
