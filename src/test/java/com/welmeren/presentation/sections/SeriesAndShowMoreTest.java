/*
 * Drives the series and show-more screens against a local backend that is started before each test
 * and closed after it. Each test starts the main screen through MainShellTest and captures the
 * intent it fires. It builds the next activity from that intent, then waits for text served by the
 * backend using await and withText. The text helper wraps that wait so that a miss reports every
 * text on the screen along with the backend's request log. The newer series page is reached
 * through a deep link, while the older SeriesActivity is built from its own createIntent.
 */
package com.welmeren.presentation.sections;

import static com.welmeren.presentation.main.MainShellTest.await;
import static com.welmeren.presentation.main.MainShellTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.details.series.SeriesActivity;
import com.welmeren.presentation.main.MainShellTest;
import com.welmeren.presentation.sections.adapters.NewSectionMainAdapter;
import com.welmeren.presentation.showmore.NewShowMoreActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import uk.selrivik.app.R;

/**
 * The series page (a selrivik://series link) lists the first season's episodes and its season
 * picker switches to another season; a home rail's "more" opens the show-more page with the
 * rail's full list from its show-all address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class, qualifiers = "h2000dp")
public class SeriesAndShowMoreTest {
    /**
     * A new backend is created for each test in setUp. Its requested log is what the text helper
     * prints when a lookup fails.
     */
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = MainShellTest.startBackend();
    }

    @After
    public void tearDown() {
        // JUnit runs @After methods even after a failed assertion, so the backend is closed before
        // the next test starts another one.
        backend.close();
    }

    /** The view showing text on the activity's screen; failing, the screen's texts and the requests made. */
    private View text(android.app.Activity activity, String text) throws Exception {
        // The decor view is the window's top view, so the search covers the whole window and not
        // only the activity's content layout.
        View root = activity.getWindow().getDecorView();
        try {
            // The catch expects await to signal a timeout as an AssertionError; any other
            // exception passes through unchanged.
            return await(() -> withText(root, text));
        } catch (AssertionError e) {
            // On a miss, every text under the root is gathered through Screens.texts and rethrown
            // with the paths requested. The failure then shows whether the screen drew something
            // else or whether the backend was never asked for the data.
            java.util.List<String> texts = new java.util.ArrayList<>();
            uk.selrivik.launch.Screens.texts(root, texts);
            throw new AssertionError(text + " not in " + texts + "; requested " + backend.requested);
        }
    }

    @Test
    public void seriesPageSwitchesSeasons() throws Exception {
        // The deep link to series 202 makes the main screen start the series page by itself.
        // Robolectric only records started activities and does not launch them, so the page is
        // built by hand from the captured intent.
        MainActivity main = MainShellTest.start("selrivik://series/202");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewSeriesActivity.class.getName(), opened.getComponent().getClassName());
        NewSeriesActivity page = Robolectric.buildActivity(NewSeriesActivity.class, opened).setup().get();
        View root = page.getWindow().getDecorView();
        // Episode 2 of the first season marks that season's list as loaded, and at that point the
        // selector must still read Season 1.
        text(page, "2. Salt Marsh");
        assertEquals("Season 1", page.binding.seasonSelector.getText().toString());

        page.binding.seasonSelector.performClick();
        // ShadowDialog.getLatestDialog stays null until the selector's click has shown the picker,
        // and await treats null as not yet.
        Dialog picker = await(ShadowDialog::getLatestDialog);
        RecyclerView seasons = picker.findViewById(R.id.series_list);
        // The picker's RecyclerView is measured and laid out by hand so that its adapter binds
        // rows whose text withText can then find.
        seasons.measure(0, 0);
        seasons.layout(0, 0, 1000, 1000);
        View season2 = await(() -> withText(seasons, "Season 2"));
        season2.performClick();

        // The season 2 episode appears, the selector changes, and the first season's episode
        // disappears. Together these show that the list was replaced rather than appended to.
        text(page, "1. Estuary");
        assertEquals("Season 2", page.binding.seasonSelector.getText().toString());
        // withText returns null for a text that is not on screen, which is the same null that
        // await keeps waiting on.
        assertNull(withText(root, "2. Salt Marsh"));
    }

    /** The older series page, left and come back to, shows its season's episodes (its rows came after its start). */
    @Test
    public void olderSeriesPageShowsItsEpisodesWhenComeBackTo() throws Exception {
        MainActivity main = MainShellTest.start(null);
        ActivityController<SeriesActivity> controller = Robolectric.buildActivity(SeriesActivity.class,
                SeriesActivity.createIntent(main, "202", "Coastlines", "")).setup();
        com.google.android.material.tabs.TabLayout tabs = controller.get().findViewById(R.id.tabLayout);
        // Tabs exist only once the seasons have loaded. The ternary turns false into null because
        // await stops only on a non-null value.
        await(() -> tabs.getTabCount() > 0 ? true : null);
        // Pausing and then resuming follows the path a reader takes when coming back to the page.
        // The episode rows, which arrived after start-up, must still be shown afterwards.
        controller.pause().resume();
        text(controller.get(), "Harbour Lights");
    }

    /** The older series page heads its seasons with the section title it was opened with. */
    @Test
    public void olderSeriesPageHeadsItsSeasonsWithItsSectionTitle() throws Exception {
        MainActivity main = MainShellTest.start(null);
        SeriesActivity page = Robolectric.buildActivity(SeriesActivity.class,
                SeriesActivity.createIntent(main, "202", "Coastlines", "Drama")).setup().get();
        com.google.android.material.tabs.TabLayout tabs = page.findViewById(R.id.tabLayout);
        await(() -> tabs.getTabCount() > 0 ? true : null);
        // The header is read from the seasons fragment's own view, so the title checked is the one
        // heading that list.
        View seasons = page.getSupportFragmentManager().findFragmentById(R.id.seasonsFragment).getView();
        assertEquals("Drama", ((android.widget.TextView) seasons.findViewById(R.id.headerTitle)).getText().toString());
    }

    @Test
    public void railHeaderOpensShowMoreWithTheFullList() throws Exception {
        MainActivity main = MainShellTest.start(null);
        View header = text(main, "New this week");
        // The more control is found through the title's parent row, so the button clicked belongs
        // to this rail and not to another rail with the same id.
        View more = ((View) header.getParent()).findViewById(R.id.section_row_more);
        more.performClick();
        // The started intent is awaited rather than read at once, in case the click starts the
        // page from a posted task.
        Intent opened = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(NewShowMoreActivity.class.getName(), opened.getComponent().getClassName());

        NewShowMoreActivity showMore = Robolectric.buildActivity(NewShowMoreActivity.class, opened).setup().get();
        text(showMore, "Lantern Bay");
        assertEquals("New this week", showMore.getSupportActionBar().getTitle().toString());
    }

    /** A tile tapped as the show-more list refreshes (before its next layout) is ignored, not a crash. */
    @Test
    public void aTileTappedAsTheListRefreshesIsIgnored() throws Exception {
        MainActivity main = MainShellTest.start(null);
        ((View) text(main, "New this week").getParent()).findViewById(R.id.section_row_more).performClick();
        NewShowMoreActivity showMore = Robolectric.buildActivity(NewShowMoreActivity.class,
                await(() -> shadowOf(main).getNextStartedActivity())).setup().get();
        // The text view is not the clickable tile itself, so the loop climbs to the first
        // clickable ancestor, which is the tile that owns the click listener.
        View tile = text(showMore, "Lantern Bay");
        while (!tile.isClickable()) tile = (View) tile.getParent();
        NewSectionMainAdapter list = (NewSectionMainAdapter) ((RecyclerView) tile.getParent()).getAdapter();
        // Setting a copy of the same items refreshes the adapter with no layout pass in between,
        // so the tile is clicked while its row is out of date.
        list.setItems(new java.util.ArrayList<>(list.getItems()));
        tile.performClick();
        // No started activity means the out-of-date click was dropped instead of opening anything.
        assertNull(shadowOf(showMore).getNextStartedActivity());
    }
}
