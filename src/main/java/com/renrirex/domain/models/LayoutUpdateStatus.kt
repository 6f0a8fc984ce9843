/*
 * A closed set of three cases, so a when over it needs no else branch.
 */
package com.renrirex.domain.models

sealed interface LayoutUpdateStatus {
    data object FirstOpen : LayoutUpdateStatus

    data object PaginationUpdate : LayoutUpdateStatus

    data object LoadMoreButtonUpdate : LayoutUpdateStatus
}
