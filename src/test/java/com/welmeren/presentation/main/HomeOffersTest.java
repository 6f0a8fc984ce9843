/*
 * Edits the backend's settings JSON before the main screen starts so that the app reads a startup
 * pop-up block, then checks the fragment tagged "popup" and where its button leads. The
 * competition tests reach CompetitionActivity either from the home rail's first card or from a
 * competitions deep link, build it from the started intent, and look for text the backend serves.
 * All lookups go through MainShellTest.await, which retries until a value is non-null. The text
 * helper turns a timeout into a message listing the screen's texts and the backend's requests, and
 * clickable climbs from a found view to the view that handles the click.
 */
package com.welmeren.presentation.main;

import static com.welmeren.presentation.main.MainShellTest.await;
import static com.welmeren.presentation.main.MainShellTest.start;
import static com.welmeren.presentation.main.MainShellTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.presentation.artpad.ArtPadActivity;
import com.welmeren.presentation.details.competition.CompetitionActivity;
import com.welmeren.presentation.popup.PopUpDialogMobile;
import com.welmeren.presentation.sections.NewSeriesActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What the main screen offers beside the rails: the start-up pop-up (shown once in its frequency
 * cap, its button follows its link, shown with an empty button colour too) and the competitions
 * rail (filled from the competitions service; a competition opens its page; an art pad
 * competition opens the art pad).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class, qualifiers = "h2000dp")
public class HomeOffersTest {
    /**
     * Started fresh before each test and closed after it, so settings edits made by one test do
     * not carry into the next.
     */
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = MainShellTest.startBackend();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /**
     * Climbs the parents of the view until it finds a clickable one. Text and image views inside
     * cards and buttons are not clickable themselves.
     */
    private static View clickable(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }

    /** The view showing text on the activity's screen; failing, the screen's texts and the requests made. */
    private View text(android.app.Activity activity, String text) throws Exception {
        // The decor view covers the whole window, including dialogs attached to it.
        View root = activity.getWindow().getDecorView();
        try {
            return await(() -> withText(root, text));
        } catch (AssertionError e) {
            // On a timeout, every text on the screen is gathered and reported together with the
            // requests the backend received, so a failure shows what was loaded instead of the
            // wanted text.
            java.util.List<String> texts = new java.util.ArrayList<>();
            uk.selrivik.launch.Screens.texts(root, texts);
            throw new AssertionError(text + " not in " + texts + "; requested " + backend.requested);
        }
    }

    /** The first card of the home rail with the title (its cards show images only). */
    private View firstCard(MainActivity main, String rail) throws Exception {
        // The rail's title view sits directly in the row that also holds the rail's RecyclerView.
        View row = (View) text(main, rail).getParent();
        androidx.recyclerview.widget.RecyclerView cards = row.findViewById(uk.selrivik.app.R.id.section_row_rv);
        // The cards arrive after the rail's data loads, so the first child is polled for.
        return await(() -> cards.getChildCount() > 0 ? cards.getChildAt(0) : null);
    }

    @Test
    public void startUpPopUpShowsOnceInItsCapAndItsButtonFollowsItsLink() throws Exception {
        // The stored settings are parsed and only a startup object is added under response, so
        // every other setting the app reads stays as it was.
        JsonObject settings = JsonParser.parseString(backend.get("metadata/settings.json")).getAsJsonObject();
        settings.getAsJsonObject("response").add("startup", JsonParser.parseString(
                "{\"startup_popup_enabled\": true, \"startup_popup_frequency_cap_in_hours\": 24,"
                        + " \"cta_button_text_localisation_key_android\": \"Start watching\","
                        + " \"cta_button_deeplink_url_android\": \"selrivik://series/202\"}"));
        // Written before the main screen starts, so the settings the app fetches at start include
        // the pop-up.
        backend.put("metadata/settings.json", settings.toString());

        MainActivity main = start(null);
        // The pop-up fragment appears once the settings have been read, so it is polled for by its
        // tag.
        PopUpDialogMobile popUp = await(() -> (PopUpDialogMobile) main.getSupportFragmentManager().findFragmentByTag("popup"));
        // binding is null until the fragment's view exists. isShown also needs the button and all
        // its parents to be visible.
        await(() -> popUp.binding != null && popUp.binding.popUpButton.isShown() ? true : null);
        assertEquals("Start watching", popUp.binding.popUpButton.getText().toString());
        popUp.binding.popUpButton.performClick();
        Intent opened = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(NewSeriesActivity.class.getName(), opened.getComponent().getClassName());
        // After the click, the pop-up is removed from the fragment manager.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("popup") == null ? true : null);

        // within the cap the next start shows none
        MainActivity again = start(null);
        // The home rail's text is awaited first, so the missing pop-up is checked after start-up
        // has run, not before it could have appeared.
        await(() -> withText(again.getWindow().getDecorView(), "Night Ferry"));
        assertNull(again.getSupportFragmentManager().findFragmentByTag("popup"));
    }

    @Test
    public void startUpPopUpWithAnEmptyButtonColourStillShows() throws Exception {
        JsonObject settings = JsonParser.parseString(backend.get("metadata/settings.json")).getAsJsonObject();
        // An empty colour string must not stop the pop-up from showing or its button text from
        // being set.
        settings.getAsJsonObject("response").add("startup", JsonParser.parseString(
                "{\"startup_popup_enabled\": true, \"cta_button_colour\": \"\","
                        + " \"cta_button_text_localisation_key_android\": \"Start watching\"}"));
        backend.put("metadata/settings.json", settings.toString());

        MainActivity main = start(null);
        PopUpDialogMobile popUp = await(() -> (PopUpDialogMobile) main.getSupportFragmentManager().findFragmentByTag("popup"));
        await(() -> popUp.binding != null && popUp.binding.popUpButton.isShown() ? true : null);
        assertEquals("Start watching", popUp.binding.popUpButton.getText().toString());
    }

    @Test
    public void aSubscriptionLinkAtStartStillShowsTheDueStartUpPopUp() throws Exception {
        JsonObject settings = JsonParser.parseString(backend.get("metadata/settings.json")).getAsJsonObject();
        settings.getAsJsonObject("response").add("startup", JsonParser.parseString(
                "{\"startup_popup_enabled\": true, \"startup_popup_frequency_cap_in_hours\": 24}"));
        backend.put("metadata/settings.json", settings.toString());

        // A subscription deep link at start must not prevent the pop-up that is due.
        MainActivity main = start("selrivik://subscription?entitlementLevel=premium");
        // The test passes as soon as the pop-up is found; await throws if it never appears.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("popup"));
    }

    @Test
    public void competitionsRailComesFromTheServiceAndOpensTheCompetition() throws Exception {
        MainActivity main = start(null);
        // Rail cards show images only, so the card is found by position rather than by text.
        clickable(firstCard(main, "Competitions")).performClick();
        Intent opened = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(CompetitionActivity.class.getName(), opened.getComponent().getClassName());
        CompetitionActivity page = Robolectric.buildActivity(CompetitionActivity.class, opened).setup().get();
        text(page, "Send us your lighthouse by Friday.");
        // Shows that the rail was filled by a request to the competitions service, with a query
        // string.
        assertTrue(backend.requested.stream().anyMatch(u -> u.startsWith("/competitions?")));
    }

    @Test
    public void anArtPadCompetitionOpensTheArtPadAtTheSettingsAddress() throws Exception {
        // The c2 deep link opens that competition's page directly, with no rail involved.
        MainActivity main = start("selrivik://competitions/c2");
        Intent opened = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(CompetitionActivity.class.getName(), opened.getComponent().getClassName());
        CompetitionActivity page = Robolectric.buildActivity(CompetitionActivity.class, opened).setup().get();
        text(page, "Paint it on the art pad or upload a photo.");
        // The button label's own view may not take clicks, so the click goes to its nearest
        // clickable parent.
        clickable(text(page, "Draw on the art pad")).performClick();
        Intent pad = await(() -> shadowOf(page).getNextStartedActivity());
        assertEquals(ArtPadActivity.class.getName(), pad.getComponent().getClassName());
        ArtPadActivity artPad = Robolectric.buildActivity(ArtPadActivity.class, pad).setup().get();
        // The art pad's WebView is the first child of the activity's content view.
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup)
                artPad.findViewById(android.R.id.content)).getChildAt(0);
        // The page loaded is the art pad path on the local backend's host and port.
        assertEquals("http://127.0.0.1:18733/artpad", shadowOf(web).getLastLoadedUrl());
    }
}
