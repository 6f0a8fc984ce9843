package com.welmeren.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.common.SSApplication;
import com.welmeren.common.auth.NewAuthViewModel;
import com.welmeren.common.data.datasources.SharedPrefDataSource;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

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
 * Sign-in: the sign-in dialog opened on an activity at its login step shows the login form; the
 * e-mail and password entered there sign in through NewAuthViewModel against the sign-in service
 * (the stand-in backend at the address the app's settings name), the account and tokens are
 * stored, and the dialog reports a signed-in user; a refused login shows the service's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class AuthDialogLoginTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_PORT);
        backend.serveSignIn("mmauth/app/");
        backend.put("mmauth/app/users/ann@example.com",
                "{\"password\":\"secret-99\",\"user\":{\"uuid\":\"u-42\",\"email\":\"ann@example.com\",\"name\":\"Ann\"}}");
        backend.put("purchase/user/status", "[]");
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void theLoginStepSignsTheUserIn() throws InterruptedException {
        AppCompatActivity activity = submitLogin("secret-99");

        SharedPrefDataSource prefs = SSApplication.getAppComponent(activity).getSharedPrefDataSource();
        assertEquals(Boolean.TRUE, signedIn.get());
        assertEquals("u-42", prefs.getUserId());
        assertEquals("ann@example.com", prefs.getUserEmail());
        assertTrue(!prefs.getLoginToken().isEmpty());
    }

    @Test
    public void aWrongPasswordShowsTheServicesMessageAndSignsNoOneIn() throws InterruptedException {
        AppCompatActivity activity = submitLogin("wrong");

        assertEquals("These credentials do not match our records.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(signedIn.get());
        assertNull(SSApplication.getAppComponent(activity).getSharedPrefDataSource().getLoginToken());
    }

    private final AtomicReference<Boolean> signedIn = new AtomicReference<>();

    /** Opens the dialog at its login step on an activity and signs in as ann@example.com. */
    private AppCompatActivity submitLogin(String password) throws InterruptedException {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();

        AuthDialogMobile.showWithEntitlements(activity.getSupportFragmentManager(),
                Collections.singletonList("premium"), NewAuthViewModel.AuthStep.LOGIN,
                (success, subscriptions) -> signedIn.set(success));
        shadowOf(Looper.getMainLooper()).idle();

        AuthDialogMobile dialog = (AuthDialogMobile) activity.getSupportFragmentManager().findFragmentByTag("auth");
        Fragment step = dialog.getChildFragmentManager().findFragmentById(R.id.auth_container);
        assertTrue(step instanceof LoginFr);
        assertEquals("Sign in", ((TextView) step.requireView().findViewById(R.id.login_title)).getText().toString());

        ((EditText) step.requireView().findViewById(R.id.email_edit_text)).setText("ann@example.com");
        ((EditText) step.requireView().findViewById(R.id.password_edit_text)).setText(password);
        step.requireView().findViewById(R.id.login_button).performClick();
        // The sign-in calls run on io threads and report to the main looper.
        for (int i = 0; i < 200 && signedIn.get() == null && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }
}
