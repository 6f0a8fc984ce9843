/*
 * Builds the catalog without launching it directly. The navigator's start request is taken from
 * Robolectric's record of started intents and checked for its target class. That same intent then
 * builds the activity, and the Compose rule queries its content.
 */
package com.renrirex.uicatalog

import android.app.Application
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.renrirex.selrivik.RenrirexStart
import com.renrirex.selrivik.SelriVikApplication
import com.renrirex.uicatalog.presentation.UiCatalogActivity
import com.renrirex.uicatalog.presentation.navigation.UiCatalogNavigatorImpl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The UI catalog: its navigator opens it on the list of pages, and a row opens its page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelriVikApplication::class)
class UiCatalogTest {
    /**
     * An empty rule hosts no activity of its own; it reaches the Compose content of the activity
     * the test builds itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun navigatorOpensTheCatalogWhoseRowsOpenTheirPages() {
        // This only asks for a start: under Robolectric the intent is recorded and no activity is
        // created.
        UiCatalogNavigatorImpl(context).navigateToUiCatalog()
        // Takes the recorded intent off the queue; the test fails on a null intent if the
        // navigator started nothing.
        val started = shadowOf(context).nextStartedActivity
        assertEquals(UiCatalogActivity::class.java.name, started.component?.className)
        // Called before setup, which creates and resumes the activity and so composes its content.
        RenrirexStart.rebindComposeDispatcher()
        // Built from the captured intent, so the activity gets whatever extras the navigator set.
        Robolectric.buildActivity(UiCatalogActivity::class.java, started).setup()

        compose.onNodeWithText("UI catalog").assertExists()
        // Scrolls the list until the Tags row is in view, so the click lands on it.
        compose.onNodeWithText("Tags").performScrollTo().performClick()
        compose.onNodeWithText("Big live").assertExists()
        // Exactly two nodes carry this label on the tags page.
        compose.onAllNodesWithText("Small exclusive").assertCountEquals(2)
    }
}
