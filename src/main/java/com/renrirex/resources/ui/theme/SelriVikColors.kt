package com.renrirex.resources.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor


/**
 * Defaults to false where no value is provided. Being static, a new value recomposes the whole
 * subtree under the provider.
 */
val LocalBlueTextWhiteInDark = staticCompositionLocalOf { false }
/**
 * GB News brand colours.
 *
 * The raw ARGB palette is fixed. Colours that differ between light and dark mode
 * are exposed as **@Composable getters** that read `isSystemInDarkTheme()` inside
 * composition. Mode-independent brand hues stay as plain `val`s.
 */
object SelriVikColors {

    // region Light Theme Colors
    internal val LightSecondaryBlue = Color(0xFF0032AA)
    val LightTertiaryBlue = Color(0xFF1F1F1F)
    val LightTertiaryDarkGrey = Color(0xFF393F56)
    internal val LightWhite = Color(0xFFFFFFFF)
    internal val LightBlack = Color(0xFF000000)
    internal val LightBackground = Color(0xFFD8E1F0)


    val LightMidGrey = Color(0xFFD5D5D5)
    internal val TransparentColor = Color(0x00000000)
    // endregion

    // region Dark Theme Colors
    internal val DarkSecondaryBlue = Color(0xFF4279FF)
    internal val DarkTertiaryBlue = Color(0xFFD3D5DD)
    internal val DarkTertiaryDarkGrey = Color(0xFF858BA1)
    /**
     * In dark mode the "White" role is a near-black surface and "Black" a light grey foreground,
     * so the switchable White/Black getters name roles, not hues.
     */
    internal val DarkWhite = Color(0xFF212121)
    internal val DarkBlack = Color(0xFFD3D5DD)
    internal val DarkBackground = Color(0xFF161616)
    internal val DarkMidGrey = Color(0xFF383838)
    // endregion

    internal val TipBackgroundColor = Color(0xFFE5F6FF)

    val PrimaryBlue = Color(0xFF0032AA)
    val GbnPlusBlue = Color(0xFF000F55)
    val PrimaryRed = Color(0xFFEB0000)

    val TertiaryRed = Color(0xFFC20000)

    val TertiaryLightGrey = Color(0xFFACACAC)

    // Advert colours: a light grey plus dark-mode background, label and shimmer shades.
    val AdLightGrey = Color(0xFFEBEBEB)
    val lightBlue = Color(0xFF4279FF)
    val lightShadeOrange = Color(0xFFFF9800)
    val AdDarkBackground = Color(0xFF3A3A3A)
    val AdDarkLabel = Color(0xFFCCCCCC)
    val AdDarkShimmerBase = Color(0xFF1E1E1E)
    val AdDarkShimmerHighlight = Color(0xFF2E2E2E)

    // Shared "always-white" / "always-black" colours that have no light/dark
    // equivalent. DO NOT confuse the `Always*` names — `SelriVikColors.Black` /
    // `.White` etc. are **switchable colours** (light value in light mode, dark
    // value in dark mode) defined further below. If you need a colour that must
    // stay white in both modes, use `AlwaysWhite` / `AlwaysBlack`.
    val AlwaysWhite = Color(0xFFFFFFFF)
    val AlwaysBlack = Color(0xFF000000)
    val checktrackcolor = Color(0xFF4CAF50)
    val Green = Color(0xFF22AB00)
    /**
     * Alpha 0xBF is 191/255, about 75% black.
     */
    val Shadow = Color(0xBF000000)


    // Subscription screen colours
    val SubscriptionWhite = Color(0xFFFAFAFA)

    // region Featured-story navy gradient.
    //
    // Fixed navy hexes in every mode, with the same translucent-white divider the
    // opinion carousel uses in dark mode.
    val FeaturedNavyGradientStart = Color(0xFF001C75)
    val FeaturedNavyGradientEnd = Color(0xFF010A27)
    /**
     * Alpha 0x59 is 89/255, about 35% white over whatever lies beneath.
     */
    val FeaturedNavyDivider = Color(0x59FFFFFF)

    // Red "Watch" badge gradient.
    val ToolbarWatchStart = Color(0xFFEB0101)
    val ToolbarWatchEnd = Color(0xFFB90000)

    val TagNewsGradientStart = Color(0xFF0032AA)
    val TagNewsGradientEnd = Color(0xFF001444)

    val LightGray = Color(0xFFCCCCCC)

    //Onboarding white color as well
    val onboardingwhite = Color(0xFFE8E8E8)
    val Grey_color_disable_container = Color(0xFFA6A6AE)
    val light_grey_disable_text = Color(0xFF8F8F97)
    val light_grey =  Color(0xFFBABABA)

    // endregion

    val isLight: Boolean
        @Composable
        get() = !isSystemInDarkTheme()

    val ColorTipBackground: Color
        @Composable
        get() = if (isLight) TipBackgroundColor else TipBackgroundColor
    val SecondaryBlue: Color
        @Composable
        get() = if (isLight) LightSecondaryBlue else DarkSecondaryBlue

    val SecondaryBlueText: Color
        @Composable
        get() {
            // The CompositionLocal is only consulted in dark mode, so in light mode this always
            // resolves to SecondaryBlue whatever the local holds.
            val alwaysWhite = if (!isLight) LocalBlueTextWhiteInDark.current else false
            return if (alwaysWhite) AlwaysWhite else SecondaryBlue
        }
    val PrimaryBlueText: Color
        @Composable
        get() {
            // Same rule as SecondaryBlueText: the local can force white only in dark mode; light
            // mode always yields PrimaryBlue.
            val alwaysWhite = if (!isLight) LocalBlueTextWhiteInDark.current else false
            return if (alwaysWhite) AlwaysWhite else PrimaryBlue
        }
    val SecondaryBlue2: Color
        /**
         * Matches SecondaryBlue in light mode; in dark mode it gives light grey instead of the
         * brighter blue.
         */
        @Composable
        get() = if (isLight) LightSecondaryBlue else DarkTertiaryBlue
    val TertiaryBlue: Color
        @Composable
        get() = if (isLight) LightTertiaryBlue else DarkTertiaryBlue
    val OnboardingNavy: Color
    @Composable
    get() = if (isLight) GbnPlusBlue else DarkTertiaryBlue
    val TertiaryDarkGrey: Color
        @Composable
        get() = if (isLight) LightTertiaryDarkGrey else DarkTertiaryDarkGrey
    val White: Color
        @Composable
        get() = if (isLight) LightWhite else DarkWhite

    val OpinonCrouselselect: Color
        @Composable
        get() = if (isLight) PrimaryBlue else PrimaryRed
    val OpinionCarouselDivider: Color
        /**
         * MidGrey is declared further down, but as a getter with no backing field it is evaluated
         * at call time, so declaration order does not matter.
         */
        @Composable
        get() = if (isLight) MidGrey else FeaturedNavyDivider
    val Black: Color
        @Composable
        get() = if (isLight) LightBlack else DarkBlack
    /**
     * Always returns the light value, whatever the system theme.
     */
    val Light_Black: Color
        @Composable
        get() = LightBlack

    val Dark_SecondaryBlue: Color
        @Composable
        get() = DarkSecondaryBlue
    //Colorsfor light and dark theme
    val Background: Color
        @Composable
        get() = if (isLight) LightBackground else DarkBackground

    val BackgroundBrush: Brush
        @Composable
        get() = if (isLight) {
            // With no offsets given, the gradient runs from the top-left to the bottom-right of
            // the drawn area. Dark mode returns a SolidColor so callers always get a Brush.
            Brush.linearGradient(listOf(LightWhite, LightBackground))
        } else SolidColor(DarkBackground)

    val MidGrey: Color
        @Composable
        get() = if (isLight) LightMidGrey else DarkMidGrey
    val Transparent: Color
        @Composable
        get() = TransparentColor
    val TertiaryBlueNavy: Color get() = GbnPlusBlue

    val GbnPlusBlueText: Color
        @Composable
        get() = if (isLight) GbnPlusBlue else AlwaysWhite

    // region Toolbar / icon-governing tokens (theme-flipping; resolved in current theme mode).
    //
    // Each value reads `isSystemInDarkTheme()` internally — safe to call from any composable; the
    // dark-mode toggle recomposes the calling UI.
    val ToolbarBackground: Color @Composable get() = if (isLight) AlwaysWhite else AlwaysBlack
    val ToolbarNavy: Color @Composable get() = if (isLight) Color(0xFF030F51) else AlwaysWhite
    val ToolbarTabsGradientStart: Color @Composable get() = if (isLight) Color(0xFFF0F6FB) else AlwaysBlack
    val ToolbarTabsGradientEnd: Color @Composable get() = if (isLight) Color(0xFFDAE1EF) else AlwaysBlack
    val ToolbarTabsDivider: Color @Composable get() = if (isLight) Color(0xFFC2C9DB) else Color(0x59FFFFFF)
    /**
     * The support badge inverts by mode: navy with white text in light mode, and in dark mode the
     * pale tab-gradient hexes with navy text.
     */
    val ToolbarSupportStart: Color @Composable get() = if (isLight) Color(0xFF081B70) else Color(0xFFF0F6FB)
    val ToolbarSupportEnd: Color @Composable get() = if (isLight) Color(0xFF030A25) else Color(0xFFDAE1EF)
    val ToolbarSupportText: Color @Composable get() = if (isLight) AlwaysWhite else Color(0xFF030F51)
    // endregion
}
