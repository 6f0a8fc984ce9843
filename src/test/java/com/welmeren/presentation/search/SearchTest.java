package com.welmeren.presentation.search;

import static com.welmeren.presentation.main.MainShellTest.await;
import static com.welmeren.presentation.main.MainShellTest.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.main.MainShellTest;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uk.selrivik.app.R;

/**
 * Search from the main screen's search action: the screen is the app's searchable activity (the
 * system hands it each submitted query as ACTION_SEARCH), a query shows the stand-in's matching
 * titles, a result (a free episode) plays, and the query comes back as a suggestion.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class SearchTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        // Retries while the previous test's backend still holds the fixed port.
        backend = MainShellTest.startBackend();
    }

    @After
    public void tearDown() {
        // Frees the port so the next test's backend can bind it.
        backend.close();
    }

    @Test
    public void aQueryShowsItsResultsAndAResultPlays() throws Exception {
        MainActivity main = MainShellTest.start(null);
        shadowOf(main).clickMenuItem(R.id.action_search);
        // Idles the main looper until the search action's start appears; reading it also removes
        // it from the queue.
        Intent opened = await(() -> shadowOf(main).getNextStartedActivity());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();

        // The searchable metadata must point at R.xml.searchable, or the system would not treat
        // the screen as searchable.
        ActivityInfo info = search.getPackageManager().getActivityInfo(
                new ComponentName(search, SearchActivity.class), PackageManager.GET_META_DATA);
        assertEquals(R.xml.searchable, info.metaData.getInt("android.app.searchable"));
        assertEquals(SearchActivity.class.getName(), search.getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_SEARCH).setPackage(search.getPackageName()), 0)
                .activityInfo.name);

        // Calls onNewIntent directly, as the system does when it hands a submitted query to a
        // screen that is already open.
        search.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "harbour"));
        View result = await(() -> withText(search.getWindow().getDecorView(), "Harbour Lights"));
        // Night Ferry must be absent, so the results are filtered by the query.
        assertEquals(null, withText(search.getWindow().getDecorView(), "Night Ferry"));
        while (!result.isClickable()) result = (View) result.getParent();
        // The title text is not clickable itself, so the click goes to its nearest clickable
        // ancestor.
        result.performClick();
        // a free episode of a series plays at once (its series gives the episodes to play next)
        assertEquals(com.welmeren.presentation.player.ExoPlayerActivity.class.getName(),
                await(() -> shadowOf(search).getNextStartedActivity()).getComponent().getClassName());

        // A new instance shows only what was stored from the earlier query, not the state of the
        // first instance.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        await(() -> "harbour".contentEquals(again.binding.searchSuggestion1Tv.getText()) ? true : null);
        again.binding.searchSuggestion1Tv.performClick();
        assertEquals("harbour", again.searchView.getQuery().toString());
    }
}
