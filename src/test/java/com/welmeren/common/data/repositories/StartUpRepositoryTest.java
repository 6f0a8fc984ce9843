/*
 * Builds StartUpRepository by hand, with Retrofit pointed at StandInBackend and preferences in a
 * private file, then runs its start-up calls in order. After each call it checks what the call
 * emitted and what the repository, preferences or resource provider now return.
 */
package com.welmeren.common.data.repositories;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.welmeren.backend.StandInBackend;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.StartUpFileDataSource;
import com.welmeren.common.utils.ResourceProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import uk.selrivik.app.R;

/** The start-up calls against the stand-in backend: start-up file, ip and region checks, settings, localisation. */
@RunWith(RobolectricTestRunner.class)
public class StartUpRepositoryTest {
    private StandInBackend backend;
    private SharedPrefDataSource prefs;
    private AccountDataSource account;
    private ResourceProvider resources;
    private StartUpRepository repository;

    @Before
    public void setUp() throws Exception {
        // Port 0 takes any free port; every URL here comes from baseUrl(), so no fixed port is
        // needed.
        backend = StandInBackend.start(0);
        backend.put("startup.json", "{\"web_sign_up\":\"https://signup.example/join\"}");
        backend.put("metadata/check/ip", "{\"response\":{\"country\":\"gb\"}}");
        backend.put("metadata/check/region", "{\"response\":{\"region_code\":\"uk-south\"}}");
        backend.put("metadata/settings", "{\"response\":{\"minimum app version\":{\"min_version_android_mobile\":42}}}");
        backend.put("metadata/localisation/1", "{\"strings\":{\"subscribe_svod\":\"Abonnieren\"}}");
        Context context = ApplicationProvider.getApplicationContext();
        SharedPreferences shared = context.getSharedPreferences("test", Context.MODE_PRIVATE);
        // One private preferences file backs both data sources, so values one writes are visible
        // to the other.
        prefs = new SharedPrefDataSource(shared, new StartUpFileDataSource(shared));
        resources = new ResourceProvider(context, prefs);
        account = new AccountDataSource(prefs, resources);
        // The API interface's paths, such as check/ip, resolve under metadata/; the start-up file
        // address is passed separately as a full URL.
        APIDataSource api = new Retrofit.Builder().baseUrl(backend.baseUrl() + "metadata/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(APIDataSource.class);
        repository = new StartUpRepository(api, prefs, account, backend.baseUrl() + "startup.json");
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void startUpCallsStoreWhatTheBackendHolds() {
        repository.fetchStartUpFile().blockingFirst();
        assertEquals("https://signup.example/join", repository.getWebSignUpUri().toString());

        assertEquals("gb", repository.fetchCountryCodeForRegion().blockingFirst());
        // fetchCountryCodeForRegion both emits the country code and stores it as the region.
        assertEquals("gb", repository.getStoredRegion());
        assertEquals("uk-south", repository.fetchRegionalConfig().blockingFirst().getRegionCode());
        assertEquals("uk-south", prefs.getRegionalConfig().getRegionCode());

        repository.fetchSettings().blockingFirst();
        assertEquals(42, repository.getMinVersion());

        // fetchLocalisedStrings emits the code it was given, here gb, once the strings are stored.
        assertEquals("gb", repository.fetchLocalisedStrings("gb").blockingFirst());
        assertEquals("Abonnieren", resources.getLocalisedString(R.string.subscribe_svod));
        // The backend's strings lack this key, so it still resolves, to the bundled text.
        assertEquals("Rent", resources.getLocalisedString(R.string.subscribe_tvod));
    }
}
