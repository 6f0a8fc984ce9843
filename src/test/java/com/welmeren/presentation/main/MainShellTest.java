package com.welmeren.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.presentation.configuration.MenuUiItem;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.live.NewEpgLiveFrMobile;
import com.welmeren.presentation.main.tvguide.TVGuideFragment;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.sections.NewSectionFragmentMobile;
import com.welmeren.presentation.startup.StartUpActivity;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import uk.selrivik.launch.Screens;

/**
 * The main shell as the app reaches it: the start screen runs the start-up chain against the
 * stand-in backend (the start command's data set) and opens MainActivity with its launch intent.
 * The bottom tabs come from MenuUiItem, a tab swaps its fragment in, and selrivik:// links
 * select a tab or open their target. The home tab shows the home page's rails and tiles,
 * (the "Featured" carousel's tiles, the "New this week" row), and a tile opens its show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class MainShellTest {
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
     * The stand-in backend with the start command's data set; the previous test's backend may take a
     * moment to free its fixed port, so the start is retried for a few seconds, then fails with the port.
     */
    public static StandInBackend startBackend() throws Exception {
        for (long end = System.currentTimeMillis() + 5_000; ; Thread.sleep(500)) {
            try {
                return StandInBackend.startWith(Paths.get("stubs/com/welmeren/backend/data"));
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
    }

    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            T v = value.get();
            if (v != null) return v;
        }
        throw new AssertionError("not reached");
    }

    /** Starts the app as a user does (optionally through a selrivik:// link) and opens its main screen. */
    public static MainActivity start(String deepLink) throws Exception {
        // a returning user: a consent is stored (purpose 1 declined), so the consent library shows no first-start dialog
        ApplicationProvider.getApplicationContext().getSharedPreferences("lanrezo_cmp", 0).edit().putBoolean("PURPOSE_1", false).commit();
        Intent launch = deepLink == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        launch.setClass(ApplicationProvider.getApplicationContext(), StartUpActivity.class);
        StartUpActivity startUp = Robolectric.buildActivity(StartUpActivity.class, launch).setup().get();
        Intent main = await(() -> shadowOf(startUp).getNextStartedActivity());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    public static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theStartScreenOpensTheMainScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).setClass(ApplicationProvider.getApplicationContext(), StartUpActivity.class);
        StartUpActivity startUp = Robolectric.buildActivity(StartUpActivity.class, launch).setup().get();
        Intent main = await(() -> shadowOf(startUp).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void tabsComeFromTheMenuAndDeepLinksSelectATabOrOpenTheirTarget() throws Exception {
        MainActivity main = start(null);
        Menu menu = main.binding.bottomNavigation.getMenu();
        assertEquals(MenuUiItem.values().length, menu.size());
        for (int i = 0; i < menu.size(); i++) {
            assertEquals(main.getString(MenuUiItem.values()[i].getTitleId()), menu.getItem(i).getTitle().toString());
        }
        assertTrue(main.currentFragment instanceof NewSectionFragmentMobile);
        main.binding.bottomNavigation.setSelectedItemId(menu.getItem(1).getItemId());
        ShadowLooper.idleMainLooper();
        assertTrue(main.currentFragment instanceof NewEpgLiveFrMobile);

        MainActivity linked = start("selrivik://tab?id=2");
        assertEquals(linked.binding.bottomNavigation.getMenu().getItem(2).getItemId(),
                linked.binding.bottomNavigation.getSelectedItemId());
        MainActivity show = start("selrivik://show/101");
        assertEquals(NewShowActivity.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeTabShowsTheRailsAndATileOpensItsShow() throws Exception {
        MainActivity main = start(null);
        View tile = await(() -> withText(main.getWindow().getDecorView(), "Night Ferry"));
        List<String> texts = new ArrayList<>();
        Screens.texts(main.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Harbour Lights") && texts.contains("New this week"));
        while (!tile.isClickable()) tile = (View) tile.getParent();
        tile.performClick();
        Intent opened = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(NewShowActivity.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * The live tab picks its first channel once the channels load: the channel's live stream plays
     * in the inline player nested in the tab (the player gets ready, with no error), and the
     * programme details beside it show that programme's info (5001, Morning Tide on Selrivik One)
     * from the backend; a pending channel title picks that channel's programme.
     */
    @Test
    public void liveTabPlaysTheFirstChannelInlineWithItsProgramme() throws Exception {
        MainActivity main = start(null);
        Menu menu = main.binding.bottomNavigation.getMenu();
        main.binding.bottomNavigation.setSelectedItemId(menu.getItem(1).getItemId());
        NewEpgLiveFrMobile live = (NewEpgLiveFrMobile) main.currentFragment;
        ExoPlayerFragment player = await(() -> (ExoPlayerFragment) live.getChildFragmentManager()
                .findFragmentById(uk.selrivik.app.R.id.live_player_container));
        assertTrue(player.getParentFragment() == live);
        LiveProgramDetailsFragment details = live.programDetails();
        await(() -> withText(details.getView(), "Tides, weather and the first boats out."));
        assertEquals(View.VISIBLE, details.getView().getVisibility());
        // The player resolves its stream on its own thread, which waits for the main thread: leave the
        // tab (which releases the player) only once it plays.
        awaitPlayed(player, false);

        // A live tile's channel title (MainActivity.openLiveTab, from the home tab) picks that channel instead.
        main.binding.bottomNavigation.setSelectedItemId(menu.getItem(0).getItemId());
        main.openLiveTab("Selrivik Two");
        await(() -> backend.requested.stream().anyMatch(u -> u.contains("6001")) ? true : null);
        assertTrue(main.currentFragment != live && main.currentFragment instanceof NewEpgLiveFrMobile);
        NewEpgLiveFrMobile second = (NewEpgLiveFrMobile) main.currentFragment;
        awaitPlayed(await(() -> (ExoPlayerFragment) second.getChildFragmentManager()
                .findFragmentById(uk.selrivik.app.R.id.live_player_container)), false);
        main.binding.bottomNavigation.setSelectedItemId(menu.getItem(0).getItemId());
    }

    /**
     * The TV guide, opened as MainActivity opens an EPG menu item: its first load finds no guide for the
     * day; once one is stored, a pull to refresh loads its channels and the grid grows to a row for each.
     */
    @Test
    public void theGuideGridGrowsToARowForEachChannelOnceTheDayLoads() throws Exception {
        MainActivity main = start(null);
        TVGuideFragment guide = TVGuideFragment.newInstance(main.getString(uk.selrivik.app.R.string.base_epg_url) + "tvguide");
        main.currentFragment = guide;
        main.getSupportFragmentManager().beginTransaction().replace(uk.selrivik.app.R.id.fragment_container, guide, null).commit();
        String day = await(() -> backend.requested.stream().filter(u -> u.startsWith("/metadata/tvguide/")).findFirst().orElse(null));
        backend.put(Uri.parse(day).getPath().substring(1), new String(java.nio.file.Files.readAllBytes(
                Paths.get("stubs/com/welmeren/backend/data/metadata/epg-nocache/now-next.json"))));
        await(() -> guide.swipeRefresh.isEnabled() ? true : null);
        guide.onRefresh();
        await(() -> guide.epgView.getVisibility() == View.VISIBLE ? true : null);
        ShadowLooper.idleMainLooper();
        assertEquals(2 * 56 * main.getResources().getDisplayMetrics().density, guide.epgView.getHeight(), 1);
    }

    /**
     * Analytics fan-out: a tab choice goes to each client; Firebase logs the page view, while Piwik,
     * opted out at the consent library's answer (no consent given), tracks nothing.
     */
    @Test
    public void aTabChoiceGoesToFirebaseAndPiwikWaitsForConsent() throws Exception {
        MainActivity main = start(null);
        org.robolectric.shadows.ShadowLog.clear();
        Menu menu = main.binding.bottomNavigation.getMenu();
        main.binding.bottomNavigation.setSelectedItemId(menu.getItem(1).getItemId());
        String live = menu.getItem(1).getTitle().toString();
        List<String> logged = new ArrayList<>();
        org.robolectric.shadows.ShadowLog.getLogs().forEach(l -> logged.add(l.tag + ": " + l.msg));
        assertTrue(logged.toString(), logged.contains("FirebaseAnalytics: page_view Bundle[{title=" + live + "}]"));
        assertTrue(logged.toString(), logged.stream().noneMatch(l -> l.startsWith("Piwik")));
        assertTrue(com.welmeren.common.SSApplication.getAppComponent(main).getAnalyticsManager().clients.stream()
                .anyMatch(c -> c instanceof com.welmeren.common.analytics.PiwikAnalyticsClient));
    }

    /** selrivik://login opens the sign-in dialog on its login step, where a wrong password shows the service's refusal. */
    @Test
    public void theLoginLinkOpensTheLoginStepWhereAWrongPasswordIsRefused() throws Exception {
        backend.put("mmauth/app/users/ann@example.com",
                "{\"password\":\"secret-99\",\"user\":{\"uuid\":\"u-42\",\"email\":\"ann@example.com\",\"name\":\"Ann\"}}");
        MainActivity main = start("selrivik://login");
        androidx.fragment.app.Fragment step = await(() -> {
            androidx.fragment.app.Fragment dialog = main.getSupportFragmentManager().findFragmentByTag("auth");
            androidx.fragment.app.Fragment f = dialog == null ? null
                    : dialog.getChildFragmentManager().findFragmentById(uk.selrivik.app.R.id.auth_container);
            return f != null && f.getView() != null ? f : null;
        });
        assertTrue(step instanceof com.welmeren.auth.LoginFrV2);
        List<android.widget.EditText> fields = new ArrayList<>();
        editTexts(step.requireView(), fields);
        fields.get(0).setText("ann@example.com");
        fields.get(1).setText("wrong");
        step.requireView().findViewById(uk.selrivik.app.R.id.login_button).performClick();
        android.app.AlertDialog refusal = await(org.robolectric.shadows.ShadowAlertDialog::getLatestAlertDialog);
        assertEquals("These credentials do not match our records.", shadowOf(refusal).getMessage().toString());
        // The refusal also starts the dialog's session check on an io thread, which would post its error once the
        // backend stops: closing the dialog clears its view model (onCleared), which stops the check first.
        ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("auth")).dismiss();
        ShadowLooper.idleMainLooper();
    }

    /** A first start with no network (downloads on, no settings ever stored) opens the main screen with its tabs offline. */
    @Test
    public void aFirstStartOfflineOpensTheMainScreenWithItsTabsOff() throws Exception {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = start(null);
        Menu menu = main.binding.bottomNavigation.getMenu();
        assertEquals(MenuUiItem.values().length, menu.size());
        for (int i = 0; i < menu.size(); i++) {
            assertEquals(false, menu.getItem(i).isEnabled());
        }
    }

    /** Settings asking for a newer version open the force-upgrade page, whose app info names the installed version. */
    @Test
    public void aNewerMinimumVersionOpensTheForceUpgradeWithTheAppVersion() throws Exception {
        backend.put("metadata/settings", new String(java.nio.file.Files.readAllBytes(
                Paths.get("stubs/com/welmeren/backend/data/metadata/settings.json")))
                .replace("\"min_version_android_mobile\": 0", "\"min_version_android_mobile\": 99999"));
        Intent launch = new Intent(Intent.ACTION_MAIN).setClass(ApplicationProvider.getApplicationContext(), StartUpActivity.class);
        StartUpActivity startUp = Robolectric.buildActivity(StartUpActivity.class, launch).setup().get();
        Intent upgrade = await(() -> shadowOf(startUp).getNextStartedActivity());
        assertEquals(com.welmeren.presentation.force_upgrade.ForceUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        com.welmeren.presentation.force_upgrade.ForceUpgradeActivity page =
                Robolectric.buildActivity(com.welmeren.presentation.force_upgrade.ForceUpgradeActivity.class, upgrade).setup().get();
        assertEquals("Selrivik 1.0.0", page.binding.appInfo.getText().toString());
    }

    private static void editTexts(View v, List<android.widget.EditText> found) {
        if (v instanceof android.widget.EditText && v.isShown()) found.add((android.widget.EditText) v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) editTexts(((android.view.ViewGroup) v).getChildAt(i), found);
        }
    }

    /**
     * Waits until the fragment's player has been ready (or, for media that ends, has played to its
     * end) and fails on its error. A live stream's player is ready only now and then here (Robolectric's
     * audio track plays each write at once), so its states are followed, not sampled.
     */
    public static void awaitPlayed(ExoPlayerFragment fragment, boolean ends) throws InterruptedException {
        com.google.android.exoplayer2.Player p = await(() -> player(fragment.getView()));
        boolean[] ready = {false};
        p.addListener(new com.google.android.exoplayer2.Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                ready[0] |= state == com.google.android.exoplayer2.Player.STATE_READY;
            }
        });
        await(() -> p.getPlayerError() != null || ready[0] || p.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_READY
                || ends && p.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_ENDED ? true : null);
        assertEquals(null, p.getPlayerError());
    }

    private static com.google.android.exoplayer2.Player player(View view) {
        if (view instanceof com.google.android.exoplayer2.ui.StyledPlayerView) {
            return ((com.google.android.exoplayer2.ui.StyledPlayerView) view).getPlayer();
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            com.google.android.exoplayer2.Player p = player(((android.view.ViewGroup) view).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }
}
