package com.welmeren.presentation.details.show;

import static com.welmeren.presentation.main.MainShellTest.await;
import static com.welmeren.presentation.main.MainShellTest.withText;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.main.MainShellTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older show page as the older rails open it (ShowActivity.startWithPayload with a tile's
 * payload): it loads the show from the stand-in backend, its details panel shows it, the related
 * rows show the show's sections and the download action its state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class OlderShowPageTest {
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
    public void showsTheShowItsRelatedRowsAndDownloadState() throws Exception {
        MainActivity main = MainShellTest.start(null);
        ShowActivity.startWithPayload(main, ShowPayload.newBuilder().withShowId("201").withTileType(TileType.VOD).build());
        Intent opened = await(() -> {
            Intent started = shadowOf(main).getNextStartedActivity();
            return started != null && ShowActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
        ShowActivity page = Robolectric.buildActivity(ShowActivity.class, opened).setup().get();
        View root = page.getWindow().getDecorView();
        await(() -> withText(root, "A crossing that nobody remembers booking."));
        await(() -> withText(root, "Quiz Hour"));
        await(() -> withText(root, "Download"));
    }
}
