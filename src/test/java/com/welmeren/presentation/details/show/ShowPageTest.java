package com.welmeren.presentation.details.show;

import static com.welmeren.presentation.main.MainShellTest.await;
import static com.welmeren.presentation.main.MainShellTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.billing.InAppPurchaseModel;
import com.solvodor.inapppayments.IAPManager;
import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.presentation.newexoplayer.downloads.NewDownloadService;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.main.MainShellTest;
import com.welmeren.presentation.player.ExoPlayerFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uk.selrivik.app.R;

/**
 * The show page as a user reaches it (a selrivik://show link through the start screen and the main
 * screen), against the start command's data set: it shows the show, plays it inline (the inline
 * player takes the page's component as the player's), adds it to and removes it from the signed-in
 * user's watchlist, queues its download, and for a premium show offers the plans: a purchase stays
 * unpaid until the store (billing stand-in) holds one, whose receipt then gives the entitlement. A
 * missing show gets the error box. The show comes even when its lookup answers at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class ShowPageTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = MainShellTest.startBackend();
    }

    @After
    public void tearDown() {
        IAPManager.getInstance().clearPurchases();
        backend.close();
    }

    static NewShowActivity open(String link, String synopsis) throws Exception {
        MainActivity main = MainShellTest.start(link);
        Intent show = shadowOf(main).getNextStartedActivity();
        NewShowActivity page = Robolectric.buildActivity(NewShowActivity.class, show).setup().get();
        await(() -> withText(page.getWindow().getDecorView(), synopsis));
        return page;
    }

    static NewShowActivity open(String link) throws Exception {
        return open(link, "A crossing that nobody remembers booking.");
    }

    @Test
    public void watchPlaysTheShowInline() throws Exception {
        NewShowActivity page = open("selrivik://show/203", "Four teams, one buzzer.");
        page.binding.watchButton.performClick();
        Fragment player = await(() -> page.getSupportFragmentManager().findFragmentById(R.id.inline_player_container));
        assertTrue(player instanceof ExoPlayerFragment);
        // the show's stream (uv-203) plays: its short media gets the player ready, then ends, with no error
        MainShellTest.awaitPlayed((ExoPlayerFragment) player, true);
        assertTrue(backend.requested.stream().anyMatch(r -> r.startsWith("/media/uv-203.wav")));
    }

    @Test
    public void theShowComesWhenItsLookupAnswersBeforeThePageListens() throws Exception {
        MainActivity main = MainShellTest.start("selrivik://show/201");
        // io work runs at once: the show and its adjacent-show placeholder come during the subscribe
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        NewShowActivity page;
        try {
            page = Robolectric.buildActivity(NewShowActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        await(() -> withText(page.getWindow().getDecorView(), "A crossing that nobody remembers booking."));
    }

    @Test
    public void aMissingShowShowsTheErrorBoxWithItsButtonsText() throws Exception {
        MainActivity main = MainShellTest.start("selrivik://show/999");
        NewShowActivity page = Robolectric.buildActivity(NewShowActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> page.binding.errorState.errorBox.getVisibility() == View.VISIBLE ? true : null);
        assertEquals("Not available", page.binding.errorState.errorBoxButton.getText().toString());
    }

    @Test
    public void watchlistAddsAndRemovesTheShow() throws Exception {
        signIn();
        NewShowActivity page = open("selrivik://show/201");

        page.binding.addToWatchlistBtn.performClick();
        await(() -> backend.get("watchlist/v1/u-42") != null && backend.get("watchlist/v1/u-42").contains("\"201\"") ? true : null);
        await(() -> page.show.isInWatchlist ? true : null);
        page.binding.addToWatchlistBtn.performClick();
        await(() -> backend.get("watchlist/v1/u-42").equals("[]") ? true : null);
    }

    @Test
    public void subscribingStaysUnpaidUntilTheStoreSellsThePlanThenItsReceiptUnlocksTheShow() throws Exception {
        signIn();
        NewShowActivity unpaid = open("selrivik://show/102", "Harvest comes early to the valley.");
        unpaid.binding.subscribeBtn.performClick();
        // no store: the plan has no price, so none is offered and nothing is bought
        await(() -> unpaid.getSupportFragmentManager().findFragmentByTag("auth") == null ? true : null);
        assertEquals(null, backend.get("purchase/receipts/u-42"));

        IAPManager.getInstance().setPurchase(new InAppPurchaseModel("selrivik.premium.monthly", "£4.99", "token-1", "receipt-1"));
        NewShowActivity page = open("selrivik://show/102", "Harvest comes early to the valley.");
        page.binding.subscribeBtn.performClick();
        // the plan step offers the priced plan; its card's subscribe button hands the plan on (the
        // pager's cards are not laid out in this window-less dialog, so the plan is picked here)
        com.welmeren.auth.AuthDialogMobile dialog = await(() -> {
            com.welmeren.auth.AuthDialogMobile d = (com.welmeren.auth.AuthDialogMobile) page.getSupportFragmentManager().findFragmentByTag("auth");
            return d != null && d.getChildFragmentManager().findFragmentById(R.id.auth_container) instanceof com.welmeren.auth.SubscribeFr ? d : null;
        });
        dialog.viewModel.purchasePlan("selrivik.premium.monthly");
        await(() -> backend.get("purchase/receipts/u-42"));
        // the success step hands the new entitlement to the page, which plays the show
        await(() -> page.getSupportFragmentManager().findFragmentById(R.id.inline_player_container));
        assertEquals("Premium", SSApplication.getAppComponent(page).getAccountDataSource()
                .getSubscriptions().get(0).getEntitlementName());
    }

    private void signIn() {
        SharedPrefDataSource prefs = SSApplication.getAppComponent(
                androidx.test.core.app.ApplicationProvider.getApplicationContext()).getSharedPrefDataSource();
        prefs.saveUserId("u-42");
        prefs.saveLoginToken("session-token");
    }

    @Test
    public void downloadQueuesTheShow() throws Exception {
        NewShowActivity page = open("selrivik://show/201");
        page.binding.downloadBtn.performClick();
        // the download service takes the request and runs it
        Intent queued = await(() -> {
            Intent started = shadowOf(page.getApplication()).getNextStartedService();
            return started == null || !com.google.android.exoplayer2.offline.DownloadService.ACTION_ADD_DOWNLOAD
                    .equals(started.getAction()) ? null : started;
        });
        assertEquals(NewDownloadService.class.getName(), queued.getComponent().getClassName());
        org.robolectric.android.controller.ServiceController<NewDownloadService> service =
                Robolectric.buildService(NewDownloadService.class, queued).create().startCommand(0, 1);
        com.google.android.exoplayer2.offline.DownloadRequest download = queued.getParcelableExtra(
                com.google.android.exoplayer2.offline.DownloadService.KEY_DOWNLOAD_REQUEST);
        assertEquals("201", download.id);
        assertEquals("http://127.0.0.1:18733/media/uv-201.wav", download.uri.toString());
        // one download service runs at a time in the process: this one stops with the test
        service.destroy();
    }
}
