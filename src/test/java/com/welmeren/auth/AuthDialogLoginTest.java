/*
 * Drives the sign-in dialog under Robolectric against StandInBackend's sign-in routes, checking
 * both what the UI reports and what the backend records (users, sessions, password resets,
 * pairings). Each test opens AuthDialogMobile at a step on a bare AppCompatActivity with open,
 * types into the step's visible fields in form order with fill, and clicks the step's button. It
 * then polls with await, which idles the main looper between checks so posted UI work and network
 * callbacks get to run. signedIn carries the dialog's completion callback: null until the dialog
 * reports, then its success flag.
 */
package com.welmeren.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.common.SSApplication;
import com.welmeren.common.auth.NewAuthViewModel;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.presentation.main.MainShellTest;
import com.welmeren.presentation.logout.LogoutActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import uk.selrivik.app.R;

/**
 * The sign-in dialog's steps against the sign-in service (the stand-in backend at the address the
 * app's settings name), with the sign-in configuration the start screen stores: login (and a
 * refused one), register, forgot password, edit account, change password, TV pairing, and the
 * session's check, refresh and restore.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class AuthDialogLoginTest {
    private StandInBackend backend;
    private SharedPrefDataSource prefs;
    private AuthRepository auth;
    /**
     * Null means the dialog has not reported yet, which await reads as keep waiting; open resets
     * it so each dialog's result is read fresh.
     */
    private final AtomicReference<Boolean> signedIn = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_PORT);
        backend.serveSignIn("mmauth/app/");
        // The path is relative, so the configuration file is found only when the tests run with
        // the module root as working directory.
        backend.put("mmauth/app/configuration", new String(Files.readAllBytes(
                Paths.get("stubs/com/welmeren/backend/data/mmauth/app/configuration.json"))));
        // The stored user record holds the password as plain text next to the user object; later
        // tests search this record for a changed name or password.
        backend.put("mmauth/app/users/ann@example.com",
                "{\"password\":\"secret-99\",\"user\":{\"uuid\":\"u-42\",\"email\":\"ann@example.com\",\"name\":\"Ann\"}}");
        // An empty array answers the purchase status path with no purchases.
        backend.put("purchase/user/status", "[]");
        // Both come from the app component, the same instances the dialog uses, so assertions read
        // what the dialog wrote.
        prefs = SSApplication.getAppComponent(ApplicationProvider.getApplicationContext()).getSharedPrefDataSource();
        auth = SSApplication.getAppComponent(ApplicationProvider.getApplicationContext()).getAuthRepository();
        // what the start screen's sign-in configuration step stores
        prefs.saveAuthConfig(auth.mmAuthRepo.getAuthConfig().blockingFirst());
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void theLoginStepSignsTheUserIn() throws Exception {
        signIn("secret-99");
        assertEquals(Boolean.TRUE, signedIn.get());
        assertEquals("u-42", prefs.getUserId());
        assertEquals("ann@example.com", prefs.getUserEmail());
        // The stored token must be a live key in the backend's sessions, not just any non-null
        // value.
        assertTrue(backend.sessions.containsKey(prefs.getLoginToken()));
    }

    @Test
    public void theAnalyticsUserGetsTheSignedInEmail() throws Exception {
        signIn("secret-99");
        // signIn's own loop gives up silently; await turns a missing result into an
        // AssertionError.
        await(signedIn::get);
        assertEquals("ann@example.com", SSApplication.getAppComponent(ApplicationProvider.getApplicationContext())
                .getAnalyticsManager().user.email);
    }

    @Test
    public void signOutEndsTheSessionAndKeepsTheAccount() throws Exception {
        signIn("secret-99");
        await(signedIn::get);
        String token = prefs.getLoginToken();
        assertEquals(Boolean.TRUE, auth.signOut().blockingFirst());
        // The user record survives sign-out: only the session entry is removed.
        assertNotNull(backend.get("mmauth/app/users/ann@example.com"));
        assertTrue(!backend.sessions.containsKey(token));
    }

    @Test
    public void aWrongPasswordShowsTheServicesMessageAndSignsNoOneIn() throws Exception {
        signIn("wrong");
        // A refusal never reaches the callback; it shows as an alert dialog, which also ends
        // signIn's wait loop.
        await(() -> ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("These credentials do not match our records.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Null rather than FALSE: the callback never ran at all.
        assertNull(signedIn.get());
        assertNull(prefs.getLoginToken());
        // closing the dialog clears its view model, which stops the session check the refusal started before the backend stops
        ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("auth")).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerCreatesTheAccountAndSignsItIn() throws Exception {
        Fragment step = open(NewAuthViewModel.AuthStep.REGISTER);
        assertTrue(step instanceof RegisterFrV2);
        // Four values for the register form's visible fields, in order: name, email, password and
        // confirmation.
        fill(step, "Bo", "bo@example.com", "open-sesame", "open-sesame");
        step.requireView().findViewById(R.id.register_button).performClick();
        await(signedIn::get);
        assertNotNull(backend.get("mmauth/app/users/bo@example.com"));
        assertEquals("bo@example.com", prefs.getUserEmail());
    }

    @Test
    public void theOlderRegistrationSendsTheFormsPhoneNumber() throws Exception {
        // Adds the older sign-in routes under auth/ alongside the mmauth/app/ ones.
        backend.serveOlderSignIn("auth/", "mmauth/app/");
        open(NewAuthViewModel.AuthStep.REGISTER);
        // what the older register form hands over (the fixed login type shows the newer form)
        ((AuthDialogMobile) activity.getSupportFragmentManager().findFragmentByTag("auth")).viewModel
                .submitRegistration("cy@example.com", "open-sesame1", "open-sesame1", "+441234567890", null, false);
        // await returns the stored record text once it exists, so the phone number check runs on
        // the record itself.
        assertTrue(await(() -> backend.get("mmauth/app/users/cy@example.com")).contains("+441234567890"));
    }

    @Test
    public void forgotPasswordSendsTheResetLink() throws Exception {
        Fragment step = open(NewAuthViewModel.AuthStep.FORGOT_PASSWORD);
        fill(step, "ann@example.com");
        step.requireView().findViewById(R.id.resetPasswordButton).performClick();
        // Reaching the reset record is the whole check; await throws if it never appears.
        await(() -> backend.get("mmauth/app/password-resets/ann@example.com"));
    }

    @Test
    public void theAccountStepShowsAnAccountWithNoStoredCreationTime() throws Exception {
        signIn("secret-99");
        await(signedIn::get);
        Fragment account = open(NewAuthViewModel.AuthStep.ACCOUNT_DETAILS);
        // The ternary maps false to null because await stops on any non-null value, and Boolean
        // false would end the wait at once.
        await(() -> account.requireView().findViewById(R.id.manageAccount).getVisibility() == View.VISIBLE ? true : null);
        assertNotNull(MainShellTest.withText(account.requireView(), "ann@example.com"));
    }

    @Test
    public void aSignedInUserEditsTheAccountAndChangesThePassword() throws Exception {
        signIn("secret-99");
        await(signedIn::get);
        Fragment edit = open(NewAuthViewModel.AuthStep.EDIT_ACCOUNT);
        // Same visibility wait, so fill sees the form's fields once they are shown.
        await(() -> edit.requireView().findViewById(R.id.confirmEditAccount).getVisibility() == View.VISIBLE ? true : null);
        fill(edit, "Ann Lee", "ann@example.com");
        edit.requireView().findViewById(R.id.confirmEditAccount).performClick();
        await(() -> backend.get("mmauth/app/users/ann@example.com").contains("Ann Lee") ? true : null);

        Fragment change = open(NewAuthViewModel.AuthStep.CHANGE_PASSWORD);
        fill(change, "secret-99", "secret-100", "secret-100");
        change.requireView().findViewById(R.id.confirmChangePassword).performClick();
        // The record keeps the password text, so finding the new value shows the change reached
        // the service.
        await(() -> backend.get("mmauth/app/users/ann@example.com").contains("secret-100") ? true : null);
    }

    @Test
    public void aCodeTheTvShowsPairsItWithTheSignedInUser() throws Exception {
        signIn("secret-99");
        await(signedIn::get);
        // the TV asks the sign-in service for a pairing code
        HttpURLConnection tv = (HttpURLConnection) new URL(backend.baseUrl() + "mmauth/app/devices/code").openConnection();
        tv.setRequestMethod("POST");
        tv.setDoOutput(true);
        // Writing the body makes this a POST with content; getInputStream then sends it and reads
        // the reply.
        tv.getOutputStream().write("{}".getBytes());
        // Greedy patterns on both sides leave only the captured group, so a reply containing
        // "user_code":"AB12" yields AB12; with no match the whole reply stays, and since . skips
        // line breaks a multi-line reply is not reduced.
        String code = new String(tv.getInputStream().readAllBytes()).replaceAll(".*\"user_code\":\"([A-Z0-9]+)\".*", "$1");

        Fragment step = open(NewAuthViewModel.AuthStep.DEVICE_FLOW_MOBILE);
        ((EditText) step.requireView().findViewById(R.id.device_flow_enter_code)).setText(code);
        // pairings maps each code to the email of the user it was paired with.
        await(() -> "ann@example.com".equals(backend.pairings.get(code)) ? true : null);
    }

    @Test
    public void signingOutEndsTheSessionOnTheSignInService() throws Exception {
        signIn("secret-99");
        await(signedIn::get);
        String token = prefs.getLoginToken();
        ActivityController<LogoutActivity> controller = Robolectric.buildActivity(LogoutActivity.class);
        // The theme is set before setup inflates the layout, as AppCompat views need an AppCompat
        // theme.
        controller.get().setTheme(R.style.AppTheme);
        LogoutActivity page = controller.setup().get();
        page.findViewById(R.id.logoutBtn).performClick();
        // Inverted ternary: done once the token is gone from the backend's sessions.
        await(() -> backend.sessions.containsKey(token) ? null : true);
    }

    @Test
    public void anExpiredSessionIsRefreshedAndRestored() throws Exception {
        signIn("secret-99");
        await(signedIn::get);
        String token = prefs.getLoginToken();
        assertEquals(Integer.valueOf(200), auth.validateSession().blockingFirst());
        backend.sessions.remove(token); // the access token expires
        // Still 200 after the token is removed because validation refreshes the session; the next
        // line checks that a new token was stored.
        assertEquals(Integer.valueOf(200), auth.validateSession().blockingFirst());
        assertNotEquals(token, prefs.getLoginToken());
        String refreshed = prefs.getLoginToken();
        // Restoring issues yet another token and retires the refreshed one, so at any point only
        // the latest token is a live session.
        assertEquals(Integer.valueOf(200), auth.restoreSession().blockingFirst());
        assertTrue(backend.sessions.containsKey(prefs.getLoginToken()));
        assertTrue(!backend.sessions.containsKey(refreshed));
    }

    /**
     * Created lazily by the first open and reused by later opens in the same test; each test gets
     * a fresh instance, so it starts null.
     */
    private AppCompatActivity activity;

    /** Opens the dialog at a step on an activity and returns the step's fragment. */
    private Fragment open(NewAuthViewModel.AuthStep authStep) throws InterruptedException {
        if (activity == null) {
            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
            controller.get().setTheme(R.style.AppTheme);
            activity = controller.setup().get();
        }
        signedIn.set(null);
        // Passes the single entitlement "premium"; the callback records only the success flag and
        // ignores the subscriptions.
        AuthDialogMobile.showWithEntitlements(activity.getSupportFragmentManager(),
                Collections.singletonList("premium"), authStep,
                (success, subscriptions) -> signedIn.set(success));
        // Waits until the dialog is attached under tag "auth" and its child step in auth_container
        // has a view, so callers can look up fields at once.
        return await(() -> {
            AuthDialogMobile dialog = (AuthDialogMobile) activity.getSupportFragmentManager().findFragmentByTag("auth");
            Fragment step = dialog == null ? null : dialog.getChildFragmentManager().findFragmentById(R.id.auth_container);
            return step != null && step.getView() != null ? step : null;
        });
    }

    /** Signs in as ann@example.com at the login step. */
    private void signIn(String password) throws InterruptedException {
        Fragment step = open(NewAuthViewModel.AuthStep.LOGIN);
        assertTrue(step instanceof LoginFrV2);
        assertEquals("Sign in", ((TextView) step.requireView().findViewById(R.id.login_title)).getText().toString());
        fill(step, "ann@example.com", password);
        step.requireView().findViewById(R.id.login_button).performClick();
        // At most 200 rounds of 50 ms, about 10 s, ending early on a callback result or an alert
        // dialog; it never throws, so callers decide what counts as success.
        for (int i = 0; i < 200 && signedIn.get() == null && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Types the values into the step's fields, in the order the form shows them. */
    private static void fill(Fragment step, String... values) {
        // Values go to fields by index, so more values than shown fields throws
        // IndexOutOfBoundsException, and fewer values fill only the first fields.
        List<EditText> fields = new ArrayList<>();
        collect(step.requireView(), fields);
        for (int i = 0; i < values.length; i++) {
            fields.get(i).setText(values[i]);
        }
    }

    private static void collect(View view, List<EditText> fields) {
        // isShown drops hidden fields so indices match what the form shows; the tree is walked
        // depth-first in child order.
        if (view instanceof EditText && view.isShown()) fields.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), fields);
        }
    }

    /**
     * Up to 300 checks, each after idling the main looper and followed by a 50 ms sleep, roughly
     * 15 s in all before it fails with "not reached".
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("not reached");
    }
}
