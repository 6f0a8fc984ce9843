/*
 * Provides the design-system buttons as stateless composables grouped in one object. The filled
 * and outlined call-to-action variants share one recipe. Each wraps a Material 3 Button or
 * OutlinedButton with a medium rounded-corner shape and a minimum height from the theme size
 * table. The label is a centred, full-width Text whose colour is set directly, not taken from the
 * button's content colour. The nested Cta object only fixes colours and forwards to the outer
 * composables, and ListButton draws list headers that ignore taps and turn grey when inactive. No
 * state is held: colours, sizes and type come from parameters or the theme objects.
 */
package com.renrirex.uicomponents.buttons

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.resources.ui.theme.size
import com.renrirex.uicomponents.SelriVikSpacer

/**
 * GB News Buttons
 */
object SelriVikButton {

    /**
     * Underlined text button
     */
    @Composable
    fun TextButton(text: String, onClick: () -> Unit) {
        // Resolves to the Material 3 TextButton. The member function needs a text argument, which
        // this call does not give, so the two names do not clash.
        TextButton(onClick = onClick) {
            // Colour, underline and the bold paragraph style are all set on the Text, so the
            // button's own content colour has no effect on the label.
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = gridPadding.grid5),
                color = SelriVikColors.SecondaryBlue,
                textDecoration = TextDecoration.Underline,
                style = SelriVikType.ParagraphBold
            )
        }
    }

    /**
     * Resuable Call to Action button
     *
     * Use static methods in Cta object instead
     *
     * @see SelriVikButton.Cta
     *
     */
    @Composable
    fun Cta(
        text: String,
        onClick: () -> Unit,
        containerColor: Color = SelriVikColors.PrimaryBlue,
        textColor: Color = SelriVikColors.AlwaysWhite,
        disabledContainerColor: Color = ButtonDefaults.buttonColors().disabledContainerColor,
        disabledTextColor: Color = ButtonDefaults.buttonColors().disabledContentColor,
        enabled: Boolean = true,
        modifier: Modifier = Modifier.heightIn(min = size.minCtaButtonHeight),
        textStyle: TextStyle = SelriVikType.Button,
        contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    ) {
        // Only the container and disabled colours go into ButtonColors. textColor is not passed as
        // contentColor, so the enabled label colour is applied on the Text instead. The disabled
        // defaults are read from ButtonDefaults.buttonColors() in composition, so they follow the
        // current Material theme.
        val buttonColors: ButtonColors =
            ButtonDefaults.buttonColors(
                containerColor = containerColor,
                disabledContainerColor = disabledContainerColor,
                disabledContentColor = disabledTextColor
            )
        // The minimum height lives in the default modifier. A caller who passes their own modifier
        // replaces it, and must add heightIn themselves to keep the standard height.
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = RoundedCornerShape(size.cornerRadiusMedium),
            colors = buttonColors,
            contentPadding = contentPadding,
        ) {
            // The label colour is chosen here from enabled. For example, enabled=false with the
            // defaults gives the Material disabled content colour, which matches the
            // disabledContentColor given above. fillMaxWidth with TextAlign.Center centres the
            // text inside grid4 padding on each side.
            Text(
                text = text,
                modifier = Modifier
                    .padding(horizontal = gridPadding.grid4)
                    .fillMaxWidth(),
                color = if (enabled) textColor else disabledTextColor,
                textAlign = TextAlign.Center,
                style = textStyle
            )
        }
    }

    /**
     * Resuable Button whose click handler receives the current Context
     *
     * @param containerColor Colour of Button
     * @param textColor Colour of text on the button
     *
     * Use static methods in Cta object instead
     *
     */
    @Composable
    fun ContextCta(
        modifier: Modifier = Modifier,
        text: String,
        onClick: (context: Context) -> Unit,
        containerColor: Color = SelriVikColors.PrimaryBlue,
        textColor: Color = SelriVikColors.AlwaysWhite,
        enabled: Boolean = true,
    ) {
        // Read during composition so the click lambda can pass it to onClick. The lambda captures
        // the value from the latest composition.
        val context = LocalContext.current
        // Only the container colour is overridden, so the disabled colours are the Material
        // defaults. The text below uses textColor when enabled and the default disabled content
        // colour otherwise.
        val buttonColors: ButtonColors =
            ButtonDefaults.buttonColors(containerColor = containerColor)
        // Unlike Cta, the minimum height is added to the caller's modifier, so it always applies,
        // even when a custom modifier is passed.
        Button(
            onClick = {
                onClick(context)
            },
            modifier = modifier.heightIn(min = size.minCtaButtonHeight),
            enabled = enabled,
            shape = RoundedCornerShape(size.cornerRadiusMedium),
            colors = buttonColors,
        ) {
            // The style is fixed to SelriVikType.Button; this variant takes no textStyle or
            // contentPadding.
            Text(
                text = text,
                modifier = Modifier
                    .padding(horizontal = gridPadding.grid4)
                    .fillMaxWidth(),
                color = if (enabled) textColor else buttonColors.disabledContentColor,
                textAlign = TextAlign.Center,
                style = SelriVikType.Button
            )
        }
    }

    /**
     * Centred call to action button that passes full width
     *
     * Use static methods in Cta object instead
     *
     * @see SelriVikButton.Cta.PrimaryRedWithFullWidth
     *
     */
    @Composable
    fun CtaFullWidth(
        text: String,
        onClick: () -> Unit,
        containerColor: Color = SelriVikColors.PrimaryBlue,
        textColor: Color = SelriVikColors.AlwaysWhite
    ) {
        // There is no enabled parameter, so this button is always enabled and its label always
        // uses textColor.
        val buttonColors: ButtonColors =
            ButtonDefaults.buttonColors(containerColor = containerColor)
        // fillMaxWidth stretches the button to the parent's width. Its height floor uses the
        // separate full-width size, not minCtaButtonHeight.
        Button(
            onClick = onClick,
            modifier = Modifier
                .heightIn(min = size.minCtaButtonHeightWithFullWidth)
                .fillMaxWidth(),
            shape = RoundedCornerShape(size.cornerRadiusMedium),
            colors = buttonColors,
        ) {
            Text(
                text = text,
                style = SelriVikType.Button,
                color = textColor,
                modifier = Modifier
                    .padding(horizontal = gridPadding.grid4)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Outlined button that will allow for full width
     *
     * Use static methods in Cta object instead
     *
     * @see SelriVikButton.Cta.SecondaryRed
     * @see SelriVikButton.Cta.SecondaryBlue
     *
     */
    @Composable
    private fun OutlinedCta(
        text: String,
        onClick: () -> Unit,
        contentColor: Color = SelriVikColors.SecondaryBlue,
        modifier: Modifier = Modifier.heightIn(min = size.minCtaButtonHeight),
        textStyle: TextStyle = SelriVikType.Button,
        contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    ) {
        // The border uses contentColor, the same colour as the label, so one parameter sets both.
        // The container keeps the OutlinedButton default, and no enabled parameter is offered. As
        // with Cta, a custom modifier replaces the default minimum height.
        OutlinedButton(
            onClick = onClick,
            modifier = modifier,
            shape = RoundedCornerShape(size.cornerRadiusMedium),
            border = BorderStroke(size.outlinedButtonBorderThickness, contentColor),
            contentPadding = contentPadding,
        ) {
            Text(
                text = text,
                modifier = Modifier
                    .padding(horizontal = gridPadding.grid4)
                    .fillMaxWidth(),
                color = contentColor,
                textAlign = TextAlign.Center,
                style = textStyle
            )
        }
    }


    /**
     * Named presets that fix colours and forward to the outer composables. Inside this object, a
     * call such as Cta(...) reaches the outer Cta composable, because the object itself cannot be
     * called with arguments.
     */
    object Cta {

        /**
         * Non full width red background with light text Button
         */
        @Composable
        fun PrimaryRed(text: String, onClick: () -> Unit) {
            // Only the container colour changes. The text keeps Cta's AlwaysWhite default and
            // enabled keeps its default, so the button is always enabled.
            Cta(text = text, onClick = onClick, containerColor = SelriVikColors.PrimaryRed)
        }

        /**
         * Full width red background with light text Button
         */
        @Composable
        fun PrimaryRedWithFullWidth(text: String, onClick: () -> Unit) {
            // Forwards to CtaFullWidth, so the button fills the parent width and uses the
            // full-width height floor.
            CtaFullWidth(text = text, onClick = onClick, containerColor = SelriVikColors.PrimaryRed)
        }

        /**
         * Outlined red border with dark text Button
         */
        @Composable
        fun SecondaryRed(text: String, onClick: () -> Unit) {
            // Both the border and the label take PrimaryRed, because OutlinedCta uses contentColor
            // for each.
            OutlinedCta(text = text, onClick = onClick, contentColor = SelriVikColors.PrimaryRed)
        }


        /**
         * Non full width blue background with white text Button
         * @param modifier Allows you to set modifiers to the button (height, width etc)
         * @param containerColor Allows you to set a custom colour
         * @param textStyle Allows you to set a custom text style
         * @param contentPadding Allows you to set a custome padding for your button
         */
        @Composable
        fun PrimaryBlue(
            text: String,
            onClick: () -> Unit,
            modifier: Modifier = Modifier.heightIn(min = size.minCtaButtonHeight),
            containerColor: Color = SelriVikColors.PrimaryBlue,
            textStyle: TextStyle = SelriVikType.Button,
            contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
        ) {
            // enabled, textColor and the disabled colours are not forwarded, so this preset is
            // always enabled with AlwaysWhite text. Passing a modifier drops the default minimum
            // height.
            Cta(
                text = text,
                onClick = onClick,
                containerColor = containerColor,
                modifier = modifier,
                textStyle = textStyle,
                contentPadding = contentPadding
            )
        }

        /**
         * Similar to the Primary Blue button but its click handler receives the current Context
         */
        @Composable
        fun ContextButton(
            modifier: Modifier = Modifier,
            text: String,
            containerColor: Color,
            onClick: (Context) -> Unit
        ) {
            // containerColor has no default here, unlike in ContextCta. Text colour and enabled
            // keep ContextCta's defaults, so the button is always enabled and still gets the
            // minimum height.
            ContextCta(
                modifier = modifier,
                text = text,
                onClick = onClick,
                containerColor = containerColor
            )
        }

        /**
         * Outlined blue border with dark text Button
         * @param modifier Allows you to set modifiers to the button (height, width etc)
         * @param textStyle Allows you to set a custom text style
         * @param contentPadding Allows you to set a custome padding for your button
         */
        @Composable
        fun SecondaryBlue(
            text: String,
            onClick: () -> Unit,
            modifier: Modifier = Modifier.heightIn(min = size.minCtaButtonHeight),
            textStyle: TextStyle = SelriVikType.Button,
            contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
        ) {
            // contentColor is not passed, so OutlinedCta's SecondaryBlue default colours both the
            // border and the text.
            OutlinedCta(
                text = text,
                onClick = onClick,
                modifier = modifier,
                textStyle = textStyle,
                contentPadding = contentPadding
            )
        }
    }

    /**
     * Button Available for Lists
     *
     * E.g. Headlines etc
     */
    object ListButton {
        /**
         * Title header with Arrow Forward Arrow
         */
        @Composable
        fun HeaderWithArrow(text: String, active: Boolean, onClick: () -> Unit) {
            // Active headers use TertiaryBlue for both text and icon; inactive ones use
            // TertiaryDarkGrey.
            val color = if (active) {
                SelriVikColors.TertiaryBlue
            } else {
                SelriVikColors.TertiaryDarkGrey
            }
            // When active, the whole column is the touch target, spacers and divider included.
            // When inactive, then(Modifier) adds nothing, so taps are ignored and no ripple shows.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (active) Modifier.clickable { onClick() } else Modifier)
            ) {
                // Equal grid2 spacers above and below the row give the header its vertical
                // padding. The divider sits below the lower spacer.
                SelriVikSpacer(gridPadding.grid2)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) gives the text all the width the icon leaves free, so long titles
                    // wrap and the arrow stays at the end.
                    Text(
                        text = text,
                        modifier = Modifier.weight(1f),
                        color = color,
                        style = SelriVikType.M
                    )
                    // contentDescription is null, so accessibility services treat the arrow as
                    // decorative. The tint follows the active colour.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right),
                        contentDescription = null,
                        tint = color
                    )
                }
                SelriVikSpacer(gridPadding.grid2)
                // The divider stays MidGrey whatever the active state.
                Divider(thickness = size.dividerThickness, color = SelriVikColors.MidGrey)
            }
        }

        /**
         * Title header with any icon (default is Arrow Forward)
         */
        @Composable
        fun HeaderWithIcon(
            text: String,
            active: Boolean,
            @DrawableRes iconResId: Int = R.drawable.ic_arrow_right,
            onClick: () -> Unit,
        ) {
            // Same layout, colour and click rules as HeaderWithArrow. Only the icon resource is a
            // parameter, and it defaults to the same arrow.
            val color = if (active) {
                SelriVikColors.TertiaryBlue
            } else {
                SelriVikColors.TertiaryDarkGrey
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (active) Modifier.clickable { onClick() } else Modifier)
            ) {
                SelriVikSpacer(gridPadding.grid2)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Unlike HeaderWithArrow, this text is measured without a weight, and
                    // SpaceBetween places the icon at the end of the row after it.
                    Text(
                        text = text,
                        color = color,
                        style = SelriVikType.M,
                    )
                    // iconResId must name a drawable resource. painterResource loads it, and the
                    // tint recolours it with the active colour.
                    Icon(
                        painter = painterResource(id = iconResId),
                        contentDescription = null,
                        tint = color,
                    )
                }
                SelriVikSpacer(gridPadding.grid2)
                Divider(thickness = size.dividerThickness, color = SelriVikColors.MidGrey)
            }
        }

        /**
         * Title header without Icon attached
         */
        @Composable
        fun HeaderAccent(
            text: String,
            active: Boolean,
            onClick: () -> Unit,
        ) {
            // The active colour here is PrimaryRed instead of TertiaryBlue; the inactive colour
            // stays TertiaryDarkGrey.
            val color = if (active) {
                SelriVikColors.PrimaryRed
            } else {
                SelriVikColors.TertiaryDarkGrey
            }
            // Clickable only when active, as in the other headers.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (active) Modifier.clickable { onClick() } else Modifier)
            ) {
                SelriVikSpacer(gridPadding.grid2)
                // With a single child, SpaceBetween places the text at the start of the row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = text,
                        color = color,
                        style = SelriVikType.M,
                    )
                }
                SelriVikSpacer(gridPadding.grid2)
                Divider(thickness = size.dividerThickness, color = SelriVikColors.MidGrey)
            }
        }
    }

}
