/*
 * Checks the downloaded-series page against a download index that the test fills itself. It
 * empties the index, writes four downloads whose request data carries JSON metadata, and makes the
 * app's download tracker reload them. It then adds the fragment to the main activity's container.
 * The list is polled until it holds four rows, laid out at a fixed size so that its children
 * exist, and then read row by row. Clicking the last row's image is checked through the intent of
 * the next started activity.
 */
package com.welmeren.presentation.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadProgress;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.gson.Gson;
import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.api.DownloadsResponse;
import com.welmeren.common.data.models.api.ShowResponse;
import com.welmeren.common.data.models.api.models.Show;
import com.welmeren.common.presentation.newexoplayer.downloads.DownloadedItemMetadata;
import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.main.MainShellTest;
import com.welmeren.presentation.player.ExoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older downloaded-series page on the main screen: the completed episodes of one series from
 * the download index, under season headers (other series and unfinished downloads left out); a
 * downloaded episode's image plays the download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class DownloadedSeriesTest {
    /**
     * Backend that the app talks to. It is started before each test and closed after it.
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

    @Test
    public void theSeriesCompletedEpisodesAreListedBySeasonAndPlay() throws Exception {
        MainActivity main = MainShellTest.start(null);
        // Opens the database that the app's downloads manager uses, so the rows written here are
        // the ones its tracker reads back.
        DefaultDownloadIndex index = new DefaultDownloadIndex(SsDownloadsManager.getDatabaseProvider(main));
        // Ids are collected while the cursor is open and removed only after it is closed, so the
        // cursor never walks rows that are being deleted. This leaves the index with exactly the
        // four downloads below.
        List<String> earlier = new ArrayList<>();
        try (DownloadCursor cursor = index.getDownloads()) {
            while (cursor.moveToNext()) earlier.add(cursor.getDownload().request.id);
        }
        for (String id : earlier) index.removeDownload(id);
        // ep-2 (season 2) is written before ep-1 (season 1), so the season order the asserts
        // expect has to come from the page itself, not from the write order.
        index.putDownload(download("ep-2", "Harbour Lights: The Storm", "ser-1", 2, Download.STATE_COMPLETED));
        index.putDownload(download("ep-1", "Harbour Lights: Arrival", "ser-1", 1, Download.STATE_COMPLETED));
        // Same series but still downloading at 40%, and other-1 belongs to another series. If
        // either were listed, the count would pass four and the wait below would time out.
        index.putDownload(download("ep-3", "Harbour Lights: Unfinished", "ser-1", 2, Download.STATE_DOWNLOADING));
        index.putDownload(download("other-1", "Mountain Days", "ser-2", 1, Download.STATE_COMPLETED));
        // the download index was read when the app's download manager started: read it again, as the
        // tracker does while downloads run
        SSApplication.getAppComponent(main).getSsDownloadsManager().downloadTracker.loadDownloads();

        DownloadedSeriesFragment page = DownloadedSeriesFragment.newInstance("ser-1");
        main.getSupportFragmentManager().beginTransaction()
                .add(uk.selrivik.app.R.id.fragment_container, page).commitNow();
        RecyclerView list = page.getView().findViewById(uk.selrivik.app.R.id.recyclerView);
        // Four rows: the Season 1 header, Arrival, the Season 2 header and The Storm.
        MainShellTest.await(() -> list.getAdapter().getItemCount() == 4 ? true : null);
        // RecyclerView creates child views only when it is laid out. An exact 1080x4000 size gives
        // room for all four rows, so getChildAt(0) to getChildAt(3) all return views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        assertNotNull(MainShellTest.withText(list.getChildAt(0), "Season 1"));
        assertNotNull(MainShellTest.withText(list.getChildAt(1), "Harbour Lights: Arrival"));
        assertNotNull(MainShellTest.withText(list.getChildAt(2), "Season 2"));
        assertNotNull(MainShellTest.withText(list.getChildAt(3), "Harbour Lights: The Storm"));
        // Searched across the whole list rather than one row, so any appearance of the other
        // series fails the test.
        assertNull(MainShellTest.withText(list, "Mountain Days"));

        // Row 3 is The Storm, whose request id is ep-2.
        list.getChildAt(3).findViewById(uk.selrivik.app.R.id.image_container).performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the download's request id, not its URI.
        assertEquals("ep-2", player.getStringExtra("EXTRA_DOWNLOAD"));
    }

    /**
     * Builds one index entry. The metadata (show and licence) travels as Gson JSON in the
     * request's data bytes.
     */
    private static Download download(String id, String title, String seriesId, int season, int state) {
        Show show = new Show();
        show.setId(id);
        show.setTitle(title);
        show.setSeriesId(seriesId);
        show.setSeason(season);
        ShowResponse showResponse = new ShowResponse();
        showResponse.setShow(show);
        DownloadsResponse licence = new DownloadsResponse();
        // The expiry is now plus five days as a Joda ISO string, so it lies in the future whenever
        // the test runs.
        licence.setExpiryDate(DateTime.now().plusDays(5).toString());
        DownloadRequest request = new DownloadRequest.Builder(id, Uri.parse("http://cdn.test/" + id + ".mp4"))
                .setData(new Gson().toJson(new DownloadedItemMetadata(showResponse, licence)).getBytes()).build();
        DownloadProgress progress = new DownloadProgress();
        // 100% for completed entries and 40% for any other state, matching the state passed in.
        progress.percentDownloaded = state == Download.STATE_COMPLETED ? 100 : 40;
        // Arguments after the state: start time 0, update time 0, content length -1
        // (C.LENGTH_UNSET, meaning unknown), stop reason 0, failure reason 0, then the progress.
        return new Download(request, state, 0, 0, -1, 0, 0, progress);
    }
}
