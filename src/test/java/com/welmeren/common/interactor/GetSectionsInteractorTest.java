package com.welmeren.common.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.welmeren.backend.StandInBackend;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.StartUpFileDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.models.ServiceMessages;
import com.welmeren.common.data.repositories.CompetitionsRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The home page's rails, from the stand-in backend through the repositories and the mapper. */
@RunWith(RobolectricTestRunner.class)
public class GetSectionsInteractorTest {
    private StandInBackend backend;
    private GetSectionsInteractor interactor;
    private final List<SectionUiModel> received = new ArrayList<>();
    private String serviceMessage;
    /**
     * Two counts, one for the sections callback and one for the service-message callback; onError
     * counts down twice, so a failure releases the wait at once instead of after the 10 s timeout.
     */
    private final CountDownLatch done = new CountDownLatch(2);

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start(0);
        // The home page has a resume-play rail with no tiles and a show rail holding a show tile
        // and a hyperlink tile, plus an Android service message; the first test's assertions
        // depend on exactly this shape.
        backend.put("metadata/page/home", "{\"response\":{\"service_messages\":{\"messages\":{\"message_android\":\"Maintenance tonight\"}},"
                + "\"sections\":["
                + "{\"id\":\"1\",\"title\":\"Continue watching\",\"url_mask\":\"resume_play\",\"url\":\"http://127.0.0.1:1/resume\",\"show_play\":true,\"tiles\":[]},"
                + "{\"id\":\"2\",\"title\":\"New shows\",\"url_mask\":\"shows\",\"type\":\"show\",\"show_play\":false,\"tiles\":["
                + "{\"id\":\"s1\",\"title\":\"Harbour Lights\",\"type\":\"show\",\"episode\":\"3\"},"
                + "{\"id\":\"h1\",\"title\":\"Shop\",\"type\":\"hyperlink\"}]}]}}");
        Context context = ApplicationProvider.getApplicationContext();
        SharedPreferences shared = context.getSharedPreferences("test", Context.MODE_PRIVATE);
        // The preferences and the resource provider share the one "test" SharedPreferences file.
        SharedPrefDataSource prefs = new SharedPrefDataSource(shared, new StartUpFileDataSource(shared));
        ResourceProvider resources = new ResourceProvider(context, prefs);
        // Retrofit.Builder is mutable, so the base URL set on it below is also on the builder
        // handed to CompetitionsRepository.
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // The base URL ends in "metadata/" to match the keys given to backend.put, so the relative
        // page path "page/home" reaches "metadata/page/home".
        APIDataSource api = retrofit.baseUrl(backend.baseUrl() + "metadata/").build().create(APIDataSource.class);
        interactor = new GetSectionsInteractor(new SectionsRepository(api, resources),
                new CompetitionsRepository(retrofit, resources, prefs),
                new FeatureFlagDataSource(context.getResources()), prefs);
    }

    @After
    public void tearDown() {
        // Jobs are cancelled first, so no subscription is left running against a closed backend.
        interactor.cancelJobs();
        backend.close();
    }

    @Test
    public void homeRailsArriveWithTheirTilesAndWithoutEmptyOptionalRails() throws Exception {
        // Work on the trampoline scheduler passed here runs on the test thread itself.
        interactor.fetchSections("page/home", Schedulers.trampoline(), new GetSectionsInteractor.Callback() {
            @Override
            public void onSectionsReceived(List<SectionUiModel> sections) {
                received.addAll(sections);
                done.countDown();
            }

            @Override
            public void onServiceMessages(ServiceMessages serviceMessages) {
                serviceMessage = serviceMessages.getMessages().getMessageAndroid();
                done.countDown();
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                done.countDown();
                done.countDown();
            }
        });

        // The result of await is ignored; if the 10 s run out, the assertions simply see whatever
        // arrived by then.
        done.await(10, TimeUnit.SECONDS);
        // A signed-out user has no resume-play rail; the hyperlink tile is not a rail item.
        assertEquals(1, received.size());
        SectionUiModel rail = received.get(0);
        assertEquals("New shows", rail.getTitle());
        assertEquals(1, rail.getTiles().size());
        assertEquals("Harbour Lights", rail.getTiles().get(0).getTitle());
        // The "show" tile maps to TileType.VOD, and its episode string "3" becomes the Integer 3.
        assertEquals(TileType.VOD, rail.getTiles().get(0).getTileType());
        assertEquals(Integer.valueOf(3), rail.getTiles().get(0).getEpisodeNumber());
        assertNull(rail.getTiles().get(0).getChannelId());
        assertEquals("Maintenance tonight", serviceMessage);
    }

    @Test
    public void aChannelPageFetchedAfterAPageWithoutChannelsWaitsAMinuteBeforeFetchingAgain() {
        // The live page holds a single channel rail with no tiles.
        backend.put("metadata/page/live", "{\"response\":{\"sections\":["
                + "{\"id\":\"3\",\"title\":\"Channels\",\"url_mask\":\"channels\",\"type\":\"channel\",\"show_play\":true,\"tiles\":[]}]}}");
        // the fetches run on this thread, and the minute's delay waits on a clock that stands still
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // A TestScheduler's clock only moves when advanced, and nothing here advances it, so work
        // delayed on the computation scheduler never runs.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        // A one-element array lets the anonymous callback increment a count that the test method
        // can still read.
        int[] deliveries = {0};
        GetSectionsInteractor.Callback callback = new GetSectionsInteractor.Callback() {
            @Override
            public void onSectionsReceived(List<SectionUiModel> sections) {
                // a fetch repeated without the delay ends here, on a page that no longer reads
                if (++deliveries[0] == 3) backend.put("metadata/page/live", "{}");
            }

            @Override
            public void onServiceMessages(ServiceMessages serviceMessages) {
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }
        };
        try {
            interactor.fetchSections("page/home", Schedulers.trampoline(), callback);
            // Reset after the home fetch, so only deliveries from the live page's fetch are
            // counted.
            deliveries[0] = 0;
            interactor.fetchSections("page/live", Schedulers.trampoline(), callback);
            // Exactly one delivery: the repeat fetch waits a minute on the frozen clock. Fetched
            // again without the delay, the count would reach 3, and the page would be replaced by
            // "{}".
            assertEquals(1, deliveries[0]);
        } finally {
            // Reset in finally, so the scheduler handlers do not carry into later tests even when
            // the assertion fails.
            RxJavaPlugins.reset();
        }
    }
}
