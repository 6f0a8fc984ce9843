/*
 * Plan-list page used when the sign-in flag is off: it shows the view model's products,
 * background, texts and a rotating selling point, and sends taps to purchase, sign-in or the legal
 * pages. onCreate gets the shared view model through the activity's component and subscribes to
 * its LiveData; onViewCreated then fills the views, which also starts the selling-point poll. A
 * subscribe tap goes through purchaseSubscription, which either posts a SKU back here to open the
 * store with code 44 or opens sign-in; loginResult later closes the activity with OK or CANCELED.
 */
package com.welmeren.presentation.subscribe.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvodor.inapppayments.IAPManager;
import com.solvodor.inapppayments.PurchaseListeners;
import com.solvodor.inapppayments.PurchaseRequest;
import com.google.android.material.snackbar.Snackbar;
import com.welmeren.R;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.InAppProductUiModel;
import com.welmeren.common.presentation.models.SubscribeUiModel;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.presentation.base.BaseFragment;
import com.welmeren.presentation.base.simple_listeners.SimpleAnimationListener;
import com.welmeren.presentation.subscribe.SubscribeSuccessActivity;
import com.welmeren.presentation.subscribe.SubscriptionsActivityComponent;
import com.welmeren.presentation.subscribe.SubscriptionsViewModel;
import com.welmeren.presentation.subscribe.widgets.InAppProductsRecyclerView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SubscriptionsFragment extends BaseFragment implements BaseViewModel.OnApiSubscriptionsFetchedListener {
    /**
     * 2500 ms per fade, so a full blink (fade out, then back in) takes 5 s, the same as the view
     * model's polling tick.
     */
    private static final long DURATION_MS = TimeUnit.MILLISECONDS.toMillis(2500);
    /**
     * Owned by this instance. animateSellingPoint replaces its listener on each call.
     */
    private final AlphaAnimation blinkAnimation = new AlphaAnimation(1, 0);

    {
        // One repeat in reverse mode gives fade out then fade in; the text is swapped in
        // onAnimationRepeat, when the view is fully transparent.
        blinkAnimation.setDuration(DURATION_MS);
        blinkAnimation.setRepeatCount(1);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
    }

    @BindView(R.id.free_trial_text)
    TextView freeTrialTextTv;

    @BindView(R.id.tv_disclaimer)
    TextView tvDisclaimer;

    @BindView(R.id.tvLink1)
    TextView tvLink1;

    @BindView(R.id.tvLink2)
    TextView tvLink2;

    @BindView(R.id.inAppProductsRecyclerV)
    InAppProductsRecyclerView productsRecyclerV;

    @BindView(R.id.subscribeBtn)
    Button subscribeBtn;

    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(R.id.subscription_title)
    TextView subscriptionsTitle;

    @BindView(R.id.tv_already_subscribed)
    TextView tvAlreadySubscribed;

    @BindView(R.id.subscriptions_login)
    TextView subscriptionsLoginTv;

    @BindView(R.id.already_logged_in_group)
    View alreadyLoggedInGroup;

    @BindView(R.id.rotating_selling_point)
    TextView rotatingSellingPoint;

    /**
     * Read from the arguments in onCreate; null when no payload was passed.
     */
    private ShowPayload showPayload;
    /**
     * Null when the view model had no plans to show; the click handlers check it before acting.
     */
    SubscribeUiModel uiModel;
    private SubscriptionsViewModel viewModel;

    /**
     * The payload travels in the arguments bundle so it survives the fragment being recreated.
     */
    public static SubscriptionsFragment newInstance(ShowPayload showPayload) {
        SubscriptionsFragment fragment = new SubscriptionsFragment();
        Bundle args = new Bundle();
        args.putParcelable("SHOW_PAYLOAD", showPayload);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(uk.selrivik.app.R.layout.fragment_subscriptions, container, false);
        return bindViews(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must supply SubscriptionsActivityComponent through DaggerUtils, and
        // the view model is requested for the activity.
        viewModel = SSViewModelUtils.getViewModel(SubscriptionsViewModel.class,
                DaggerUtils.getActivityComponent(getActivity(), SubscriptionsActivityComponent.class),
                getActivity());

        if (getArguments() != null && getArguments().containsKey("SHOW_PAYLOAD")) {
            showPayload = getArguments().getParcelable("SHOW_PAYLOAD");
        }

        // The observers use this fragment as lifecycle owner, so they are attached once here and
        // removed when it is destroyed.
        observeViewModel();
    }

    private void observeViewModel() {
        viewModel.getPurchaseRequest().observe(this, this::startPurchase);
        viewModel.getResultLiveData().observe(this, this::animateSellingPoint);
        viewModel.getLoading().observe(this, this::setProgressVisible);
        viewModel.getLoginResult().observe(this, this::handleLoginState);
        viewModel.getRegisterSuccess().observe(this, this::showRegisterSuccess);
    }

    private void startPurchase(String productId) {
        // Hides the spinner that purchaseSubscription showed, before the store UI takes over.
        setProgressVisible(false);

        // The listener is registered before launch so the completed purchase's receipt is
        // uploaded.
        if (viewModel.getPurchaseListener() != null) {
            PurchaseListeners.addListener(viewModel.getPurchaseListener());
        }
        IAPManager.launchPurchase(getActivity(), new PurchaseRequest(productId, null, null, null, viewModel.getSharedPrefDataSource().getUserId()), 44);
    }

    private void handleLoginState(Boolean isLoggedIn) {
        // Reads the login state from the view model, not the posted value: a signed-in user loses
        // the login prompt and, with any subscription, sees the success page and the activity ends
        // with OK; a signed-out user ends it with CANCELED. Signed in without a subscription
        // leaves the screen open.
        if (!viewModel.shouldShowLogin()) {
            alreadyLoggedInGroup.setVisibility(View.GONE);
            if (viewModel.hasActiveSubscription()) {
                SubscribeSuccessActivity.start(getContext(), viewModel.getSubscribeUiModel().getSuccessData());
                finishWithResult(Activity.RESULT_OK);
            }
        } else {
            finishWithResult(Activity.RESULT_CANCELED);
        }
    }

    private void showRegisterSuccess(Boolean isSuccess) {
        Context context = getContext();
        // The value may be null, and a detached fragment has no context, so either case shows no
        // toast.
        if (isSuccess != null && isSuccess && context != null) {
            Toast.makeText(context, viewModel.getResourceProvider().getString(uk.selrivik.app.R.string.register_success), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void finishWithResult(int result) {
        Activity activity = getActivity();
        // A detached fragment has no activity, and then nothing is set or finished.
        if (activity != null) {
            activity.setResult(result);
            activity.finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        populateViews();
    }

    private void populateViews() {
        uiModel = viewModel.getSubscribeUiModel();

        if (uiModel != null) {
            List<InAppProductUiModel> productUiModelList = uiModel.getProducts();
            productsRecyclerV.setData(productUiModelList);
            // getSubscribeUiModel only builds a model that has at least one product, so index 0
            // exists; that product supplies the disclaimer and the selling points.
            tvDisclaimer.setText(uiModel.getProducts().get(0).getDisclaimer());

            List<String> activeUserSubscriptionSkus = uiModel.getProducts().get(0).getSellingPoints();
            // The selling points feed the rotating text through the view model's poll and
            // resultLiveData.
            viewModel.startPolling(activeUserSubscriptionSkus);

            GlideApp.with(this)
                    .load(uiModel.getConfig().getIapBackground())
                    .into(ivBg);

            subscribeBtn.setText(uiModel.getTexts().getSubscribeButton());
            freeTrialTextTv.setText(uiModel.getTexts().getBillingInformation());
        }

        tvLink1.setText(viewModel.getResourceProvider().getString(uk.selrivik.app.R.string.subscriptions_link_terms));
        tvLink2.setText(viewModel.getResourceProvider().getString(uk.selrivik.app.R.string.subscriptions_link_privacy));
        subscriptionsTitle.setText(viewModel.getResourceProvider().getString(uk.selrivik.app.R.string.subscriptions_title_text));

        // The login prompt shows only to signed-out users.
        alreadyLoggedInGroup.setVisibility(viewModel.shouldShowLogin() ? View.VISIBLE : View.GONE);
        tvAlreadySubscribed.setText(viewModel.getResourceProvider().getString(uk.selrivik.app.R.string.already_subscribed));
        subscriptionsLoginTv.setText(viewModel.getResourceProvider().getString(uk.selrivik.app.R.string.subscriptions_login));
        // Opens the sign-in pages in login mode, not registration.
        subscriptionsLoginTv.setOnClickListener(this::onLoginClick);
    }

    private void onLoginClick(View view) {
        viewModel.startLogin(getActivity(), this, false, false);
    }

    @OnClick(R.id.subscribeBtn)
    public void onSubscriptionClick() {
        // Without a model the tap only shows a snackbar; otherwise the list's selected product is
        // bought, or sign-in opens first for a signed-out user.
        if (uiModel != null) {
            viewModel.trackEvent("action", "subscriptions_subscribe_button");
            viewModel.purchaseSubscription(productsRecyclerV.getSelectedSku(), getActivity(), false);
        } else {
            Snackbar.make(getView(), uk.selrivik.app.R.string.no_subscriptions_available, Snackbar.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.tvLink1)
    public void onTandCClick() {
        // The legal links do nothing until plans have loaded.
        if (uiModel != null) {
            viewModel.openLegalPage(getActivity(), 5684, this);
        }
    }

    @OnClick(R.id.tvLink2)
    public void onPrivacyClick() {
        if (uiModel != null) {
            viewModel.openLegalPage(getActivity(), 5683, this);
        }
    }

    private void animateSellingPoint(String newText) {
        // The first value is shown at once with no animation; later values wait for the blink's
        // halfway point, so the change happens while the text is invisible.
        if (rotatingSellingPoint.getText() == null || rotatingSellingPoint.getText().length() == 0) {
            rotatingSellingPoint.setText(newText);
        } else {
            blinkAnimation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                    rotatingSellingPoint.setText(newText);
                }
            });
            rotatingSellingPoint.startAnimation(blinkAnimation);
        }
    }

    @Override
    public void onSubscriptionsFetched() {
        // If the account holds the payload's entitlements, the activity ends with OK; otherwise a
        // signed-in user just loses the login prompt.
        if (viewModel.getAccountDataSource().hasEntitlement(showPayload.getEntitlements())) {
            finishWithResult(Activity.RESULT_OK);
        } else if (!viewModel.shouldShowLogin()) {
            alreadyLoggedInGroup.setVisibility(View.GONE);
        }
    }
}
