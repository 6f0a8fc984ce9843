package com.welmeren.common.presentation.watchlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.models.TileItemUiModel;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The my-videos watchlist tab's data path: the signed-in user's watchlist loads from the watchlist
 * service (the stand-in backend at the address the app's settings name) through the app
 * component's watchlist source, and becomes the tiles the tab shows, typed by content type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class WatchlistLoadTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_PORT);
        backend.put("watchlist/v1", "[{\"content_id\":\"s-7\",\"title\":\"Harbour Lights\",\"thumbnail\":\"http://img/s7.jpg\",\"content_type\":\"series\"},"
                + "{\"content_id\":\"v-3\",\"title\":\"Night Ferry\",\"content_type\":\"vod\"}]");
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void theSignedInUsersWatchlistBecomesTiles() throws InterruptedException {
        AppComponent component = SSApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        component.getSharedPrefDataSource().saveUserId("user-1");
        BaseWatchlistViewModel viewModel = new BaseWatchlistViewModel() { };
        BaseViewModel_MembersInjector.injectWatchlistDataSource(viewModel, component.getWatchlistDataSource());

        viewModel.refreshWatchlist();
        List<TileItemUiModel> tiles = null;
        // The list arrives on an io thread and is posted to the main looper.
        for (int i = 0; i < 100 && (tiles == null || tiles.isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            tiles = viewModel.watchlist().getValue();
        }

        assertEquals(2, tiles.size());
        assertEquals("Harbour Lights", tiles.get(0).getTitle());
        assertEquals("http://img/s7.jpg", tiles.get(0).getImageUrl());
        assertEquals("s-7", tiles.get(0).getEntitlement());
        assertEquals(TileType.SERIES, tiles.get(0).getTileType());
        assertEquals(TileType.VOD, tiles.get(1).getTileType());
        assertEquals("", tiles.get(1).getImageUrl());
    }
}
