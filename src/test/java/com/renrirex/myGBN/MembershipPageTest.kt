package com.renrirex.myGBN

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.myGBN.screens.gbn.GBNPlusViewModel
import com.renrirex.myGBN.screens.gbn.events.OnGetGBNPlusData
import com.renrirex.myGBN.screens.gbn.state.GBNState
import com.renrirex.selrivik.RenrirexStart
import com.renrirex.selrivik.SelriVikApplication
import com.renrirex.standin.ContentServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * My GBN's membership page (GBN+): its view model, made by Hilt in MainActivity, asks for the
 * membership layout of the synced layout contract and fills it from the content server's posts of
 * the layout's cluster.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelriVikApplication::class)
class MembershipPageTest {
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        server = RenrirexStart.backend()
        RenrirexStart.publish(RenrirexStart.returningUser)
        RenrirexStart.answeredConsent(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun membershipPageShowsTheMembershipClusterFromTheContentServer() {
        val activity = RenrirexStart.launch().get()
        val viewModel = ViewModelProvider(activity)[GBNPlusViewModel::class.java]
        val collector = CoroutineScope(Dispatchers.Unconfined)
        var state: GBNState = GBNState.Loading
        collector.launch { viewModel.viewState.collect { state = it } }

        viewModel.setEvent(OnGetGBNPlusData)
        val deadline = System.currentTimeMillis() + 10_000
        while ((state as? GBNState.Loaded)?.gbnPlusLayoutData.let { it == null || it is Result.Loading } &&
            System.currentTimeMillis() < deadline
        ) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        collector.cancel()

        val layout = ((state as GBNState.Loaded).gbnPlusLayoutData as Result.Success).data
        assertEquals(listOf("Members' evening with the presenters"), layout.flatMap { it.contentData }.map { it.headline })
    }
}
