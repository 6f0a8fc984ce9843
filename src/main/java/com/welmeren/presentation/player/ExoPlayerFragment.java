/*
 * Runs video playback on top of the base ExoPlayer fragment and picks an inline or a full-screen
 * mobile layout. It wires in the custom controls, an optional channel-changer drawer, Chromecast
 * hand-off and external product overlays. Injection and view-model lookup happen in an activity
 * lifecycle observer that registerLifecycleObserver adds at the end of onViewCreated. LiveData
 * from the player view model, and from EpgLiveViewModel when the parent is NewEpgLiveFrMobile,
 * drives the buy button, the channel list and the overlay text. Fullscreen state lives in
 * playerViewModel.isFullscreen and is copied to the back-press callback, the controls, the buy
 * button, the overlay text sizes and any SettingsComponent host. Live, programme and live-event
 * tiles get content controls; every other tile type gets ad controls and product overlays.
 */
package com.welmeren.presentation.player;

import static com.welmeren.common.data.mappers.enums.TileType.LIVE;
import static com.welmeren.common.data.mappers.enums.TileType.LIVE_EVENT;
import static com.welmeren.common.data.mappers.enums.TileType.PROGRAMME;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.data.models.api.models.ChannelChanger;
import com.welmeren.common.data.models.api.models.ExternalProductOverlayData;
import com.welmeren.common.data.models.api.models.ExternalProductUiModel;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.BaseExoPlayerFragment;
import com.welmeren.common.presentation.player.BaseExoPlayerFragmentViewModel;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.presentation.player.SsPlayerView;
import com.welmeren.common.presentation.player.model.ChannelChangerItem;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.live.EpgLiveViewModel;
import com.welmeren.presentation.live.NewEpgLiveFrMobile;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.presentation.cast.CastingHelper;

import spans.CustomSpan;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.selrivik.app.R;

public class ExoPlayerFragment
    extends BaseExoPlayerFragment {

  /**
   * Set only when the parent fragment is NewEpgLiveFrMobile; otherwise it stays null, which is why
   * applyFullscreenState and the observer setup check it first.
   */
  public EpgLiveViewModel epgLiveViewModel;

  /**
   * The base class's playerView cast to SsPlayerView in onViewCreated; all controller, drawer and
   * player access in this class goes through it.
   */
  public SsPlayerView playerView2;

  /**
   * Looked up by R.id.exo_controller in onViewCreated and used from then on, including by
   * onDestroyView.
   */
  public SsPlayerControls playerControls;

  /**
   * Reassigned from rootView each time an external product overlay is shown.
   */
  public ViewGroup productInfoContainer;

  /**
   * Stays null until updateBuyProductButton first finds it in rootView, so applyFullscreenState
   * must null-check it.
   */
  public Button buyProductButton;

  /**
   * Created only by setUpChannelChanger, which runs only when channelChangerEnabled is true.
   */
  public RecyclerView channelChangerRecycler;

  public ChannelChangerAdapter channelChangerAdapter;

  /**
   * Obtained inside the lifecycle observer and also handed to the base class through
   * createPlaylistManager.
   */
  public ExoPlayerFragmentViewModel playerViewModel;

  /**
   * Created lazily by the first onStreamReady while the Chromecast flag is on, then reused for
   * later streams.
   */
  public CastingHelper castPlayer;
  /**
   * True only when the account's channel-changer flag is Boolean.TRUE and the player is not
   * inline.
   */
  public boolean channelChangerEnabled;

  /**
   * Starts disabled so back presses keep their normal behaviour. applyFullscreenState enables it
   * only while fullscreen, so back then leaves fullscreen instead of closing the screen.
   */
  public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
    @Override
    public void handleOnBackPressed() {
      applyFullscreenState(false);
    }
  };


  /**
   * These fields are filled by injectExoPlayerFragment in the observer's onCreate, so they are
   * null before that callback has run.
   */
  @Inject public ResourceProvider resourceProvider;
  @Inject public ExternalPlayerManager navigator;
  @Inject public FeatureFlagDataSource userSession;

  @Inject public StreamRepository mediaRepository;
  @Inject public YouboraRepository configRepository;
  @Inject public SystemServiceProvider analyticsHelper;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent,
                              Bundle savedInstanceState) {
    // inlinePlayer selects the embedded layout; the mobile layout is used otherwise.
    if (inlinePlayer) {
      return inflater.inflate(R.layout.fragment_exo_player_inline, parent, false);
    } else {
      return inflater.inflate(R.layout.fragment_exo_player_mobile, parent, false);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    playerControls.resetTimeBar();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    playerControls = view.findViewById(R.id.exo_controller);
    // Each callback posts to playerView2, so the work runs on the UI thread after the current
    // event has been handled.
    playerControls.setOnOverlayAdClickListener(new SsPlayerControls.OverlayAdListener() {

      @Override
      public void onClick() {
        playerView2.post(() -> togglePlayerView());
      }

      @Override
      public void onPlay() {
        playerView2.post(() -> resumePlayback());
      }

      @Override
      public void onPause() {
        playerView2.post(() -> pausePlayback());
      }

      private void togglePlayerView() {
        if (playerView2 != null) {
          // Acts as a toggle: a fully visible controller is hidden, and a partly or fully hidden
          // one is shown.
          if (playerView2.isControllerFullyVisible()) {
            playerView2.hideController();
          } else {
            playerView2.showController();
          }
        }
      }

      private void pausePlayback() {
        // Pausing also hides the controller, so the paused frame is not covered by controls.
        playerView2.getPlayer().pause();
        playerView2.hideController();
      }

      private void resumePlayback() {
        playerView2.getPlayer().play();
      }
    });

    // Lets the Cast framework manage the route button exposed by the controls.
    CastButtonFactory.setUpMediaRouteButton(getContext(),
        playerControls.showCastButton());

    // The controls' close action runs onNextClicked, and the next icon runs onCloseClicked.
    playerControls.setOnCloseClickListener(this::onNextClicked);
    nextIcon.setOnClickListener(this::onCloseClicked);
    // Posting defers the relayout until after the current layout pass has run.
    playerControls.post(this::requestControllerLayout);

    // The layout's player view must be an SsPlayerView, or this cast throws ClassCastException.
    playerView2 = (SsPlayerView) playerView;
    // The explicit cast selects StyledPlayerView's controller visibility listener for the method
    // reference.
    playerView2.setControllerVisibilityListener(
        (StyledPlayerView.ControllerVisibilityListener) this::onControllerVisibilityChanged);

    // Only inline players start windowed and handle back or fullscreen presses. The callback is
    // tied to the view lifecycle owner, so it is removed when the view is destroyed.
    if (inlinePlayer) {
      playerControls.setFullscreen(false);
      requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
          backPressedCallback);
      playerControls.setFullscreenButtonClickListener(this::applyFullscreenState);
    }

    // Called last because the observer setup uses playerControls and playerView2, which are
    // assigned above.
    registerLifecycleObserver();
  }

  private void requestControllerLayout() {
    playerControls.requestLayout();
  }

  private void onControllerVisibilityChanged(int visibility) {
    playerControls.setControlsVisible(visibility, inlinePlayer);
  }

  private void onNextClicked(View view) {
    // Inline players only leave fullscreen; a standalone player finishes its activity.
    if (inlinePlayer) {
      applyFullscreenState(false);
    } else {
      getActivity().finish();
    }
  }

  private void onCloseClicked(View view) {
    // A live item in the inline player closes through finishActivity; anything else is only
    // paused.
    if (inlinePlayer
        && playerView2.getPlayer().isCurrentMediaItemLive()) {
      finishActivity();
    } else {
      playerView2.getPlayer().pause();
    }
  }

  private void onOverlayAdClick(View view) {
    playerView2.showDrawer();
  }

  private void setChannelChangerItems(List<ChannelChangerItem> items) {
    // A null or empty list leaves the drawer and adapter untouched.
    if (items != null && !items.isEmpty()) {
      // The drawer opens right to left whenever there are channels to show.
      playerView2.setDrawerOpenMode(SsPlayerView.OpenMode.RTL);
      channelChangerAdapter.setItems(items);
      channelChangerAdapter.notifyDataSetChanged();
      // Each selected item rebinds the controls, so if several are flagged selected, the last one
      // decides what is shown.
      for (ChannelChangerItem item : items) {
        if (item.isSelected()) {
          onPlaybackItemChanged(PlaybackItem.fromSection(item.getSectionUiModel()),
              playerView2.getPlayer());
        }
      }
    }
  }

  private void showExternalProductOverlay(ExternalProductOverlayData overlayData) {
    // The overlay layout is inflated into the container with attachToRoot true, and
    // showProductOverlay then fills the views it added.
    productInfoContainer = rootView.findViewById(R.id.externalProductInfoContainer);
    LayoutInflater inflater = LayoutInflater.from(getContext());
    inflater.inflate(R.layout.external_product_overlay, productInfoContainer, true);
    showProductOverlay(overlayData);
  }

  /**
   * Stores the item, its play-next list and the analytics origin. playbackItem must be non-null
   * because getItems is called on it.
   */
  public static BaseExoPlayerFragment newInstance(PlaybackItem playbackItem, String origin) {
    BaseExoPlayerFragment fragment = new ExoPlayerFragment();
    Bundle arguments = new Bundle();
    arguments.putParcelable("EXTRA_VOD", playbackItem);
    arguments.putParcelableArrayList("EXTRA_PLAY_NEXT", playbackItem.getItems());
    arguments.putString("analyticsOrigin", origin);
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * Same as newInstance, but also stores the is_inline_player flag.
   */
  public static BaseExoPlayerFragment newInlineInstance(PlaybackItem playbackItem, String origin,
      boolean isInline) {
    BaseExoPlayerFragment fragment = new ExoPlayerFragment();
    Bundle arguments = new Bundle();
    arguments.putParcelable("EXTRA_VOD", playbackItem);
    arguments.putParcelableArrayList("EXTRA_PLAY_NEXT", playbackItem.getItems());
    arguments.putString("analyticsOrigin", origin);
    arguments.putBoolean("is_inline_player", isInline);
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * Carries only a download id and the origin, with no playback item or play-next list.
   */
  public static BaseExoPlayerFragment newDownloadInstance(String downloadId, String origin) {
    BaseExoPlayerFragment fragment = new ExoPlayerFragment();
    Bundle arguments = new Bundle();
    arguments.putString("EXTRA_DOWNLOAD", downloadId);
    arguments.putString("analyticsOrigin", origin);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onPlaybackItemChanged(PlaybackItem item, Player player) {
    // Live-style tiles bind content controls and, if enabled, a channel button whose click opens
    // the drawer through onOverlayAdClick.
    if (item.getTileType() == LIVE
        || item.getTileType() == PROGRAMME
        || item.getTileType() == LIVE_EVENT) {
      playerControls.bindContent(item, isLongVideo(player));
      playerControls.setLiveChannelsEnabled(channelChangerEnabled, this::onOverlayAdClick);
    } else {
      // Any other tile is treated as VOD: controls bind with the SSAI VOD settings from the shared
      // settings response, the channel button is turned off, and the controls are hidden.
      playerControls.bindAd(item,
          playerViewModel.getSharedPrefDataSource().getSettingsResponse().getAmazonSsaiVodSettings());
      playerControls.setLiveChannelsEnabled(false, null);
      playerControls.hide();
    }
  }

  @Override
  public void onStreamReady(PlayerStream stream, Player player) {
    // The first ready stream creates the helper when the Chromecast flag is set. Later streams
    // only update it, and with the flag off and no helper nothing happens.
    if (castPlayer != null) {
      castPlayer.setPlaybackItem(stream);
    } else if (userSession.isChromecastEnabled()) {
      castPlayer = new CastingHelper(stream.getPlaybackItem(), player, requireActivity(),
          CastContext.getSharedInstance(), mediaRepository,
          resourceProvider, analyticsHelper, configRepository);
    }
  }

  /**
   * Updates all fullscreen-dependent state together, and the order matters: the view-model flag is
   * set first because updateBuyProductButton later reads it.
   */
  public final void applyFullscreenState(boolean isFullscreen) {
    playerViewModel.isFullscreen = isFullscreen;
    backPressedCallback.setEnabled(isFullscreen);
    playerControls.setFullscreen(isFullscreen);
    ExternalProductUiModel playerProductData = playerViewModel.getExternalProductData().getValue();
    ExternalProductUiModel epgProductData = epgLiveViewModel != null ?
        epgLiveViewModel.getExternalProductData().getValue() : null;

    // The button shows only in fullscreen with a visible product from either view model. For
    // example, fullscreen true, player product invisible and EPG product visible gives VISIBLE;
    // fullscreen false gives GONE whatever the products are.
    if (buyProductButton != null) {
      buyProductButton.setVisibility(
          isFullscreen && ((playerProductData != null && playerProductData.isVisible())
              || (epgProductData != null && epgProductData.isVisible()))
              ? View.VISIBLE : View.GONE);
    }

    // An activity host that implements SettingsComponent takes precedence, and the parent fragment
    // is told only when the activity does not implement it.
    if (getActivity() instanceof SettingsComponent) {
      ((SettingsComponent) getActivity()).onFullscreenChanged(isFullscreen);
    } else if (getParentFragment() instanceof SettingsComponent) {
      ((SettingsComponent)getParentFragment()).onFullscreenChanged(isFullscreen);
    }

    // Overlay text grows in fullscreen and shrinks windowed: title 13 sp or 5 sp, price header 13
    // sp or 5 sp, part payment 11 sp or 5 sp. Views missing from the layout are skipped.
    AppCompatTextView sknTextView = rootView.findViewById(R.id.sknTextView);
    if (sknTextView != null) {
      if (isFullscreen) {
        sknTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
      } else {
        sknTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 5);
      }
    }

    AppCompatTextView priceHeaderTextView = rootView.findViewById(R.id.priceHeaderTextView);
    if (priceHeaderTextView != null) {
      if (isFullscreen) {
        priceHeaderTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
      } else {
        priceHeaderTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 5);
      }
    }

    AppCompatTextView partPaymentHeaderTextView = rootView.findViewById(R.id.partPaymentHeaderTextView);
    if (partPaymentHeaderTextView != null) {
      if (isFullscreen) {
        partPaymentHeaderTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
      } else {
        partPaymentHeaderTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 5);
      }
    }
  }

  /**
   * Builds the part-payment text. The header keeps normal size and ends with a newline, and the
   * amount is drawn at double size in bold.
   */
  @Override
  public void showPromoOverlay(ExternalProductOverlayData overlayData) {
    AppCompatTextView partPaymentHeaderTextView = rootView.findViewById(R.id.partPaymentHeaderTextView);
    if (partPaymentHeaderTextView == null) {
      return;
    }
    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
    if (!TextUtils.isEmpty(overlayData.getPartPaymentHeader())) {
      SpannableString header = new SpannableString(overlayData.getPartPaymentHeader());
      header.setSpan(new RelativeSizeSpan(1f), 0, header.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      stringBuilder.append(header);
      stringBuilder.append("\n");
    }
    if (!TextUtils.isEmpty(overlayData.getPartPayment())) {
      SpannableString partPayment = new SpannableString(overlayData.getPartPayment());
      partPayment.setSpan(new RelativeSizeSpan(2f), 0, partPayment.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      partPayment.setSpan(new StyleSpan(Typeface.BOLD), 0, partPayment.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      stringBuilder.append(partPayment);
    }

    // The view is made visible and updated only when there is content; with both fields empty it
    // keeps its previous text and visibility.
    if (stringBuilder.length() > 0) {
      partPaymentHeaderTextView.setVisibility(View.VISIBLE);
      partPaymentHeaderTextView.setText(stringBuilder);
    }
  }

  @Override
  public void showBannerOverlay(ExternalProductOverlayData overlayData) {
    AppCompatTextView priceHeaderTextView = rootView.findViewById(R.id.priceHeaderTextView);
    if (priceHeaderTextView == null) {
      return;
    }
    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
    // Heading and sub-price are joined with null treated as empty and struck through as one line.
    // For example, heading "Was " and sub-price "20" give "Was 20" with a line through it.
    if (!TextUtils.isEmpty(overlayData.getSubPrice1Heading()) || !TextUtils.isEmpty(overlayData.getSubPrice1())) {
      String str = (overlayData.getSubPrice1Heading() == null ? "" : overlayData.getSubPrice1Heading())
          + (overlayData.getSubPrice1() == null ? "" : overlayData.getSubPrice1());
      SpannableString priceTitle = new SpannableString(str);
      priceTitle.setSpan(new StrikethroughSpan(), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      stringBuilder.append(priceTitle);
      stringBuilder.append("\n");
    }
    // Strap text keeps normal size and also gets CustomSpan, then ends with a newline.
    if (!TextUtils.isEmpty(overlayData.getStrapText3())) {
      SpannableString strapText = new SpannableString(overlayData.getStrapText3());
      strapText.setSpan(new RelativeSizeSpan(1f), 0, strapText.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      strapText.setSpan(new CustomSpan(), 0, strapText.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      stringBuilder.append(strapText);
      stringBuilder.append("\n");
    }

    if (!TextUtils.isEmpty(overlayData.getPrice())) {
      // The price is trimmed, enlarged 1.6 times and made bold before its colour is applied.
      SpannableString price = new SpannableString(overlayData.getPrice().trim());
      price.setSpan(new RelativeSizeSpan(1.6f), 0, price.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      price.setSpan(new StyleSpan(Typeface.BOLD), 0, price.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      // A colour string that Color.parseColor cannot read only logs, and the price keeps the
      // default text colour.
      try {
        price.setSpan(new ForegroundColorSpan(Color.parseColor(overlayData.getPriceTextColor())),
            0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      } catch (IllegalArgumentException e) {
        Timber.d("Can't parse price colour");
      }
      stringBuilder.append(price);

      // Postage and handling is added only after a price, separated by a space and without
      // styling.
      if (!TextUtils.isEmpty(overlayData.getPostageAndHandling())) {
        stringBuilder.append(" ");
        stringBuilder.append(overlayData.getPostageAndHandling().trim());
      }
    }

    // As in showPromoOverlay, empty content leaves the view as it was.
    if (stringBuilder.length() > 0) {
      priceHeaderTextView.setVisibility(View.VISIBLE);
      priceHeaderTextView.setText(stringBuilder);
    }
  }

  @Override
  public void showTitleOverlay(ExternalProductOverlayData overlayData) {
    AppCompatTextView sknTextView = rootView.findViewById(R.id.sknTextView);
    if (sknTextView == null)  {
      return;
    }
    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
    // The title is always added, centred, bold and 1.3 times larger; each non-empty description is
    // then appended as its own line.
    SpannableString title = new SpannableString(overlayData.getSkn());
    title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    title.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, title.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    title.setSpan(new RelativeSizeSpan(1.3f), 0, title.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    stringBuilder.append(title);

    if (!TextUtils.isEmpty(overlayData.getDescription1())) {
      stringBuilder.append(buildDescriptionSpan(overlayData.getDescription1()));
    }
    if (!TextUtils.isEmpty(overlayData.getDescription2())) {
      stringBuilder.append(buildDescriptionSpan(overlayData.getDescription2()));
    }
    if (!TextUtils.isEmpty(overlayData.getDescription3())) {
      stringBuilder.append(buildDescriptionSpan(overlayData.getDescription3()));
    }
    if (!TextUtils.isEmpty(overlayData.getDescription4())) {
      stringBuilder.append(buildDescriptionSpan(overlayData.getDescription4()));
    }
    if (!TextUtils.isEmpty(overlayData.getDescription5())) {
      stringBuilder.append(buildDescriptionSpan(overlayData.getDescription5()));
    }

    // Unlike the other overlays, the text is set even when empty, which clears any earlier title
    // while leaving visibility unchanged.
    if (stringBuilder.length() > 0) {
      sknTextView.setVisibility(View.VISIBLE);
    }
    sknTextView.setText(stringBuilder);
  }

  public final SpannableString buildDescriptionSpan(String description) {
    // The leading newline puts each description on its own line under the title, and the 1f size
    // span keeps the base size.
    SpannableString description2 = new SpannableString("\n" + description);
    description2.setSpan(new RelativeSizeSpan(1f), 0, description2.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    description2.setSpan(new CustomSpan(), 0, description2.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return description2;
  }

  @Override
  public void showInfoOverlay(ExternalProductOverlayData overlayData) {
    // Fills the call-now, order-now and logo image slots from the overlay's URLs.
    setOverlayImage(R.id.contactImageView, overlayData.getCallNowImageUrl());
    setOverlayImage(R.id.orderImageView, overlayData.getOrderNowImageUrl());
    setOverlayImage(R.id.logoImageView, overlayData.getLogoUrl());
  }

  @Override
  public void onPlaybackStarted() {
    // The product container is revealed only once playback has started.
    ConstraintLayout overlay = rootView.findViewById(R.id.externalProductInfoContainer);
    overlay.setVisibility(View.VISIBLE);
  }

  @Override
  public void finishActivity() {
    // The inline player reports closing to its SettingsComponent host instead of finishing. An
    // activity host first leaves fullscreen, while a parent-fragment host is only told the player
    // closed.
    if (inlinePlayer) {
      if (requireActivity() instanceof SettingsComponent) {
        applyFullscreenState(false);
        ((SettingsComponent) requireActivity()).onPlayerClosed();
      } else if (getParentFragment() instanceof SettingsComponent) {
        ((SettingsComponent) getParentFragment()).onPlayerClosed();
      }
    } else {
      super.finishActivity();
    }
  }

  @Override
  public boolean isTabletLayout() {
    // Always reports the phone layout, whatever the device.
    return false;
  }

  public void observeExternalProductData() {
    // Bound to the view lifecycle owner, so emissions stop once the view is destroyed.
    playerViewModel.productOverlayData.observe(getViewLifecycleOwner(),
        overlayData -> {
          showExternalProductOverlay(overlayData);
        });
  }

  @Override
  public void showOverlayAds(String id) {
    playerControls.setOverlayAdUrl(id);
  }

  @Override
  public void onTracksSelected(int numberOfAudioTrack, int numberOfCaptionTrack) {
    // The captions button is enabled when either track index is above -1. For example, (-1, 0)
    // enables it and (-1, -1) disables it.
    playerControls.setCaptionsEnabled(numberOfAudioTrack > -1 || numberOfCaptionTrack > -1,
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The player must be an ExoPlayer using a DefaultTrackSelector, because the dialog
            // works through that selector.
            DefaultTrackSelector trackSelector =
                (DefaultTrackSelector) ((ExoPlayer) playerView2.getPlayer()).getTrackSelector();
            AudioSubtitlePickerDialog trackSelectionDialog = new AudioSubtitlePickerDialog(getActivity(),
                trackSelector, resourceProvider, numberOfAudioTrack, numberOfCaptionTrack);
            trackSelectionDialog.show();
          }
        });
  }

  @Override
  public BaseExoPlayerFragmentViewModel createPlaylistManager() {
    // Hands the base class the same view-model instance this fragment uses.
    return playerViewModel;
  }

  public final void updateBuyProductButton(ExternalProductUiModel externalProduct) {
      // The label is reset on every emission.
      buyProductButton = rootView.findViewById(R.id.buy_product_button);
      if (buyProductButton != null) {
        buyProductButton.setText(resourceProvider.getString(R.string.buy_product_player_button));
        if (externalProduct.isVisible()) {
          // A click listener is attached only when the product has a URL; otherwise any earlier
          // listener stays.
          if (externalProduct.getUrl() != null) {
            buyProductButton.setOnClickListener(view -> openProductUrl(externalProduct, view));
          }
          // A visible product shows the button only while fullscreen, and a hidden product always
          // hides it.
          buyProductButton.setVisibility(playerViewModel.isFullscreen
              ? View.VISIBLE : View.GONE);
        } else {
          buyProductButton.setVisibility(View.GONE);
        }
      }
  }

  public final void setUpChannelChanger() {
    channelChangerAdapter =
        new ChannelChangerAdapter(Glide.with(this), resourceProvider, new ChannelChangerAdapter.OnChannelClicked() {
          @Override
          public void onItemClicked(ChannelChangerItem item) {
            // A channel whose first tile is premium ignores the tap entirely. Each item needs at
            // least one tile, since index 0 is read.
            if (item.getSectionUiModel().getTiles().get(0).isPremium()) {
              return;
            }
            System.currentTimeMillis();

            TileItemUiModel tileItem = item.getSectionUiModel().getTiles().get(0);
            if (item.isAllowed()) {
              // Channels with a channelType are offered to the external player when that feature
              // flag is on. Confirming the dialog leaves this player, and cancelling keeps the
              // current playback.
              if (tileItem.channelType != null && userSession.isExternalPlayerEnabled()) {
                new AlertDialog.Builder(getContext())
                    .setTitle(resourceProvider.getString(R.string
                        .external_player_redirect_from_channel_changer_title))
                    .setMessage(resourceProvider.getString(R.string
                        .external_player_redirect_from_channel_changer_message))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                      redirectToExternalPlayer(tileItem, dialogInterface, i);
                    }).create().show();
                return;
              }

              // Otherwise the view model switches playback to the chosen section, and the
              // controller and drawer close.
              playerViewModel.requestSectionPlayback(item.getSectionUiModel());
              playerView2.hideController();
              playerView2.hideDrawer();
            } else {
              // Channels the user may not access only show a short toast.
              Toast.makeText(getContext(),
                  playerViewModel.getResourceProvider()
                      .getString(
                          R.string.you_are_not_allowed_to_access_content),
                  Toast.LENGTH_SHORT).show();
            }
          }

          private void redirectToExternalPlayer(TileItemUiModel tileItemUiModel,
              DialogInterface dialogInterface, int i) {
            // finish only schedules the activity's teardown, so getActivity still returns it for
            // the launch call that follows.
            getActivity().finish();
            navigator.launch(getActivity(), tileItemUiModel.channelType,
                tileItemUiModel.getChannelName(), resourceProvider);
          }
        });

    // Each emitted list goes through setChannelChangerItems, which also rebinds the controls to
    // the selected channel.
    playerViewModel.channelChangerItems
        .observe(getViewLifecycleOwner(), channelChangerItems -> {
          setChannelChangerItems(channelChangerItems);
        });

    playerView2.setOpenListener(new SsPlayerView.OpenListener() {
      @Override
      public void onDrawerSlid(float slideOffset, boolean drawerOpen) {
        // The controls fade as the drawer opens. For example, an offset of 0.25 gives alpha 0.75,
        // and a fully open drawer gives 0.
        playerControls.setAlpha(1f - slideOffset);
        // Once the drawer is fully open, bring the selected channel into view
        if (slideOffset > 0.99f) {
          channelChangerRecycler.smoothScrollToPosition(channelChangerAdapter.getSelectedPosition());
        }
      }
    });
    // getView must be non-null here, which holds because this runs only after onViewCreated has
    // registered the observer.
    channelChangerRecycler = getView().findViewById(R.id.channelChangerRecycler);
    channelChangerRecycler
        .setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    channelChangerRecycler.setAdapter(channelChangerAdapter);
  }

  public final void registerLifecycleObserver() {
    // With no activity attached, nothing is injected and the view models stay unset.
    ComponentActivity activity = getActivity();
    if (activity != null) {
      // Injection and view model setup run once the host activity is created
      activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
        @Override
        public void onCreate(@NonNull LifecycleOwner owner) {
          // Removing itself first makes the setup run only once and stops the activity lifecycle
          // from holding this fragment.
          owner.getLifecycle().removeObserver(this);
          // Injection must come before the view-model lookup, because the lookup and later steps
          // use the injected component and fields.
          ExoPlayerActivityComponent fragmentComponent = DaggerUtils.getActivityComponent(getActivity(),
              ExoPlayerActivityComponent.class);
          fragmentComponent.injectExoPlayerFragment(ExoPlayerFragment.this);
          playerViewModel = SSViewModelUtils.getViewModel(ExoPlayerFragmentViewModel.class, fragmentComponent,
              ExoPlayerFragment.this);

          if (getParentFragment() instanceof NewEpgLiveFrMobile) {
            epgLiveViewModel = SSViewModelUtils.getViewModel(EpgLiveViewModel.class, fragmentComponent,
                getParentFragment());
          }

          ChannelChanger channelChanger = playerViewModel.getAccountDataSource().getChannelChanger();

          // Boolean.TRUE.equals treats a null flag as false, so a missing flag and an inline
          // player both leave the channel changer off.
          channelChangerEnabled = channelChanger != null &&
              Boolean.TRUE.equals(channelChanger.getChannelChangerEnabled())
              && !inlinePlayer;

          // Channel-changer setup needs playerViewModel and playerView2, which are both set by
          // this point.
          if (channelChangerEnabled) {
            setUpChannelChanger();
          }
          playerControls.setInline(inlinePlayer);
          playerControls.setIsTablet(resourceProvider.getBoolean(R.bool.is_tablet));
          playerControls.setLabels(resourceProvider);
          if (epgLiveViewModel != null) {
            // Both product sources feed updateBuyProductButton, so whichever emits last decides
            // the button's state.
            epgLiveViewModel.getExternalProductData().observe(getViewLifecycleOwner(),
                externalProductUiModel -> onPlayerProductChanged(externalProductUiModel));
          }

          playerViewModel.getExternalProductData().observe(getViewLifecycleOwner(),
              playerProductUiModel -> onEpgProductChanged(playerProductUiModel));

          // An inline player always starts windowed here, matching setFullscreen(false) in
          // onViewCreated.
          if (inlinePlayer) {
            playerViewModel.isFullscreen = false;
          }
        }

        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
          DefaultLifecycleObserver.super.onStart(owner);
        }

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
          DefaultLifecycleObserver.super.onResume(owner);
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
          DefaultLifecycleObserver.super.onPause(owner);
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
          DefaultLifecycleObserver.super.onStop(owner);
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
          DefaultLifecycleObserver.super.onDestroy(owner);
        }

        private void onPlayerProductChanged(ExternalProductUiModel externalProduct) {
          updateBuyProductButton(externalProduct);
        }

        private void onEpgProductChanged(ExternalProductUiModel externalProduct) {
          updateBuyProductButton(externalProduct);
        }

      });
    }

    // Non-live items start listening for product overlays and load their VOD URL right away; this
    // needs playerViewModel to be set by this point.
    if (!(currentItem.getTileType() == LIVE
        || currentItem.getTileType() == PROGRAMME
        || currentItem.getTileType() == LIVE_EVENT)) {
      observeExternalProductData();
      playerViewModel.loadVodUrl(currentItem.getVodUrl());
    }
  }

  private void openProductUrl(ExternalProductUiModel externalProduct, View view) {
    // Opens the product URL in any app that handles ACTION_VIEW.
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(externalProduct.getUrl())));
  }

  @Override
  public void trackPlaybackEvent(String eventName, PlaybackItem playbackItem) {
    // The VOD URL is preferred over the replay URL. For example, an empty VOD URL and a non-empty
    // replay URL track the replay URL, and with both empty no event is sent.
    String url = "";
    if (!TextUtils.isEmpty(playbackItem.getVodUrl())) {
      url = playbackItem.getVodUrl();
    } else if (!TextUtils.isEmpty(playbackItem.getReplayUrl())) {
      url = playbackItem.getReplayUrl();
    }
    if (!TextUtils.isEmpty(url)) {
      playerViewModel.trackEvent(eventName, url);
    }
  }
}
