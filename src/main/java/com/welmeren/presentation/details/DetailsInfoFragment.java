/*
 * Shows the detail header for a show or a series, with its play, login, subscribe and register
 * controls, and forwards taps on them to a host listener. The fragment builds its own component to
 * get a ShowViewModel and observes three of its streams: the available action keys, register
 * visibility and playback error state. The host calls bindShow or bindSeries after the activity is
 * created. bindShow fills the header, time labels and logo, then asks the view model to recompute
 * actions, which come back through applyActions to set each control's visibility.
 * setupExpandAnimation adds tap-to-expand on the expandable layout.
 */
package com.welmeren.presentation.details;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.welmeren.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.ApiPlatformKt;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.presentation.details.show.DaggerShowActivityComponent;
import com.welmeren.presentation.details.show.ShowActivityComponent;
import com.welmeren.presentation.details.show.ShowViewModel;
import com.welmeren.presentation.details.widget.DetailsInfoView;
import com.welmeren.presentation.live.GuidanceFragment;
import com.welmeren.utils.HandsetUtils;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Fragment that shows details of the show: title, aired date, play, login, subscribe.
 */
public class DetailsInfoFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.header_container)
    ViewGroup headerContainer;
    @BindView(R.id.iv_icon_channel)
    ImageView logoImageView;
    @BindView(R.id.logo_container)
    FrameLayout frameLayout;
    @BindView(R.id.expandable_layout)
    LinearLayout expandableLayout;
    @BindView(R.id.airedTimeTextV)
    TextView airedTimeTextV;
    @BindView(R.id.btn_play)
    ImageView btnPlay;
    @BindView(R.id.btn_subscribe)
    Button btnSubscribe;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.text_view_login)
    TextView textViewLogin;
    @BindView(R.id.iv_top)
    ImageView topImageV;
    @BindView(R.id.tv_title)
    TextView titleTextView;
    @BindView(R.id.synopsisTextV)
    TextView synopsisTextV;
    @BindView(R.id.secondPartDetailsV)
    DetailsInfoView infoView;
    @BindView(R.id.label_above_title)
    TextView labelAboveTitleTv;
    @BindView(R.id.gradient)
    View gradient;
    @BindView(R.id.content_block_text)
    TextView contentBlockText;
    @BindView(R.id.content_block_banner)
    View contentBlockBanner;
    @BindView(R.id.label_live)
    TextView labelLive;
    @BindView(uk.selrivik.app.R.id.layoutLiveIcon)
    View layoutLiveIcon;
    @BindView(R.id.liveIcon2)
    ImageView liveIcon2;
    @BindView(R.id.resume_progress_bar)
    AnimateHorizontalProgressBar liveProgressBar;

    /**
     * Receives play, login and subscribe taps. It must be set through setClickListener before any
     * of those views can be clicked.
     */
    private OnClickListener clickListener;
    private ShowActivityComponent activityComponent;
    private ShowViewModel viewModel;
    /**
     * Set only by bindShow. It decides the play icon and which time label updateLiveOrAiredTime
     * shows.
     */
    private TileType tileType;
    /**
     * Assigned in onActivityCreated. bindShow and bindSeries read it, so they must run after that.
     */
    private ResourceProvider resourceProvider;
    private ShowUiModel showModel;
    /**
     * True when the show payload carries a free tag. It picks the sign-up-for-free text over the
     * subscribe text.
     */
    private boolean isSubscribed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(uk.selrivik.app.R.layout.fragment_details_info, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a component from the application component, injects this fragment and obtains the
        // ShowViewModel through it, passing the host activity.
        activityComponent = DaggerShowActivityComponent.builder()
                .appComponent(SSApplication.getAppComponent((Context) getActivity()))
                .build();
        activityComponent.inject(this);
        viewModel = SSViewModelUtils.getViewModel(ShowViewModel.class, activityComponent, getActivity());
        // These observers use this fragment as lifecycle owner, so LiveData delivers only while it
        // is started. By then onViewCreated has bound the views they touch.
        viewModel.availableActions.observe(this, this::applyActions);
        viewModel.registerVisible.observe(this, this::setRegisterVisibility);
        viewModel.getPlaybackErrorState().observe(this, this::onAccessChanged);
    }

    /**
     * The error value itself is ignored. Any change only makes the view model recompute actions,
     * which come back through applyActions.
     */
    private void onAccessChanged(Boolean aBoolean) {
        viewModel.updateActions();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        ButterKnife.bind(this, view);

        HandsetUtils.styleLinkText(textViewLogin);

        btnPlay.setOnClickListener(this);
        textViewLogin.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnSubscribe.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SSActivityComponent activityComponent = DaggerUtils.getActivityComponent(getActivity(), SSActivityComponent.class);
        resourceProvider = viewModel.getResourceProvider();
        // The login button and the login text link show the same label.
        btnLogin.setText(resourceProvider.getString(uk.selrivik.app.R.string.login_btn_text));
        textViewLogin.setText(resourceProvider.getString(uk.selrivik.app.R.string.login_btn_text));
        updateSubscribeButton();
        contentBlockText.setText(resourceProvider.getString(uk.selrivik.app.R.string.you_are_not_allowed_to_access_content));
    }

    /**
     * Sets subscribe button text based on the current entitlements.
     */
    private void updateSubscribeButton() {
        // A null payload, as before bindShow, counts as not free, so the plain subscribe text is
        // shown.
        isSubscribed = viewModel.showPayload != null && Utils.hasFreeTag(viewModel.showPayload.getEntitlements());
        btnSubscribe.setText(isSubscribed ? viewModel.getResourceProvider().getString(uk.selrivik.app.R.string.signup_for_free)
                : viewModel.getResourceProvider().getString(uk.selrivik.app.R.string.subscribe_btn_text));
    }

    /**
     * Order matters here. The payload is stored before updateSubscribeButton reads it, and
     * tileType is set before updateLiveOrAiredTime switches on it. updateActions runs last so the
     * actions reflect the new show.
     */
    public void bindShow(ShowUiModel showUiModel) {
        this.showModel = showUiModel;
        viewModel.setShowId(showUiModel.getId());
        viewModel.showPayload = new ShowPayload(showUiModel);
        updateSubscribeButton();
        tileType = showUiModel.getTileType();
        infoView.setData(showUiModel);
        bindShowHeader(showUiModel);
        updateLiveOrAiredTime(showUiModel.getAirDate(), showUiModel.getEndTime());
        HandsetUtils.loadChannelLogo(logoImageView, showUiModel.getLogo(), showUiModel.getLogoFallback());
        viewModel.updateActions();
    }

    /**
     * Series binding leaves tileType, the payload, the live labels and the actions as they were.
     */
    public void bindSeries(SeriesUiModel model) {
        infoView.setData(model);
        bindSeriesHeader(model);
    }

    /**
     * A null start time returns before any view is touched, which leaves the earlier state in
     * place. Otherwise the live widgets are hidden and the label above the title is shown, and
     * then the tile type decides. An upcoming EPG entry shows the schedule. A programme shows the
     * live row with progress if it is airing now, or the schedule otherwise. A replay shows the
     * aired date, and any other type hides the time.
     */
    private void updateLiveOrAiredTime(DateTime startTime, DateTime endTime) {
        if (startTime == null) return;

        layoutLiveIcon.setVisibility(View.GONE);
        liveIcon2.setVisibility(View.GONE);
        labelLive.setVisibility(View.GONE);
        liveProgressBar.setVisibility(View.GONE);
        labelAboveTitleTv.setVisibility(View.VISIBLE);
        switch (tileType) {
            case EPG_UPCOMING:
                airedTimeTextV.setText(Utils.formatSchedule(startTime, resourceProvider));
                airedTimeTextV.setVisibility(View.VISIBLE);
                break;
            case PROGRAMME:
                int progress = calculateLiveProgress(startTime, endTime);
                // A value of -1 means not airing now, which falls through to the schedule text.
                if (progress >= 0) {
                    layoutLiveIcon.setVisibility(View.VISIBLE);
                    liveIcon2.setVisibility(View.VISIBLE);
                    labelLive.setVisibility(View.VISIBLE);
                    liveProgressBar.setVisibility(View.VISIBLE);
                    labelLive.setText(ApiPlatformKt.formatStartEndTime(startTime, endTime));
                    liveProgressBar.setProgress(progress);
                    // While the programme is live, the label above the title gives way to the live
                    // row.
                    labelAboveTitleTv.setVisibility(View.GONE);
                } else {
                    airedTimeTextV.setText(Utils.formatSchedule(startTime, resourceProvider));
                    airedTimeTextV.setVisibility(View.VISIBLE);
                }
                break;
            case REPLAY:
                airedTimeTextV.setText(Utils.formatDate(startTime, resourceProvider.getString(uk.selrivik.app.R.string.aired_time_format)));
                airedTimeTextV.setVisibility(View.VISIBLE);
                break;
            default:
                airedTimeTextV.setVisibility(View.GONE);
        }
    }

    private void bindShowHeader(ShowUiModel showUiModel) {
        GlideApp.with(this)
                .load(showUiModel.getImageUrl())
                .into(topImageV);

        // Joins the formatted header label and the header details with a single space.
        String averageRatingText = Utils.formatHeaderLabel(showUiModel.getLabel(), resourceProvider) + " " + Utils.formatHeaderDetails(showUiModel, resourceProvider);
        labelAboveTitleTv.setText(averageRatingText);

        // Guidance icon and click
        if (showUiModel.getGuidance() != null && !showUiModel.getGuidance().isEmpty()) {
            labelAboveTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(uk.selrivik.app.R.drawable.ic_guidance, 0, 0, 0);
            labelAboveTitleTv.setOnClickListener(view -> showGuidance(showUiModel, view));
        } else {
            labelAboveTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            labelAboveTitleTv.setOnClickListener(null);
        }

        titleTextView.setText(showUiModel.getTitle());
        synopsisTextV.setText(Utils.formatSynopsis(showUiModel.getSynopsis()));
    }

    private void showGuidance(ShowUiModel showUiModel, View view) {
        showGuidanceMessage(showUiModel.getGuidance());
    }

    private void bindSeriesHeader(SeriesUiModel data) {
        GlideApp.with(this)
                .load(data.getImage())
                .into(topImageV);

        int seasonsCount = data.getSeasonsList().size();
        // Exactly one season picks the singular string, and zero or more than one picks the
        // plural. The count fills the format, so 3 gives the seasons string with 3 in it.
        String seasonText = String.format(
                resourceProvider.getString(seasonsCount == 1 ? uk.selrivik.app.R.string.season : uk.selrivik.app.R.string.seasons), seasonsCount);

        labelAboveTitleTv.setText(seasonText);

        titleTextView.setText(data.getTitle());
        synopsisTextV.setText(Utils.formatSynopsis(data.getSynopsis()));
    }

    private void showGuidanceMessage(String message) {
        GuidanceFragment.showGuidance(getActivity().getSupportFragmentManager(),
                resourceProvider.getString(uk.selrivik.app.R.string.guidance_title), message);
    }

    /**
     * Each listed action key toggles its own view, and keys not listed here are ignored.
     * setAlternativeLoginVisibility runs after setLoginVisibility, so when both keys are present
     * the text link replaces the login button.
     */
    private void applyActions(List<String> actionKeys) {
        setPlayVisibility(actionKeys.contains("PLAY_ACTION"));
        setLoginVisibility(actionKeys.contains("LOGIN_ACTION"));
        setAlternativeLoginVisibility(actionKeys.contains("ALTERNATIVE_LOGIN_ACTION"));
        ignoreAction(actionKeys.contains("SIGNUP_FOR_FREE_ACTION"));
        setSubscribeVisibility(actionKeys.contains("SUBSCRIBE_ACTION"));
        setContentBlockVisibility(actionKeys.contains("NOT_ALLOWED_TO_WATCH_ACTION"));
    }

    private void ignoreAction(Boolean signupForFreeAction) {
        // The sign-up-for-free action has no UI of its own.
    }

    private void setPlayVisibility(Boolean show) {
        if (show) {
            // Audio tiles get the audio icon; every other tile type gets the play icon.
            btnPlay.setImageResource(tileType == TileType.AUDIO ? uk.selrivik.app.R.drawable.ic_audio : uk.selrivik.app.R.drawable.ic_play);
            btnPlay.setVisibility(View.VISIBLE);
        } else {
            btnPlay.setVisibility(View.GONE);
        }
    }

    private void setLoginVisibility(Boolean show) {
        if (show) {
            btnLogin.setVisibility(View.VISIBLE);
        } else {
            btnLogin.setVisibility(View.GONE);
        }
    }

    private void setSubscribeVisibility(Boolean show) {
        if (show) {
            btnSubscribe.setVisibility(View.VISIBLE);
        } else {
            btnSubscribe.setVisibility(View.GONE);
        }
    }

    private void setAlternativeLoginVisibility(boolean show) {
        if (show) {
            btnLogin.setVisibility(View.GONE);
            textViewLogin.setVisibility(View.VISIBLE);
        } else {
            textViewLogin.setVisibility(View.GONE);
        }
    }

    private void setContentBlockVisibility(Boolean show) {
        if (show) {
            contentBlockBanner.setVisibility(View.VISIBLE);
        } else {
            contentBlockBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Driven by registerVisible, separately from applyActions. Both change btnSubscribe's
     * visibility, and this one also replaces its text with the register label, so whichever update
     * arrives last decides what is shown.
     */
    private void setRegisterVisibility(Boolean show) {
        if (show) {
            btnSubscribe.setVisibility(View.VISIBLE);
            btnSubscribe.setText(uk.selrivik.app.R.string.register_btn_text);
            textViewLogin.setVisibility(View.VISIBLE);
        } else {
            btnSubscribe.setVisibility(View.GONE);
            textViewLogin.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the elapsed share of the slot as a truncated whole percentage, or -1 unless now lies
     * strictly between start and end. For example, a 20:00 to 21:00 slot checked at 20:15 gives 15
     * / 60 * 100 = 25.
     */
    private int calculateLiveProgress(DateTime startTime, DateTime endTime) {
        double progressTime = -1;
        long currentTime = System.currentTimeMillis();
        if (startTime != null && endTime != null &&
                startTime.isBefore(currentTime) && endTime.isAfter(currentTime)) {
            double diffTimeEpg = endTime.getMillis() - startTime.getMillis();
            double timePlayed = currentTime - startTime.getMillis();
            progressTime = (timePlayed / diffTimeEpg) * 100;
        }
        return (int) progressTime;
    }

    /**
     * Hides every action view. A later applyActions or register update can show them again.
     */
    public void hideAllActions() {
        btnPlay.setVisibility(View.GONE);
        btnLogin.setVisibility(View.GONE);
        btnSubscribe.setVisibility(View.GONE);
        textViewLogin.setVisibility(View.GONE);
        contentBlockBanner.setVisibility(View.GONE);
    }

    /**
     * postValue allows this to be called off the main thread. The change reaches onAccessChanged
     * and then updateActions.
     */
    public void postPlaybackState(boolean hasPlaybackError) {
        viewModel.getPlaybackErrorState().postValue(hasPlaybackError);
    }

    @Override
    public void onClick(View v) {
        // The login button and the login text link share one callback.
        switch (v.getId()) {
            case R.id.btn_login:
            case R.id.text_view_login:
                clickListener.onLoginClicked();
                break;
            case R.id.btn_subscribe:
                clickListener.onSubscribeClicked();
                break;
            case R.id.btn_play:
                if (tileType == TileType.PROGRAMME) {
                    clickListener.onPlayClicked();
                } else {
                    clickListener.onPlayClicked();
                }
                break;
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Each call makes a new helper whose expanded flag starts false. Call it once per view, while
     * the layout is collapsed.
     */
    public void setupExpandAnimation(ResourceProvider resourceProvider) {
        DetailsAnimHelper animHelper = new DetailsAnimHelper(resourceProvider);
        expandableLayout.setOnClickListener(ev -> onExpandClicked(animHelper, ev));
    }

    private void onExpandClicked(DetailsAnimHelper animHelper, View view) {
        animHelper.toggle(expandableLayout, headerContainer, gradient);
    }

    /**
     * Takes the disabled state: true makes the play button unclickable, and false makes it
     * clickable.
     */
    public void setPlayClickable(boolean disabled) {
        btnPlay.setClickable(!disabled);
    }

    /**
     * Implemented by the host to act on the three controls; the fragment only forwards the taps.
     */
    public interface OnClickListener {
        void onPlayClicked();

        void onLoginClicked();

        void onSubscribeClicked();

    }
}
