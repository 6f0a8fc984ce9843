package com.welmeren.common.serendipity;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.welmeren.HandsetApp;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.norrilor.serendipity.api.consumption.Consumption;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import storage.CovaticPreferences;

/**
 * The player's consumption report goes through the Serendipity SDK's own entry (`Serendipity`),
 * which records it among the reports waiting for upload; with no audience service the client
 * stays unregistered, so nothing is uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class SerendipityConsumptionTest {

    @Test
    public void aPlayIsRecordedForUpload() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        PlaybackItem item = PlaybackItem.builder().setVodUrl("uv-201").setTitle("Night Ferry").build();
        SerendipityWrapper.getInstance(app).sendConsumption(item, Consumption.Action.PLAY, false);

        CovaticPreferences prefs = new CovaticPreferences(app);
        JSONArray queued = new JSONArray();
        for (int i = 0; i < 100 && queued.length() == 0; i++) {
            Thread.sleep(20);
            queued = prefs.queuedConsumptions();
        }
        assertEquals(1, queued.length());
        assertEquals("STREAMED", queued.getJSONObject(0).getString("delivery"));
        assertEquals("PLAY", queued.getJSONObject(0).getString("action"));
        assertEquals(false, prefs.isRegistered());
    }
}
