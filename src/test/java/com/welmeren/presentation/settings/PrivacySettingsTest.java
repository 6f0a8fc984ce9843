/*
 * Exercises the consent library's privacy pages as they are reached from the app's settings. It
 * reuses SettingsTest's steps to get through the child lock to the preference list. openSelection
 * waits for the library's purposes data, clicks the consent entry, and builds the selection page
 * from the intent that click started. Later pages are opened the same way: the test clicks rows
 * found by their visible titles and takes the wanted screen's intent through next. Consent is then
 * checked through the library's static calls.
 */
package com.welmeren.presentation.settings;

import static com.welmeren.presentation.main.MainShellTest.await;
import static com.welmeren.presentation.main.MainShellTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lanrezo.cmplib.CMPVendorRegistry;
import com.lanrezo.cmplib.Consent;
import com.lanrezo.cmplib.MOLCmp;
import com.lanrezo.cmplib.presentation.privacy.selection.PrivacySelectionActivity;
import com.lanrezo.cmplib.presentation.privacy.settings.PrivacySettingsActivity;
import com.lanrezo.cmplib.presentation.privacy.settings.PrivacySettingsFragment;
import com.lanrezo.cmplib.presentation.web.WebContentActivity;
import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.presentation.main.MainShellTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import uk.selrivik.app.R;

/**
 * The settings' privacy preferences entry opens the consent library's privacy selection page: its
 * purposes row opens the privacy settings screen, which lists the purposes of the consent init data
 * (served at the settings' init address), where a purpose's switch keeps the reader's choice in the
 * consent state; its privacy policy row shows the app's privacy address in the web content page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class PrivacySettingsTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        // This is the same backend start-up that MainShellTest uses, which matters because
        // SettingsTest's open and prefs steps are called here.
        backend = MainShellTest.startBackend();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /** Opens the privacy selection page from the settings' privacy preferences entry. */
    private static PrivacySelectionActivity openSelection() throws Exception {
        SettingsActivity settings = SettingsTest.open();
        PrefsFragment prefs = SettingsTest.prefs(settings);
        // Waiting for the purposes data first means the selection page opens with the consent init
        // data already loaded.
        await(MOLCmp.Companion::getPurposesData);
        SettingsTest.entry(prefs, settings.getString(R.string.settings_cmp_preferences)).performClick();
        return Robolectric.buildActivity(PrivacySelectionActivity.class, next(PrivacySelectionActivity.class)).setup().get();
    }

    private static Intent next(Class<? extends Activity> screen) {
        Intent opened;
        do {
            // Intents are read from the application's shadow, so the lookup needs no reference to
            // whichever activity started the screen.
            opened = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!screen.getName().equals(opened.getComponent().getClassName()));
        return opened;
    }

    /** The row holding the title (the preference's item view). */
    private static View row(Activity screen, String title) throws Exception {
        // The row is returned so that a click is dispatched on the preference's item view, where
        // its handler runs.
        return (View) await(() -> withText(screen.getWindow().getDecorView(), title)).getParent();
    }

    @Test
    public void privacyPreferencesOpenThePrivacySettingsWhoseSwitchKeepsTheChoice() throws Exception {
        PrivacySelectionActivity selection = openSelection();
        assertTrue(withText(selection.getWindow().getDecorView(), "Privacy preferences") != null);
        row(selection, "Purposes").performClick();

        PrivacySettingsActivity privacy = Robolectric.buildActivity(PrivacySettingsActivity.class, next(PrivacySettingsActivity.class)).setup().get();
        assertTrue(withText(privacy.getWindow().getDecorView(), privacy.getString(R.string.settings_privacy_settings)) != null);
        // The text "Measure content performance" is a purpose from the consent init data, and its
        // appearance means the list has been filled.
        View measuring = await(() -> withText(privacy.getWindow().getDecorView(), "Measure content performance"));
        // Purpose 3 for the Nrv vendor starts out not consented and overall consent reads
        // NOT_AGREE, which makes the effect of the next click observable.
        assertFalse(MOLCmp.notApplicableOrConsented(3, null, CMPVendorRegistry.Nrv));
        assertEquals(Consent.NOT_AGREE, MOLCmp.Companion.consent());

        // Switching on this single purpose turns purpose 3 into consented and moves overall
        // consent to PARTIAL, because the other purposes are still off.
        measuring.performClick();
        assertTrue(MOLCmp.notApplicableOrConsented(3, null, CMPVendorRegistry.Nrv));
        assertEquals(Consent.PARTIAL, MOLCmp.Companion.consent());
    }

    @Test
    public void thePrivacySettingsShowOneListAfterARotation() throws Exception {
        row(openSelection(), "Purposes").performClick();
        ActivityController<PrivacySettingsActivity> privacy =
                Robolectric.buildActivity(PrivacySettingsActivity.class, next(PrivacySettingsActivity.class)).setup();
        await(() -> withText(privacy.get().getWindow().getDecorView(), "Measure content performance"));
        // recreate destroys and rebuilds the activity the way a rotation does. The count below
        // then proves that the fragment restored from saved state is not joined by a second, newly
        // added one.
        privacy.recreate();
        assertEquals(1, privacy.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PrivacySettingsFragment).count());
    }

    @Test
    public void thePrivacyPolicyRowShowsTheAppsPrivacyAddress() throws Exception {
        PrivacySelectionActivity selection = openSelection();
        row(selection, "Privacy policy").performClick();

        WebContentActivity web = Robolectric.buildActivity(WebContentActivity.class, next(WebContentActivity.class)).setup().get();
        // The page's content is the view of the fragment tagged WEB, and that view is the WebView
        // itself.
        WebView page = (WebView) web.getSupportFragmentManager().findFragmentByTag("WEB").getView();
        // getLastLoadedUrl gives the address handed to the WebView. It must be the local backend's
        // privacy path on its default port.
        assertEquals("http://127.0.0.1:" + StandInBackend.DEFAULT_PORT + "/privacy", shadowOf(page).getLastLoadedUrl());
    }
}
