/*
 * Defines one top-level lambda per UI catalog screen, each typed as @Composable
 * AnimatedContentScope.(NavBackStackEntry) -> Unit, the content shape that navigation-compose
 * destinations take. Every lambda drops both the animation scope receiver and the back stack entry
 * and calls its screen with no arguments, so no route arguments or saved state reach these screens
 * through them. Holding each lambda in a val creates one instance per process, so a graph that
 * registers them passes the same reference on every recomposition. None of the vals reads another,
 * so their order in the file has no effect.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.renrirex.uicatalog.presentation.screens.UiCatalogAlertDialog
import com.renrirex.uicatalog.presentation.screens.UiCatalogArticle
import com.renrirex.uicatalog.presentation.screens.UiCatalogAuthor
import com.renrirex.uicatalog.presentation.screens.UiCatalogBleed
import com.renrirex.uicatalog.presentation.screens.UiCatalogButtons
import com.renrirex.uicatalog.presentation.screens.UiCatalogCarousels
import com.renrirex.uicatalog.presentation.screens.UiCatalogCategories
import com.renrirex.uicatalog.presentation.screens.UiCatalogErrorScreen
import com.renrirex.uicatalog.presentation.screens.UiCatalogFabBar
import com.renrirex.uicatalog.presentation.screens.UiCatalogFeatured
import com.renrirex.uicatalog.presentation.screens.UiCatalogHeadlineNews
import com.renrirex.uicatalog.presentation.screens.UiCatalogLatestSection
import com.renrirex.uicatalog.presentation.screens.UiCatalogLoading
import com.renrirex.uicatalog.presentation.screens.UiCatalogLoginTopBar
import com.renrirex.uicatalog.presentation.screens.UiCatalogPresenter
import com.renrirex.uicatalog.presentation.screens.UiCatalogPreviousEpisodes
import com.renrirex.uicatalog.presentation.screens.UiCatalogRows
import com.renrirex.uicatalog.presentation.screens.UiCatalogScheduleDates
import com.renrirex.uicatalog.presentation.screens.UiCatalogSearchBar
import com.renrirex.uicatalog.presentation.screens.UiCatalogSectionFooters
import com.renrirex.uicatalog.presentation.screens.UiCatalogSectionTitles
import com.renrirex.uicatalog.presentation.screens.UiCatalogShow
import com.renrirex.uicatalog.presentation.screens.UiCatalogShowPreview
import com.renrirex.uicatalog.presentation.screens.UiCatalogSwitch
import com.renrirex.uicatalog.presentation.screens.UiCatalogTags
import com.renrirex.uicatalog.presentation.screens.UiCatalogTopBars

/** Holders for composable singleton lambdas in the UiCatalogNavigationGraph file. */
internal val uiCatalogArticleLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogArticle() }

/**
 * The implicit NavBackStackEntry parameter goes unread, so giving this screen route arguments
 * would mean reading them from the entry here and passing them on.
 */
internal val uiCatalogBleedLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogBleed() }

internal val uiCatalogButtonsLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogButtons() }

/**
 * The AnimatedContentScope receiver is unused as well, so no visibility or shared-element
 * animation is tied to the transition at this level.
 */
internal val uiCatalogCarouselsLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogCarousels() }

internal val uiCatalogCategoriesLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogCategories() }

/**
 * The error screen receives no error details through this lambda; the call takes no arguments at
 * all.
 */
internal val uiCatalogErrorScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogErrorScreen() }

internal val uiCatalogFabBarLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogFabBar() }

internal val uiCatalogFeaturedLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogFeatured() }

/**
 * If a screen function gains required parameters, this call stops compiling until the lambda
 * supplies them, while the lambda type itself stays fixed.
 */
internal val uiCatalogHeadlineNewsLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogHeadlineNews() }

internal val uiCatalogLatestSectionLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogLatestSection() }

internal val uiCatalogLoadingLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogLoading() }

/**
 * The type wraps onto its own line only for width; it is the same function type as every other
 * holder.
 */
internal val uiCatalogLoginTopBarLambda:
  @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogLoginTopBar() }

/**
 * Each val is initialized once with the file's top-level properties, so the lambda object is not
 * rebuilt per navigation.
 */
internal val uiCatalogPresenterLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogPresenter() }

internal val uiCatalogPreviousEpisodesLambda:
  @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogPreviousEpisodes() }

internal val uiCatalogRowsLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogRows() }

/**
 * Section footers and section titles get separate holders, so each destination keeps its own
 * lambda instance.
 */
internal val uiCatalogSectionFootersLambda:
  @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogSectionFooters() }

internal val uiCatalogSectionTitlesLambda:
  @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogSectionTitles() }

internal val uiCatalogSearchBarLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogSearchBar() }

/**
 * UiCatalogShow and UiCatalogShowPreview are distinct screens with distinct holders, even though
 * both calls take no arguments.
 */
internal val uiCatalogShowLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogShow() }

internal val uiCatalogShowPreviewLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogShowPreview() }

/**
 * Schedule dates come from nothing in the entry, since the lambda ignores it.
 */
internal val uiCatalogScheduleDatesLambda:
  @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogScheduleDates() }

internal val uiCatalogSwitchLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogSwitch() }

/**
 * Every holder is internal, so only code in the same module can register these lambdas as
 * destinations.
 */
internal val uiCatalogTagsLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogTags() }

internal val uiCatalogTopBarsLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogTopBars() }

/**
 * Author and AlertDialog come after TopBars, out of alphabetical order; because the vals are
 * independent, that order changes nothing.
 */
internal val uiCatalogAuthorLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogAuthor() }

/**
 * Like the others, this holder shows no dialog state or dismiss handling; the call passes no
 * arguments.
 */
internal val uiCatalogAlertDialogLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  @Composable { UiCatalogAlertDialog() }
