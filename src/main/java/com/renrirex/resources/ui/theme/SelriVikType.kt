package com.renrirex.resources.ui.theme

import android.content.Context
import android.graphics.Typeface
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import com.renrirex.resources.R

/**
 * GB News Text Styles
 *
 * All text styles are sp-based.
 *
 * Sized APIs:
 * - `sized(textStyle, factor)` scales the style's font size by an optional
 *   factor, then adds the current text size offset.
 * - `textStyleWithSizeFactor(textStyle, factor)` only scales the font size
 *   and needs no composition state.
 */
object SelriVikType {  
    private val Montserrat = AppFontSet(
        // Regular - Weight 400 (Normal)
        regular = R.font.montserrat,
        // Medium - Weight 500 (Medium)
        medium = R.font.montserratmedium,
        // SemiBold - Weight 600 (SemiBold)
        semiBold = R.font.montserratsemibold,
        // Bold - Weight 700 (Bold)
        bold = R.font.montserratbold,
    )

    /**
     * These extra weights resolve only through the Compose FontFamily, not through getFont.
     */
    private val Mukta = AppFontSet(
        // Regular - weight 400 (Normal)
        regular = R.font.mukta_regular,
        // Medium - weight 500 (Medium)
        medium = R.font.mukta_medium,
        // SemiBold - weight 600 (SemiBold)
        semiBold = R.font.mukta_semi_bold,
        // Bold - weight 700 (Bold)
        bold = R.font.mukta_bold,
        // Extra weights beyond the four standard ones
        extraFonts = listOf(
            Font(R.font.mukta_extra_light, FontWeight.ExtraLight),
            Font(R.font.mukta_light, FontWeight.Light),
            Font(R.font.mukta_extra_bold, FontWeight.ExtraBold),
        )
    )

    /** Font set used across the app */
    private val CurrentAppFont = Mukta

    /**
     * Objects initialise their properties in declaration order. The font sets and CurrentAppFont
     * must stay above this line, and this line above the styles, or they read a null family during
     * initialisation.
     */
    private val AppFontFamily = CurrentAppFont.family
    
    /**
     * Method to get the typeface for android native views
     */
    fun getFont(context: Context, fontWeight: FontWeight = FontWeight.Normal): Typeface? {
        // Native views only get the four standard weights through resFor. The Compose family built
        // from the same set can also use the extra weights.
        return ResourcesCompat.getFont(context, CurrentAppFont.resFor(fontWeight))
    }

    /**
     * Method to get the typeface for android native views from a legacy integer weight,
     * clamped to the 1-1000 range
     */
    fun getFont(context: Context, legacyWeight: Int): Typeface? {
        // FontWeight only accepts 1..1000. With the clamp, 0 resolves to regular and 1200 to bold,
        // instead of failing in the constructor.
        return getFont(context, FontWeight(legacyWeight.coerceIn(1, 1000)))
    }

    /**
     * App Typography Tokens - Sized (sp-based units)
     * XL    : Medium 20sp line height 24sp
     * XLBold: Bold 20sp line height 24sp
     * L     : Medium 18sp line height 25.2sp
     * ML    : Medium 16sp line height 22.4sp
     * MBold : Bold 14sp line height 19.6sp
     * M     : Medium 14sp line height 19.6sp
     * N     : Normal 14sp line height 21sp
     * SBold : Bold 12sp line height 15.6sp
     * S     : Medium 12sp line height 15.6sp
     * XS    : Medium 10sp line height 13sp
     * XSItalic : Medium Italic 10sp line height 12sp
     * Headline: SemiBold 24sp line height 31.2sp
     * Headline_20: SemiBold 20sp line height 34.2sp
     * Button: SemiBold 16sp line height 20sp, white
     * Paragraph: Medium 15sp line height 22.5sp
     * ParagraphBold: Bold 15sp line height 22.5sp
     * TagBig: Bold 16sp line height 20.8sp, white
     * TagSmall: Bold 10sp line height 13sp
     */
    val XL = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 20.sp,
        lineHeight = (20 * 1.2).sp,
    )
    /**
     * The same metrics as XL, with only the weight changed: 20 * 1.2 = 24sp line height.
     */
    val XLBold = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
        lineHeight = (20 * 1.2).sp,
    )
    /**
     * The line height is 18 * 1.4 = 25.2sp.
     */
    val L = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 18.sp,
        lineHeight = (18 * 1.4).sp,
    )
    val MBold = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        lineHeight = (14 * 1.4).sp,
    )
    val ML = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
        lineHeight = (16 * 1.4).sp,
    )
    val M = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        lineHeight = (14 * 1.4).sp,
    )
    val N = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = (14 * 1.5).sp
    )
    val SBold = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp,
        lineHeight = (12 * 1.3).sp,
    )
    val S = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
        lineHeight = (12 * 1.3).sp,
    )
    val XS = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 10.sp,
        lineHeight = (10 * 1.3).sp,
    )
    val XSItalic = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Italic,
        fontSize = 10.sp,
        lineHeight = (10 * 1.2).sp,
    )
    val Headline = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 24.sp,
        lineHeight = (24 * 1.3).sp,
    )
    /**
     * The line height is 20 * 1.71 = 34.2sp, much looser than the other 20sp styles at 24sp.
     */
    val Headline_20 = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 20.sp,
        lineHeight = (20 * 1.71).sp,
    )
    /**
     * This style also backs M3 titleMedium. That role carries the always-white colour into any
     * text that uses it. The line height is fixed at 20sp rather than a ratio of the size.
     */
    val Button = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        lineHeight = (20).sp,
        color = SelriVikColors.AlwaysWhite
    )
    val ParagraphBold = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 15.sp,
        lineHeight = (15 * 1.5).sp,
    )
    val Paragraph = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 15.sp,
        lineHeight = (15 * 1.5).sp,
    )
    /**
     * This style also backs M3 headlineSmall, which is therefore white too. The line height is 1.3
     * * 16 = 20.8sp.
     */
    val TagBig = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = (1.3 * 16).sp,
        color = SelriVikColors.AlwaysWhite
    )
    val TagSmall = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 10.sp,
        lineHeight = (1.3 * 10).sp,
    )
    val LinkSmall = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = (1.3 * 12).sp,
        textDecoration = TextDecoration.Underline
    )
    val ButtonLarge = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 18.sp,
        lineHeight = (1.25 * 18).sp,
    )
    val MicroTag = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 8.sp,
        lineHeight = (1.3 * 8).sp,
    )
    val L_SemiBold = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 18.sp,
        lineHeight = (18 * 1.4).sp,
    )
    val Headline_25 = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 25.sp,
        lineHeight = (25 * 1.2).sp,
    )
    /**
     * Unlike the ratio-based styles, the line height here is a fixed 16sp for 12sp text.
     */
    val S_Normal_16 = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 16.sp,
    )

    /** Nano tag: 7sp, SemiBold. */
    val NanoTag = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 7.sp,
    )

    /**
     * Holds the four standard weights that native views can reach, plus extra fonts that only the
     * Compose family sees.
     */
    private class AppFontSet(
        val regular: Int,
        val medium: Int,
        val semiBold: Int,
        val bold: Int,
        extraFonts: List<Font> = emptyList(),
    ) {
        val family = FontFamily(
            listOf(
                Font(regular, FontWeight.Normal),
                Font(medium, FontWeight.Medium),
                Font(semiBold, FontWeight.SemiBold),
                Font(bold, FontWeight.Bold),
            ) + extraFonts
        )

        // Weights round down to a standard step, and anything above Bold uses bold. For example,
        // 650 gives semiBold, 450 and ExtraLight give regular, and ExtraBold gives bold. The extra
        // Mukta weights are never returned here.
        fun resFor(weight: FontWeight): Int = when {
            weight >= FontWeight.Bold -> bold
            weight >= FontWeight.SemiBold -> semiBold
            weight >= FontWeight.Medium -> medium
            else -> regular
        }
    }

    /** M3 typography
     *     headlineLarge     -> SelriVikType.Headline (24sp, SemiBold)
     *     headlineMedium    -> SelriVikType.XLBold (20sp, Bold)
     *     headlineSmall     -> SelriVikType.TagBig (16sp, Bold)
     *     titleLarge        -> SelriVikType.L (18sp, Medium)
     *     titleMedium       -> SelriVikType.Button (16sp, SemiBold)
     *     titleSmall        -> SelriVikType.ParagraphBold (15sp, Bold)
     *     bodyLarge         -> SelriVikType.Paragraph (15sp, Medium)
     *     bodyMedium        -> SelriVikType.MBold (14sp, Bold)
     *     bodySmall         -> SelriVikType.M (14sp, Medium)
     *     labelLarge        -> SelriVikType.S (12sp, Medium)
     *     labelMedium       -> SelriVikType.XS (10sp, Medium)
     *     labelSmall        -> SelriVikType.TagSmall (10sp, Bold)
     */
    internal val Typography = Typography(
        headlineLarge = Headline,
        headlineMedium = XLBold,
        headlineSmall = TagBig,
        titleLarge = L,
        titleMedium = Button,
        titleSmall = ParagraphBold,
        bodyLarge = Paragraph,
        bodyMedium = MBold,
        bodySmall = M,
        labelLarge = S,
        labelMedium = XS,
        labelSmall = TagSmall
    )

    /**
     * Get the app font family for use in Compose Text composables
     */
    fun getAppFontFamily(): FontFamily = AppFontFamily

    /** Scales the font size of [textStyle] by [factor]; the line height is left as is. */
    fun textStyleWithSizeFactor(textStyle: TextStyle, factor: Double): TextStyle {
        // TextUnit arithmetic fails on an unspecified size, so the style must set fontSize. The
        // line height is not scaled: M at 1.5 gives 21sp text on its 19.6sp line.
        return textStyle.copy(
            fontSize = textStyle.fontSize * factor,
        )
    }

    /** Applies the optional size [factor] and the text size offset; a `null` factor keeps the style's own size. */
    @Composable
    fun sized(textStyle: TextStyle, factor: Double? = null): TextStyle {
        // The factor is applied before the offset, so the offset is never scaled. M with factor
        // 1.5 and a 2sp offset gives 14*1.5+2 = 23sp text on a 19.6+2 = 21.6sp line.
        val factored = factor?.let { textStyleWithSizeFactor(textStyle, it) } ?: textStyle
        val offset = LocalTextSizeOffset.current
        // With no offset the factored style is returned as it is, and no copy is made.
        if (offset.value == 0f) return factored

        // The offset is added to both font size and line height;
        // unspecified values stay unspecified.
        return factored.copy(
            fontSize = factored.fontSize.plusSp(offset),
            lineHeight = factored.lineHeight.plusSp(offset),
        )
    }

    /**
     * The offset's raw value is added as sp, whatever the offset's own unit. An unspecified line
     * height, as in NanoTag, stays unspecified, so only the font size moves.
     */
    private fun TextUnit.plusSp(offset: TextUnit): TextUnit = when {
        isUnspecified -> this
        else -> (value + offset.value).sp
    }
}
