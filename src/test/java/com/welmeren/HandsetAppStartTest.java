/*
 * Starts the real HandsetApp under Robolectric and follows the start-up chain it builds through to
 * HTTP responses from StandInBackend. setUp seeds each path the chain reads, and the test asks the
 * component for its start-up repository. It then calls that repository's fetches in order,
 * checking after each one what it emitted or stored.
 */
package com.welmeren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.text.TextUtils;

import androidx.test.core.app.ApplicationProvider;

import com.welmeren.backend.StandInBackend;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.di.component.AppComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import injection.UntrackedComponentHolder;

/**
 * From the program's start: HandsetApp builds and publishes its app component and fills
 * itself from it; the start-up repository the component hands the start screen loads the start-up
 * file and the metadata checks (ip, region, settings, localisation) from the stand-in backend at
 * the address the app's settings name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class HandsetAppStartTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        // Uses the fixed default port, not 0, because the app component builds its clients from
        // the app's settings, so the backend must listen where those point; tearDown closes it to
        // free the port for the next test.
        backend = StandInBackend.start(StandInBackend.DEFAULT_PORT);
        backend.put("startup.json", "{\"web_sign_up\":\"https://signup.example/join\"}");
        backend.put("metadata/check/ip", "{\"response\":{\"country\":\"gb\"}}");
        backend.put("metadata/check/region", "{\"response\":{\"region_code\":\"uk-south\"}}");
        // The key with spaces matches the settings field, and the nested 42 is what getMinVersion
        // returns after fetchSettings stores it.
        backend.put("metadata/settings", "{\"response\":{\"minimum app version\":{\"min_version_android_mobile\":42}}}");
        backend.put("metadata/localisation/1", "{\"strings\":{\"subscribe_svod\":\"Abonnieren\"}}");
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void handsetAppBuildsItsComponentAndTheStartUpChainReachesTheBackend() {
        HandsetApp app = ApplicationProvider.getApplicationContext();
        AppComponent component = SSApplication.getAppComponent(app);
        // assertSame, not assertEquals: the holder must expose the very instance the application
        // holds, so code that reaches the component through either path shares one graph.
        assertSame(component, UntrackedComponentHolder.getInstance().getComponent().getAppComponent());
        // A non-empty install id shows the application injected its own fields from the component
        // during start-up.
        assertFalse(TextUtils.isEmpty(app.sharedPrefDataSource.getUniqueInstallId()));

        StartUpRepository startUp = component.getStartUpRepository();
        // blockingFirst waits for the first emission, so the file is stored before getWebSignUpUri
        // reads it; reading first would see nothing stored yet.
        startUp.fetchStartUpFile().blockingFirst();
        assertEquals("https://signup.example/join", startUp.getWebSignUpUri().toString());
        assertEquals("gb", startUp.fetchCountryCodeForRegion().blockingFirst());
        assertEquals("uk-south", startUp.fetchRegionalConfig().blockingFirst().getRegionCode());
        startUp.fetchSettings().blockingFirst();
        assertEquals(42, startUp.getMinVersion());
        startUp.fetchLocalisedStrings("gb").blockingFirst();
        // The backend's string replaces the bundled resource text, which shows the repository and
        // the component's resource provider share storage.
        assertEquals("Abonnieren", component.getResourceProvider().getLocalisedString(uk.selrivik.app.R.string.subscribe_svod));
    }
}
