package com.welmeren.common.presentation.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.exceptions.GeoBlockException;
import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Where the start-up chain routes: the main screen when every call answers, the geo-block when the
 * region check answers 403, the force upgrade when the settings ask for a newer version. Run on
 * the start screen's view model base, filled from HandsetApp's component as the start screen's
 * component fills it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class StartUpRoutesTest {
    /**
     * Created in setUp and closed in tearDown, so each test gets a fresh set of routes that it can
     * change before calling startUp().
     */
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_PORT);
        backend.put("startup.json", "{\"web_sign_up\":\"https://signup.example/join\"}");
        backend.put("metadata/check/ip", "{\"response\":{\"country\":\"gb\"}}");
        backend.put("metadata/check/region", "{\"response\":{\"region_code\":\"uk-south\"}}");
        backend.put("metadata/localisation/1", "{\"strings\":{}}");
        backend.put("mmauth/app/configuration", "{\"data\":[]}");
        backend.put("purchase/iaps", "{\"data\":{}}");
        // Starts with a minimum version of 0; the force-upgrade test replaces this body with one
        // holding Integer.MAX_VALUE.
        settings(0);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /**
     * Builds the settings answer with the given minimum under min_version_android_mobile, plus the
     * update dialog's title and button text. Calling it again puts a new body on the same path.
     */
    private void settings(int minimumVersion) {
        backend.put("metadata/settings", "{\"response\":{\"minimum app version\":{\"min_version_android_mobile\":"
                + minimumVersion + "},\"update_app\":{\"title\":\"Update available\",\"button_text\":\"Update\"}}}");
    }

    /**
     * Polls every 20 ms for up to 10 seconds and returns the first non-null value. A LiveData that
     * is set to false is returned straight away, so the caller's assertTrue fails instead of the
     * loop waiting on.
     */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Runs the tasks queued on the main thread, so values posted from background threads
            // become visible to getValue().
            ShadowLooper.idleMainLooper();
            if (data.getValue() != null) return data.getValue();
        }
        throw new AssertionError("start-up did not get there");
    }

    /**
     * Wires the view model from the application's component before calling vm.startUp(), so the
     * chain finds its repositories and data sources already set. In the anonymous subclass, the
     * minimum version comes from the start-up repository and the ready callbacks do nothing.
     */
    private BaseStartUpViewModel startUp() {
        AppComponent c = SSApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        BaseStartUpViewModel vm = new BaseStartUpViewModel() {
            @Override public int getMinimumVersionCode() { return c.getStartUpRepository().getMinVersion(); }
            @Override public void onStartUpReady() { }
            @Override public void onApiSubscriptionsLoaded() { }
        };
        // These calls fill the fields declared on BaseViewModel.
        BaseViewModel_MembersInjector.injectAccountDataSource(vm, c.getAccountDataSource());
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(vm, c.getSharedPrefDataSource());
        BaseViewModel_MembersInjector.injectStartUpRepository(vm, c.getStartUpRepository());
        BaseViewModel_MembersInjector.injectYouboraRepository(vm, c.getYouboraRepository());
        BaseViewModel_MembersInjector.injectResourceProvider(vm, c.getResourceProvider());
        BaseViewModel_MembersInjector.injectPurchaseRepository(vm, c.getPurchaseRepository());
        BaseViewModel_MembersInjector.injectClientConfigDataSource(vm, c.getClientConfigDataSource());
        // These calls fill BaseStartUpViewModel's own fields, several of them with the same
        // objects passed again.
        BaseStartUpViewModel_MembersInjector.injectSharedPrefDataSource(vm, c.getSharedPrefDataSource());
        BaseStartUpViewModel_MembersInjector.injectStartUpRepository(vm, c.getStartUpRepository());
        BaseStartUpViewModel_MembersInjector.injectAuthRepository(vm, c.getAuthRepository());
        BaseStartUpViewModel_MembersInjector.injectAccountDataSource(vm, c.getAccountDataSource());
        BaseStartUpViewModel_MembersInjector.injectResourceProvider(vm, c.getResourceProvider());
        BaseStartUpViewModel_MembersInjector.injectFeatureFlagDataSource(vm, c.getFeatureFlagDataSource());
        vm.startUp();
        return vm;
    }

    @Test
    public void everyCallAnsweredRoutesToTheMainScreen() throws Exception {
        BaseStartUpViewModel vm = startUp();
        // The route counts as reaching the main screen only when startup-finished and
        // settings-ready are both true, checked in that order.
        assertTrue(await(vm.getStartupFinished()));
        assertTrue(await(vm.getSettingsReadyLiveData()));
    }

    @Test
    public void regionCheckAnswering403ShowsTheGeoBlock() throws Exception {
        // Replaces only the region check's answer with a 403 and an empty JSON body; every other
        // call keeps the answer set up in setUp.
        backend.route("metadata/check/region", (b, method, path, body) -> new StandInBackend.Reply(403, "{}"));
        Object error = await(startUp().getErrorLiveData());
        // Uses the received value's string form as the failure message, so a different error shows
        // up in the report.
        assertTrue(String.valueOf(error), error instanceof GeoBlockException);
    }

    @Test
    public void settingsAskingForANewerVersionRouteToTheForceUpgrade() throws Exception {
        // The settings now demand version Integer.MAX_VALUE, which no version code can exceed, so
        // the chain should take the force-upgrade route. The expected title comes from update_app
        // in the same body.
        settings(Integer.MAX_VALUE);
        BaseStartUpViewModel vm = startUp();
        assertTrue(await(vm.getForceUpdateLiveData()));
        assertEquals("Update available", vm.getForceUpdateUiModel().getTitle());
    }
}
