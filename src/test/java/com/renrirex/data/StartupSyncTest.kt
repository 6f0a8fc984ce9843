/*
 * Runs the startup data sync against a local ContentServer that serves files from the test
 * resources, using the app's own Moshi, OkHttp and Retrofit providers. Sections flow from the
 * endpoint through SectionsServiceImpl into SectionsRepositoryImpl's state. The layout contract is
 * fetched by LayoutContractsServiceImpl into layoutCache, which TopStoriesRepositoryImpl reads to
 * fill its home or section blocks, so both top-stories tests sync the contract first. The failure
 * tests override one route with an error status before syncing.
 */
package com.renrirex.data

import androidx.test.core.app.ApplicationProvider
import android.app.Application
import com.renrirex.cache.LayoutContractsCacheServiceImpl
import com.renrirex.cache.SectionsCacheServiceImpl
import com.renrirex.cache.ShowsCacheServiceImpl
import com.renrirex.cache.TopStoriesSectionCacheServiceImpl
import com.renrirex.data.mapper.LayoutConfigMapper
import com.renrirex.data.repositories.LayoutContractsRepositoryImpl
import com.renrirex.data.repositories.SectionsRepositoryImpl
import com.renrirex.data.repositories.TopStoriesRepositoryImpl
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.topStoriesDefaultCategoryList
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.usecases.GetQueryUrlUseCase
import com.renrirex.domain.usecases.SyncLayoutContractWithResultUseCase
import com.renrirex.networking.di.EndpointsModule
import com.renrirex.networking.di.RetrofitModule
import com.renrirex.networking.mappers.LayoutContractsMapper
import com.renrirex.networking.mappers.SectionsMapper
import com.renrirex.networking.services.LayoutContractsServiceImpl
import com.renrirex.networking.services.SectionsServiceImpl
import com.renrirex.networking.utils.DefaultErrorHandler
import com.renrirex.standin.ContentServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Startup sync data: sections, the layout contract and the home stories of the first top-stories
 * category, fetched from the stand-in content server through the app's Retrofit setup.
 */
@RunWith(RobolectricTestRunner::class)
class StartupSyncTest {
    /**
     * The path is relative, so it resolves against the working directory the test runs in.
     */
    private val server = ContentServer(File("src/test/resources/renrirex/content"))

    @Before
    fun startServer() {
        // JUnit runs this after the fields are initialised, which is why retrofit and
        // layoutService below are lazy.
        server.start().useAsBackend()
    }

    @After
    fun stopServer() = server.stop()

    private val moshi = RetrofitModule.provideMoshi()
    /**
     * Lazy, so Retrofit is first built inside a test, after startServer has run rather than at
     * construction time.
     */
    private val retrofit by lazy {
        RetrofitModule.provideRetrofitSelriVik(
            moshi,
            RetrofitModule.providesOkHttpClient(RetrofitModule.providesHttpLoggingInterceptor()),
        )
    }
    private val errorHandler = DefaultErrorHandler(ApplicationProvider.getApplicationContext<Application>().resources)
    private val layoutConfigMapper = LayoutConfigMapper()
    private val sectionsCache = SectionsCacheServiceImpl()
    /**
     * One instance is passed to both the layout-contract and the top-stories repositories, so what
     * the contract sync stores is what top stories reads.
     */
    private val layoutCache = LayoutContractsCacheServiceImpl(layoutConfigMapper)
    /**
     * Lazy because it needs retrofit, which must not be built before the server starts.
     */
    private val layoutService by lazy {
        LayoutContractsServiceImpl(
            LayoutContractsMapper(ShowsCacheServiceImpl(sectionsCache)),
            EndpointsModule.provideLayoutContractsEndpoint(retrofit),
            errorHandler,
        )
    }

    @Test
    fun startupSyncFillsSectionsLayoutContractAndHomeStories() = runBlocking {
        val sections = SectionsRepositoryImpl(
            sectionsCache,
            SectionsServiceImpl(SectionsMapper(), EndpointsModule.provideSectionEndpoint(retrofit), errorHandler),
        )
        sections.syncSections()
        // The cast throws, and fails the test, if the sync left the state as Loading or Error
        // instead of Success.
        val synced = (sections.sections.value as Result.Success).data
        // Only published sections (status 2) are kept.
        assertEquals(listOf("Money", "Lifestyle", "Shows", "Breakfast Live", "Alex Morgan"), synced.map { it.title })

        // invoke reports failure as a returned Result, not an exception, so the outcome can be
        // compared whole.
        val contract = SyncLayoutContractWithResultUseCase(
            LayoutContractsRepositoryImpl(layoutService, layoutCache, GetQueryUrlUseCase(), layoutConfigMapper),
        ).invoke()
        assertEquals(Result.Success(Unit), contract)

        val topStories = TopStoriesRepositoryImpl(
            layoutService, layoutCache, TopStoriesSectionCacheServiceImpl(layoutConfigMapper), GetQueryUrlUseCase(), layoutConfigMapper,
        )
        // Passing true fills home, which is read next; the Money test passes false and reads
        // section instead.
        topStories.sync(topStoriesDefaultCategoryList.first(), true)
        // The payload is nullable, and orEmpty turns null into an empty list, so a missing result
        // fails on the headline comparison.
        val home = (topStories.home.value as Result.Success).data.orEmpty()
        val headlines = home.flatMap { block -> block.contentData.map { it.headline } }
        // Home's teaser blocks are filled newest first from the HomepageWoA cluster, its clips carousel from
        // ClipsWoA; the unclustered post stays out.
        assertEquals(listOf("Markets rally as rates hold", "Ten walks for the weekend", "Pension changes explained",
            "The week in review, in ninety seconds"), headlines)
    }

    @Test
    fun aSectionCategoryShowsOnlyItsOwnStories() = runBlocking {
        SyncLayoutContractWithResultUseCase(
            LayoutContractsRepositoryImpl(layoutService, layoutCache, GetQueryUrlUseCase(), layoutConfigMapper),
        ).invoke()
        val topStories = TopStoriesRepositoryImpl(
            layoutService, layoutCache, TopStoriesSectionCacheServiceImpl(layoutConfigMapper), GetQueryUrlUseCase(), layoutConfigMapper,
        )
        val money = topStoriesDefaultCategoryList.first { it.name == "Money" }
        topStories.sync(money, false)
        val section = (topStories.section.value as Result.Success).data.orEmpty()
        assertEquals(
            listOf("Markets rally as rates hold", "Pension changes explained"),
            section.flatMap { block -> block.contentData.map { it.headline } },
        )
    }

    @Test
    fun failedSectionsRequestLeavesSectionsInError() = runBlocking {
        // The route is overridden before the repository is built, so the 500 is already in place
        // when syncSections runs.
        server.route("GET", "/content/r/kappa/api/v2/reader/getSectionsApp") { ContentServer.Reply(500, "{}") }
        val sections = SectionsRepositoryImpl(
            sectionsCache,
            SectionsServiceImpl(SectionsMapper(), EndpointsModule.provideSectionEndpoint(retrofit), errorHandler),
        )
        sections.syncSections()
        // The whole Result is compared, so the service has to map the 500 to exactly
        // SectionsFromUrl.
        assertEquals(Result.Error(ErrorEntity.SectionsFromUrl), sections.sections.value)
    }

    @Test
    fun missingLayoutContractEndpointEndsTheSyncWithAnError() = runBlocking {
        // A 503 on the contract endpoint is expected to end the sync as LoadingLayoutContracts.
        server.route("GET", "/content/r/kappa/api/v2/reader/app-layout-contracts-new") { ContentServer.Reply(503, "{}") }
        val result = SyncLayoutContractWithResultUseCase(
            LayoutContractsRepositoryImpl(layoutService, layoutCache, GetQueryUrlUseCase(), layoutConfigMapper),
        ).invoke()
        assertEquals(Result.Error(ErrorEntity.LoadingLayoutContracts), result)
        // The failure is also stored in the shared layout cache, not only returned to the caller.
        assertTrue(layoutCache.layoutContract.value is Result.Error)
    }
}
