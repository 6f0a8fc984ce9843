/*
 * Checks the SDK's one-time setup as withBackend leaves it: the first init reported success, the
 * state holder counts as initialized, and DI serves the client id, the base URL, an Authenticator
 * and a PurchaseTracker. A second init with another client id must fail through onError with
 * AlreadyInitializedError instead of replacing the first setup.
 */
package com.zendevia.sdk

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zendevia.authentication.Authenticator
import com.zendevia.common.SdkStateHolder
import com.zendevia.datatracking.PurchaseTracker
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.createKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** FireworkSdk.init starts DI with the SDK's modules and reports through its callbacks. */
@RunWith(AndroidJUnit4::class)
class FireworkSdkInitTest {

    @Test
    fun initStartsDiOnceAndReportsTheOutcome() = TestSdk.withBackend {
        assertEquals("success", TestSdk.firstInitOutcome)
        assertTrue(SdkStateHolder.isSdkInitialized())
        // Bindings of the basic, core, authentication, tracking and extended modules.
        assertEquals(TestSdk.CLIENT_ID, GlobalDiScope.provide<String>(createKey("CLIENT_ID_QUALIFIER", String::class.java)))
        assertEquals("http://localhost:18765", GlobalDiScope.provide<String>(createKey("NABOO_BASE_URL_QUALIFIER", String::class.java)))
        // These lookups only have to find a binding; the instances are not used further.
        assertNotNull(GlobalDiScope.provideOrNull<Authenticator>())
        assertNotNull(GlobalDiScope.provideOrNull<PurchaseTracker>())

        var again: FireworkInitError? = null
        // onError stores what the second init reports; again stays null if nothing is reported,
        // which fails the next equality.
        FireworkSdk.init(FireworkSdkConfig.Builder(RuntimeEnvironment.getApplication()).clientId("other").build(), onError = { again = it })
        assertEquals(FireworkInitError.AlreadyInitializedError, again)
    }
}
