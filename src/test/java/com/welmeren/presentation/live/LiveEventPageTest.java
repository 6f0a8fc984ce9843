package com.welmeren.presentation.live;

import static com.welmeren.presentation.main.MainShellTest.await;
import static com.welmeren.presentation.main.MainShellTest.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.welmeren.HandsetApp;
import com.welmeren.auth.AuthDialogMobile;
import com.welmeren.backend.StandInBackend;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.main.MainShellTest;
import com.welmeren.presentation.showmore.NewShowMoreActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A live event's page, from a selrivik://event link: it loads the event from the stand-in's
 * events/info and shows it live; free content needs an account while premium is on, so a new
 * user is offered the free sign-up, which opens the sign-in dialog. A rail of live events has
 * "More", which lists the events of events/list; one opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class, qualifiers = "h2000dp")
public class LiveEventPageTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = MainShellTest.startBackend();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void aLiveFreeEventShowsAndOffersTheFreeSignUp() throws Exception {
        MainActivity main = MainShellTest.start("selrivik://event/e1");
        Intent opened = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(LiveEventActivity.class.getName(), opened.getComponent().getClassName());
        LiveEventActivity page = Robolectric.buildActivity(LiveEventActivity.class, opened).setup().get();
        View root = page.getWindow().getDecorView();
        await(() -> withText(root, "Forty boats race round the lighthouse."));
        assertEquals(true, withText(root, "Harbour Regatta") != null);
        // live, and free to a signed-in user: a new user is offered the free sign-up, which opens the sign-in dialog
        View signUp = page.findViewById(uk.selrivik.app.R.id.btnSignupForFree);
        await(() -> signUp.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.VISIBLE, page.findViewById(uk.selrivik.app.R.id.layoutLiveIcon).getVisibility());
        assertEquals(View.GONE, page.findViewById(uk.selrivik.app.R.id.btnPlay).getVisibility());
        signUp.performClick();
        await(() -> page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AuthDialogMobile) ? true : null);
    }

    @Test
    public void aLiveEventRailsMoreListsTheEventsAndOneOpensItsPage() throws Exception {
        // a home page with a rail of live-event tiles (the data set's home page has none)
        JsonObject home = JsonParser.parseString(backend.get("metadata/page/home")).getAsJsonObject();
        home.getAsJsonObject("response").getAsJsonArray("sections").add(JsonParser.parseString(
                "{\"id\":\"events\",\"title\":\"Live events\",\"display_type\":\"large_row\",\"show_title\":true,"
                        + "\"show_all\":\"events/list\",\"tiles\":[{\"id\":\"e1\",\"type\":\"EVENT\",\"title\":\"Harbour Regatta\","
                        + "\"status\":{\"state\":\"live\"},\"entitlements\":[\"free\"]}]}"));
        backend.put("metadata/page/home.json", home.toString());
        MainActivity main = MainShellTest.start(null);
        View header = await(() -> withText(main.getWindow().getDecorView(), "Live events"));
        ((View) header.getParent()).findViewById(uk.selrivik.app.R.id.section_row_more).performClick();
        Intent opened = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(NewShowMoreActivity.class.getName(), opened.getComponent().getClassName());

        // the list comes from events/list; an event opens its page
        NewShowMoreActivity more = Robolectric.buildActivity(NewShowMoreActivity.class, opened).setup().get();
        View event = await(() -> withText(more.getWindow().getDecorView(), "Harbour Regatta"));
        while (!event.isClickable()) event = (View) event.getParent();
        event.performClick();
        Intent page = await(() -> shadowOf(more).getNextStartedActivity());
        assertEquals(LiveEventActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("e1", ((com.welmeren.common.data.models.base.LiveEventPayload)
                page.getParcelableExtra("LIVE_EVENT_PAYLOAD")).getId());
    }
}
