/*
 * Runs the app's main screen: a bottom navigation bar whose tabs are built from MenuUiItem values,
 * each tab swapping a fragment into the fragment container, together with a banner ad, a radio
 * mini-player bar and the toolbar options menu. onCreate builds the tabs and then picks the first
 * one from the offline state, the launch intent's deep link or a start-up pop-up. handleDeepLink
 * routes links to tabs, auth dialogs or other activities. It leaves pending values (articles URI,
 * my-videos tab, EPG query) that showMenuItemFragment uses once and clears when the matching tab
 * opens. onResume and onPause start and stop the radio playing-status subscription and the radio
 * service binding. The selected and previous tab ids live in MainViewModel.
 */
package com.welmeren.presentation.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.welmeren.auth.AuthDialogMobile;
import com.welmeren.clientspecific.CmpConsent;
import com.welmeren.clientspecific.SourcePointCmp;
import com.welmeren.clientspecific.LanreZoCmpLib;
import com.welmeren.common.SSApplication;
import com.welmeren.common.auth.AuthFlowSettings;
import com.welmeren.common.auth.AuthUtils;
import com.welmeren.common.auth.NewAuthViewModel;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.models.api.models.ServiceMessages;
import com.welmeren.common.data.models.api.models.mailonlinecmpsettings.MailOnlineCmpSetting;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.serendipity.SerendipityWrapper;
import com.welmeren.common.service.NewRadioService;
import com.welmeren.presentation.artpad.ArtPadActivity;
import com.welmeren.presentation.base.navigation.animation.ActivityAnimation;
import com.welmeren.presentation.configuration.MenuItemTypes;
import com.welmeren.presentation.configuration.MenuUiItem;
import com.welmeren.presentation.details.birthday.BirthdaysHomeFragment;
import com.welmeren.presentation.live.LiveEventsFragment;
import com.welmeren.presentation.live.NewEpgLiveFrMobile;
import com.welmeren.presentation.live.LiveEpgFragment;
import com.welmeren.presentation.main.tvguide.TVGuideFragment;
import com.welmeren.presentation.myvideos.MyVideosFragment;
import com.welmeren.presentation.popup.PopUpDialogMobile;
import com.welmeren.presentation.search.SearchActivity;
import com.welmeren.presentation.sections.NewArticlesSectionFragmentMobile;
import com.welmeren.presentation.sections.NewSectionFragmentMobile;
import com.welmeren.presentation.sections.OverflowFragment;
import com.welmeren.presentation.settings.ChildLockActivity;
import com.welmeren.presentation.settings.SettingsActivity;
import com.welmeren.presentation.showmore.NewShowMoreActivity;
import com.welmeren.presentation.startup.StartUpActivity;
import com.welmeren.presentation.webview.WebViewActivity;
import com.welmeren.presentation.webview.WebViewFragment;
import com.welmeren.receivers.ConnectivityReceiver;

import com.bumptech.glide.Glide;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelFactory;
import com.welmeren.common.utils.AuthHelper;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.ApiPlatformKt;
import com.welmeren.databinding.ActivityMainBinding;
import com.welmeren.presentation.base.BaseActivity;
import com.welmeren.presentation.base.navigation.IntentDispatcher;
import com.welmeren.presentation.downloads.DownloadsFragment;

import androidx.lifecycle.ViewModelProvider;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

import uk.selrivik.app.R;

/**
 * Gives its Dagger component to callers through HasComponent, receives bottom-tab taps as the
 * navigation listener, and gets onResult calls as a BaseViewModel.ResultListener.
 */
public class MainActivity extends BaseActivity implements DaggerUtils.HasComponent<MainActivityComponent>, BottomNavigationView.OnNavigationItemSelectedListener, BaseViewModel.ResultListener {

    public MainActivityComponent component;
    public ActivityMainBinding binding;
    public MainViewModel viewModel;
    /**
     * Maps each generated menu item id to its MenuUiItem. View.generateViewId returns a higher id
     * on each call, so the sorted index order of this SparseArray follows the order in which items
     * were added to the menu. selectTabByDeepLink and selectTabByType rely on this and use the
     * index as a menu position.
     */
    public SparseArray menuItems = new SparseArray<>();
    public Fragment currentFragment;
    /**
     * When true, onCreateOptionsMenu hides every toolbar item except edit. showMenuItemFragment
     * resets it to false each time it runs.
     */
    public boolean optionsHidden = false;
    public MenuItem settingsMenuItem;
    public ConnectivityReceiver connectivityReceiver;
    /**
     * Holds the last Android service message shown, so onServiceMessages skips a message that
     * arrives again unchanged.
     */
    public String lastServiceMessage = "";
    public ResourceProvider stringProvider;
    /**
     * Set from the return value of bindService and by the connection callbacks. unbindRadio reads
     * it so it unbinds only while a binding exists.
     */
    public boolean isRadioBound;
    /**
     * Set by the fallback branch of handleDeepLink. It is handed to the articles fragment and
     * cleared the next time the ARTICLES tab is shown.
     */
    public Uri pendingArticlesUri = null;
    /**
     * Holds the host of a my-videos deep link until the MY_VIDEOS fragment is created. It is then
     * reset.
     */
    public String myVideosTab = "";
    /**
     * Both indexes are positions in MenuUiItem.values(), recorded in setupNavigationMenu.
     * selectSavedTab and openLiveTab use them as menu positions.
     */
    public int articlesTabIndex = 0;
    public int liveTabIndex = 0;
    /**
     * Set together by openLiveTab. Only the new-EPG branch of showMenuItemFragment reads and
     * clears them.
     */
    public boolean hasPendingEpgQuery = false;
    public String pendingEpgQuery = null;

    @Inject
    public LanreZoCmpLib cmpLib;
    /**
     * Not injected. initClientSpecific creates it at the end of onCreate, and onResume and
     * onDestroy then call it.
     */
    public SourcePointCmp consentHelper;
    @Inject
    public ClientConfigDataSource clientConfig;

    @Inject
    public FeatureFlagDataSource featureFlags;

    @Inject
    public AccountDataSource configRepository;

    @Inject
    public AuthRepository entitlementRepository;

    @Inject
    public AnalyticsManager appHelper;

    @Inject
    public SharedPrefDataSource popUpPreferences;

    /**
     * Holds the radio status subscription. It is cleared in onPause and filled again in onResume.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Builds a fresh MainActivity launch from another intent. The launch data comes from the
     * intent's own data if that is non-empty, otherwise from a "uri" string extra. The deep_link
     * extra is copied only from the intent's own data. For example, an intent with no data but a
     * "uri" extra gets that URI as data but no deep_link extra.
     */
    public static void startWithIntent(Context context, Intent intent) {
        Intent i = new Intent(context, MainActivity.class);
        i.setAction(intent.getAction());
        if (intent.getData() != null && !TextUtils.isEmpty(intent.getData().toString())) {
            i.setData(intent.getData());
        } else if (intent.getExtras() != null && !TextUtils.isEmpty(intent.getExtras().getString("uri"))) {
            try {
                i.setData(Uri.parse(intent.getExtras().getString("uri")));
            } catch (Exception e) {
                Timber.e("Could not parse deeplink uri");
            }
        }

        if (intent.getData() != null) {
            i.putExtra("deep_link", intent.getData().toString());
        }
        // NEW_TASK together with CLEAR_TASK replaces whatever task held the app, so this activity
        // becomes the only one in it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }

    @Override
    public void initContent() {
        component = DaggerMainActivityComponent.builder()
                .appComponent(SSApplication.getAppComponent(this))
                .build();
        component.injectMainActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Starts the ads SDK with an empty completion callback and a default request
        // configuration. It then loads the banner into the main ad container using the account's
        // ad settings and the ad meta keys from SerendipityWrapper.
        MobileAds.initialize(this, MainActivity::onAdsInitialized);
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
        ApiPlatformKt.loadBannerAd(configRepository.getSettings().getGoogleAds(), findViewById(R.id.main_ad_container), SerendipityWrapper.getInstance(getApplicationContext()).getAdMetaKeys(), 0, 0);

        // The view model comes from a factory backed by this activity's component. setupActionBar,
        // setupNavigationMenu and observeViewModel all read viewModel or stringProvider, so these
        // two assignments must come first.
        viewModel = new ViewModelProvider(this, new SSViewModelFactory(component)).get(MainViewModel.class);
        stringProvider = viewModel.getResourceProvider();
        setupActionBar();
        setupNavigationMenu();
        observeViewModel();

        // The connectivity receiver is registered only when the activity starts without a network.
        // Its callback sends the user back to the start-up screen.
        if (!ApiPlatformKt.isNetworkAvailable(this)) {
            registerConnectivityReceiver();
        }

        // Shows a short toast for each error the view model posts. It uses the Throwable's
        // message, or the generic error string when the posted value is not a Throwable.
        viewModel.getErrorLiveData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object error) {
                showError(error instanceof Throwable ? (Throwable) error : null);
            }

            void showError(Throwable e) {
                String message = e != null
                        ? e.getMessage()
                        : stringProvider.getString(R.string.generic_error_message);

                Toast.makeText(
                        MainActivity.this,
                        message,
                        Toast.LENGTH_SHORT
                ).show();
            }
        });

        // consentHelper stays null until initClientSpecific runs, so initClientSpecific must stay
        // in onCreate ahead of onResume's call to consentHelper.onAction.
        initConsent();
        initClientSpecific();


    }

    /**
     * Starts the consent library only when the CMP setting has a non-empty init URL. The current
     * CMP params are saved before the library starts, and saved again in onCmpConsent when consent
     * is given.
     */
    public final void initConsent() {
        String privacyUrl = clientConfig.getPrivacyUrl();
        MailOnlineCmpSetting setting = viewModel.getAccountDataSource().getSettings().getMailOnlineCmpSetting();
        if (!TextUtils.isEmpty(setting.getInitUrl())) {
            viewModel.sharedPrefDataSource.setCmpParams(cmpLib.cmpParams());
            cmpLib.initialize(this, setting, privacyUrl, cmpConsent -> onCmpConsent(cmpConsent));
        }
    }


    public static void onAdsInitialized(InitializationStatus initializationStatus) {
    }

    /**
     * Chooses among three menu states. Online and not hidden: the full menu with an optional cast
     * button. optionsHidden: only the edit item is visible. Offline and not hidden: every item is
     * hidden. settingsMenuItem is assigned only in the first state, so updateSettingsTitle does
     * nothing in the others.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.activity_main, menu);
        if (!optionsHidden && ApiPlatformKt.isNetworkAvailable(this)) {
            settingsMenuItem = menu.findItem(R.id.action_settigns);
            // The cast route button is wired only when the Chromecast feature flag is on. Its
            // clicks are logged through onChromecastClicked.
            if (featureFlags.isChromecastEnabled()) {
                CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
                MenuItem mediaRouteButton = menu.findItem(R.id.media_route_menu_item);
                mediaRouteButton.setOnMenuItemClickListener(this::onChromecastClicked);
            }
            updateSettingsTitle();
        } else if (optionsHidden) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                item.setVisible(false);
            }
            menu.findItem(R.id.action_edit).setVisible(true);
        } else {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                item.setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // The receiver exists only if the activity started offline, so the null check avoids
        // unregistering one that was never registered.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        consentHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settigns:
                // With child lock on, settings open only after ChildLockActivity returns RESULT_OK
                // for request code 5424, which onActivityResult checks.
                if (featureFlags.isChildLockEnabled()) {
                    ChildLockActivity.startForResult(this, 5424);
                } else {
                    SettingsActivity.startSettings(this);
                }
                return true;
            // Opens search with a scale-up animation from the tapped item's action view and waits
            // for a result under request code 1334.
            case R.id.action_search:
                (new IntentDispatcher(this))
                        .setSharedView(item.getActionView())
                        .setAnimation(ActivityAnimation.SCALE_UP_FROM_VIEW)
                        .forResult(1334)
                        .startIntent(SearchActivity.createIntent(this));
                return true;
            // Edit is passed on only to a fragment that implements DownloadsListener. This case
            // breaks out and returns false, while the other two cases return true.
            case R.id.action_edit:
                if (currentFragment instanceof DownloadsFragment.DownloadsListener) {
                    ((DownloadsFragment.DownloadsListener) currentFragment).onEditClicked();
                }
                break;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the disposables stops radio status updates while the activity is in the
        // background. The radio binding is released as well.
        disposables.clear();
        unbindRadio();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes again to the radio status that onPause dropped. This may rebind the radio
        // service.
        subscribeRadioStatus();
        updateSettingsTitle();
        showRateAppDialog();
        // Passes the stored CMP status to the consent helper on every resume.
        consentHelper.onAction(viewModel.sharedPrefDataSource.getCmpStatus());
        // currentFragment is null after the ART_PAD tab launched ArtPadActivity instead of a
        // fragment. On return, the tab that was selected before is selected again and the saved
        // previous id is set back to 0. For example: tab A, then ART_PAD, then back here, and A is
        // selected again.
        if (currentFragment == null) {
            if (viewModel.getPreviousItemId() != 0) {
                binding.bottomNavigation.setSelectedItemId(viewModel.getPreviousItemId());
                viewModel.setPreviousItemId(0);
            }
        }
    }

    public final void initClientSpecific() {
        consentHelper = new SourcePointCmp(viewModel.sharedPrefDataSource, false, this);
    }

    public final void observeViewModel() {
        viewModel.getServiceMessage().observe(this, message -> showServiceMessage(message));
        viewModel.getAlertMessage().observe(this, msg -> showAlert(msg));
    }

    /**
     * Shows the toolbar logo instead of a title and no up arrow.
     */
    public final void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setLogo(R.drawable.logo_toolbar);
    }

    /**
     * Rebuilds the bottom menu from scratch, so the menu and the id map are both cleared first.
     * After that it picks the opening tab or pop-up.
     */
    public final void setupNavigationMenu() {
        binding.bottomNavigation.getMenu().clear();
        menuItems.clear();
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
        // Offline with downloads: only the my-videos/overflow tabs stay usable
        boolean offlineMode =
                (featureFlags.isDownloadsEnabled()
                        && !ApiPlatformKt.isNetworkAvailable(this));
        // shouldShowPopUp records a new shown time whenever it returns true. Because of the
        // short-circuit, it is called only when online and when the launch link's host is not
        // "subscription".
        boolean showPopUp = !offlineMode
                && !(getIntent().getData() != null && "subscription".equals(getIntent().getData().getHost()))
                && shouldShowPopUp();

        int videosLocation = 0;
        for (int i = 0; i < MenuUiItem.values().length; i++) {

            MenuUiItem item = MenuUiItem.values()[i];
            // MY_VIDEOS and OVERFLOW are left out of the menu entirely when both downloads and
            // my-videos are off. Offline, they are added without the disabling applied below, so
            // they remain the only usable tabs. videosLocation ends as the MenuUiItem index of the
            // last such item seen.
            if (item.getType() == MenuItemTypes.MY_VIDEOS || item.getType() == MenuItemTypes.OVERFLOW) {
                if (!featureFlags.isDownloadsEnabled() && !featureFlags.isMyVideosEnabled()) {
                    videosLocation = i;
                    continue;
                }

                if (offlineMode) {
                    MenuItem menuItem = binding.bottomNavigation.getMenu().add(
                            Menu.NONE,
                            View.generateViewId(),
                            Menu.NONE,
                            stringProvider.getString(item.getTitleId())).setIcon(item.getIconId());
                    menuItems.put(menuItem.getItemId(), item);
                    videosLocation = i;
                    continue;
                } else {
                    videosLocation = i;
                }
            }

            // Records the MenuUiItem positions of the articles and live tabs for selectSavedTab
            // and openLiveTab.
            if (item.getType() == MenuItemTypes.ARTICLES) {
                articlesTabIndex = i;
            } else if (item.getType() == MenuItemTypes.LIVE) {
                liveTabIndex = i;
            }

            // The ART_PAD item is still added to the menu, but it is disabled and not checkable
            // when the settings hold no Art Pad URL.
            boolean isArtPadHidden = item.getType() == MenuItemTypes.ART_PAD &&
                    TextUtils.isEmpty(configRepository.getSettings().getCompetitionSettingsUrl().getArtpadUrl());

            // Offline, every item reaching this point is disabled and not checkable. For example,
            // with downloads on and no network, only the my-videos and overflow tabs respond.
            MenuItem menuItem = binding.bottomNavigation.getMenu().add(
                    Menu.NONE,
                    View.generateViewId(),
                    Menu.NONE,
                    stringProvider.getString(item.getTitleId())).setEnabled(!offlineMode && !isArtPadHidden).setCheckable(!offlineMode && !isArtPadHidden).setIcon(item.getIconId());
            menuItems.put(menuItem.getItemId(), item);
        }

        // With more than four tabs, the smaller text style is used for both active and inactive
        // labels.
        if (MenuUiItem.values().length > 4) {
            binding.bottomNavigation.setItemTextAppearanceActive(R.style.BottomNavigationActiveTextAppearanceSmall);
            binding.bottomNavigation.setItemTextAppearanceInactive(R.style.BottomNavigationActiveTextAppearanceSmall);
        }

        // Picks the opening tab. Offline, it selects the videos tab. A "subscription" link is
        // handled at once without a pop-up. Any other link is handled directly, or is passed to
        // the start-up pop-up as its callback. With no link, the home tab is selected right away,
        // and the pop-up, if due, is given openDefaultSectionAfterPopUp.
        if (offlineMode) {
            MenuItem m = binding.bottomNavigation.getMenu().getItem(videosLocation);
            binding.bottomNavigation.setSelectedItemId(m.getItemId());
        } else if (getIntent().getData() != null) {
            if ("subscription".equals(getIntent().getData().getHost())) {
                handleDeepLink(getIntent().getData());
            } else if (showPopUp) {
                PopUpDialogMobile.showPopUp(getSupportFragmentManager(), viewModel.getAccountDataSource().getStartUpPopUp(),
                        () -> handleIntentDeepLink());
            } else {
                handleDeepLink(getIntent().getData());
            }
        } else {
            if (showPopUp) {
                PopUpDialogMobile.showPopUp(getSupportFragmentManager(), viewModel.getAccountDataSource().getStartUpPopUp(),
                        () -> openDefaultSectionAfterPopUp());
            }
            selectHomeTab();
        }
    }

    private void handleIntentDeepLink() {
        handleDeepLink(getIntent().getData());
    }

    /**
     * Skipped once the activity is finishing. Otherwise it asks for a section refresh and reports
     * the first MenuUiItem's title as the selected section.
     */
    private void openDefaultSectionAfterPopUp() {
        if (!isFinishing()) {
            viewModel.refreshSections.postValue(Boolean.TRUE);
            viewModel.onSectionSelected(stringProvider.getString(MenuUiItem.values()[0].getTitleId()), new ArrayList<>());
        }
    }

    /**
     * The flag is cleared even when nothing was bound, so a later bindRadioService starts from a
     * known state.
     */
    public final void unbindRadio() {
        if (isRadioBound) {
            unbindService(radioConnection);
        }
        isRadioBound = false;
    }

    /**
     * Shows the Android service message only when it is non-empty and differs from the last one
     * shown. For example, A, A, B, A shows A, B and A, skipping the second A.
     */
    public void onServiceMessages(ServiceMessages messages) {
        if (messages == null) {
            return;
        }
        String serviceMessageAndroid = "";
        if (messages.getMessages() != null) {
            serviceMessageAndroid = messages.getMessages().getMessageAndroid();
        }

        if (!TextUtils.isEmpty(serviceMessageAndroid)) {
            if (!lastServiceMessage.equals(serviceMessageAndroid)) {
                lastServiceMessage = serviceMessageAndroid;
                showServiceMessage(serviceMessageAndroid);
            }
        }
    }

    /**
     * BIND_AUTO_CREATE starts the radio service if it is not running. The flag records whether the
     * bind request was accepted.
     */
    public final void bindRadioService() {
        Intent intent = new Intent(this, NewRadioService.class);
        isRadioBound = bindService(intent, radioConnection, BIND_AUTO_CREATE);
    }

    /**
     * Handles only a NewRadioService.PlayerBinder. It registers a listener that updates the radio
     * bar with status and metadata, asks the player to refresh, shows the bar, and connects the
     * close and play/pause buttons to the player.
     */
    public final ServiceConnection radioConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof NewRadioService.PlayerBinder) {
                isRadioBound = true;
                NewRadioService.PlayerBinder player = (NewRadioService.PlayerBinder) service;
                player.setListener(new NewRadioService.PlayerBinder.PlayerListener() {
                    @Override
                    public void onStatusChanged(NewRadioService.PlayingStatus playingStatus) {
                        updateRadioControls(playingStatus);
                    }

                    @Override
                    public void onMetadataChanged(String playingImage, String playingTitle, String playingSubtitle) {
                        Glide.with(binding.radioBar.artwork)
                                .load(playingImage)
                                .into(binding.radioBar.artwork);

                        binding.radioBar.title.setText(playingTitle);
                        // A TextView must be selected for marquee scrolling, so a long title can
                        // scroll if the layout enables it.
                        binding.radioBar.title.setSelected(true);
                        binding.radioBar.subtitle.setText(playingSubtitle);
                    }
                });
                player.onRefresh();
                binding.radioBar.getRoot().setVisibility(View.VISIBLE);
                binding.radioBar.close.setOnClickListener(view -> stopRadio(view));

                binding.radioBar.playPause.setOnClickListener(view -> player.onPlayPause());
            }
        }

        // Stops the radio service and drops this activity's binding.
        private void stopRadio(View view) {
            NewRadioService.Companion.stop2(MainActivity.this);
            unbindRadio();
        }

        // Hides the radio bar and sets the fragment container's bottom margin to 0. The cast
        // assumes the container sits in a ConstraintLayout.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            isRadioBound = false;
            binding.radioBar.getRoot().setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) findViewById(R.id.fragment_container).getLayoutParams();
            params.bottomMargin = 0;
            findViewById(R.id.fragment_container).setLayoutParams(params);
        }
    };

    /**
     * Starts by hiding the error and disabling play/pause at half alpha. Only PLAYING and PAUSED
     * enable it again. For example, BUFFERING shows the bar and spinner with the button still
     * disabled. CASTING only hides the spinner.
     */
    public final void updateRadioControls(NewRadioService.PlayingStatus playingStatus) {
        binding.radioBar.error.setVisibility(View.GONE);
        binding.radioBar.playPause.setEnabled(false);
        binding.radioBar.playPause.setAlpha(0.5f);
        switch (playingStatus) {
            case BUFFERING:
                binding.radioBar.getRoot().setVisibility(View.VISIBLE);
                binding.radioBar.loading.setVisibility(View.VISIBLE);
                break;
            case PLAYING:
                binding.radioBar.loading.setVisibility(View.GONE);
                binding.radioBar.getRoot().setVisibility(View.VISIBLE);
                binding.radioBar.playPause.setEnabled(true);
                binding.radioBar.playPause.setAlpha(1.0f);
                binding.radioBar.playPause.setImageResource(R.drawable.ic_radio_stop);
                break;
            case PAUSED:
                binding.radioBar.loading.setVisibility(View.GONE);
                binding.radioBar.playPause.setImageResource(R.drawable.ic_radio_play);
                binding.radioBar.playPause.setEnabled(true);
                binding.radioBar.playPause.setAlpha(1.0f);
                break;
            case CASTING:
                binding.radioBar.loading.setVisibility(View.GONE);
                break;
            case ERROR:
                binding.radioBar.loading.setVisibility(View.GONE);
                binding.radioBar.error.setVisibility(View.VISIBLE);
                binding.radioBar.error.setText(R.string.radio_error);
                break;
            case STOPPED:
                binding.radioBar.getRoot().setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A true value binds to the radio service. A false value unbinds and hides the bar.
     */
    private void onRadioBindingChanged(Boolean radioActive) {
        if (radioActive) {
            bindRadioService();
        } else {
            unbindRadio();
            binding.radioBar.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * distinctUntilChanged passes on only changes in the radio playing flag, so the same value
     * arriving twice does not trigger a second bind.
     */
    public final void subscribeRadioStatus() {
        disposables.add(NewRadioService.Companion.getPlayingSubject()
                .distinctUntilChanged()
                .subscribe(radioBindingChanged -> onRadioBindingChanged(radioBindingChanged)));
    }

    /**
     * Shows an indefinite Snackbar in banner colours at the top of the coordinator, stretched to
     * full width. The dismiss action's handler is empty. Clicking a Snackbar action dismisses it.
     * Text colour and alignment are wrapped in a try block so a failure there does not stop the
     * Snackbar from showing. Tablets centre the text.
     */
    public final void showServiceMessage(String serviceMessageAndroid) {
        if (TextUtils.isEmpty(serviceMessageAndroid)) {
            return;
        }

        Snackbar snackbar = Snackbar.make(binding.coordinator, serviceMessageAndroid, Snackbar.LENGTH_INDEFINITE)
                .setAction(stringProvider.getString(R.string.service_message_dismiss_text), view -> onSnackbarDismiss(view));
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.color_banner_text_100));
        View sbView = snackbar.getView();
        try {
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_banner_text_100));
                textView.setTextAlignment(stringProvider.getBoolean(R.bool.is_tablet) ?

                        View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_VIEW_START);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_banner_100));
        if (sbView.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) sbView.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            sbView.setLayoutParams(params);
        }
        snackbar.setAnimationMode(1);
        snackbar.show();
    }

    public static void onSnackbarDismiss(View view) {

    }

    /**
     * Creates the fragment for the chosen tab type and consumes any pending deep-link values.
     * ART_PAD launches an activity and leaves currentFragment null, so no transaction runs. For a
     * fragment, the back stack is popped first, the container is replaced, and the menu is rebuilt
     * so optionsHidden takes effect.
     */
    public final void showMenuItemFragment(MenuUiItem menuUiItem) {
        String pathToLoad = menuUiItem.getEndpointPath();
        optionsHidden = false;

        switch (menuUiItem.getType()) {
            case SECTION:
                showRateAppDialog();
                // The fragment is told whether this is the first MenuUiItem (ordinal 0).
                currentFragment = NewSectionFragmentMobile.newInstance(
                        pathToLoad, menuUiItem.ordinal() == 0,
                        "Featured",
                        "", true);
                break;
            case OVERFLOW:
                currentFragment = OverflowFragment.newInstance(stringProvider.getString(menuUiItem.getTitleId()));
                break;
            case LIVE:
                // The new EPG fragment receives the pending query from openLiveTab and clears it,
                // so the query is used only once. The older LiveEpgFragment gets only the URL.
                if (featureFlags.isNewEpgEnabled()) {
                    currentFragment = NewEpgLiveFrMobile.newInstance(stringProvider.getString(R.string.base_epg_url) + pathToLoad,
                            this.pendingEpgQuery, false, true,
                            this.hasPendingEpgQuery);
                    this.hasPendingEpgQuery = false;
                    this.pendingEpgQuery = null;
                } else {
                    currentFragment = LiveEpgFragment.newInstance(stringProvider.getString(R.string.base_epg_url) + pathToLoad);
                }
                break;
            case LIVE_RADIO:
                currentFragment = NewEpgLiveFrMobile.newInstance(stringProvider.getString(R.string.base_epg_url) + pathToLoad, null, true, true, false);
                break;
            case EPG:
                currentFragment = TVGuideFragment.newInstance(stringProvider.getString(R.string.base_epg_url) + pathToLoad);
                break;
            case ARTICLES:
                // The articles URL is the base articles URL, then the client UUID string, then
                // "/articles". Any pending deep-link URI is passed along and then cleared.
                currentFragment = NewArticlesSectionFragmentMobile.newInstance(stringProvider.getString(R.string.base_articles_url) + stringProvider.getString(R.string.client_uuid_key) + "/articles", pendingArticlesUri);
                pendingArticlesUri = null;
                break;
            case MY_VIDEOS:
                currentFragment = MyVideosFragment.newInstance(myVideosTab);
                myVideosTab = "";
                break;
            case LIVE_EVENTS:
                currentFragment = LiveEventsFragment.newInstance();
                break;
            case BIRTHDAYS:
                currentFragment = new BirthdaysHomeFragment();
                break;
            case WEBVIEW:
                currentFragment = WebViewFragment.newInstance(configRepository.getSettings().getHyperlinkTab().getTabUrl());
                break;
            case ART_PAD:
                currentFragment = null;
                String url = configRepository.getSettings().getCompetitionSettingsUrl().getArtpadUrl();
                if (!TextUtils.isEmpty(url)) {
                    ArtPadActivity.start(this, url);
                }
                break;
        }
        if (null != currentFragment) {
            getSupportFragmentManager().popBackStack();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, currentFragment, null);
            fragmentTransaction.commit();
            invalidateOptionsMenu();
        }
    }

    /**
     * Updates the flag and rebuilds the toolbar menu so onCreateOptionsMenu applies the new
     * visibility.
     */
    public void setOptionsHidden(boolean hidden) {
        optionsHidden = hidden;
        invalidateOptionsMenu();
    }

    /**
     * Returns true when a tab was selected or the link was opened. A "section" query parameter
     * takes priority and selects a tab by type name. Otherwise the host decides: login and
     * register dialogs, my-videos tabs, plan picking, tab index, web link, subscription, playlist,
     * or, as the fallback, a tab whose deep-link string equals the host. A missing host selects
     * home and returns false.
     */
    public boolean handleDeepLink(Uri data) {
        appHelper.trackActivity(this);
        if (data.toString().contains("") || data.toString().contains("selrivik://")) {
            boolean deepLinkHandled = false;
            boolean endpointReached = false;
            String section = data.getQueryParameter("section");
            if (null != section) {
                deepLinkHandled = selectTabByType(section);
            } else {
                String host = data.getHost();
                if (host != null) {

                    boolean isSubscribeDeepLink = getString(R.string.deep_link_subscribe).equals(host) ||
                            "yearly".equals(host) ||
                            "monthly".equals(host);

                    // Login and register open only for logged-out users. When logged in, the same
                    // host falls through the later checks to the fallback tab lookup.
                    if (host.equals(getString(R.string.deep_link_login)) && viewModel.isLoggedOut()) {
                        List<String> entitlements = new ArrayList<>();
                        entitlements.add("free");
                        AuthDialogMobile.showWithEntitlements(getSupportFragmentManager(), entitlements, NewAuthViewModel.AuthStep.LOGIN, null);
                        endpointReached = true;
                    } else if (host.equals(getString(R.string.deep_link_register)) && viewModel.isLoggedOut()) {
                        List<String> entitlements = new ArrayList<>();
                        entitlements.add("free");
                        AuthDialogMobile.showWithEntitlements(getSupportFragmentManager(), entitlements, NewAuthViewModel.AuthStep.REGISTER, null);
                        endpointReached = true;
                    } else if (host.equals(getString(R.string.deep_link_my_videos_tab_1)) || host.equals(getString(R.string.deep_link_my_videos_tab_2)) || host.equals(getString(R.string.deep_link_my_videos_tab_3))) {
                        for (MenuUiItem item : MenuUiItem.values()) {
                            if (item.getType() == MenuItemTypes.MY_VIDEOS) {
                                myVideosTab = host;
                                if (item.getDeepLinkId() != 0) {
                                    deepLinkHandled = selectTabByDeepLink(getString(item.getDeepLinkId()));
                                } else {
                                    selectTabAt(0);
                                    deepLinkHandled = true;
                                }
                                break;
                            }
                        }
                    } else if (viewModel.getAccountDataSource().isSubscriptionEnabled() && isSubscribeDeepLink) {
                        List<String> entitlements;
                        if (featureFlags.isAlternativePlansEnabled()) {
                            entitlements = AuthHelper.getEntitlements(viewModel.getAccountDataSource().getSubscriptionsUiModel());
                        } else {
                            entitlements = AuthHelper.getEntitlements(viewModel.getAccountDataSource().getNewSubscriptions());
                        }
                        AuthDialogMobile.showWithPlan(getSupportFragmentManager(), entitlements, NewAuthViewModel.AuthStep.PICK_PLAN, host, null);
                        endpointReached = true;
                    } else if ("tab".equals(host)) {
                        try {
                            selectTabAt(Integer.parseInt(data.getQueryParameter("id")));
                            deepLinkHandled = true;
                            endpointReached = true;
                        } catch (NumberFormatException e) {
                            Timber.e("Unable to parse tab index");
                        }
                    } else if ("link".equals(host)) {
                        WebViewActivity.Companion.startWithArticleMap(this, data.getQueryParameter("url"), "", true, null);
                        endpointReached = true;
                    } else if ("subscription".equals(host)) {
                        String entitlement = data.getQueryParameter("entitlementLevel");
                        boolean displayPopUp = data.getBooleanQueryParameter("displayDeeplinkPopup", false);

                        boolean autoStartCheckout = entitlementRepository.hasSubscriptionOrRental(Collections.singletonList(entitlement), Collections.emptyList());
                        if (configRepository.hasSession() && !AuthUtils.hasEntitlement(entitlement, configRepository.getSubscriptions())) {
                            if (autoStartCheckout) {
                                showSubscriptionAuth(entitlement);
                            }
                        } else if (configRepository.getDeeplinkPopUp().getPopUpEnabled() && displayPopUp) {
                            PopUpDialogMobile.showPopUp(getSupportFragmentManager(), viewModel.getAccountDataSource().getDeeplinkPopUp(),
                                    () -> handlePopUpDeepLink(entitlement));
                        } else if (shouldShowPopUp()) {
                            PopUpDialogMobile.showPopUp(getSupportFragmentManager(), viewModel.getAccountDataSource().getStartUpPopUp(),
                                    () -> handleSubscriptionDeepLink(entitlement));
                        }
                    } else if ("playlist".equalsIgnoreCase(host)) {
                        String path = data.getPath();
                        // Strips one leading slash from the path. For example, "/abc" becomes
                        // "abc".
                        NewShowMoreActivity.start(this, !TextUtils.isEmpty(data.getPath()) && data.getPath().charAt(0) == '/'
                                ? data.getPath().substring(1) : path, "", false);
                    } else {
                        // The URI is kept so that, if the ARTICLES tab matches this host, its
                        // fragment receives the link.
                        pendingArticlesUri = data;
                        deepLinkHandled = selectTabByDeepLink(host);
                    }
                } else {
                    selectHomeTab();
                    return false;
                }
            }

            // Branches such as link, subscription and playlist never set deepLinkHandled, so home
            // is also selected beneath whatever they opened.
            if (!deepLinkHandled) {
                selectHomeTab();
            }

            boolean articlesOpened = false;
            // A URI without "articles" in it is passed to the view model with its last path
            // segment. For an articles URI, the result is whether a branch above reached an
            // endpoint.
            if (!data.toString().contains("articles")) {
                articlesOpened = viewModel.handleDeepLink(this, data, data.getLastPathSegment(), null);
            } else {
                articlesOpened = endpointReached;
            }

            if (deepLinkHandled || articlesOpened) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * With a session, the pop-up leads straight to checkout. Otherwise a due start-up pop-up is
     * shown, which then reports the default section.
     */
    private void handlePopUpDeepLink(String entitlement) {
        if (configRepository.hasSession()) {
            showSubscriptionAuth(entitlement);
        } else if (shouldShowPopUp()) {
            PopUpDialogMobile.showPopUp(getSupportFragmentManager(), viewModel.getAccountDataSource().getStartUpPopUp(),
                    this::openDefaultSection);
        }
    }

    /**
     * Skipped once the activity is finishing. Otherwise it reports the first MenuUiItem as the
     * selected section and opens plan picking for the entitlement.
     */
    private void handleSubscriptionDeepLink(String entitlement) {
        if (!isFinishing()) {
            viewModel.onSectionSelected(stringProvider.getString(MenuUiItem.values()[0].getTitleId()), new ArrayList<>());
            showSubscriptionAuth(entitlement);
        }
    }

    /**
     * Opens the auth dialog at plan picking, limited to this one entitlement and tagged
     * "subscription".
     */
    public final void showSubscriptionAuth(String entitlement) {
        List<String> entitlements = Collections.singletonList(entitlement);
        AuthFlowSettings authFlowSettings = new AuthFlowSettings(entitlements, NewAuthViewModel.AuthStep.PICK_PLAN, "subscription",
                null, null, null, null, false, Collections.emptyList());
        AuthDialogMobile.showWithSettings(getSupportFragmentManager(), authFlowSettings, null);
    }

    /**
     * Returns true when the start-up pop-up is enabled and applies to this user, and its frequency
     * has elapsed. A true result also saves now as the shown time, so calling this marks the
     * pop-up as shown. For example, with a 24-hour frequency and a last showing 10 hours ago it
     * returns false, and after 30 hours it returns true. A null or non-positive frequency returns
     * true on every call.
     */
    public final boolean shouldShowPopUp() {
        boolean popUp = false;
        Integer frequency = configRepository.getStartUpPopUp().getPopUpFrequencyInHours();
        long displayedDateTime = popUpPreferences.getPopUpShownTime();
        long currentDateTime = System.currentTimeMillis();
        long timeDiff = currentDateTime - displayedDateTime;
        boolean popUpSettings = configRepository.getStartUpPopUp().getPopUpEnabled() &&
                (viewModel.isLoggedOut() || !configRepository.getStartUpPopUp().getExcludeLoggedInUsersEnabled());

        if (popUpSettings) {
            if (frequency == null || frequency <= 0) {
                popUp = true;
            } else if (timeDiff >= TimeUnit.HOURS.toMillis(frequency)) {
                popUp = true;
            }
            if (popUp) {
                popUpPreferences.setPopUpShownTime(currentDateTime);
            }
        }
        return popUp;
    }

    private void openDefaultSection() {
        if (!isFinishing()) {
            viewModel.onSectionSelected(stringProvider.getString(MenuUiItem.values()[0].getTitleId()), new ArrayList<>());
        }
    }

    /**
     * Shows a plain dialog with the message, for each alert the view model posts.
     */
    private void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .show();
    }

    /**
     * Finds the first MenuUiItem whose deep-link string equals the argument. If that item is not
     * in the menu, it returns false without trying other items. indexOfValue compares by identity,
     * which works because MenuUiItem values are enum constants.
     */
    public final boolean selectTabByDeepLink(String deepLink) {
        for (MenuUiItem menuUiItem : MenuUiItem.values()) {
            if (menuUiItem.getDeepLinkId() != 0 && deepLink.equals(getString(menuUiItem.getDeepLinkId()))) {
                int index = menuItems.indexOfValue(menuUiItem);
                if (index < 0) {
                    return false;
                }
                MenuItem m = binding.bottomNavigation.getMenu().getItem(index);
                binding.bottomNavigation.setSelectedItemId(m.getItemId());
                return true;
            }
        }
        return false;
    }

    /**
     * Matches the enum type name case-insensitively. For example, "live" matches LIVE. Like
     * selectTabByDeepLink, it stops at the first match.
     */
    public final boolean selectTabByType(String type) {
        for (MenuUiItem menuUiItem : MenuUiItem.values()) {
            if (menuUiItem.getType().toString().equalsIgnoreCase(type)) {
                int index = menuItems.indexOfValue(menuUiItem);
                if (index < 0) {
                    return false;
                }
                MenuItem m = binding.bottomNavigation.getMenu().getItem(index);
                binding.bottomNavigation.setSelectedItemId(m.getItemId());
                return true;
            }
        }
        return false;
    }

    /**
     * Selects by menu position. Negative or too-large indexes fall back to the home tab.
     */
    public final void selectTabAt(int index) {
        if (index >= 0 && index < binding.bottomNavigation.getMenu().size()) {
            MenuItem m = binding.bottomNavigation.getMenu().getItem(index);
            binding.bottomNavigation.setSelectedItemId(m.getItemId());
        } else {
            selectHomeTab();
        }
    }

    /**
     * Uses the articles tab's MenuUiItem position as the menu position.
     */
    public void selectSavedTab() {
        MenuItem m = binding.bottomNavigation.getMenu().getItem(articlesTabIndex);
        binding.bottomNavigation.setSelectedItemId(m.getItemId());
    }

    /**
     * Home is always menu position 0. Selecting it runs onNavigationItemSelected, which shows that
     * tab's fragment.
     */
    public final void selectHomeTab() {
        MenuItem m = binding.bottomNavigation.getMenu().getItem(0);
        binding.bottomNavigation.setSelectedItemId(m.getItemId());
    }

    public void setBottomNavVisible(boolean visible) {
        binding.bottomNavigation.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the free-entitlement login dialog only for logged-out users. onAuthResult handles the
     * outcome.
     */
    public void showFreeLoginDialog() {
        if (viewModel.isLoggedOut()) {
            List<String> entitlements = new ArrayList<>();
            entitlements.add("free");
            AuthDialogMobile.showWithEntitlements(getSupportFragmentManager(), entitlements, NewAuthViewModel.AuthStep.LOGIN, (showAuth, selectedEntitlementIds) -> onAuthResult(showAuth, selectedEntitlementIds));
        }
    }

    /**
     * After auth succeeds, the sections refresh only when package access is "all".
     */
    private void onAuthResult(boolean showAuth, List selectedEntitlementIds) {
        if (showAuth) {
            if ("all".equalsIgnoreCase(viewModel.sharedPrefDataSource.getPackageAccess())) {
                viewModel.refreshSections.postValue(true);
            }
        }
    }

    /**
     * Runs only for MM login types. It refreshes session, user and settings title, then goes home
     * and shows the start-up pop-up when it is enabled without an exit option.
     */
    public void handleMmAuthResult() {
        if (LoginType.isAnyMmAuth(LoginConfiguration.LOGIN.getLoginType())) {
            viewModel.refreshSession();
            viewModel.refreshUser();
            updateSettingsTitle();

            if (viewModel.getAccountDataSource().getStartUpPopUp().getPopUpEnabled() && !viewModel.getAccountDataSource().getStartUpPopUp().getExitOptionEnabled()) {
                selectHomeTab();
                PopUpDialogMobile.showPopUp(getSupportFragmentManager(), viewModel.getAccountDataSource().getStartUpPopUp(), null);
            }
        }
    }

    /**
     * Tapping the already selected tab returns false and does nothing. Otherwise the old id is
     * saved as previous for the restore in onResume, and the new id is stored before the fragment
     * is shown.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == viewModel.getSelectedItemId()) {
            return false;
        }
        viewModel.setPreviousItemId(viewModel.getSelectedItemId());
        viewModel.setSelectedItemId(item.getItemId());
        selectMenuItem(item.getItemId());
        return true;
    }


    /**
     * The argument is a generated menu item id, not a position, and it is looked up in menuItems.
     * The section is reported here only while no pop-up is showing, because the pop-up callbacks
     * report the section themselves.
     */
    public final void selectMenuItem(int position) {
        MenuUiItem menuUiItem = (MenuUiItem) menuItems.get(position);
        String pathToLoad = stringProvider.getString(menuUiItem.getTitleId());
        viewModel.analyticsManager.trackNavigation(pathToLoad, pathToLoad, "");
        showMenuItemFragment(menuUiItem);
        viewModel.setCurrentPage(0);
        if (!PopUpDialogMobile.isShowingPopUp()) {
            viewModel.onSectionSelected(stringProvider.getString(menuUiItem.getTitleId()), new ArrayList<>());
        }
    }

    @Override
    public MainActivityComponent getComponent() {
        return this.component;
    }

    /**
     * Plays a tile the TV guide held back, then refreshes the settings title.
     */
    @Override
    public void onResult() {
        if (currentFragment instanceof TVGuideFragment) {
            ((TVGuideFragment) currentFragment).playPendingTile();
        }
        updateSettingsTitle();
    }

    /**
     * settingsMenuItem is null until the menu has been built online, so this does nothing before
     * then.
     */
    public final void updateSettingsTitle() {
        if (settingsMenuItem != null) {
            settingsMenuItem.setTitle(stringProvider.getString(R.string.title_settings_more));
        }
    }

    /**
     * Returning false lets the normal cast button handling continue after the click is tracked.
     */
    private boolean onChromecastClicked(MenuItem m) {
        if (m.getItemId() == R.id.media_route_menu_item) {
            viewModel.trackEvent("action", "toolbar_chromecast_button_clicked");
        }
        return false;
    }

    /**
     * The result codes 6789 and 6889 are checked whatever the request code. Request 5424 with
     * RESULT_OK opens settings after the child-lock check. Any cancelled result clears a pending
     * TV guide tile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        updateSettingsTitle();
        if (resultCode == 6789) {
            showFreeLoginDialog();
        } else if (resultCode == 6889) {
            handleMmAuthResult();
        }

        if (requestCode == 5424 && resultCode == RESULT_OK) {
            SettingsActivity.startSettings(this);
        } else if (resultCode == RESULT_CANCELED) {
            if (currentFragment instanceof TVGuideFragment) {
                ((TVGuideFragment) currentFragment).clearPendingTile();
            }
        }
    }

    /**
     * Saves the query before selecting the live tab, so showMenuItemFragment can pass it to the
     * new EPG fragment. If the live tab is already selected, onNavigationItemSelected returns
     * false and the query stays pending.
     */
    public void openLiveTab(String query) {
        this.hasPendingEpgQuery = true;
        this.pendingEpgQuery = query;
        MenuItem m = binding.bottomNavigation.getMenu().getItem(liveTabIndex);
        binding.bottomNavigation.setSelectedItemId(m.getItemId());
    }

    /**
     * Shows the prompt only when the resource flag is on, the selected tab is at index 1 of
     * menuItems, and the watched-video count has reached the threshold. Every way out of the
     * dialog sets the count back to 0, so the prompt waits for that many more videos before it can
     * appear again.
     */
    public void showRateAppDialog() {
        boolean isRatePopUpEnabled = getResources().getBoolean(R.bool.is_rate_app_popup_enabled);
        int minimumNumbersVideosForRatingPopUp = getResources().getInteger(R.integer.videos_watched_threshold);

        if (isRatePopUpEnabled && menuItems.indexOfKey(viewModel.getSelectedItemId()) == 1 && viewModel.sharedPrefDataSource.getVideosWatchedCount() >= minimumNumbersVideosForRatingPopUp) {
            new AlertDialog.Builder(this)
                    .setMessage(stringProvider.getFormattedString(R.string.rate_app_popup_text, getString(R.string.app_name)))
                    .setNegativeButton(stringProvider.getString(R.string.rate_app_popup_negative_text), (dialog, which) -> onRateNegative(dialog, which))
                    .setPositiveButton(stringProvider.getString(R.string.rate_app_popup_positive_text), (dialog, which) -> onRatePositive(dialog, which))
                    .setOnDismissListener((dialog -> onRateDismissed(dialog)))
                    .setCancelable(true)
                    .create()
                    .show();
        }
    }

    private void onRatePositive(DialogInterface dialog, int which) {
        viewModel.sharedPrefDataSource.saveVideosWatchedCount(0);
        ApiPlatformKt.openStoreListing(this);
    }

    private void onRateNegative(DialogInterface dialog, int which) {
        viewModel.sharedPrefDataSource.saveVideosWatchedCount(0);
    }

    private void onRateDismissed(DialogInterface dialog) {
        viewModel.sharedPrefDataSource.saveVideosWatchedCount(0);
    }

    /**
     * Returns Unit because the consent library takes a Kotlin lambda. It saves the new CMP params
     * and flushes analytics after consent.
     */
    private Unit onCmpConsent(final CmpConsent cmpConsent) {
        Timber.d("cmpConsent: %s", cmpConsent.name());
        viewModel.sharedPrefDataSource.setCmpParams(cmpLib.cmpParams());
        appHelper.flush();
        return Unit.INSTANCE;
    }

    /**
     * The receiver is given a callback that restarts at the start-up screen. onDestroy unregisters
     * it.
     */
    public final void registerConnectivityReceiver() {
        this.connectivityReceiver = new ConnectivityReceiver(() -> {
            this.returnToStartUp();
        });
        this.registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * Finishing this activity after launching start-up leaves start-up as the visible screen.
     */
    private void returnToStartUp() {
        StartUpActivity.start(this);
        this.finish();
    }

}
