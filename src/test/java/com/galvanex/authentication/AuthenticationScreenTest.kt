/*
 * Runs the app under Robolectric and drives its Compose sign-in screens by their visible texts,
 * checking the outcome against the test identity server, the navigation destination and the stored
 * session token. setUp starts the backend, publishes a returning-user configuration, records a
 * consent answer and adds one account; tearDown closes everything and stops the server. Each test
 * opens the authentication screen through MainActivityNavigator in a freshly launched
 * MainActivity. Because work finishes on the main looper and in the background, every check first
 * polls through await, and private state such as the session token is read by reflection from the
 * view model's AuthDataStore.
 */
package com.galvanex.authentication

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.selrivik.R
import com.renrirex.selrivik.RenrirexStart
import com.renrirex.selrivik.SelriVikApplication
import com.renrirex.selrivik.presentation.main.presentation.MainActivity
import com.renrirex.selrivik.presentation.main.presentation.MainActivityViewModel
import com.renrirex.selrivik.presentation.main.presentation.navigation.MainActivityNavigator
import com.renrirex.standin.ContentServer
import com.renrirex.standin.DeviceCredentialProvider
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowServiceManager

/**
 * The navigator's authentication command opens the sign-in screen against the identity stand-in
 * (the account is the test's): its log-in form refuses a wrong password and signs the user in
 * with the right one, which offers a passkey (made by the device's provider, a stand-in); a passkey
 * signs in and an unknown one shows its dialog; the account page changes the password given the
 * current one; the sign-up form with its consents, forgot password, and the registration wall (native sign-in off, its register page in a web view) each
 * show from that start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelriVikApplication::class)
class AuthenticationScreenTest {
    /**
     * An empty rule launches nothing itself; it finds the Compose content of whatever activity the
     * test has launched through RenrirexStart.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        // The backend is started before the configuration is published and the account added, and
        // the same server is stopped again in tearDown.
        server = RenrirexStart.backend()
        RenrirexStart.publish(RenrirexStart.returningUser)
        RenrirexStart.answeredConsent(ApplicationProvider.getApplicationContext())
        // Every test starts with this single account and its first password; the tests that change
        // or reset the password rely on that starting value.
        RenrirexStart.identity.addAccount("ada@example.com", "secret-1", "Ada", "Lovelace")
    }

    @After
    fun tearDown() {
        // Everything the start helper opened is closed before the server is stopped.
        RenrirexStart.closeAll()
        server.stop()
    }

    private fun await(done: () -> Boolean) {
        // Polls for up to 10,000 ms, idling the main looper and then sleeping 20 ms each time. It
        // returns silently when time runs out, so callers must assert after it: a condition that
        // never holds costs about ten seconds, at most some 500 passes.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun shows(text: String): Boolean {
        // The result is checked once more after waiting, returning false rather than throwing, so
        // the caller's assertTrue reports the missing text.
        await { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        return compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun open(entryPoint: AuthenticationEntryPoint): MainActivity {
        // Each call launches a new activity, so a test that opens the screen twice works against
        // the second activity from then on.
        val activity = RenrirexStart.launch().get()
        MainActivityNavigator().navigateToAuthenticationFromMenu(activity, entryPoint)
        return activity
    }

    /**
     * Searches the view tree depth first, in child order, and returns the first WebView found, or
     * null when there is none.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() } }

    /**
     * Throws if the navContainerMain container does not hold a NavHostFragment.
     */
    private fun MainActivity.nav() = (supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment).navController

    /** A password sign-in offers a passkey (the identity server takes them): not now. */
    private fun notNow() {
        assertTrue(shows("Sign in more easily"))
        // Declining the offer is needed before the main screen appears after a password sign-in.
        compose.onNodeWithText("Not Now").performClick()
    }

    /**
     * The device's passkey provider (a stand-in, with no passkeys yet) where Credential Manager
     * looks for one when the device has no platform credential service (Robolectric's answers nothing).
     */
    private fun installPasskeyProvider() {
        // The provider keeps its state in a shared object, so passkeys and a Google account left
        // by an earlier test are cleared first.
        DeviceCredentialProvider.passkeys.clear()
        DeviceCredentialProvider.googleAccount = null
        ShadowServiceManager.setServiceAvailability("credential", false)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Registers a service in this package whose metadata names the provider class, which is
        // where the credential library looks once the system service is unavailable.
        shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = context.packageName
            name = "device.CredentialProviderService"
            metaData = Bundle().apply { putString("androidx.credentials.CREDENTIAL_PROVIDER_KEY", DeviceCredentialProvider::class.java.name) }
        })
    }

    /**
     * Blocks for the token's first emission and returns "" when it is null.
     */
    private fun MainActivity.sessionToken() = runBlocking {
        (MainActivityViewModel::class.java.getDeclaredField("authDataStore").apply { isAccessible = true }.get(viewModel) as AuthDataStore)
            .sessionToken.first().orEmpty()
    }

    /** Ada signs in with her password and takes the passkey the sign-in offers; the main screen follows the dialog. */
    private fun signInAndAddAPasskey(): MainActivity {
        val activity = open(AuthenticationEntryPoint.LOGIN_BUTTON)
        assertTrue(shows("Sign in to your account"))
        compose.onNodeWithText("Email").performTextInput("ada@example.com")
        compose.onNodeWithText("Password").performTextInput("secret-1")
        compose.onNodeWithText("Login").performClick()
        assertTrue(shows("Sign in more easily"))
        compose.onNodeWithText("Set Up Now").performClick()
        assertTrue(shows("Passkey added"))
        compose.onNodeWithText("Continue").performClick()
        // Waits for the main screen but asserts nothing, so callers that need the destination
        // check it themselves.
        await { activity.nav().currentDestination?.id == R.id.bottomMenuFragment }
        return activity
    }

    /** The main screen's top bar menu (☰) opens the side drawer, whose account name opens My Account. */
    private fun openAccountPage() {
        assertTrue(shows("☰"))
        compose.onNodeWithText("☰").performClick()
        // The drawer shows the account's full name, which is the entry that opens the account
        // page.
        assertTrue(shows("Ada Lovelace"))
        compose.onNodeWithText("Ada Lovelace").performClick()
    }

    @Test
    fun theAccountsPasskeysPageListsAddsAndRemovesPasskeys() {
        installPasskeyProvider()
        signInAndAddAPasskey()
        openAccountPage()
        assertTrue(shows("Passkeys"))
        compose.onNodeWithText("Passkeys").performScrollTo().performClick()
        assertTrue(shows("Remove"))
        // A reference to the server's own passkey list, so the assertions below see every change
        // made through the UI.
        val stored = RenrirexStart.identity.accounts.single { it.email == "ada@example.com" }.passkeys
        compose.onNodeWithText("Add Passkey").performClick()
        // One Remove button per passkey, so two buttons mean the added passkey is listed.
        await { compose.onAllNodesWithText("Remove").fetchSemanticsNodes().size == 2 }
        // The device and the server hold the same passkeys in the same order.
        assertEquals(DeviceCredentialProvider.passkeys.map { it.id }, stored.map { it.id })

        compose.onAllNodesWithText("Remove")[0].performClick()
        assertTrue(shows("Remove this passkey from your account?"))
        // The dialog's confirm button is the last node with the text Remove, after the buttons of
        // the list.
        compose.onAllNodesWithText("Remove").onLast().performClick()
        assertTrue(shows("Passkey removed"))
        // Only the device's newest passkey is left on the server; the device still holds both, so
        // only the server side changed.
        assertEquals(listOf(DeviceCredentialProvider.passkeys.last().id), stored.map { it.id })
    }

    @Test
    fun aCancelledPasskeyRemovalAsksAgainOnTheNextRemove() {
        installPasskeyProvider()
        val activity = signInAndAddAPasskey()
        openAccountPage()
        assertTrue(shows("Passkeys"))
        compose.onNodeWithText("Passkeys").performScrollTo().performClick()
        assertTrue(shows("Remove"))
        val stored = RenrirexStart.identity.accounts.single { it.email == "ada@example.com" }.passkeys
        compose.onNodeWithText("Remove").performClick()
        assertTrue(shows("Remove this passkey from your account?"))
        // Restricting to a node inside a dialog avoids any other Cancel on the screen.
        compose.onNode(hasText("Cancel") and hasAnyAncestor(isDialog())).performClick()
        // the cancel is stored before the reader taps again
        val authDataStore = MainActivityViewModel::class.java.getDeclaredField("authDataStore").apply { isAccessible = true }.get(activity.viewModel) as AuthDataStore
        await { runBlocking { authDataStore.hasShownRemovePasskeyConfirmation.first() } == false }

        compose.onNodeWithText("Remove").performClick()
        assertTrue(shows("Remove this passkey from your account?"))
        // The confirmation is asked for again and nothing has been removed on the server.
        assertEquals(DeviceCredentialProvider.passkeys.map { it.id }, stored.map { it.id })
    }

    @Test
    fun theGoogleButtonLinksTheDevicesGoogleAccountToTheReadersAccount() {
        installPasskeyProvider()
        // The device's Google account carries an ID token issued by the test identity server for
        // the same email as the existing account.
        DeviceCredentialProvider.googleAccount = DeviceCredentialProvider.GoogleAccount("ada@example.com", "Ada", "Lovelace",
            RenrirexStart.identity.googleIdToken("google-ada", "ada@example.com"))
        val activity = open(AuthenticationEntryPoint.LOGIN_BUTTON)
        assertTrue(shows("Continue with Google"))
        compose.onNodeWithText("Continue with Google").performClick()
        assertTrue(shows("Link account"))
        // Linking the Google account to the existing one asks for that account's password in the
        // dialog.
        compose.onNode(hasText("Password") and hasAnyAncestor(isDialog())).performTextInput("secret-1")
        compose.onNodeWithText("Link account").performClick()
        await { activity.nav().currentDestination?.id == R.id.bottomMenuFragment }
        assertEquals(R.id.bottomMenuFragment, activity.nav().currentDestination?.id)
        // Exactly this one Google id is linked, and a session token has been stored.
        assertEquals(setOf("google-ada"), RenrirexStart.identity.accounts.single { it.email == "ada@example.com" }.googleIds)
        assertNotEquals("", activity.sessionToken())
    }

    @Test
    fun aPasswordSignInOffersAPasskeyWhichTheIdentityServerKeeps() {
        installPasskeyProvider()
        val activity = signInAndAddAPasskey()
        assertEquals(R.id.bottomMenuFragment, activity.nav().currentDestination?.id)
        assertEquals(DeviceCredentialProvider.passkeys.map { it.id },
            RenrirexStart.identity.accounts.single { it.email == "ada@example.com" }.passkeys.map { it.id })
    }

    @Test
    fun aReaderSignsInWithTheirPasskeyAndAnUnknownPasskeyShowsItsDialog() {
        installPasskeyProvider()
        // The token from the password sign-in, which the passkey sign-in below must replace.
        val first = signInAndAddAPasskey().sessionToken()
        val activity = open(AuthenticationEntryPoint.LOGIN_BUTTON)
        assertTrue(shows("Login with Passkey"))
        compose.onNodeWithText("Login with Passkey").performClick()
        await { activity.nav().currentDestination?.id == R.id.bottomMenuFragment }
        assertEquals(R.id.bottomMenuFragment, activity.nav().currentDestination?.id)
        assertNotEquals(first, activity.sessionToken())

        // The identity server no longer knows the device's passkey: it is refused with its dialog.
        RenrirexStart.identity.accounts.single { it.email == "ada@example.com" }.passkeys.clear()
        val again = open(AuthenticationEntryPoint.LOGIN_BUTTON)
        assertTrue(shows("Login with Passkey"))
        compose.onNodeWithText("Login with Passkey").performClick()
        assertTrue(shows("Passkey not recognised"))
        // The refused passkey leaves the reader on the authentication screen.
        assertEquals(R.id.authenticationFragment, again.nav().currentDestination?.id)
    }

    @Test
    fun authenticationCommandOpensTheSignInFormWhichRefusesAWrongPasswordAndSignsIn() {
        val activity = open(AuthenticationEntryPoint.LOGIN_BUTTON)
        assertTrue(shows("Sign in to your account"))
        assertEquals(R.id.authenticationFragment, activity.nav().currentDestination?.id)

        compose.onNodeWithText("Email").performTextInput("ada@example.com")
        compose.onNodeWithText("Password").performTextInput("wrong-1")
        compose.onNodeWithText("Login").performClick()
        assertTrue(shows("Wrong email or password"))
        assertEquals(R.id.authenticationFragment, activity.nav().currentDestination?.id)

        // Replacing rather than typing, because typing would append to the wrong password already
        // in the field.
        compose.onNodeWithText("Password").performTextReplacement("secret-1")
        compose.onNodeWithText("Login").performClick()
        notNow()
        await { activity.nav().currentDestination?.id == R.id.bottomMenuFragment }
        assertEquals(R.id.bottomMenuFragment, activity.nav().currentDestination?.id)
        // The same reflective read as sessionToken, done inline.
        val store = MainActivityViewModel::class.java.getDeclaredField("authDataStore")
            .apply { isAccessible = true }.get(activity.viewModel) as AuthDataStore
        assertNotEquals("", runBlocking { store.sessionToken.first() }.orEmpty())
    }

    @Test
    fun aSignedInReaderDeletesTheAccountFromTheAccountPage() {
        val activity = open(AuthenticationEntryPoint.LOGIN_BUTTON)
        assertTrue(shows("Sign in to your account"))
        compose.onNodeWithText("Email").performTextInput("ada@example.com")
        compose.onNodeWithText("Password").performTextInput("secret-1")
        compose.onNodeWithText("Login").performClick()
        notNow()
        await { activity.nav().currentDestination?.id == R.id.bottomMenuFragment }
        openAccountPage()
        assertTrue(shows("Delete account"))
        compose.onNodeWithText("Delete account").performScrollTo().performClick()
        assertTrue(shows("Delete account?"))
        compose.onNodeWithText("Delete").performClick()
        // Deletion is checked on the server first, then the stored token has to be cleared; both
        // null and an empty string count as cleared.
        await { RenrirexStart.identity.accounts.none { it.email == "ada@example.com" } }
        assertTrue(RenrirexStart.identity.accounts.none { it.email == "ada@example.com" })
        val store = MainActivityViewModel::class.java.getDeclaredField("authDataStore")
            .apply { isAccessible = true }.get(activity.viewModel) as AuthDataStore
        await { runBlocking { store.sessionToken.first() }.isNullOrEmpty() }
        assertEquals("", runBlocking { store.sessionToken.first() }.orEmpty())
    }

    /** Ada signs in (declining the passkey offer) and opens the account page's change-password form. */
    private fun openChangePassword() {
        val activity = open(AuthenticationEntryPoint.LOGIN_BUTTON)
        assertTrue(shows("Sign in to your account"))
        compose.onNodeWithText("Email").performTextInput("ada@example.com")
        compose.onNodeWithText("Password").performTextInput("secret-1")
        compose.onNodeWithText("Login").performClick()
        notNow()
        await { activity.nav().currentDestination?.id == R.id.bottomMenuFragment }
        openAccountPage()
        assertTrue(shows("Change password"))
        compose.onNodeWithText("Change password").performScrollTo().performClick()
        // Waits until exactly one clickable Change password node exists, the form's button, as
        // distinct from the page title.
        await { compose.onAllNodes(hasText("Change password") and hasClickAction()).fetchSemanticsNodes().size == 1 }
        assertTrue(shows("Current password"))
    }

    private fun changePassword(current: String, new: String) {
        // Every field is replaced, so a second call overwrites the first attempt's values, and the
        // confirmation always equals the new password.
        compose.onNodeWithText("Current password").performTextReplacement(current)
        compose.onNodeWithText("New password").performTextReplacement(new)
        compose.onNodeWithText("Confirm new password").performTextReplacement(new)
        compose.onNode(hasText("Change password") and hasClickAction()).performClick()
    }

    @Test
    fun theAccountPageChangesThePasswordGivenTheCurrentOneAndTheNextSignInTakesIt() {
        openChangePassword()
        changePassword("wrong-1", "secret-2")
        assertTrue(shows("Your current password is incorrect"))
        changePassword("secret-1", "secret-2")
        assertTrue(shows("Your password has been updated"))

        // A second activity signs in again: the old password is refused and the new one accepted.
        val activity = open(AuthenticationEntryPoint.LOGIN_BUTTON)
        assertTrue(shows("Sign in to your account"))
        compose.onNodeWithText("Email").performTextInput("ada@example.com")
        compose.onNodeWithText("Password").performTextInput("secret-1")
        compose.onNodeWithText("Login").performClick()
        assertTrue(shows("Wrong email or password"))
        compose.onNodeWithText("Password").performTextReplacement("secret-2")
        compose.onNodeWithText("Login").performClick()
        await { activity.nav().currentDestination?.id == R.id.bottomMenuFragment }
        assertEquals(R.id.bottomMenuFragment, activity.nav().currentDestination?.id)
    }

    @Test
    fun aPasswordChangeThatFailsShowsTheErrorPageWhoseTryAgainBringsBackTheForm() {
        openChangePassword()
        // With the server stopped the change fails, and the error page offers Try again; tearDown
        // stops the server once more.
        server.stop() // the identity service can't be reached
        changePassword("secret-1", "secret-2")
        assertTrue(shows("Try again"))
        compose.onNodeWithText("Try again").performClick()
        assertTrue(shows("Current password"))
        // Try again brings the form back and the error page is gone.
        assertTrue(compose.onAllNodesWithText("Try again").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun signUpFormShowsItsConsents() {
        open(AuthenticationEntryPoint.REGISTER_BUTTON)
        assertTrue(shows("Create your account"))
        assertTrue(shows("Send me news and offers by email"))
        assertTrue(shows("Join GBN rewards and collect points"))
    }

    @Test
    fun forgotPasswordSendsACodeThatResetsThePassword() {
        open(AuthenticationEntryPoint.LOGIN_BUTTON)
        assertTrue(shows("Forgot Password?"))
        compose.onNodeWithText("Forgot Password?").performClick()
        assertTrue(shows("Reset your password"))
        compose.onNodeWithText("Email").performTextInput("ada@example.com")
        compose.onNodeWithText("Send code").performClick()
        assertTrue(shows("We sent a code to ada@example.com."))
        // The code is read from the test identity server, which records the last code it sent per
        // email; getValue throws if none was sent.
        compose.onNodeWithText("Verification code").performTextInput(RenrirexStart.identity.resetCodes.getValue("ada@example.com"))
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithText("Password").performTextInput("new-secret-2")
        compose.onNodeWithText("Reset password").performClick()
        assertTrue(shows("Your password has been reset."))
        // The reset is checked on the server's stored password, not only by the confirmation text.
        assertEquals("new-secret-2", RenrirexStart.identity.accounts.single { it.email == "ada@example.com" }.password)
    }

    @Test
    fun withNativeSignInOffTheCommandShowsTheRegistrationWall() {
        // Turns native sign-in off for this test only, and the finally block turns it back off, so
        // that later tests in the same process are not left with it on.
        RenrirexStart.publish(RenrirexStart.returningUser + ("android_disable_gbn_id" to true))
        try {
            val activity = open(AuthenticationEntryPoint.LOGIN_BUTTON)
            assertTrue(shows("Register"))
            // Instead of the sign-in form, the command lands on the registration wall, which also
            // offers Login.
            assertEquals(R.id.subscriptionReminderFragment, activity.nav().currentDestination?.id)
            assertTrue(shows("Login"))
            // Register opens the sign-in service's page, on its register screen, in the wall's web view.
            compose.onNodeWithText("Register").performClick()
            // Waits until a WebView exists in the activity and has loaded a URL; waitForIdle lets
            // the click's work finish first.
            await { compose.waitForIdle(); activity.window.decorView.webView()?.let { shadowOf(it).lastLoadedUrl } != null }
            val page = activity.window.decorView.webView()
            val url = Uri.parse(shadowOf(page).lastLoadedUrl)
            // The page loaded is the register screen, and the navigation stays on the wall.
            assertEquals("register", url.getQueryParameter("screen"))
            assertEquals(R.id.subscriptionReminderFragment, activity.nav().currentDestination?.id)
        } finally {
            RenrirexStart.publish(mapOf("android_disable_gbn_id" to false))
        }
    }
}
