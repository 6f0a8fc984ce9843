package com.welmeren.presentation.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.billing.InAppPurchaseModel;
import com.solvodor.inapppayments.IAPManager;
import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.common.SSApplication;
import com.welmeren.common.presentation.login.MmAuthLoginFragment;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.main.MainShellTest;

import java.nio.file.Paths;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older subscription screen, opened as the older show page opens it, after the app's start
 * (which loads the plans): with web sign-in on it hosts the sign-in pages; the pages' sign-in with
 * a picked plan stores the session and buys the plan from the store, which stays unpaid (the
 * purchase is cancelled, nothing is sent) until a test's purchase is set; then the receipt goes to
 * the purchase service, the entitlement comes back and the success page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class SubscriptionsScreenTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.startWith(Paths.get("stubs/com/welmeren/backend/data"));
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        IAPManager.getInstance().clearPurchases();
        backend.close();
    }

    @Test
    public void theSignInPagesPlanIsBoughtOnlyWhenTheStoreSellsItThenTheSuccessPageOpens() throws Exception {
        MainActivity main = MainShellTest.start(null);
        SubscriptionsActivity.start(main, null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SubscriptionsActivity.class.getName(), next.getComponent().getClassName());
        SubscriptionsActivity unpaid = Robolectric.buildActivity(SubscriptionsActivity.class, next).setup().get();
        MmAuthLoginFragment pages = (MmAuthLoginFragment) unpaid.getSupportFragmentManager()
                .findFragmentById(com.welmeren.R.id.fragment_container);

        // the account the sign-in service knows, then the pages' sign-in with the plan picked
        SSApplication.getAppComponent(main).getSharedPrefDataSource().saveUserId("u-42");
        pages.new JavaScriptInterfaceNew().userLoggedIn(TOKEN);
        await(() -> backend.requested.stream().anyMatch(r -> r.startsWith("/purchase/user/status")) ? true : null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(backend.get("purchase/receipts/u-42"));
        assertEquals("access-1", SSApplication.getAppComponent(main).getSharedPrefDataSource().getLoginToken());

        IAPManager.getInstance().setPurchase(new InAppPurchaseModel("selrivik.premium.monthly", "£4.99", "token-1", "receipt-1"));
        SubscriptionsActivity page = Robolectric.buildActivity(SubscriptionsActivity.class, next).setup().get();
        ((MmAuthLoginFragment) page.getSupportFragmentManager().findFragmentById(com.welmeren.R.id.fragment_container))
                .new JavaScriptInterfaceNew().userLoggedIn(TOKEN);
        await(() -> backend.get("purchase/receipts/u-42"));
        Intent success = await(() -> shadowOf(page).getNextStartedActivity());
        assertEquals(SubscribeSuccessActivity.class.getName(), success.getComponent().getClassName());
        await(() -> page.isFinishing() ? true : null);
    }

    /** What the sign-in pages hand the app after a sign-in with a plan picked. */
    private static final String TOKEN =
            "{\"access_token\":\"access-1\",\"refresh_token\":\"refresh-1\",\"plan\":\"selrivik.premium.monthly\"}";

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
