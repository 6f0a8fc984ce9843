/*
 * Drives the older login and register screens through their views against a backend started from
 * the stub data folder, with one account seeded before each test. Each test fills EditTexts,
 * clicks a button and then polls with the local await, which idles the main looper between checks
 * so the app's asynchronous replies reach the screens. Outcomes are read from the activity's
 * finishing state and result code, from the latest toast, and from the shared preferences, whose
 * stored login token must be a key in the backend's session map.
 */
package com.welmeren.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.AuthStatusSS;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.di.component.AppComponent;
import com.welmeren.presentation.register.RegisterActivity;

import java.nio.file.Paths;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import uk.selrivik.app.R;

/**
 * The older login screen (and the register screen its button opens) against the older sign-in
 * service of the stand-in backend: a login signs the user in and closes the screen with RESULT_OK,
 * a refused one shows the service's status and signs no one in, and registering creates the
 * account and signs it in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class OlderLoginTest {
    /**
     * Started fresh in each setUp and closed in tearDown.
     */
    private StandInBackend backend;
    /**
     * Where the screens store the token, email and user id that the asserts read.
     */
    private SharedPrefDataSource prefs;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.startWith(Paths.get("stubs/com/welmeren/backend/data"));
        // The account is stored under its email path with its password and user object, and these
        // are the exact values the login test types and then expects in the preferences.
        backend.put("mmauth/app/users/ann@example.com",
                "{\"password\":\"secret-99\",\"user\":{\"uuid\":\"u-42\",\"email\":\"ann@example.com\"}}");
        // The application's own component, so the preferences read here are the ones the screens
        // write.
        AppComponent app = SSApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        prefs = app.getSharedPrefDataSource();
        // what the start screen stores: the settings, whose menu names the terms and privacy pages
        app.getStartUpRepository().fetchSettings().blockingFirst();
    }

    @After
    public void tearDown() {
        // runs what the screens left queued (ButterKnife's click debounce re-enables itself there)
        shadowOf(Looper.getMainLooper()).idle();
        // Closed only after the looper is idled, so any queued work that still calls the backend
        // runs first.
        backend.close();
    }

    @Test
    public void theLoginFormSignsTheUserInAndClosesTheScreen() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist for
        // fill.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, R.id.emailEditText, "ann@example.com");
        fill(login, R.id.passwordEditText, "secret-99");
        login.findViewById(R.id.btnLogin).performClick();

        // The login reply arrives asynchronously, so the test polls until the screen finishes
        // instead of checking right after the click.
        await(() -> login.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The token saved in the preferences must be a session the backend created, which ties it
        // to this login rather than to any non-null value.
        assertTrue(backend.sessions.containsKey(prefs.getLoginToken()));
        assertEquals("ann@example.com", prefs.getUserEmail());
        assertEquals("u-42", prefs.getUserId());
    }

    @Test
    public void aRefusedLoginShowsTheServicesStatusAndSignsNoOneIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, R.id.emailEditText, "ann@example.com");
        fill(login, R.id.passwordEditText, "wrong-pass");
        login.findViewById(R.id.btnLogin).performClick();

        // The expected toast is the display text of status "2", built with the app's own resource
        // provider so that the wording matches what the screen produces.
        String expected = new AuthStatusSS("2").getDisplayText(
                SSApplication.getAppComponent(login).getResourceProvider());
        // Waits for any toast at all; the next line then compares its text.
        await(() -> ShadowToast.getLatestToast());
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        // After a refusal the screen stays open and no token is saved.
        assertFalse(login.isFinishing());
        assertNull(prefs.getLoginToken());
    }

    @Test
    public void theRegisterButtonOpensRegistrationWhichCreatesTheAccountAndSignsItIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.registerButton).performClick();
        // The click starts the register screen synchronously, so its intent is read without
        // polling.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        // Built from that intent, so the register screen gets whatever extras the login screen put
        // in it.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        fill(register, R.id.emailEditText, "bo@example.com");
        fill(register, R.id.phoneNumberEditText, "+441234567890");
        fill(register, R.id.passwordEditText, "secret-77");
        fill(register, R.id.confirmPasswordEditText, "secret-77");
        ((CheckBox) register.findViewById(R.id.marketingCheckBox)).setChecked(true);
        register.findViewById(R.id.registerButton).performClick();

        await(() -> register.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // The account the register request stored; it must contain the phone number, showing that
        // the form's field reached the service.
        String account = backend.get("mmauth/app/users/bo@example.com");
        assertNotNull(account);
        assertTrue(account.contains("+441234567890"));
        assertTrue(backend.sessions.containsKey(prefs.getLoginToken()));
    }

    /**
     * The cast assumes the id names an EditText on the activity's screen.
     */
    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Polls for up to 300 rounds, idling the main looper and then sleeping 50 ms in each, for
     * about 15 seconds in all. A null result means not yet, and timing out raises an
     * AssertionError.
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
