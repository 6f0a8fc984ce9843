/*
 * Holds the fixed dp values the UI lays out with and hands out the set for the current device
 * through composable getters. Size takes a tablet flag that widens margins and enlarges images.
 * Two Dimensions instances, one per flag, are built once when the file loads and are then shared,
 * and isTablet chooses between them from the configuration. GridPadding turns one 4dp step into
 * named multiples, and gridPadding returns a single shared instance of it.
 */
package com.renrirex.resources.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing steps of the design grid: grid_N is N steps of 4dp (grid2 = grid_2, ...). */
class GridPadding(private val step: Dp = 4.dp) {
    /**
     * Fractional steps use Float multiplication: with the default step, grid_0_5 is 2dp and
     * grid_7_5 is 30dp.
     */
    val grid_0_5 = step * 0.5f
    val grid_1 = step
    val grid_1_5 = step * 1.5f
    val grid_2 = step * 2
    val grid_2_5 = step * 2.5f
    val grid_3 = step * 3
    val grid_4 = step * 4
    val grid_5 = step * 5
    val grid_6 = step * 6
    val grid_7 = step * 7
    val grid_7_5 = step * 7.5f
    val grid_10 = step * 10
    /**
     * These aliases equal the underscored names whatever the step is.
     */
    val grid2 = grid_2
    val grid4 = grid_4
    val grid5 = grid_5
}

/** Advert slot heights. */
class AdSizes(val largeBanner: Dp = 100.dp, val mpu: Dp = 250.dp)

/** The live audio player's control: its artwork square, the shade and icon on it, the live dot. */
class PlayerSizes(
    val audioPlayerSize: Dp = 200.dp,
    val audioPlayerGradientSize: Dp = 96.dp,
    val audioPlayerIconSize: Dp = 64.dp,
    val audioPlayerLiveIconSize: Dp = 8.dp,
)

/** Show preview card sizes. */
class ShowPreviewSizes(
    val selriVikShowPreviewItemIconSize: Dp = 24.dp,
    val selriVikShowPreviewItemImageHeight: Dp = 180.dp,
)

/** Fixed sizes of the design system's components; tablets get wider margins and taller images. */
/** The subscription pages' sizes. */
class SubscriptionSizes(val headerWithLogoImageHeight: Dp = 24.dp)

class Size(tablet: Boolean) {
    /**
     * Each if picks the tablet value for a true flag: a phone gets 16dp side margins and a 220dp
     * featured image, a tablet 32dp and 400dp.
     */
    val horizontalScreenOffset = if (tablet) 32.dp else 16.dp
    val cornerRadiusSmall = 4.dp
    val topBarHeight = 64.dp
    val cornerRadiusMedium = 8.dp
    val dividerThickness = 1.dp
    val dividerThicknessMedium = 2.dp
    val outlinedButtonBorderThickness = 1.dp
    val minCtaButtonHeight = 48.dp
    val minCtaButtonHeightWithFullWidth = 56.dp
    val onboardingLogoWidth = 120.dp
    val onboardingLogoHeight = 40.dp
    val selriVikCarouselItemWidthWithSpacing = if (tablet) 320.dp else 280.dp
    val selriVikCarouselItemImageHeight = if (tablet) 180.dp else 150.dp
    val selriVikCarouselContentActionIconSize = 24.dp
    val selriVikStoriesCarouselItemImageHeight = if (tablet) 360.dp else 300.dp
    val selriVikDoNotMissCarouselItemImageHeight = if (tablet) 180.dp else 150.dp
    val selriVikFeaturedItemImageHeight = if (tablet) 400.dp else 220.dp
    val selriVikHeadlineImageHeight = if (tablet) 400.dp else 220.dp
    val selriVikImageWithDescriptionHeight = if (tablet) 300.dp else 200.dp
    val selriVikFabBarPadding = 16.dp
    val selriVikBleedItemImageHeight = if (tablet) 480.dp else 280.dp
    val selriVikBleedContentActionIconSize = 24.dp
    val selriVikRowOneLineRowHeight = 56.dp
    val selriVikSectionTitleDividerHeight = 2.dp
    val selriVikSectionTitleFavoriteIconContainerSize = 40.dp
    val selriVikSectionTitleFavoriteIconSize = 24.dp
    val selriVikTagBulletPointSize = 6.dp
    val selriVikMyGBNRemoveButtonHeight = 32.dp
    val selriVikMyGBNRemoveButtonWidth = 96.dp
    val selriVikMyGBNRemoveIconSize = 16.dp
    /**
     * The nested size groups are built with their defaults, so they are the same for phone and
     * tablet.
     */
    val ads = AdSizes()
    val showPreview = ShowPreviewSizes()
    val subscription = SubscriptionSizes()
}

class Dimensions(val size: Size)

private val phoneDimensions = Dimensions(Size(tablet = false))
private val tabletDimensions = Dimensions(Size(tablet = true))
private val grid = GridPadding()

/** A screen at least 600dp wide counts as a tablet. */
val isTablet: Boolean
    /**
     * smallestScreenWidthDp is the shorter screen side, so rotating the device does not change the
     * answer: 411 gives a phone, 800 a tablet. Reading LocalConfiguration makes callers recompose
     * when the configuration changes.
     */
    @Composable get() = LocalConfiguration.current.smallestScreenWidthDp >= 600

val dimensions: Dimensions
    @Composable get() = if (isTablet) tabletDimensions else phoneDimensions

val size: Size
    @Composable get() = dimensions.size

val gridPadding: GridPadding
    @Composable get() = grid
