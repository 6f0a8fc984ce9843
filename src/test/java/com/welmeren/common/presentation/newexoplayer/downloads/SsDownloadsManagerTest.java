/*
 * Builds SsDownloadsManager over the real application and ExoPlayer's DefaultDownloadIndex, which
 * opens the same database provider as the manager. Each test seeds download records straight into
 * the index and then observes what the manager does. Removals show up as started-service intents
 * recorded by Robolectric, and a record left untouched is read back from the index. completed()
 * writes DownloadedItemMetadata as Gson JSON into a request's data, carrying the show id and
 * licence expiry. newManager wires the manager's collaborators over one shared-preferences file.
 */
package com.welmeren.common.presentation.newexoplayer.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadProgress;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.gson.Gson;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.StartUpFileDataSource;
import com.welmeren.common.data.models.api.DownloadsResponse;
import com.welmeren.common.data.models.api.ShowResponse;
import com.welmeren.common.data.models.api.models.Show;
import com.welmeren.common.data.room.AppDatabase;
import com.welmeren.common.data.room.dao.DownloadedVideoDao;
import com.welmeren.common.utils.ResourceProvider;

import com.google.android.exoplayer2.offline.DownloadCursor;
import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Downloads kept in ExoPlayer's download index: the expired ones are removed through the download
 * service; one kept in the old format whose local record is gone is left as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class SsDownloadsManagerTest {

    @Test
    public void expiredDownloadIsRemovedAndTheOthersKept() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The test and the manager both go through getDatabaseProvider(app), so records put here
        // are the ones the manager reads.
        DefaultDownloadIndex index = new DefaultDownloadIndex(SsDownloadsManager.getDatabaseProvider(app));
        // the index is process-wide: drop what an earlier test's download queued
        java.util.List<String> earlier = new java.util.ArrayList<>();
        // Ids are collected first and removed only after the cursor is closed, so rows are not
        // deleted while the cursor walks them.
        try (DownloadCursor cursor = index.getDownloads()) {
            while (cursor.moveToNext()) earlier.add(cursor.getDownload().request.id);
        }
        for (String id : earlier) index.removeDownload(id);
        // One licence expired a day ago and one expires in five days; only the first should be
        // removed.
        index.putDownload(completed("show-old", DateTime.now().minusDays(1)));
        index.putDownload(completed("show-new", DateTime.now().plusDays(5)));
        // A null dao: this test never reaches the local video table.
        SsDownloadsManager manager = newManager(app, null);

        // blockingFirst takes the first emitted list, which still holds both seeded downloads
        // before any removal.
        assertEquals(2, manager.getDownloadItems().blockingFirst().size());
        manager.removeExpiredDownloads();

        // The removal goes out as an intent to the download service, so Robolectric's record of
        // started services shows which id was chosen.
        Intent removal = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.ACTION_REMOVE_DOWNLOAD, removal.getAction());
        assertEquals("show-old", removal.getStringExtra(DownloadService.KEY_CONTENT_ID));
        // No second intent: show-new, five days from expiry, is kept.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void oldFormatDownloadWithoutItsRecordIsLeftAsItWas() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        DefaultDownloadIndex index = new DefaultDownloadIndex(SsDownloadsManager.getDatabaseProvider(app));
        // Old-format data is a bracketed id rather than the metadata JSON that completed() writes.
        DownloadRequest old = new DownloadRequest.Builder("uv-9", Uri.parse("http://cdn.test/uv-9.mp4"))
                .setData("[uv-9]".getBytes()).build();
        index.putDownload(new Download(old, Download.STATE_COMPLETED, 0, 0, -1, 0, 0, new DownloadProgress()));
        // The in-memory Room database starts empty, so the dao has no row for uv-9.
        AppDatabase db = Room.inMemoryDatabaseBuilder(app, AppDatabase.class).build();

        // the migration runs as the manager is made; the local video table holds no row for uv-9
        newManager(app, db.getDownloadDao());

        // The request data reads back byte for byte as it was put.
        assertEquals("[uv-9]", new String(index.getDownload("uv-9").request.data));
        // Removed here because the index outlives the test, and a later test would otherwise find
        // uv-9.
        index.removeDownload("uv-9");
        db.close();
    }

    private static SsDownloadsManager newManager(Application app, DownloadedVideoDao dao) {
        SharedPreferences shared = app.getSharedPreferences("test", Context.MODE_PRIVATE);
        SharedPrefDataSource prefs = new SharedPrefDataSource(shared, new StartUpFileDataSource(shared));
        ResourceProvider resources = new ResourceProvider(app, prefs);
        return new SsDownloadsManager(app, new AnalyticsManager(app, prefs), prefs,
                new AccountDataSource(prefs, resources), resources, dao);
    }

    /**
     * Builds a completed download whose request data is the JSON of DownloadedItemMetadata. The
     * expiry is stored as DateTime.toString(), which gives ISO-8601 text.
     */
    private static Download completed(String showId, DateTime expiry) {
        Show show = new Show();
        show.setId(showId);
        ShowResponse showResponse = new ShowResponse();
        showResponse.setShow(show);
        DownloadsResponse licence = new DownloadsResponse();
        licence.setExpiryDate(expiry.toString());
        DownloadedItemMetadata metadata = new DownloadedItemMetadata(showResponse, licence);
        DownloadRequest request = new DownloadRequest.Builder(showId, Uri.parse("http://cdn.test/" + showId + ".mp4"))
                .setData(new Gson().toJson(metadata).getBytes()).build();
        DownloadProgress progress = new DownloadProgress();
        progress.percentDownloaded = 100;
        // The arguments are the start and update times, a content length of -1 (unknown), and the
        // stop and failure reasons, with the given progress.
        return new Download(request, Download.STATE_COMPLETED, 0, 0, -1, 0, 0, progress);
    }
}
