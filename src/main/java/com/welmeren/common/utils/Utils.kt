/*
 * Top-level helpers for tile playback and access labels. getNextPlayableTiles flattens a series
 * into episodes, orders them with compareTilesByOrder, and returns the run of tiles after the
 * current one that the account can play or that open access covers. shouldShowFreeTag and
 * shouldShowPadlock combine session state with settings for each state, and both rely on
 * shouldHideForFeatureFlag. getSubscriptionShortNames collects the names of subscription-type
 * plans.
 */
package com.welmeren.common.utils

import com.welmeren.common.data.datasources.AccountDataSource
import com.welmeren.common.data.datasources.FeatureFlagDataSource
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.data.models.api.ApiSubscription
import com.welmeren.common.presentation.models.BaseSubscriptionPlanUiModel
import com.welmeren.common.presentation.models.BaseSubscriptionUiModel
import com.welmeren.common.presentation.models.SeriesUiModel
import com.welmeren.common.presentation.models.TileItemUiModel
import java.util.Collections
import java.util.Locale

fun getNextPlayableTiles(
    accountDataSource: AccountDataSource,
    featureFlagDataSource: FeatureFlagDataSource,
    series: SeriesUiModel?,
    currentTile: TileItemUiModel?
): ArrayList<TileItemUiModel> {
    // A missing playNext setting counts as enabled; a null series gives an empty list.
    val isPlayNextEnabled = accountDataSource.playNext?.playNextEnabled ?: true
    return if (isPlayNextEnabled && series != null) {
        run {
            // Only tiles with an episode number are kept, because compareTilesByOrder dereferences
            // it with !!. Every kept tile must also have a season.
            val tiles = series.seasonsList.flatMap { section ->
                section.tiles.filter { it.episodeNumber != null }
            }
            Collections.sort(tiles) { tile, other -> compareTilesByOrder(tile, other) }
            val playableTiles = ArrayList<TileItemUiModel>()
            // If no tile matches, indexOfFirst gives -1, so the scan starts at the first episode.
            // If the current tile is at index 2 of 5, the scan starts at 3. If it is the last
            // tile, index equals size and the result is empty.
            val index = tiles.indexOfFirst { it.uvid == currentTile?.uvid } + 1
            if (index < tiles.size) {
                // Collect the following tiles until the first one the user cannot play
                for (tile in tiles.subList(index, tiles.size)) {
                    // A tile counts as playable if the account is entitled or open access covers
                    // it. The run stops at the first tile that is neither, e.g. for episodes 3, 4
                    // and 5 where 4 is locked, only 3 is returned.
                    if (
                        !accountDataSource.hasEntitlement(tile.entitlements) &&
                        !shouldHideForFeatureFlag(tile.entitlements, featureFlagDataSource)
                    ) {
                        break
                    } else {
                        playableTiles.add(tile)
                    }
                }
            }
            playableTiles
        }
    } else {
        ArrayList()
    }
}

fun shouldHideForFeatureFlag(
    requiredEntitlements: List<String>?,
    featureFlagDataSource: FeatureFlagDataSource,
): Boolean = featureFlagDataSource.isOpenAccessEnabled() && requiredEntitlements != null && Utils.hasOpenAccess(requiredEntitlements)

fun <T : BaseSubscriptionUiModel<U>, U : BaseSubscriptionPlanUiModel> getSubscriptionShortNames(
    subscriptionsMap: Map<String, List<T>>
): List<String> {
    val shortNames: MutableList<String> = java.util.ArrayList()
    // Map keys are ignored, and duplicate names are kept. The plan type is compared
    // case-insensitively, and subscriptions with a null plan or null shortName are skipped.
    for ((_, subscriptions) in subscriptionsMap) {
        shortNames.addAll(
            subscriptions
                .filter {
                    "subscription".equals(it.plan?.type, ignoreCase = true)
                }
                .mapNotNull { it.shortName }
        )
    }
    // When nothing matches, the result is ["free"], so it is never empty.
    if (shortNames.isEmpty()) {
        shortNames.add("free")
    }
    return shortNames
}

fun shouldShowFreeTag(
    listOfEntitlements: List<String>?,
    tileType: String?,
    accountDataSource: AccountDataSource,
    featureFlagDataSource: FeatureFlagDataSource,
): Boolean {
    val showWhenLoggedIn =
        accountDataSource.hasSession() && accountDataSource.settings.showFreeTagSetting.whenLoggedIn
    val showWhenLoggedOut =
        !accountDataSource.hasSession() && accountDataSource.settings.showFreeTagSetting.whenLoggedOut

    // With no entitlements, only the session setting decides; tileType and the feature flag are
    // not checked.
    if (listOfEntitlements.isNullOrEmpty()) return showWhenLoggedIn || showWhenLoggedOut

    // Any entitlement containing "free" after lowercasing in the default locale counts, e.g.
    // "Free_Tier". Series tiles never show the tag when they have entitlements.
    val isFreeTag = listOfEntitlements.any { it.lowercase(Locale.getDefault()).contains("free") }
    return isFreeTag &&
            !shouldHideForFeatureFlag(listOfEntitlements, featureFlagDataSource) &&
            (showWhenLoggedIn || showWhenLoggedOut) &&
            tileType != TileType.SERIES.stringValue
}

fun shouldShowPadlock(
    listOfEntitlements: List<String>?,
    userSubscriptions: List<ApiSubscription>,
    tileType: String?,
    accountDataSource: AccountDataSource,
    featureFlagDataSource: FeatureFlagDataSource,
): Boolean {
    val showWhenLoggedIn =
        accountDataSource.hasSession() && accountDataSource.settings.showPadlockSetting.whenLoggedIn
    val showWhenLoggedOut =
        !accountDataSource.hasSession() && accountDataSource.settings.showPadlockSetting.whenLoggedOut
    // As with the free tag, no entitlements means only the session setting decides.
    if (listOfEntitlements.isNullOrEmpty()) return showWhenLoggedIn || showWhenLoggedOut
    // Open-access entitlements never show a padlock, even when the feature flag is off.
    if (Utils.hasOpenAccess(listOfEntitlements)) {
        return false
    } else {
        // The user is entitled if any subscription's entitlementName appears in the tile's list.
        val hasEntitlement = userSubscriptions.any { listOfEntitlements.contains(it.entitlementName) }
        return !hasEntitlement &&
                !shouldHideForFeatureFlag(listOfEntitlements, featureFlagDataSource) &&
                (showWhenLoggedIn || showWhenLoggedOut) &&
                tileType != TileType.SERIES.stringValue
    }
}

/**
 * Sorts ascending by season, then by episodeNumber, and returns 0 when both are equal. Both fields
 * must be non-null on both tiles, or !! throws.
 */
fun compareTilesByOrder(tile: TileItemUiModel, other: TileItemUiModel): Int {
    val orderComponent =
        when {
            tile.season!! < other.season!! -> -1
            tile.season!! > other.season!! -> 1
            else -> 0
        }
    if (orderComponent != 0) {
        return orderComponent
    }
    val positionComponent =
        when {
            tile.episodeNumber!! < other.episodeNumber!! -> -1
            tile.episodeNumber!! > other.episodeNumber!! -> 1
            else -> 0
        }
    if (positionComponent != 0) {
        return positionComponent
    }
    return 0
}
