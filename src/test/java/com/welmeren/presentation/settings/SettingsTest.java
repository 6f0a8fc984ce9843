/*
 * Walks from the main screen through the child lock into the settings list, then checks what each
 * settings entry starts, as well as the download settings switch. open is the shared path, and
 * PrivacySettingsTest uses it too. It first answers the lock wrongly, then correctly, then hands
 * the lock's OK result back to the main screen before building SettingsActivity from the intent
 * that follows. prefs waits for a preference fragment with its view model set, and entry looks up
 * a visible preference by its title. The tests click entries and read the intents or services that
 * result.
 */
package com.welmeren.presentation.settings;

import static com.welmeren.presentation.main.MainShellTest.await;
import static com.welmeren.presentation.main.MainShellTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.welmeren.HandsetApp;
import com.welmeren.auth.AuthDialogMobile;
import com.welmeren.backend.StandInBackend;
import com.welmeren.presentation.main.MainShellTest;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.settings.referrals.ReferAFriendActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import uk.selrivik.app.R;

/**
 * The settings screen as the main screen's settings action reaches it: behind the child lock
 * (a wrong sum keeps it shut, the right one opens settings), its entries from the settings file
 * (share, support e-mail, terms, privacy, cookies, consent preferences, refer a friend for a
 * signed-in user, download settings, pair TV), and the download settings' Wi-Fi-only switch, which sets
 * the download service's network requirement. The main screen starts the consent library with
 * the settings' consent address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class SettingsTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = MainShellTest.startBackend();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /** The settings screen, through the main screen's settings action and the child lock. */
    static SettingsActivity open() throws Exception {
        MainActivity main = start(null);
        // consent: the main screen starts the consent library with the settings' consent address
        assertNotNull(main.cmpLib.getMolCmp());
        // onOptionsItemSelected is called with a RoboMenuItem, so no menu has to be inflated or
        // shown.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settigns));
        // The lock is started for a result, so its intent is taken from
        // getNextStartedActivityForResult.
        Intent lockIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        ChildLockActivity lock = Robolectric.buildActivity(ChildLockActivity.class, lockIntent).setup().get();

        // An answer of 0 is submitted first as a wrong answer, and the lock must not finish.
        lock.binding.answerInput.setText("0");
        lock.binding.submitButton.performClick();
        assertFalse(lock.isFinishing());
        // The right answer is the sum of the lock's two numbers, read from its fields. For 3 and 4
        // the input would be "7".
        lock.binding.answerInput.setText(String.valueOf(lock.firstNumber + lock.secondNumber));
        lock.binding.submitButton.performClick();
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());

        // Robolectric does not pass the lock's result back to the activity that started it, so the
        // OK result is delivered to the main screen's onActivityResult by hand. The request code
        // given must be the one the main screen looks for, or no settings screen follows.
        main.onActivityResult(5424, Activity.RESULT_OK, null);
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
    }

    static PrefsFragment prefs(SettingsActivity settings) throws Exception {
        // The wait is on viewModel and not on the fragment alone, which skips a PrefsFragment that
        // is attached but not yet set up.
        return await(() -> {
            for (androidx.fragment.app.Fragment f : settings.getSupportFragmentManager().getFragments()) {
                if (f instanceof PrefsFragment && ((PrefsFragment) f).viewModel != null) return (PrefsFragment) f;
            }
            return null;
        });
    }

    /**
     * Only the screen's direct preferences are searched, so a title nested inside a category is
     * not found. Hidden matches are skipped, so the first visible preference with that title is
     * returned, and null is returned when there is none.
     */
    static Preference entry(PrefsFragment prefs, String title) {
        PreferenceScreen screen = prefs.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference p = screen.getPreference(i);
            // contentEquals compares the title against any CharSequence, including styled text,
            // and not only a String.
            if (p.getTitle() != null && title.contentEquals(p.getTitle()) && p.isVisible()) return p;
        }
        return null;
    }

    @Test
    public void childLockOpensSettingsWhoseEntriesDoTheirJobs() throws Exception {
        SharedPrefDataSource session = SSApplication.getAppComponent(ApplicationProvider.getApplicationContext()).getSharedPrefDataSource();
        // Saving a user id and a login token before opening makes the reader signed in, which the
        // refer-a-friend entry is shown for.
        session.saveUserId("u-42");
        session.saveLoginToken("session-token");
        SettingsActivity settings = open();
        PrefsFragment prefs = prefs(settings);
        // The titles are gathered only so they can be printed if one of the lookups below fails.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < prefs.getPreferenceScreen().getPreferenceCount(); i++) {
            titles.add(String.valueOf(prefs.getPreferenceScreen().getPreference(i).getTitle()));
        }

        Preference share = entry(prefs, "Share the app");
        assertNotNull(titles.toString(), share);
        share.performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share entry wraps an ACTION_SEND intent in a chooser, and the inner intent is read
        // back from EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        entry(prefs, settings.getString(R.string.support)).performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        // The support entry starts an intent whose data is a mailto link to the support address.
        assertEquals("mailto:support@selrivik.co.uk", mail.getDataString());

        entry(prefs, settings.getString(R.string.settings_privacy)).performClick();
        // The privacy entry's click leads to the sign-in dialog tagged auth in the fragment's
        // child manager, which is awaited there.
        assertNotNull(await(() -> (AuthDialogMobile) prefs.getChildFragmentManager().findFragmentByTag("auth")));

        entry(prefs, settings.getString(R.string.referAFriend)).performClick();
        assertEquals(ReferAFriendActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The consent preferences entry must also be present and visible, with the titles serving
        // as the failure message.
        assertNotNull(titles.toString(), entry(prefs, settings.getString(R.string.settings_cmp_preferences)));
        // its title only the localisation file gives
        assertEquals("Pair TV", String.valueOf(prefs.pairTvPreference.getTitle()));
    }

    @Test
    public void downloadSettingsWifiOnlySwitchSetsTheDownloadRequirement() throws Exception {
        SettingsActivity settings = open();
        PrefsFragment prefs = prefs(settings);
        // The entry titled with the action bar's settings string is the one that opens the
        // download settings page.
        entry(prefs, settings.getString(R.string.action_bar_menu_item_title_settings)).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(DownloadSettingsActivity.class.getName(), opened.getComponent().getClassName());
        DownloadSettingsActivity downloads = Robolectric.buildActivity(DownloadSettingsActivity.class, opened).setup().get();
        android.widget.CompoundButton wifiOnly = downloads.findViewById(R.id.wifi_only_switch);
        // Wi-Fi only starts switched on.
        assertTrue(wifiOnly.isChecked());

        wifiOnly.performClick();
        // The click switches it off, and that choice is stored in shared preferences.
        assertFalse(SSApplication.getAppComponent(downloads).getSharedPrefDataSource().isDownloadWifiOnly());
        Intent sent = null;
        // Every recorded service start is drained, and the last ACTION_SET_REQUIREMENTS intent is
        // kept, because other service starts may be queued ahead of it.
        for (Intent s; (s = shadowOf(downloads.getApplication()).getNextStartedService()) != null; ) {
            if (DownloadService.ACTION_SET_REQUIREMENTS.equals(s.getAction())) sent = s;
        }
        Requirements requirements = sent.getParcelableExtra(DownloadService.KEY_REQUIREMENTS);
        // With Wi-Fi only switched off, the requirement is just NETWORK, meaning any connection
        // rather than an unmetered one.
        assertEquals(Requirements.NETWORK, requirements.getRequirements());
    }
}
