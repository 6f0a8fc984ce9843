/*
 * Opens the older show page the way the older rails do and checks its details, related rows,
 * download state and download requests. open() starts the main screen without a link, calls
 * startWithPayload, waits for the ShowActivity intent and builds the page. It returns only once
 * the synopsis, a related row and the download label are shown. The download tests put the device
 * on Wi-Fi, click the download view and wait for the ADD_DOWNLOAD service intent. They then either
 * run NewDownloadService until the page says Downloaded, or inspect the request's stream keys. The
 * download index outlives each test, so the download tests remove entry 201 themselves.
 */
package com.welmeren.presentation.details.show;

import static com.welmeren.presentation.main.MainShellTest.await;
import static com.welmeren.presentation.main.MainShellTest.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.StreamKey;
import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.presentation.newexoplayer.downloads.NewDownloadService;
import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.main.MainShellTest;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import uk.selrivik.app.R;

/**
 * The older show page as the older rails open it (ShowActivity.startWithPayload with a tile's
 * payload): it loads the show from the stand-in backend, its details panel shows it, the related
 * rows show the show's sections and the download action its state; a download that completes
 * shows as downloaded, and one of an adaptive stream takes all its tracks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class OlderShowPageTest {
    /**
     * Created by MainShellTest.startBackend() for each test and closed after it.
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
    public void showsTheShowItsRelatedRowsAndDownloadState() throws Exception {
        // The checks happen inside open(): each of its waits fails if its text never appears.
        open(ShowPayload.newBuilder().withShowId("201").withTileType(TileType.VOD).build());
    }

    @Test
    public void aDownloadThatCompletesShowsAsDownloaded() throws Exception {
        // the download index is process-wide: drop what an earlier test's download left in it
        DefaultDownloadIndex index = new DefaultDownloadIndex(SsDownloadsManager.getDatabaseProvider(
                ApplicationProvider.getApplicationContext()));
        // Removing entry 201 before opening keeps an earlier download's state from showing on this
        // page.
        index.removeDownload("201");
        // The network has to be set before the click, so the download is not held back for lack of
        // Wi-Fi.
        onWifi();
        // the rail's tile of this free show carries its entitlement
        ShowActivity page = open(ShowPayload.newBuilder().withShowId("201").withTileType(TileType.VOD)
                .withEntitlements(Collections.singletonList("free")).build());
        page.findViewById(R.id.tv_download).performClick();
        // getNextStartedService() takes each started service off the list, so the poll works
        // through any non-download starts until the ADD_DOWNLOAD intent arrives.
        Intent queued = await(() -> {
            Intent started = shadowOf(page.getApplication()).getNextStartedService();
            return started == null || !DownloadService.ACTION_ADD_DOWNLOAD.equals(started.getAction()) ? null : started;
        });
        // Creates the service and hands it the queued intent with flags 0 and start id 1, so the
        // download actually runs.
        ServiceController<NewDownloadService> service =
                Robolectric.buildService(NewDownloadService.class, queued).create().startCommand(0, 1);
        // the show's media comes whole from the stand-in backend and the page's button says so
        await(() -> withText(page.getWindow().getDecorView(), "Downloaded"));
        // Stops the service and removes entry 201 again, so a later test in the same process
        // starts without this download.
        service.destroy();
        index.removeDownload("201");
    }

    @Test
    public void aDownloadOfAnAdaptiveStreamTakesAllItsTracks() throws Exception {
        // the show's download link is a DASH stream of a video and an audio adaptation set
        backend.put("media/uv-201.mpd", "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\""
                + " mediaPresentationDuration=\"PT2S\" minBufferTime=\"PT1S\"><Period>"
                + "<AdaptationSet mimeType=\"video/mp4\"><Representation id=\"v\" codecs=\"avc1.42c01e\""
                + " bandwidth=\"100000\" width=\"320\" height=\"240\"><BaseURL>v.mp4</BaseURL></Representation></AdaptationSet>"
                + "<AdaptationSet mimeType=\"audio/mp4\" lang=\"en\"><Representation id=\"a\" codecs=\"mp4a.40.2\""
                + " bandwidth=\"64000\" audioSamplingRate=\"44100\"><BaseURL>a.mp4</BaseURL></Representation></AdaptationSet>"
                + "</Period></MPD>");
        // The download link points at the manifest served by the backend. Its validity and expiry
        // lie far in the future, so the link counts as usable.
        backend.put("stream/download/201.json", "{\"response\":{\"download_link\":\"" + backend.baseUrl()
                + "media/uv-201.mpd\",\"download_link_valid_until\":\"2099-01-01T00:00:00Z\",\"expiry_date\":\"2099-01-01T00:00:00Z\"}}");
        onWifi();
        ShowActivity page = open(ShowPayload.newBuilder().withShowId("201").withTileType(TileType.VOD)
                .withEntitlements(Collections.singletonList("free")).build());
        page.findViewById(R.id.tv_download).performClick();
        Intent queued = await(() -> {
            Intent started = shadowOf(page.getApplication()).getNextStartedService();
            return started == null || !DownloadService.ACTION_ADD_DOWNLOAD.equals(started.getAction()) ? null : started;
        });
        // the download service is asked for both tracks, the audio one too
        DownloadRequest request = queued.getParcelableExtra(DownloadService.KEY_DOWNLOAD_REQUEST);
        // StreamKey takes a period, a group and a track index. Group 0 is the video adaptation set
        // and group 1 the audio one, both with track 0 in period 0.
        assertEquals(Arrays.asList(new StreamKey(0, 0, 0), new StreamKey(0, 1, 0)), request.streamKeys);
    }

    /** The device is on a working Wi-Fi, where downloads are allowed. */
    private static void onWifi() {
        // Sets both the older NetworkInfo and the NetworkCapabilities of the active network, so
        // checks through either API see a connected, validated, unmetered Wi-Fi network.
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        // Attaches these capabilities to the network the manager reports as active.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    private static ShowActivity open(ShowPayload payload) throws Exception {
        MainActivity main = MainShellTest.start(null);
        ShowActivity.startWithPayload(main, payload);
        // Ignores started activities other than ShowActivity; each one polled is taken off the
        // list.
        Intent opened = await(() -> {
            Intent started = shadowOf(main).getNextStartedActivity();
            return started != null && ShowActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
        ShowActivity page = Robolectric.buildActivity(ShowActivity.class, opened).setup().get();
        View root = page.getWindow().getDecorView();
        // The synopsis, the related row title and the download label are waited for in turn, so
        // the returned page has its details, its related rows and its download action loaded.
        await(() -> withText(root, "A crossing that nobody remembers booking."));
        await(() -> withText(root, "Quiz Hour"));
        await(() -> withText(root, "Download"));
        return page;
    }
}
