package com.welmeren.presentation.settings;

import static com.welmeren.presentation.main.MainShellTest.await;
import static com.welmeren.presentation.main.MainShellTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lanrezo.cmplib.CMPVendorRegistry;
import com.lanrezo.cmplib.Consent;
import com.lanrezo.cmplib.MOLCmp;
import com.lanrezo.cmplib.presentation.privacy.settings.PrivacySettingsActivity;
import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.presentation.main.MainShellTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uk.selrivik.app.R;

/**
 * The settings' privacy preferences entry opens the consent library's privacy settings screen,
 * which lists the purposes of the consent init data (served at the settings' init address); a
 * purpose's switch keeps the reader's choice in the consent state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class PrivacySettingsTest {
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
    public void privacyPreferencesOpenThePrivacySettingsWhoseSwitchKeepsTheChoice() throws Exception {
        SettingsActivity settings = SettingsTest.open();
        PrefsFragment prefs = SettingsTest.prefs(settings);
        await(MOLCmp.Companion::getPurposesData);
        SettingsTest.entry(prefs, settings.getString(R.string.settings_cmp_preferences)).performClick();
        Intent opened;
        do {
            opened = shadowOf(settings.getApplication()).getNextStartedActivity();
        } while (!PrivacySettingsActivity.class.getName().equals(opened.getComponent().getClassName()));

        PrivacySettingsActivity privacy = Robolectric.buildActivity(PrivacySettingsActivity.class, opened).setup().get();
        assertTrue(withText(privacy.getWindow().getDecorView(), settings.getString(R.string.settings_privacy_settings)) != null);
        View measuring = await(() -> withText(privacy.getWindow().getDecorView(), "Measure content performance"));
        assertFalse(MOLCmp.notApplicableOrConsented(3, null, CMPVendorRegistry.Nrv));
        assertEquals(Consent.NOT_AGREE, MOLCmp.Companion.consent());

        measuring.performClick();
        assertTrue(MOLCmp.notApplicableOrConsented(3, null, CMPVendorRegistry.Nrv));
        assertEquals(Consent.PARTIAL, MOLCmp.Companion.consent());
    }
}
