package com.welmeren.common.utils

import com.welmeren.common.data.datasources.SharedPrefDataSource
import com.welmeren.common.data.mappers.enums.TileType

/**
 * True for a list with at least one item.
 */
fun List<*>?.hasItems(): Boolean = !isNullOrEmpty()

/**
 * True for a text with something other than blanks in it.
 */
fun String?.isNotBlankString(): Boolean = !isNullOrBlank()

/**
 * Whether a tile of this type opens without a subscription check: always when premium content is
 * off, otherwise only for a signed-in user.
 */
fun TileType?.isTypeAllowed(isPremiumEnabled: Boolean, sharedPrefDataSource: SharedPrefDataSource): Boolean =
    !isPremiumEnabled || !sharedPrefDataSource.mmAuthToken.isNullOrEmpty()
