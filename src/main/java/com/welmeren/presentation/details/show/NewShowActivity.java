/*
 * A details screen for one show or programme: it reads a payload from the launch intent,
 * subscribes to a stream of show data and binds each emission into the views. It then routes the
 * watch, download, trailer, purchase, subscribe and watchlist actions through authentication and
 * access checks to the player, the downloader or the view model. The view model and the DI
 * component come from initContent and must exist before onCreate observes loading state. The
 * fields show, showPayload, productUiModel and binding are shared across callbacks. Most handlers
 * read show, so they only work after the first successful emission has been bound.
 */
package com.welmeren.presentation.details.show;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.offline.Download;
import com.welmeren.auth.AuthDialogMobile;
import com.welmeren.common.SSApplication;
import com.welmeren.common.auth.AuthDialog;
import com.welmeren.common.auth.AuthFlowSettings;
import com.welmeren.common.auth.AuthUtils;
import com.welmeren.common.auth.NewAuthViewModel;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.models.ExternalProductUiModel;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.newexoplayer.InlinePlayerController;
import com.welmeren.common.presentation.player.BaseExoPlayerFragment;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.serendipity.SerendipityWrapper;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.SettingsComponent;
import com.welmeren.presentation.sections.NewContentDetailsActivity;
import com.welmeren.presentation.webview.WebViewActivity;

import com.welmeren.common.utils.ApiPlatformKt;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.DimensionHelper;

import com.welmeren.databinding.ShowDetailsBinding;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;

import com.welmeren.presentation.details.series.NewShowViewModel;

import timber.log.Timber;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import uk.selrivik.app.R;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import androidx.core.content.ContextCompat;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements the auth-result, player-settings and component-holder contracts so dialogs, player
 * fragments and injected children can call back into this screen.
 */
public class NewShowActivity extends NewContentDetailsActivity implements SettingsComponent,
    AuthDialog.AuthResultListener, DaggerUtils.HasComponent<NewShowActivityComponent> {

    /**
     * Request code passed to every full-screen player launch from this screen; onActivityResult
     * matches it to trigger the view model's delayed emit.
     */
    private static final int REQUEST_SHOW_DETAILS = 2030;

    /**
     * Holds the show stream and watchlist subscriptions for the screen's lifetime; they are
     * disposed in onDestroy.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Built in initContent and returned by getComponent, so anything resolving this activity's
     * component gets the same instance.
     */
    public NewShowActivityComponent showComponent;
    public NewShowViewModel viewModel;
    /**
     * Latest show bound by onShowLoaded; null until the first emission, so the handlers that read
     * it depend on that emission having arrived.
     */
    public ShowUiModel show;

    /**
     * Read from the "show" intent extra in onCreate; when it is null no show stream or product
     * observer is started.
     */
    public com.welmeren.common.data.models.base.ShowPayload showPayload;
    /**
     * Only set when the intent carries "section_id"; otherwise it stays null and is passed as such
     * into PlaybackItem.fromShowExtended.
     */
    public String sectionId;
    public String originKey;

    /**
     * Set to null in onDestroy, which is why posted work such as adjustHeaderHeight checks it
     * before use.
     */
    public ShowDetailsBinding binding;

    /**
     * Filled from the view model's external product data; bindProductButton needs both this and
     * show to be non-null before it changes anything.
     */
    public ExternalProductUiModel productUiModel;

    public InlinePlayerController inlinePlayerController;

    /**
     * Loaded from a boolean resource in onCreate; onAuthFinished uses it to choose between
     * playInline and the full-screen player.
     */
    public boolean isInlinePlayerEnabled = false;

    /**
     * Zero radius on all four corners, so header images load unrounded unless onCreate swaps in
     * the tablet transformation before loadImages runs.
     */
    public BitmapTransformation imageTransformation = new GranularRoundedCorners(0.0F, 0.0F, 0.0F, 0.0F);

    /**
     * The extra keys "show" and "analytics_origin" must match the ones read back in
     * getShowPayloadFromIntent and onCreate.
     */
    public static Intent createIntent(final Context packageContext,
                                      final com.welmeren.common.data.models.base.ShowPayload showPayload,
                                      String originKey) {
        final Intent detailsIntent = new Intent(packageContext, NewShowActivity.class);
        detailsIntent.putExtra("show", showPayload);
        detailsIntent.putExtra("analytics_origin", originKey);

        return detailsIntent;
    }

    /**
     * Builds the same intent as createIntent and adds "section_id", which onCreate reads only when
     * that extra is present.
     */
    public static Intent createIntentWithSection(final Context packageContext,
                                                 final ShowPayload showPayload, final String sectionId, String originKey) {
        final Intent detailsIntent = createIntent(packageContext, showPayload, originKey);
        detailsIntent.putExtra("section_id", sectionId);

        return detailsIntent;
    }

    public static void start(final Context packageContext,
                             final ShowPayload showPayload, String originKey) {
        packageContext.startActivity(createIntent(packageContext, showPayload, originKey));
    }

    public static void startWithSection(final Context packageContext,
                                        final ShowPayload showPayload,
                                        final String sectionId, String originKey) {
        packageContext.startActivity(createIntentWithSection(packageContext, showPayload,
            sectionId, originKey));
    }

    @Override
    public NewShowActivityComponent getComponent() {
        return showComponent;
    }

    /**
     * Product data may arrive before or after the show; if show is still null at that moment,
     * bindProductButton leaves the button untouched.
     */
    private void onProductLoaded(ExternalProductUiModel product) {
        productUiModel = product;
        bindProductButton();
    }

    /**
     * Uses the class-typed getParcelableExtra on API 33 and above and the older untyped overload
     * below that. Returns null when the intent has no "show" extra.
     */
    public final ShowPayload getShowPayloadFromIntent() {
        if (getIntent().hasExtra("show")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return getIntent().getParcelableExtra("show",
                    ShowPayload.class);
            } else {
                return getIntent().getParcelableExtra("show");
            }
        } else {
            return null;
        }
    }

    /**
     * Removes the fragment hosted in inline_player_container and hides its wrapper; the back
     * callback in onCreate calls this when the inline player is playing.
     */
    @Override
    public void onPlayerClosed() {
        getSupportFragmentManager().beginTransaction().remove(
            getSupportFragmentManager().findFragmentById(R.id.inline_player_container)
        ).commit();
        binding.inlinePlayer.setVisibility(View.GONE);
    }

    private void onGuidanceClicked(ShowUiModel show, View view) {
        showGuidance(show.getGuidance());
    }

    /**
     * Order matters: show is stored before bindActions, because bindSections and the click
     * handlers read the field rather than the parameter. Two banners are loaded: the show's own
     * ads go into the top view and the account-level ad settings go into the match view.
     */
    private void onShowLoaded(ShowUiModel loadedShow) {
        viewModel.trackContentView(showPayload.getShowId(), loadedShow.getTitle(), "vod");
        show = loadedShow;
        binding.errorState.errorBox.setVisibility(View.GONE);
        bindActions(loadedShow);
        ApiPlatformKt.loadBannerAd(show.getAds(), binding.topAdView,
            SerendipityWrapper.getInstance(getApplicationContext()).getAdMetaKeys(), 0, 0);

        ApiPlatformKt.loadBannerAd(
            accountDataSource.getSettings().getGoogleAds(),
            binding.matchAdView,
            SerendipityWrapper.getInstance(getApplicationContext()).getAdMetaKeys(),
            0, 0
        );
    }

    /**
     * Hides the indicator directly and again through setLoadingState, which also clears the
     * touch-blocking window flag so the error screen stays interactive.
     */
    private void onShowLoadError(Throwable throwable) {
        binding.loadingState.loadingIndicator.setVisibility(View.GONE);
        binding.errorState.errorBox.setVisibility(View.VISIBLE);
        setLoadingState(false);
        bindProductButton();
        throwable.printStackTrace();
    }

    private void onLoginClicked(ShowUiModel show, View view) {
        AuthDialogMobile.showWithEntitlements(
            getSupportFragmentManager(),
            show.getEntitlements(),
            NewAuthViewModel.AuthStep.LOGIN,
            this
        );
    }

    private void onSignupClicked(ShowUiModel show, View view) {
        AuthDialogMobile.showWithEntitlements(
            getSupportFragmentManager(),
            show.getEntitlements(),
            NewAuthViewModel.AuthStep.LOGIN,
            this
        );
    }

    /**
     * Runs posted from setHeaderMinimumHeight, possibly after onDestroy has cleared binding, hence
     * the null check.
     */
    private void adjustHeaderHeight() {
        if (null != binding) {
            binding.headerWrapper.setMinimumHeight(binding.headerBackgroundImage.getHeight());
        }
    }

    /**
     * While shimmering, the minimum height is reset to 0. Otherwise the update is posted so it
     * reads the header image height after layout has measured it, rather than a stale or zero
     * value.
     */
    public final void setHeaderMinimumHeight(boolean isShimmering) {
        if (null == binding.headerWrapper) {
            return;
        }
        if (isShimmering) {
            binding.headerWrapper.setMinimumHeight(0);
        } else {
            binding.headerBackgroundImage.post(this::adjustHeaderHeight);
        }
    }

    /**
     * Restores the not-in-watchlist icon and hides the spinner; onAddToWatchlistError uses it to
     * undo the in-flight state after a failed add.
     */
    private void showAddToWatchlistIcon() {
        binding.addToWatchlistBtnProgress.setVisibility(View.GONE);
        binding.addToWatchlistBtn.setVisibility(View.VISIBLE);
        binding.addToWatchlistBtn.setImageResource(R.drawable.ic_add_to_watchlist);
    }

    /**
     * Restores the in-watchlist icon; onRemoveFromWatchlistError uses it after a failed remove,
     * because the item is still in the list.
     */
    private void showRemovedFromWatchlistIcon() {
        binding.addToWatchlistBtnProgress.setVisibility(View.GONE);
        binding.addToWatchlistBtn.setVisibility(View.VISIBLE);
        binding.addToWatchlistBtn.setImageResource(R.drawable.ic_added_to_watchlist);
    }

    private void onAddToWatchlistError(Throwable throwable) {
        Timber.tag(NewShowActivity.class.getSimpleName())
            .e("Unable to add to watchlist");
        throwable.printStackTrace();

        // runOnUiThread keeps the view change on the main thread whichever thread delivered the
        // error.
        runOnUiThread(this::showAddToWatchlistIcon);
    }

    private void onRemoveFromWatchlistError(Throwable throwable) {
        Timber.tag(NewShowActivity.class.getSimpleName())
            .e("Unable to remove from watchlist");
        throwable.printStackTrace();

        // The remove request in onWatchlistClicked sets no scheduler of its own, so this hop to
        // the UI thread is what keeps the view update on the main thread.
        runOnUiThread(this::showRemovedFromWatchlistIcon);
    }

    /**
     * Called on every show emission. It rewrites labels and listeners so that each lambda captures
     * the latest show, then runs the per-section binders in sequence.
     */
    public final void bindActions(ShowUiModel show) {
        if (null != showPayload) {
            ApiPlatformKt.hasEntitlements(showPayload.getEntitlements());
        }
        // The subscribe button reads "sign up for free" when showFreeButton is set, and otherwise
        // reads the subscribe text; bindPlaybackButtons shows it in either case.
        binding.subscribeBtn.setText(viewModel.getResourceProvider().getString(
            show.showFreeButton ? R.string.signup_for_free : R.string.subscribe_btn_text));
        binding.loginBtn.setText(viewModel.getResourceProvider().getString(R.string.login_btn_text));
        // The buy label is formatted with the show's plan label through the activity's resource
        // provider.
        binding.buyBtn.setText(resourceProvider.getFormattedString(R.string.show_buy_button, show.planLabel));
        binding.signupBtn.setText(viewModel.getResourceProvider().getString(R.string.login_btn_text));
        binding.notAllowedMessage.setText(viewModel.getResourceProvider().getString(R.string.you_are_not_allowed_to_access_content));
        binding.errorState.errorBoxButton.setText(viewModel.getResourceProvider().getString(R.string.content_not_available));

        binding.watchButton.setOnClickListener(this::onWatchClicked);
        binding.loginBtn.setOnClickListener(view -> onLoginClicked(show, view));
        binding.signupBtn.setOnClickListener(view -> onSignupClicked(show, view));

        binding.subscribeBtn.setOnClickListener(view -> onSubscribeClicked(show, view));
        binding.buyBtn.setOnClickListener(view -> onPurchaseClicked(show, view));

        viewModel.getLoading().observe(this, this::setLoadingState);

        // View-binding fields for views that only some layout variants contain can be null, so
        // each optional view is checked before use.
        if (binding.appBarLayout != null) {
            binding.appBarLayout.setVisibility(View.VISIBLE);
        }
        if (binding.channelLogo != null) {
            final Resources resources = binding.channelLogo.getResources();

            // The channel logo corner radius comes from the card border radius dimension, in
            // pixels.
            final int radiusLogo =
                resources.getDimensionPixelOffset(R.dimen.card_border_radius);

            Utils.loadTagImage(binding.channelLogo,
                show.getLogo(), show.getLogoPosition(), radiusLogo, "channel logo"
            );
        }

        // Each binder below reads only the passed show, except bindSections, which also reads
        // this.show and showPayload.
        loadImages(show);
        bindShowInfo(show);
        bindGuidance(show);
        bindExtraButtons(show);
        bindContinueWatching(show);
        bindSections(show.getSections());
        bindDownloadState(show);
        bindPlaybackButtons(show);
    }

    /**
     * A null download means nothing has been started, so the plain downloadable icon is shown.
     * Downloading and stopped states set the secondary progress to the truncated percentage; for
     * example, 42.7 percent becomes 42. Any state not listed in the switch leaves the previous
     * drawable and text in place.
     */
    public final void bindDownloadState(ShowUiModel show) {
        if (show.download == null) {
            binding.downloadBtn.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.ic_downloadable));
            binding.downloadBtnText.setText(resourceProvider.getString(R.string.download));
            return;
        }
        switch (show.download.state) {
            case Download.STATE_DOWNLOADING:
                binding.downloadBtn.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.download_gradient));
                binding.downloadBtn.setSecondaryProgress((int) show.download.getPercentDownloaded());
                binding.downloadBtnText.setText(resourceProvider.getString(R.string.downloading));
                break;
            case Download.STATE_COMPLETED:
                binding.downloadBtn.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.ic_download_complete));
                binding.downloadBtnText.setText(resourceProvider.getString(R.string.downloaded));
                break;
            // A queued download shows the start animation with progress reset to 0 and the same
            // "downloading" label as an active one.
            case Download.STATE_QUEUED:
                binding.downloadBtn.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.anim_download_start));
                binding.downloadBtn.setSecondaryProgress(0);
                binding.downloadBtnText.setText(resourceProvider.getString(R.string.downloading));
                break;
            case Download.STATE_STOPPED:
                binding.downloadBtn.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.download_gradient_paused));
                binding.downloadBtn.setSecondaryProgress((int) show.download.getPercentDownloaded());
                binding.downloadBtnText.setText(resourceProvider.getString(R.string.download_paused));
                break;
        }
    }

    /**
     * Audio tiles get the audio icon and every other tile type gets the play icon. The login and
     * sign-up buttons share the showSignUpPrompt flag, so they always appear or disappear
     * together.
     */
    public final void bindPlaybackButtons(ShowUiModel show) {
        binding.watchButton.setImageResource(show.getTileType() == TileType.AUDIO
            ? R.drawable.ic_audio
            : R.drawable.ic_play
        );
        binding.watchButton.setVisibility(show.isPlayable ? View.VISIBLE : View.GONE);
        binding.subscribeBtn.setVisibility(show.showSubscribeButton || show.showFreeButton
            ? View.VISIBLE
            : View.GONE
        );
        binding.buyBtn.setVisibility(show.showPurchaseOptions
            ? View.VISIBLE
            : View.GONE
        );
        binding.signupBtn.setVisibility(show.showSignUpPrompt
            ? View.VISIBLE
            : View.GONE
        );
        binding.loginBtn.setVisibility(show.showSignUpPrompt
            ? View.VISIBLE
            : View.GONE
        );
        binding.notAllowedBox.setVisibility(show.showNotAllowed
            ? View.VISIBLE
            : View.GONE
        );
    }

    /**
     * Watchlist controls appear only when the feature flag is on and the tile is not LIVE; the
     * icon reflects isInWatchlist at bind time.
     */
    public final void bindExtraButtons(ShowUiModel show) {
        if (featureFlagDataSource.isWatchlistEnabled() && show.getTileType() != TileType.LIVE) {
            binding.watchLaterText.setOnClickListener(this::onWatchlistClicked);
            binding.watchLaterText.setText(resourceProvider.getString(R.string.my_watchlist));
            binding.watchLaterText.setVisibility(View.VISIBLE);
            binding.addToWatchlistBtnProgress.setVisibility(View.GONE);
            binding.addToWatchlistBtn.setOnClickListener(this::onWatchlistClicked);
            binding.addToWatchlistBtn.setVisibility(View.VISIBLE);
            if (show.isInWatchlist) {
                binding.addToWatchlistBtn.setImageResource(R.drawable.ic_added_to_watchlist);
            } else {
                binding.addToWatchlistBtn.setImageResource(R.drawable.ic_add_to_watchlist);
            }
        } else {
            binding.watchLaterText.setVisibility(View.GONE);
            binding.addToWatchlistBtnProgress.setVisibility(View.GONE);
            binding.addToWatchlistBtn.setVisibility(View.GONE);
        }

        // Download listeners are attached even when the buttons end up hidden; visibility needs
        // both the downloads flag and show.isDownloadable().
        binding.downloadBtn.setOnClickListener(this::onDownloadClicked);
        binding.downloadBtnText.setOnClickListener(this::onDownloadClicked);
        if (featureFlagDataSource.isDownloadsEnabled() && show.isDownloadable()) {
            binding.downloadBtn.setVisibility(View.VISIBLE);
            binding.downloadBtnText.setVisibility(View.VISIBLE);
        } else {
            binding.downloadBtn.setVisibility(View.GONE);
            binding.downloadBtnText.setVisibility(View.GONE);
        }

        binding.trailerButton.setOnClickListener(this::onTrailerClicked);
        binding.trailerButton.setText(resourceProvider.getString(R.string.trailer));
        // The trailer button is shown only when a trailer id is present; onTrailerClicked plays
        // show.trailer.
        if (!TextUtils.isEmpty(show.getTrailerUvid())) {
            binding.trailerButton.setVisibility(View.VISIBLE);
        } else {
            binding.trailerButton.setVisibility(View.GONE);
        }
        bindContentRating(show.getRating(), binding.contentRatingText, resourceProvider);

        // The donate button is made visible only when the optional donate_url string is non-empty;
        // this method has no branch that hides it.
        if (!TextUtils.isEmpty(resourceProvider.getOptionalString(R.string.donate_url))) {
            binding.donateBtn.setVisibility(View.VISIBLE);
            binding.donateBtn.setText(resourceProvider.getString(R.string.donate_button));
            binding.donateBtn.setOnClickListener(this::onDonateClicked);
        }
    }

    /**
     * Opens the same optional donate_url resource in the in-app web view.
     */
    private void onDonateClicked(View view) {
        WebViewActivity.start(this,
            resourceProvider.getOptionalString(R.string.donate_url), "", false
        );
    }

    /**
     * Does nothing until both the product and the show are present. After that, the buy button
     * follows the product's isVisible flag and shows its price, and the description text follows
     * the show's product description.
     */
    public final void bindProductButton() {
        if (productUiModel != null && show != null) {
            if (productUiModel.isVisible()) {
                binding.buyProductBtn.setVisibility(View.VISIBLE);
                binding.buyProductBtn.setText(resourceProvider.getFormattedString(R.string.buy_product_button, productUiModel.getPrice()));
                binding.buyProductBtn.setOnClickListener(this::onBuyProductClicked);
            } else {
                binding.buyProductBtn.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(show.getProductDescription())) {
                binding.productDescriptionText.setVisibility(View.VISIBLE);
                binding.productDescriptionText.setText(show.getProductDescription());
            } else {
                binding.productDescriptionText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The title goes into genreText. When there is no air date, airedTimeText keeps whatever
     * visibility and text it had before.
     */
    public final void bindShowInfo(ShowUiModel show) {
        binding.genreText.setText(show.getTitle());

        if (show.getAirDate() != null) {
            binding.airedTimeText.setVisibility(View.VISIBLE);
            // The date pattern comes from a string resource and is applied in the device's default
            // locale.
            String timeFormat = resourceProvider.getString(R.string.aired_time_format_details_show);
            SimpleDateFormat simpleDateFormatTime
                = new SimpleDateFormat(timeFormat, Locale.getDefault());
            String timeStr = simpleDateFormatTime.format(show.getAirDate().toDate());
            binding.airedTimeText.setText(timeStr);
        }

        // The duration line is built only when a positive duration exists. For example, if season
        // 2 and episode 5 are both positive, the formatted resume text is appended after a bullet;
        // if either is 0, only the trimmed duration is shown.
        if (show.getDurationSeconds() > 0) {
            String content = "";
            if (show.getSeasonNumber() > 0 && show.getEpisodeNumber() > 0) {
                content = " \u2022 " +
                    ApiPlatformKt.formatResumeText(this.resourceProvider,
                        (long) show.getSeasonNumber(), (long) show.getEpisodeNumber());
            }
            String durationAndStoryCount = ApiPlatformKt
                .formatDuration(show.getDurationSeconds(), resourceProvider)
                .trim() + content;
            binding.durationText.setVisibility(View.VISIBLE);
            binding.durationText.setText(
                durationAndStoryCount
            );
        } else {
            binding.durationText.setVisibility(View.GONE);
        }
        // Depends on durationText visibility having just been set above, so this block must stay
        // after the duration branch.
        if (binding.bullet3 != null) {
            if (!show.getLongDescription().isEmpty() &&
                binding.durationText.getVisibility() == View.VISIBLE) {
                binding.bullet3.setVisibility(View.VISIBLE);
            } else {
                binding.bullet3.setVisibility(View.GONE);
            }
        }
        // The description is formatted only when the layout has a tags view, and its text is then
        // set from the synopsis rendered from HTML.
        if (binding.tags != null) {
            formatDescription(binding.description);
        }
        binding.description.setText(ApiPlatformKt.fromHtml(show.getSynopsis()));
        if (binding.year != null) {
            if (!TextUtils.isEmpty(show.year)) {
                binding.year.setVisibility(View.VISIBLE);
                binding.year.setText(show.year);
            } else {
                binding.year.setVisibility(View.GONE);
            }
        }
        // The dash separator follows the expiry text, appearing only when an expiry reminder
        // exists and the layout has the dash view.
        if (binding.expiry != null) {
            if (!TextUtils.isEmpty(show.getExpiryReminder())) {
                if (binding.dash != null) {
                    binding.dash.setVisibility(View.VISIBLE);
                    binding.dash.setText(resourceProvider.getString(R.string.duration_expiry_separator));
                }
                binding.expiry.setVisibility(View.VISIBLE);
                binding.expiry.setText(show.getExpiryReminder());
            } else {
                if (binding.dash != null) {
                    binding.dash.setVisibility(View.GONE);
                }
                binding.expiry.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The progress is shown only when both the duration and the resume position are positive. For
     * example, with duration 3600 and resume position 900, 900 times 100 is 90000, divided by 3600
     * gives 25 percent, and 2700 seconds of remaining time is formatted.
     */
    public final void bindContinueWatching(ShowUiModel show) {
        if (show.getDurationSeconds() > 0 && show.resumePosition > 0L) {
            int percentProgress = (int) (show.resumePosition * 100L) / show.getDurationSeconds();
            binding.continueWatchingProgress.setVisibility(View.VISIBLE);
            binding.continueWatchingProgress.reset();
            binding.continueWatchingProgress.setProgressWithAnim(percentProgress);
            int timeLeft = (int) (show.getDurationSeconds() - show.resumePosition);
            String remaining = ApiPlatformKt.formatDuration(timeLeft, this.resourceProvider);
            binding.watchTime.setText(resourceProvider.getFormattedString(R.string.continue_watching_remaining_2, remaining));
        } else {
            binding.continueWatchingProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Each of the three text blocks is shown only when its source text is non-empty. The guidance
     * label opens the full guidance through showGuidance when tapped.
     */
    public final void bindGuidance(ShowUiModel show) {
        if (!TextUtils.isEmpty(show.getPlaybackWarningMessage())) {
            binding.warningText.setVisibility(View.VISIBLE);
            binding.warningText.setText(show.getPlaybackWarningMessage());
        } else {
            binding.warningText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(show.getGuidance())) {
            binding.guidanceText.setVisibility(View.VISIBLE);
            binding.guidanceText.setText(resourceProvider.getString(R.string.guidance_title));
            binding.guidanceText.setOnClickListener(view -> onGuidanceClicked(show, view));
        } else {
            binding.guidanceText.setVisibility(View.GONE);
        }

        if (!show.getLongDescription().isEmpty()) {
            binding.longDescText.setVisibility(View.VISIBLE);
            binding.longDescText.setText(show.getLongDescription());
        } else {
            binding.longDescText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds auth settings tagged "ondemand" that carry the show's tvod data. Passing this as the
     * listener means a finished flow lands in onAuthFinished, which decides what to play.
     */
    private void onSubscribeClicked(ShowUiModel show, View view) {
        viewModel.trackEvent("action", "show_details_subscribe_button");
        AuthFlowSettings settings = new AuthFlowSettings(show.getEntitlements(),
            null, "ondemand",
            show.getId(),
            null,
            show.getTitle(),
            null,
            false,
            show.getTvod()
        );
        AuthDialogMobile.showWithSettings(
            getSupportFragmentManager(),
            settings,
            this
        );
    }

    /**
     * The listener is attached only by bindProductButton after productUiModel is set, so the URL
     * comes from the product being shown.
     */
    private void onBuyProductClicked(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(productUiModel.getUrl())));
    }

    /**
     * Starts the auth flow at plan selection with the show's plan id. The result goes to
     * playAfterAuth instead of onAuthFinished, so a successful purchase goes straight to
     * full-screen playback.
     */
    private void onPurchaseClicked(ShowUiModel show, View view) {
        AuthFlowSettings settings = new AuthFlowSettings(
            show.getEntitlements(),
            NewAuthViewModel.AuthStep.PICK_PLAN,
            "show", show.getId(),
            show.getExternalId(),
            show.getTitle(),
            show.planId,
            false,
            Collections.emptyList()
        );
        AuthDialogMobile.showWithSettings(
            getSupportFragmentManager(),
            settings,
            (isAuthSuccess, errorMessage) -> playAfterAuth(show, isAuthSuccess, errorMessage)
        );
    }

    /**
     * Auth callback for downloads from handleDownload. On success with access it starts the
     * download; on success without access it shows a toast; when auth fails it does nothing.
     */
    private void onAccessGranted(boolean isAuthSuccess, List<ApiSubscription> subscriptions) {
        if (isAuthSuccess && AuthUtils.hasAccess(show.getEntitlements(), viewModel.accountDataSource, viewModel.featureFlagDataSource)) {
            this.viewModel.startDownload(show.getId(), show.getTileType());
        } else if (isAuthSuccess) {
            Toast.makeText(
                this,
                resourceProvider.getString(R.string.you_are_not_allowed_to_access_content),
                Toast.LENGTH_SHORT
            ).show();
        }
    }

    /**
     * Opens the full-screen player at the show's resume position only when auth succeeded and the
     * entitlements grant access; otherwise it returns without feedback.
     */
    private void playAfterAuth(ShowUiModel showUiModel, boolean isAuthSuccess, List<ApiSubscription> subscriptions) {
        if (isAuthSuccess && AuthUtils.hasAccess(showUiModel.getEntitlements(), viewModel.accountDataSource, viewModel.featureFlagDataSource)) {
            ExoPlayerActivity.startForResult(this,
                PlaybackItem.fromShowSimple(showUiModel, showUiModel.resumePosition, ""),
                "",
                REQUEST_SHOW_DETAILS
            );
        }
    }

    /**
     * The disposable is cleared after super.onDestroy; any subscriber that fires in between sees a
     * null binding.
     */
    @Override
    public void onDestroy() {
        binding = null;
        super.onDestroy();
        compositeDisposable.dispose();
    }

    /**
     * Each image loads only when its view has no drawable yet, so later emissions of the same show
     * do not reload or flicker. The second header image fades in over 300 ms.
     */
    public final void loadImages(ShowUiModel show) {
        if (binding.headerBackgroundImage.getDrawable() == null) {
            ((RequestBuilder) Glide.with(binding.headerBackgroundImage)
                .asDrawable()
                .load(show.getImageUrl())
                .transform(imageTransformation))
                .into(binding.headerBackgroundImage);
        }
        if (binding.headerBackgroundSecondImage != null) {
            if (binding.headerBackgroundSecondImage.getDrawable() == null) {
                Glide.with(binding.headerBackgroundSecondImage)
                    .asDrawable()
                    .load(show.getImageUrl())
                    .transition(DrawableTransitionOptions.withCrossFade(
                        new DrawableCrossFadeFactory.Builder(300)
                    ))
                    .into(binding.headerBackgroundSecondImage);
            }
        }
    }

    /**
     * Three cases. For PROGRAMME payloads whose first section has tiles, only that section's first
     * tile is shown in a one-column grid. Otherwise, when the show has plans, they are handed to
     * the inherited section binder under one tab. Otherwise the whole area is hidden and the
     * header keeps its measured height.
     */
    public final void bindSections(List<SectionUiModel> sections) {
        if (binding.sectionTabs != null &&
            sections != null &&
            !sections.isEmpty() &&
            !sections.get(0).getTiles().isEmpty() &&
            showPayload.getTileType() == TileType.PROGRAMME) {
            setHeaderMinimumHeight(true);
            binding.sectionItems.setLayoutManager(new GridLayoutManager(this, 1));
            ShowSeasonEpisodeAdapter adapter = new ShowSeasonEpisodeAdapter(resourceProvider);
            adapter.setItems(sections.get(0).getTiles().subList(0, 1));
            binding.sectionItems.setAdapter(adapter);
            // The tab count check stops repeated emissions from adding a duplicate tab.
            if (binding.sectionTabs.getTabCount() == 0) {
                binding.sectionTabs.addTab(
                    binding.sectionTabs.newTab().setText(sections.get(0).getTitle()));
            }
        } else if (!show.plans.isEmpty()) {
            if (binding.sectionTabs != null && binding.sectionTabs.getTabCount() == 0) {
                binding.sectionTabs.addTab(
                    binding.sectionTabs.newTab()
                        .setText(this.show.plans.get(0).getTitle()));
            }
            bindSections(
                this.show.plans,
                binding.sectionItems,
                originKey,
                compositeDisposable,
                true
            );
        } else {
            setHeaderMinimumHeight(false);
            binding.sectionItems.setVisibility(View.GONE);
            if (binding.sectionTabs != null) {
                binding.sectionTabs.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when no fragment is in the inline player view. Phones switch orientation.
     * Tablets move the player view to the root at full size, and on exit move it back constrained
     * to the header image's bounds.
     */
    @Override
    public void onFullscreenChanged(boolean isWatchable) {
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        boolean doesPlayerExist = binding.inlinePlayer.getFragment() != null;
        if (doesPlayerExist) {
            if (isWatchable) {
                if (!isTablet) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    binding.inlinePlayerWrapperParent.removeView(binding.inlinePlayer);
                    binding.getRoot()
                        .addView(binding.inlinePlayer, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT)
                        );
                }
            } else {
                if (!isTablet) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    // The lookup tells whether the player is already inside the wrapper, so the
                    // view is not removed and re-added when it never left.
                    View frameLayout = binding.inlinePlayerWrapperParent.findViewById(R.id.inline_player_container);
                    if (frameLayout == null) {
                        binding.getRoot().removeView(binding.inlinePlayer);
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
                        params.topToTop = binding.headerBackgroundImage.getId();
                        params.bottomToBottom = binding.headerBackgroundImage.getId();
                        params.startToStart = binding.headerBackgroundImage.getId();
                        params.endToEnd = binding.headerBackgroundImage.getId();
                        binding.inlinePlayerWrapperParent.addView(binding.inlinePlayer, params);
                    }
                }
            }
            setSystemBarsMode(isWatchable);
        }
    }

    public NewShowViewModel getViewModel() {
        return viewModel;
    }


    /**
     * The component must be built and injected before the view model is fetched, because
     * getViewModel resolves it through showComponent. onCreate calls viewModel at its observe
     * line, so this must have run by then.
     */
    @Override
    public void initContent() {
        showComponent = DaggerNewShowActivityComponent.builder()
            .setAppComponent(SSApplication.getAppComponent(NewShowActivity.this))
            .build();
        showComponent.injectNewShowActivity(NewShowActivity.this);

        this.viewModel = SSViewModelUtils.getViewModel(
            NewShowViewModel.class,
            showComponent,
            this
        );
    }

    /**
     * While loading, FLAG_NOT_TOUCHABLE makes the window ignore all touches; clearing the flag
     * restores input. Nothing happens when there is no window.
     */
    public void setLoadingState(boolean isLoading) {
        if (this.getWindow() != null) {
            if (isLoading) {
                binding.loadingState.loadingIndicator.setVisibility(View.VISIBLE);
                // Block touches while loading
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } else {
                binding.loadingState.loadingIndicator.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }

    /**
     * Fullscreen hides the action bar and the status, navigation and caption bars, and lets a
     * swipe reveal the system bars temporarily. Leaving fullscreen shows them all again.
     */
    public final void setSystemBarsMode(boolean isFullscreen) {
        WindowInsetsControllerCompat windowInsetsController =
            WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());

        if (isFullscreen) {
            this.getSupportActionBar().hide();
            windowInsetsController.hide(WindowInsetsCompat.Type.statusBars() |
                WindowInsetsCompat.Type.navigationBars() |
                WindowInsetsCompat.Type.captionBar());
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            this.getSupportActionBar().show();
            windowInsetsController.show(WindowInsetsCompat.Type.statusBars() |
                WindowInsetsCompat.Type.navigationBars() |
                WindowInsetsCompat.Type.captionBar());
        }
    }

    /**
     * Entry point for watch taps and auth results. A completed download always plays offline
     * first. Otherwise playback needs the playback flag and AuthUtils.hasAccess on the show's
     * entitlements, and without access nothing happens here.
     */
    @Override
    public void onAuthFinished(boolean result, List<ApiSubscription> subscriptions) {
        if (show.download != null && show.download.state == Download.STATE_COMPLETED) {
            ExoPlayerActivity.startDownload(this,
                show.getId(),
                originKey);
        } else if (featureFlagDataSource.isPlaybackEnabled()) {
            if (AuthUtils.hasAccess(show.getEntitlements(), viewModel.accountDataSource, viewModel.featureFlagDataSource)) {
                // Player choice is tried in this order: the external player when the show's channel
                // has one and the config allows it, then inline, then full screen for a result.
                if (show.channelType != null && viewModel.featureFlagDataSource.isExternalPlayerEnabled()) {
                    externalPlayerManager.launch(this, show.channelType, show.getChannelName(), viewModel.getResourceProvider());
                } else if (isInlinePlayerEnabled) {
                    playInline(PlaybackItem.fromShowExtended(show, show.resumePosition, sectionId, showPayload.getSectionTitle()));
                } else {
                    ExoPlayerActivity.startWithWarning(this,
                        resourceProvider,
                        PlaybackItem.fromShowExtended(show, show.resumePosition, sectionId, showPayload.getSectionTitle()),
                        originKey,
                        REQUEST_SHOW_DETAILS
                    );
                }
            }
        }
    }

    /**
     * An existing download is handed to handleStopReason. Without an entitlement, the auth dialog
     * opens unless the content is free with registration and accounts are enabled; for example, an
     * unentitled user with a free tag and accounts on falls through to startDownload. The dialog
     * starts at REGISTER when the show has no entitlements and at LOGIN otherwise.
     */
    public final void handleDownload() {
        boolean hasEntitlement = viewModel.accountDataSource.hasEntitlement(this.show.getEntitlements());
        boolean isFreeWithRegistration = Utils.hasFreeTag(this.show.getEntitlements());
        boolean isRegistrationEnabled = featureFlagDataSource.isAccountsEnabled();
        if (show.download != null) {
            viewModel.handleStopReason(show.download.state, show.getId());
        } else if (!hasEntitlement && (!isFreeWithRegistration || !isRegistrationEnabled)) {
            NewAuthViewModel.AuthStep step = !ApiPlatformKt.hasEntitlements(show.getEntitlements())
                ? NewAuthViewModel.AuthStep.REGISTER
                : NewAuthViewModel.AuthStep.LOGIN;
            AuthDialogMobile.showWithEntitlements(
                getSupportFragmentManager(),
                this.show.getEntitlements(),
                step,
                this::onAccessGranted
            );
        } else {
            viewModel.startDownload(show.getId(), this.show.getTileType());
        }
    }

    private void onDownloadClicked(View view) {
        handleDownload();
    }

    /**
     * Plays show.trailer from position 0 in the full-screen player, tagged with the payload's
     * section title.
     */
    private void onTrailerClicked(View view) {
        ExoPlayerActivity.startWithWarning(this, resourceProvider,
            PlaybackItem.fromShowSimple(show.trailer, 0L, showPayload.getSectionTitle()),
            "", REQUEST_SHOW_DETAILS);
    }

    /**
     * Replay tiles are removed by their replay id and other tiles by their show id. The spinner
     * replaces the button while the request runs. When the show is not in the list, the inherited
     * overload receives a not-logged-in flag.
     */
    public final void onWatchlistClicked(View view) {
        if (show.isInWatchlist) {
            String removeFromWatchlistId;
            removeFromWatchlistId = show.getId();
            if (show.getTileType() == TileType.REPLAY) {
                removeFromWatchlistId = show.getReplayId();
            }

            compositeDisposable.add(viewModel.removeFromWatchlist(removeFromWatchlistId)
                .subscribe(
                    NewShowActivity::onWatchlistRemoved,
                    this::onRemoveFromWatchlistError
                )
            );
            binding.addToWatchlistBtnProgress.setVisibility(View.VISIBLE);
            binding.addToWatchlistBtn.setVisibility(View.INVISIBLE);
        } else {
            onWatchlistClicked(!this.viewModel.isLoggedIn(), view);
        }
    }

    /**
     * Reuses onAuthFinished with the current login state and subscriptions, so tapping watch
     * follows the same access and player-choice path as a finished auth flow.
     */
    private void onWatchClicked(View view) {
        onAuthFinished(viewModel.isLoggedIn(), viewModel.accountDataSource.getSubscriptions());
    }

    public static void onWatchlistRemoved(ResponseBody body) {
    }

    /**
     * Success path for addToWatchlist; it shows a confirmation snackbar naming the show.
     */
    private void onWatchlistAdded(View view, Object result) {
        showAddedToListSnackbar(view, resourceProvider, show.getTitle());
    }

    /**
     * Swaps the button for a spinner, runs the add on the io scheduler and delivers the result on
     * the main thread. On error, the add icon is restored.
     */
    @Override
    public void addToWatchlist(View view) {
        binding.addToWatchlistBtnProgress.setVisibility(View.VISIBLE);
        binding.addToWatchlistBtn.setVisibility(View.INVISIBLE);

        compositeDisposable.add(viewModel.addToWatchlist(show)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                result -> {
                    onWatchlistAdded(view, result);
                },
                this::onAddToWatchlistError
            ));
    }

    /**
     * replace rather than add keeps at most one player fragment in the container when playback
     * restarts.
     */
    public final void playInline(PlaybackItem watchableItem) {
        BaseExoPlayerFragment inlinePlayerFragment = ExoPlayerFragment.newInlineInstance(watchableItem, "inline_player", true);
        getSupportFragmentManager().beginTransaction().replace(R.id.inline_player_container, inlinePlayerFragment).commit();

        binding.inlinePlayer.setVisibility(View.VISIBLE);
    }

    /**
     * Only results from this screen's player launches trigger startDelayedEmit; the base class
     * still receives every result afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_SHOW_DETAILS) {
            viewModel.startDelayedEmit();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * After rotation, a posted relayout runs once the new configuration is applied. With a
     * landscape request the player fills the parent; otherwise it is full width, with its height
     * fixed by the 16:9 ratio, for example 1080 px wide gives about 608 px tall.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        binding.inlinePlayer.post(new Runnable() {
            @Override
            public void run() {
                binding.inlinePlayer.getParent().requestLayout();
                binding.inlinePlayer.invalidate();
            }
        });

        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            binding.inlinePlayer.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            params.dimensionRatio = "H,16:9";
            binding.inlinePlayer.setLayoutParams(params);
        }
    }

    /**
     * The tablet transformation is set before any emission reaches loadImages. The intent extras
     * are read before binding, and binding is inflated before the loading observer, which touches
     * its views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getResources().getBoolean(R.bool.is_tablet)) {
            imageTransformation = DimensionHelper.createHeaderTransformation(getTheme(), getResources().getDisplayMetrics());
        }
        setupActionBar("");

        showPayload = getShowPayloadFromIntent();
        if (getIntent().hasExtra("section_id")) {
            sectionId = getIntent().getStringExtra("section_id");
        }
        originKey = getIntent().getStringExtra("analytics_origin");

        this.binding = ShowDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        inlinePlayerController = new InlinePlayerController(binding.inlinePlayer);

        viewModel.getLoading().observe(this, this::setLoadingState);

        // Read once at creation, so changing the resource only affects later screens.
        isInlinePlayerEnabled = resourceProvider.getBoolean(R.bool.enable_inline_player);

        if (null != showPayload) {
            viewModel.getExternalProductData()
                .observe(this, this::onProductLoaded);
            // The debounce of 300 ms collapses rapid emissions into the last one. Loading runs on
            // io and binding runs on the main thread, with errors routed to onShowLoadError.
            compositeDisposable.add(viewModel.observeShowWithTiles(
                showPayload.getShowId(),
                showPayload.getChannelId(),
                showPayload.getTileType(),
                true
            )
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    this::onShowLoaded,
                    this::onShowLoadError
                )
            );
        }

        // If the inline player is playing it is closed first. The callback then disables itself
        // before calling onBackPressed again, so that second call goes to the default back
        // handling instead of re-entering this callback.
        OnBackPressedCallback tabletBackCallback = new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                if (inlinePlayerController.getPlayer() != null && inlinePlayerController.getPlayer().isPlaying()) {
                    onPlayerClosed();
                }
                setEnabled(false);
                NewShowActivity.this.onBackPressed();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(tabletBackCallback);
    }
}
