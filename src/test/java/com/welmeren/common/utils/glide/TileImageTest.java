package com.welmeren.common.utils.glide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.startup.StartUpActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A home rail's tile image goes through the app's Glide module: GlideApp's request for the tile's
 * URL is loaded by WLUrlLoader, which asks the image host for the size of the tile's view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class TileImageTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        Path data = Paths.get("stubs/com/welmeren/backend/data");
        backend = StandInBackend.startWith(data);
        String home = new String(Files.readAllBytes(data.resolve("metadata/page/home.json")), "UTF-8");
        // The replace only works when the stub contains this exact text, including the space and
        // the comma. If it does not, the tile gets no image and the loop runs until it times out.
        backend.put("metadata/page/home", home.replace("\"title\": \"Night Ferry\",",
                "\"title\": \"Night Ferry\", \"image\": \"" + backend.baseUrl() + "images/201.jpg?width=1&q=80\","));
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void theTileImageIsRequestedAtTheSizeOfItsView() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).setClass(ApplicationProvider.getApplicationContext(), StartUpActivity.class);
        StartUpActivity startUp = Robolectric.buildActivity(StartUpActivity.class, launch).setup().get();
        Intent main = null;
        String image = null;
        // Polls every 20 ms for up to 15 seconds, and stops as soon as the image request shows up
        // in the log.
        for (long end = System.currentTimeMillis() + 15_000; image == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            // The assignment inside the condition captures the activity the start screen launched.
            // The null check makes sure MainActivity is built only once.
            if (main == null && (main = shadowOf(startUp).getNextStartedActivity()) != null) {
                Robolectric.buildActivity(MainActivity.class, main).setup();
            }
            image = backend.requested.stream().filter(r -> r.startsWith("/images/201.jpg")).findFirst().orElse(null);
        }
        // The message shows the request path that was seen, or null, when the format does not
        // match.
        assertTrue(String.valueOf(image), image != null && image.matches("/images/201\\.jpg\\?q=80&width=[1-9]\\d*&height=[1-9]\\d*"));
    }
}
