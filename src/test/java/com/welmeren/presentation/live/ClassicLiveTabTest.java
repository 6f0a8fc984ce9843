package com.welmeren.presentation.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.main.MainShellTest;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The classic live tab: with the new EPG off, the main screen's Live tab is LiveEpgFragment. Its
 * info panel shows the first channel's current programme from the backend's now/next page, and its
 * programme list the day's programmes from the backend's EPG page for the picked date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class ClassicLiveTabTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.startWith(Paths.get("stubs/com/welmeren/backend/data"));
        // The EPG page of a day (epg-nocache/{date}T00:00:00{offset}): the channel's programmes.
        backend.route("metadata/epg-nocache/2", (b, method, path, body) -> new StandInBackend.Reply(200,
                "{\"response\": {\"sections\": [{\"id\": \"ch-1\", \"title\": \"Selrivik One\", \"url_mask\": \"ch-1\","
                        + " \"display_type\": \"channel\", \"show_title\": true, \"show_play\": true, \"tiles\": ["
                        + "{\"id\": \"5101\", \"title\": \"Dawn Chorus\", \"type\": \"live\", \"channel_name\": \"Selrivik One\", \"start\": \"2026-12-16 05:00:00\", \"end\": \"2026-12-16 06:00:00\"},"
                        + "{\"id\": \"5102\", \"title\": \"Evening Bulletin\", \"type\": \"live\", \"channel_name\": \"Selrivik One\", \"start\": \"2026-12-16 18:00:00\", \"end\": \"2026-12-16 18:30:00\"}]}]}}"));
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void withTheNewEpgOffTheLiveTabIsTheClassicOneWithTheChannelsProgrammes() throws Exception {
        MainActivity main = MainShellTest.start(null);
        // The new-EPG switch is the app's bool resource new_epg_enabled (on in this build): the
        // flags are read here through resources where it is off.
        Resources appResources = main.getResources();
        main.featureFlags = new FeatureFlagDataSource(new Resources(appResources.getAssets(),
                appResources.getDisplayMetrics(), appResources.getConfiguration()) {
            @Override
            public boolean getBoolean(int id) {
                return id != com.welmeren.common.R.bool.new_epg_enabled && super.getBoolean(id);
            }
        });
        Menu menu = main.binding.bottomNavigation.getMenu();
        main.binding.bottomNavigation.setSelectedItemId(menu.getItem(1).getItemId());
        ShadowLooper.idleMainLooper();
        assertTrue(String.valueOf(main.currentFragment), main.currentFragment instanceof LiveEpgFragment);
        LiveEpgFragment live = (LiveEpgFragment) main.currentFragment;

        TextView title = MainShellTest.await(() -> {
            TextView t = live.getView().findViewById(com.welmeren.R.id.tv_title);
            return t != null && "Morning Tide".contentEquals(t.getText()) ? t : null;
        });
        assertEquals("Morning Tide", title.getText().toString());
        RecyclerView programmes = live.mProgrammeRcv;
        try {
            MainShellTest.await(() -> programmes.getAdapter().getItemCount() == 2 ? true : null);
        } catch (AssertionError e) {
            throw new AssertionError("programmes not shown; requested " + backend.requested, e);
        }
        programmes.measure(0, 0);
        programmes.layout(0, 0, 1080, 1920);
        assertTrue(MainShellTest.withText(programmes, "Evening Bulletin") != null);
        assertTrue(backend.requested.stream().anyMatch(u -> u.contains("epg-nocache/now-next")));
    }
}
