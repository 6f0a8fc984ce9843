/*
 * View model shared by the subscription screen and its plan fragment. It turns the account's
 * loaded plans into one cached SubscribeUiModel, cycles the first product's selling points through
 * resultLiveData on a timer, and decides whether a subscribe tap starts a purchase or sign-in. Its
 * purchase listener, which the activity and fragment register before each store launch, sends the
 * receipt to the purchase service and then posts the login state to loginResult, which both
 * screens observe to close. Its Rx subscriptions go into one CompositeDisposable that onCleared
 * clears.
 */
package com.welmeren.presentation.subscribe;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.util.CollectionUtils;
import com.billing.InAppPurchaseModel;
import com.solvodor.inapppayments.PurchaseListener;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.login.MmAuthLoginActivity;
import com.welmeren.common.presentation.models.InAppProductUiModel;
import com.welmeren.common.presentation.models.NewSubscriptionPlanUiModel;
import com.welmeren.common.presentation.models.NewSubscriptionUiModel;
import com.welmeren.common.presentation.models.NewSubscriptionsUiModel;
import com.welmeren.common.presentation.models.SubscribeUiModel;
import com.welmeren.common.presentation.subscribe.BaseSubscriptionsViewModel;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SubscriptionsViewModel extends BaseSubscriptionsViewModel {
    /**
     * toSeconds(5) is just 5, so both the tick spacing and the pause between polling rounds are
     * five seconds.
     */
    private static final long RETRY_DELAY_SECONDS = TimeUnit.SECONDS.toSeconds(5);

    /**
     * Also added to disposables, so onCleared stops it along with the other subscriptions.
     */
    private Disposable pollDisposable;
    /**
     * Receives one selling-point string per tick; the fragment animates each into view.
     */
    private MutableLiveData<String> resultLiveData = new MutableLiveData<>();
    private CompositeDisposable disposables = new CompositeDisposable();
    /** A sign-in page's error (the screen's AuthActivity callback). */
    public final MutableLiveData<Throwable> authError = new MutableLiveData<>();
    /**
     * Receives isLoggedIn() once an uploaded receipt has been turned into updated subscriptions.
     */
    private final MutableLiveData<Boolean> loginResult = new MutableLiveData<>();
    /**
     * Receives the SKU to buy; the fragment launches the store on each value.
     */
    private final MutableLiveData<String> purchaseRequest = new MutableLiveData<>();
    private final MutableLiveData<Boolean> registerSuccess = new MutableLiveData<>();
    /**
     * Built once by getSubscribeUiModel and then returned as is on later calls.
     */
    private SubscribeUiModel subscribeUiModel;

    /** A completed purchase's receipt goes to the purchase service, whose answer is the account's subscriptions. */
    private final PurchaseListener purchaseListener = new PurchaseListener() {
        @Override
        public void onPurchaseCompleted(InAppPurchaseModel purchase) {
            // The stored sign-in token goes into a Bearer header; the reply is passed to
            // updateSubscriptions, whose callback posts the login state, and any failure goes to
            // handleError.
            String authorization = "Bearer " + getSharedPrefDataSource().getMmAuthToken();
            disposables.add(getPurchaseRepository()
                    .addPurchaseReceipt(getSharedPrefDataSource().getUserId(), purchase, authorization)
                    .subscribe(subscriptions -> updateSubscriptions(subscriptions,
                            () -> loginResult.postValue(isLoggedIn())), SubscriptionsViewModel.this::handleError));
        }

        @Override
        public void onPurchaseCancelled() {
            // A cancelled purchase only turns off the spinner that purchaseSubscription turned on.
            getLoading().postValue(false);
        }
    };

    @Override
    public void injectDependencies(SSActivityComponent activityComponent) {
        ((SubscriptionsActivityComponent) activityComponent).inject(this);
    }

    /**
     * Interval ticks are zipped with the list, so each tick emits the next string: for [a, b, c]
     * it emits a at 0 s, b at 5 s and c at 10 s, then completes, and repeatWhen resubscribes 5 s
     * later so a comes again at 15 s.
     */
    public void startPolling(List<String> activeUserSubscriptionSkus) {
        // Returns early only when the list is empty and the current poll is still running; in
        // every other case a new poll is set up.
        if (CollectionUtils.isEmpty(activeUserSubscriptionSkus)
                && pollDisposable != null && !pollDisposable.isDisposed()) {
            return;
        }

        // Emits one item per interval tick, then starts over after a delay
        disposables.add(
                pollDisposable = Observable.interval(0, RETRY_DELAY_SECONDS, TimeUnit.SECONDS)
                        .zipWith(
                                Observable.fromIterable(activeUserSubscriptionSkus),
                                (aLong, o) -> o
                        )
                        .subscribeOn(Schedulers.io())
                        .repeatWhen(v -> v.delay(RETRY_DELAY_SECONDS, TimeUnit.SECONDS))
                        .subscribe(this::publishResult)
        );
    }

    private void publishResult(String result) throws Exception {
        resultLiveData.postValue(result);
    }

    public MutableLiveData<String> getResultLiveData() {
        return resultLiveData;
    }

    public MutableLiveData<Boolean> getLoginResult() {
        return loginResult;
    }

    public MutableLiveData<String> getPurchaseRequest() {
        return purchaseRequest;
    }

    public MutableLiveData<Boolean> getRegisterSuccess() {
        return registerSuccess;
    }

    public PurchaseListener getPurchaseListener() {
        return purchaseListener;
    }

    /**
     * True when the account holds any subscription at all, whichever plan it is.
     */
    public boolean hasActiveSubscription() {
        return !accountDataSource.getSubscriptions().isEmpty();
    }

    public boolean shouldShowLogin() {
        return !isLoggedIn();
    }

    /** Opens the sign-in pages (register or login); a purchase follows from the plan they pick. */
    public void startLogin(Activity activity, Fragment fragment, boolean register, boolean purchaseAfter) {
        MmAuthLoginActivity.start(activity, register ? 5677 : 5678);
    }

    /** Opens the terms (5684) or privacy (5683) page. */
    public void openLegalPage(Activity activity, int authStep, Fragment fragment) {
        MmAuthLoginActivity.start(activity, authStep);
    }

    /** A signed-in user buys the product; anyone else signs in first. */
    public void purchaseSubscription(InAppProductUiModel product, Activity activity, boolean register) {
        // When signed in, the spinner turns on and the SKU goes to purchaseRequest, whose fragment
        // observer hides the spinner and opens the store; when signed out, the sign-in pages open
        // instead.
        if (isLoggedIn()) {
            getLoading().postValue(true);
            purchaseRequest.postValue(product.getSku());
        } else {
            startLogin(activity, null, register, true);
        }
    }

    public void clearUserData() {
        // Clears only the cached subscriptions; the activity's logout callback clears the session
        // separately.
        accountDataSource.clearSubscriptions();
    }

    /**
     * The page's plans, from the plans the start-up loaded (each plan of each IAP, its store
     * product), with the settings' success page.
     */
    public SubscribeUiModel getSubscribeUiModel() {
        NewSubscriptionsUiModel subscriptions = accountDataSource.getNewSubscriptions();
        // Built at most once: later calls return the cached model even if the plans change. It
        // stays null while no plans are loaded or while no IAP has a plan.
        if (subscribeUiModel == null && subscriptions != null) {
            List<InAppProductUiModel> products = new ArrayList<>();
            String background = null;
            String subscribe = null;
            // Walks each period's IAPs in the map's iteration order, skipping IAPs that have no
            // plan.
            for (List<NewSubscriptionUiModel> period : subscriptions.getPeriods().values()) {
                for (NewSubscriptionUiModel iap : period) {
                    NewSubscriptionPlanUiModel plan = iap.getPlan();
                    if (plan == null) {
                        continue;
                    }
                    // Trial text appears only for a positive trial: a trial of 7 gives the
                    // formatted trial period, while 0 or null gives an empty string.
                    products.add(new InAppProductUiModel(plan.getExternalId(), iap.getName(), plan.getName(),
                            plan.getTrial() != null && plan.getTrial() > 0 ? plan.getFormattedTrialPeriod() : "",
                            plan.getFormattedPriceAndPeriod(), iap.getFeatures(), plan.getDisclaimer()));
                    // The first non-null background and subscribe text found in the walk are kept;
                    // later IAPs never replace them.
                    background = background != null ? background : iap.getBackgroundImage();
                    subscribe = subscribe != null ? subscribe : iap.getSubscribe();
                }
            }
            // With no products nothing is cached, so the next call scans the plans again.
            if (!products.isEmpty()) {
                subscribeUiModel = new SubscribeUiModel(products, new SubscribeUiModel.Config(background),
                        new SubscribeUiModel.Texts(subscribe, subscriptions.getInitialIapDisclaimer()),
                        accountDataSource.getSettings().getSubscriptionSuccess());
            }
        }
        return subscribeUiModel;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes the selling-point poll and any pending receipt upload.
        disposables.clear();
    }
}
