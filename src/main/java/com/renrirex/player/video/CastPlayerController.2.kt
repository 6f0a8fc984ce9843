package com.renrirex.player.video

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/**
 * Draws the icon only, with no click handling; Crop fills the parent and clips any overflow
 * instead of letterboxing.
 */
internal val replay15SecondsLambda = @Composable {
    Image(
        painter = painterResource(id = com.renrirex.resources.R.drawable.ic_player_back),
        contentDescription = "Replay 15 seconds",
        modifier = Modifier
            .fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}
 /**
  * Mirrors the replay icon; contentDescription is what screen readers announce for this control.
  */
 internal val forward15SecondsLambda = @Composable {
     Image(
         painter = painterResource(id = com.renrirex.resources.R.drawable.ic_player_forth),
         contentDescription = "Forward 15 seconds",
         modifier = Modifier
             .fillMaxSize(),
         contentScale = ContentScale.Crop
     )
 }
