// Stand-in for the feature screens that are not in the build yet: the article and clip
// pages (the article feature) and the show details page (the shows
// feature), which the top stories tab opens through their screen providers. Each draws a plain
// page naming the screen and the item it was opened for, so a tap on a teaser can be followed to
// its target. Hilt binds these through FeatureScreensStandInModule until the features come in;
// then that module goes and their own *FeatureModule binds the providers.
package com.renrirex.standin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renrirex.api.ShowDetailsScreenProvider
import com.renrirex.article.api.ArticleScreenProvider
import com.renrirex.article.api.ClipScreenProvider
import dagger.Binds
import dagger.Module
import javax.inject.Inject

/** A page saying which screen was opened, and for what. */
@Composable
fun StandInScreen(screen: String, vararg ids: Pair<String, Any?>) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text("$screen screen")
        ids.forEach { (name, value) -> Text("$name: $value") }
        Text("(not in this build)")
    }
}

class StandInFeatureScreens @Inject constructor() :
    ArticleScreenProvider, ClipScreenProvider,
    ShowDetailsScreenProvider {
    @Composable
    override fun ArticleScreen(articleId: Long, primarySectionId: Long?, alternativeEndpoint: Boolean) =
        StandInScreen("Article", "article" to articleId, "section" to primarySectionId)

    @Composable
    override fun ClipScreen(clipId: Long, sectionId: Long?) = StandInScreen("Clip", "clip" to clipId, "section" to sectionId)

    @Composable
    override fun ShowDetailsScreen(showId: Long, detailId: Long) = StandInScreen("Show", "show" to showId, "episode" to detailId)
}

@Module
interface FeatureScreensStandInModule {
    @Binds fun article(screens: StandInFeatureScreens): ArticleScreenProvider
    @Binds fun clip(screens: StandInFeatureScreens): ClipScreenProvider
    @Binds fun showDetails(screens: StandInFeatureScreens): ShowDetailsScreenProvider
}
