/*
 * Lists the three favourite categories: topics, presenters and shows.
 */
package com.renrirex.domain.models

enum class FavouriteKind {
    Topics,
    Presenters,
    Shows,
}
