/*
 * Shows one show's details screen and routes the user's actions on it to playback, login,
 * subscription and downloads. The intent's ShowPayload is handed to a ShowViewModel, which reloads
 * the show on every resume. The view model's LiveData streams then drive the UI: loading state,
 * related sections, the bound show, errors, subscribe actions and download progress. The latest
 * ShowUiModel is cached in showModel, which the play and result handlers later read. Playback goes
 * either to an external player or to ExoPlayerActivity, depending on the channel type and a
 * feature flag.
 */
package com.welmeren.presentation.details.show;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welmeren.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.presentation.show.BaseShowViewModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.presentation.base.BaseActivity;
import com.welmeren.presentation.details.DetailsInfoFragment;
import com.welmeren.presentation.details.widget.NextUpUi;
import com.welmeren.presentation.login.LoginActivity;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.sections.SectionsFragment;
import com.welmeren.presentation.settings.ChildLockActivity;
import com.welmeren.presentation.settings.DownloadSettingsActivity;
import com.welmeren.presentation.subscribe.SubscriptionsActivity;

import java.util.List;

public class ShowActivity extends BaseActivity implements DaggerUtils.HasComponent, BaseViewModel.OnApiSubscriptionsFetchedListener, DetailsInfoFragment.OnClickListener {

    /**
     * Request codes used to tell apart, in onActivityResult, which child-lock flow returned: one
     * started from the download path, one from the subscribe button.
     */
    private static final int SUBSCRIBE_DOWNLOAD_REQ = 4378;
    private static final int SUBSCRIPTION_FOR_PLAY = 5424;
    /**
     * Intent key for the Parcelable ShowPayload; onCreate requires it to be present.
     */
    static final String SHOW_EXTRA = "SHOW_EXTRA";
    private static final String ANALYTICS_ORIGIN = "analytics_origin";
    /**
     * Request code the calling activity passes when starting this screen through startWithPayload.
     */
    private final static int SHOW_ACTIVITY = 1304;
    @BindView(R.id.show_actions_container)
    View actionsContainer;
    @BindView(R.id.bottom_container)
    FrameLayout bottomContainer;
    @BindView(R.id.content_not_available_tv)
    TextView contentNotAvailableTv;
    @BindView(R.id.no_content_layout)
    ConstraintLayout noContentLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    protected ExternalPlayerManager playerManager;
    protected FeatureFlagDataSource featureFlags;

    @BindView(R.id.tv_download)
    TextView tvDownload;
    /**
     * Latest show emitted by the view model; it stays null until the first bindShow.
     */
    private ShowUiModel showModel;
    private DetailsInfoFragment detailsFragment;
    private ShowActivityComponent component;
    private ResourceProvider resourceProvider;
    private ShowViewModel viewModel;
    private ShowPayload showPayload;
    private String analyticsOrigin;
    /**
     * Guards showActions so the download observers are registered only once, even though bindShow
     * runs on every reload.
     */
    private boolean actionsObserved;

    public static void startWithPayload(Activity activity, ShowPayload showPayload) {
        // No analytics origin is passed here, so analyticsOrigin is null for screens opened this
        // way.
        activity.startActivityForResult(createIntent(activity, showPayload, null), SHOW_ACTIVITY);
    }

    public static void startWithTile(Activity activity, TileItemUiModel tileModel) {
        startWithPayload(activity, new ShowPayload(tileModel));
    }

    public static Intent createIntent(Context context, ShowPayload showPayload, String analyticsOrigin) {
        Intent showIntent = new Intent(context, ShowActivity.class);
        showIntent.putExtra(SHOW_EXTRA, showPayload);
        showIntent.putExtra(ANALYTICS_ORIGIN, analyticsOrigin);
        return showIntent;
    }

    @Override
    public void initContent() {
        component = DaggerShowActivityComponent.builder()
                .appComponent(SSApplication.getAppComponent((Context) this)).build();
        component.inject(this);
        viewModel = SSViewModelUtils.getViewModel(ShowViewModel.class, component, this);
        resourceProvider = viewModel.getResourceProvider();
    }

    @Override
    public Object getComponent() {
        return getShowComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(uk.selrivik.app.R.layout.activity_show);
        ButterKnife.bind(this);
        // The payload must be in the intent, because its title is read on the next line.
        showPayload = getIntent().getParcelableExtra(SHOW_EXTRA);
        analyticsOrigin = getIntent().getStringExtra(ANALYTICS_ORIGIN);
        // The view model stores the payload and gets its title in a single step.
        viewModel.setShowTitle((viewModel.showPayload = showPayload).getTitle());
        // The layout must contain a DetailsInfoFragment under fragment_info; the cast and the
        // calls after it rely on that.
        detailsFragment = (DetailsInfoFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_info);
        detailsFragment.setupExpandAnimation(viewModel.getResourceProvider());
        detailsFragment.setClickListener(this);
        contentNotAvailableTv.setText(resourceProvider.getString(uk.selrivik.app.R.string.content_not_available));
        observeViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from login or subscription reloads the show, and its
        // streams emit again.
        viewModel.loadShow(showPayload.getShowId(), showPayload.getChannelId(),
                showPayload.getTileType());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, for example a cancelled child-lock screen, lead to no
        // action here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SUBSCRIBE_DOWNLOAD_REQ:
                    SubscriptionsActivity.start(this, showPayload);
                    break;
                case SUBSCRIPTION_FOR_PLAY:
                    viewModel.subscribe(viewModel.getSubscriptionOptions());
                    break;
                default:
                    // Any other successful result starts playback when the user is entitled to it
                    if (viewModel.accountDataSource.hasEntitlement(showModel.getEntitlements()) && !viewModel.isPlaybackBlocked()) {
                        if (showModel.channelType != null && viewModel.featureFlagDataSource.isExternalPlayerEnabled()) {
                            playerManager.launch(this, showModel.channelType, showModel.getChannelName(), resourceProvider);
                        } else {
                            ExoPlayerActivity
                                    .start(this, PlaybackItem.fromShow(showModel, showModel.resumePosition, showPayload.getPlayNextList(), "", showPayload
                                            .getSectionTitle(), ""), "");
                        }
                    }
                    break;
            }
        }
        // The superclass is called for every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            // The up navigation is tracked after the navigation call has been made.
            viewModel.trackNavigateUp(1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Makes the actions row visible on every call, but subscribes to the download and Wi-Fi
     * streams only the first time.
     */
    private void showActions() {
        actionsContainer.setVisibility(View.VISIBLE);
        if (!actionsObserved) {
            actionsObserved = true;
            observeDownloadEvents();
            observeDownloadWifiError();
        }
    }

    /**
     * True only when the downloads flag is on and the show itself is downloadable; bindShow then
     * shows the actions and starts a download.
     */
    private boolean isAutoPlayAllowed(ShowUiModel showModel) {
        return featureFlags.isDownloadsEnabled() && showModel.isDownloadable();
    }

    private void observeViewModel() {
        // All seven observers are bound to this activity's lifecycle, so they receive values only
        // while it is started.
        viewModel.getLoading().observe(this, this::showLoading);
        viewModel.getLoginRequired().observe(this, this::navigateToLogin);
        viewModel.getNextUp().observe(this, this::showNextUp);
        viewModel.getRelated().observe(this, this::showRelated);
        viewModel.getShowUiModel().observe(this, this::bindShow);
        viewModel.getError().observe(this, this::showError);
        viewModel.getSubscribeAction().observe(this, this::handleSubscribeAction);
    }

    private void showLoading(Boolean isLoading) {
        // A null value is ignored; otherwise the same flag goes to the play button and toggles the
        // progress bar, for example true gives VISIBLE.
        if (isLoading != null) {
            detailsFragment.setPlayClickable(isLoading);
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    private void navigateToLogin(Boolean value) {
        // The emitted value is not checked, so any emission, false included, opens the login
        // screen.
        LoginActivity.startFromActivity(this);
    }

    private void showNextUp(List<SectionUiModel> list) {
        // Only the first section of the list is shown, so the list must not be empty; earlier
        // views in the container are removed first.
        bottomContainer.removeAllViews();
        NextUpUi nextUpUi = new NextUpUi(this);
        nextUpUi.setData(list.get(0), viewModel.getResourceProvider());
        bottomContainer.setVisibility(View.VISIBLE);
        bottomContainer.addView(nextUpUi);
    }

    private void showRelated(List<SectionUiModel> sectionUiModels) {
        bottomContainer.setVisibility(View.VISIBLE);
        showRelatedSections(sectionUiModels);
    }

    private void bindShow(ShowUiModel showModel) {
        // Cached for the play and result handlers below before any other work runs.
        this.showModel = showModel;
        detailsFragment.bindShow(showModel);
        // Sent on every emission, so each reload in onResume tracks another view. The duration is
        // passed as text, for example 3600 becomes "3600".
        viewModel.trackShowViewed(showModel.getId(), showModel.getTitle(), showModel.getMediaType(), analyticsOrigin, Utils.formatEntitlements(showModel.getEntitlements()), String.valueOf(showModel.getDuration()));
        showRelated(showModel.getSections());
        if (isAutoPlayAllowed(showModel)) {
            showActions();
            viewModel.startDownload(showModel.getId());
        }
    }

    /**
     * The throwable is ignored; any error just shows the no-content layout.
     */
    private void showError(Throwable throwable) {
        noContentLayout.setVisibility(View.VISIBLE);
    }

    private void handleSubscribeAction(BaseShowViewModel.SubscribeAction subscribeAction) {
        switch (subscribeAction) {
            case SUBSCRIBE:
                SubscriptionsActivity.start(ShowActivity.this, showPayload);
                break;
            case SIGN_UP:
                LoginActivity.startFromActivity(this);
                break;
            case PORTLAND_REGISTER:
                // Opens the sign-up URI supplied by the view model's startUpRepository in whatever
                // app handles ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, viewModel.startUpRepository.getWebSignUpUri()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSubscriptionsFetched() {
        // Same entitlement and block check as the default branch of onActivityResult, but here the
        // lighter fromShowSimple playback item is built.
        if (viewModel.accountDataSource.hasEntitlement(showModel.getEntitlements()) && !viewModel.isPlaybackBlocked()) {
            if (showModel.channelType != null && viewModel.featureFlagDataSource.isExternalPlayerEnabled()) {
                playerManager.launch(this, showModel.channelType, showModel.getChannelName(), resourceProvider);
            } else {
                ExoPlayerActivity
                        .start(this, PlaybackItem.fromShowSimple(showModel, showModel.resumePosition, showPayload
                                .getSectionTitle()), "");
            }
        }
        // Runs whether or not playback started, so the actions are refreshed after every fetch.
        viewModel.updateActions();
    }

    private void showRelatedSections(List<SectionUiModel> sections) {
        // A new fragment is built on each call; replace then swaps out whatever fragment
        // bottom_container holds. The commit is applied asynchronously.
        SectionsFragment fr = SectionsFragment.newInstance(null, "Related");
        fr.updateSections(sections, true);
        getSupportFragmentManager().beginTransaction().replace(R.id.bottom_container, fr, null).commit();
    }

    @Override
    public void onPlayClicked() {
        // The check is on the view model's current value, but the channel test below reads the
        // cached showModel field.
        if (viewModel.getShowUiModel().getValue() != null) {
            if (showModel.channelType != null && viewModel.featureFlagDataSource.isExternalPlayerEnabled()) {
                playerManager.launch(this, showModel.channelType, showModel.getChannelName(), resourceProvider);
            } else {
                ExoPlayerActivity
                        .start(this, PlaybackItem.fromShow(viewModel.getShowUiModel().getValue(), 0L, showPayload.getPlayNextList(), "", showPayload
                                        .getSectionTitle(), ""),
                                analyticsOrigin);
            }
        }
    }

    @Override
    public void onLoginClicked() {
        LoginActivity.startFromActivity(this);
    }

    @Override
    public void onSubscribeClicked() {
        // A boolean resource picks the flow. With the child lock, the subscription runs only after
        // onActivityResult gets SUBSCRIPTION_FOR_PLAY with RESULT_OK.
        if (getResources().getBoolean(uk.selrivik.app.R.bool.show_child_lock)) {
            ChildLockActivity.startForResult(this, SUBSCRIPTION_FOR_PLAY);
        } else {
            viewModel.subscribe(viewModel.getSubscriptionOptions());
        }
    }

    public ShowActivityComponent getShowComponent() {
        return this.component;
    }

    private void observeDownloadWifiError() {
        // Registered only through showActions, so a show that never allows downloads never
        // receives these warnings.
        viewModel.getMobileDataWarning().observe(this, warning -> this.showWifiErrorDialog(warning));
    }

    private void showWifiErrorDialog(Boolean warning) {
        // Only a true value shows the dialog. Its negative button just dismisses it; its positive
        // button opens the download settings.
        if (warning != null && warning) {
            new AlertDialog.Builder(this)
                    .setTitle(resourceProvider.getString(uk.selrivik.app.R.string.download_wifi_error_title))
                    .setMessage(resourceProvider.getString(uk.selrivik.app.R.string.download_wifi_error_message))
                    .setNegativeButton(resourceProvider.getString(uk.selrivik.app.R.string.dialog_ok_text), (dialog, which) -> {
                    })
                    .setPositiveButton(resourceProvider.getString(uk.selrivik.app.R.string.settings), (dialog, which) ->
                            DownloadSettingsActivity.start(this))
                    .setCancelable(true)
                    .create()
                    .show();
        }
    }

    private void observeDownloadEvents() {
        // Maps each download status to a look for the download button; statuses not listed leave
        // the button as it is.
        viewModel.getDownloadEvents().observe(this, event -> {
            switch (event.getStatus()) {
                case SUBSCRIPTION_REQUIRED:
                    // This path checks the feature flag, while onSubscribeClicked checks a
                    // resource value instead.
                    if (featureFlags.isChildLockEnabled()) {
                        ChildLockActivity.startForResult(this, SUBSCRIBE_DOWNLOAD_REQ);
                    } else {
                        SubscriptionsActivity.start(ShowActivity.this, showPayload);
                    }
                    break;
                case DELETE:
                case CANCEL:
                case ERROR:
                case NOT_DOWNLOADED:
                    updateDownloadButton(uk.selrivik.app.R.drawable.ic_downloadable, uk.selrivik.app.R.string.download,
                            uk.selrivik.app.R.color.textColorPrimary, false, true, false);
                    break;
                case DOWNLOAD:
                    // Each quarter of progress moves to a further animated icon. For example, HALF
                    // uses anim_download_progress_1 in the accent colour, animated and clickable,
                    // while NONE uses the start icon without animating.
                    switch (event.getPercentage()) {
                        case NONE:
                            updateDownloadButton(uk.selrivik.app.R.drawable.anim_download_start, uk.selrivik.app.R.string.downloading,
                                    uk.selrivik.app.R.color.colorAccent, true, true, false);
                            break;
                        case ONE_QUARTER:
                            updateDownloadButton(uk.selrivik.app.R.drawable.anim_download_start, uk.selrivik.app.R.string.downloading,
                                    uk.selrivik.app.R.color.colorAccent, true, true, true);
                            break;
                        case HALF:
                            updateDownloadButton(uk.selrivik.app.R.drawable.anim_download_progress_1, uk.selrivik.app.R.string.downloading,
                                    uk.selrivik.app.R.color.colorAccent, true, true, true);
                            break;
                        case THREE_QUARTERS:
                            updateDownloadButton(uk.selrivik.app.R.drawable.anim_download_progress_2, uk.selrivik.app.R.string.downloading,
                                    uk.selrivik.app.R.color.colorAccent, true, true, true);
                            break;
                        case COMPLETING:
                            updateDownloadButton(uk.selrivik.app.R.drawable.anim_download_progress_3, uk.selrivik.app.R.string.downloading,
                                    uk.selrivik.app.R.color.colorAccent, true, true, true);
                            break;
                        case COMPLETED:
                            // A finished download gets a static icon and stops being clickable.
                            updateDownloadButton(uk.selrivik.app.R.drawable.ic_download_complete, uk.selrivik.app.R.string.downloaded,
                                    uk.selrivik.app.R.color.colorAccent, false, false, false);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        });
    }

    private void updateDownloadButton(@DrawableRes int drawableId, @StringRes int stringId, @ColorRes int color,
                                      boolean iconChange, boolean isClickable, boolean animate) {
        // Animated icons go through AnimatedVectorDrawableCompat and start only when animate is
        // true; static icons load as a plain Drawable. Both are tinted before being placed as the
        // left compound drawable.
        if (iconChange) {
            AnimatedVectorDrawableCompat progressDrawable = AnimatedVectorDrawableCompat.create(this, drawableId);
            DrawableCompat.setTint(progressDrawable, ContextCompat.getColor(this, color));
            tvDownload.setCompoundDrawablesWithIntrinsicBounds(progressDrawable, null, null, null);
            if (animate) {
                progressDrawable.start();
            }
        } else {
            Drawable downloadable = getResources().getDrawable(drawableId);
            DrawableCompat.setTint(downloadable, ContextCompat.getColor(this, color));
            tvDownload.setCompoundDrawablesWithIntrinsicBounds(downloadable, null, null, null);
        }

        // Clickability and text are applied after the icon, whichever branch ran.
        tvDownload.setClickable(isClickable);
        tvDownload.setText(resourceProvider.getString(stringId));
    }

    @OnClick(R.id.tv_download)
    public void onDownloadClicked() {
        // The outcome comes back through getDownloadEvents, which updates the button.
        viewModel.requestDownload();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Tracking runs after super.onBackPressed has already started finishing the activity.
        viewModel.trackBackPressed();
    }
}
