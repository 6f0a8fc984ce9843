/*
 * Wraps the Material 3 Card, taking its container colour from backgroundColor and passing the
 * column content through unchanged.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A card on the given background colour holding [content]. */
@Composable
fun SelriVikCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Only the container colour is set; content colour, shape and elevation stay at the
    // CardDefaults values.
    Card(modifier = modifier, colors = CardDefaults.cardColors(containerColor = backgroundColor), content = content)
}
