package com.welmeren.common.presentation.models

/**
 * An entry of the downloads list: a show, a series or a header.
 */
interface ShowListItem
