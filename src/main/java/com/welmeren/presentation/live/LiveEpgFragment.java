/*
 * Shows a channel's live EPG: an info panel for the first listed programme and a list of
 * programmes for a chosen day. Each resume fetches the now-path through SectionsViewModel. The
 * first sections response fills the DetailsInfoFragment, sets loaded and sets up the date picker.
 * The date picker builds a dated path and fetches again. While loaded is true, each later response
 * goes to ProgrammeAdapter with the current DateFilter. onPause cancels loading and clears loaded,
 * so the next resume rebuilds the panel before reloading the selected day.
 */
package com.welmeren.presentation.live;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welmeren.R;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.models.AnalyticsV2;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.datetime.DateFilter;
import com.welmeren.presentation.base.BaseFragment;
import com.welmeren.presentation.base.SSMobileActivityComponent;
import com.welmeren.presentation.details.DetailsInfoFragment;
import com.welmeren.presentation.details.widget.NextUpUi;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.sections.SectionsViewModel;
import com.welmeren.presentation.sections.SeriesPickerDialog;
import com.welmeren.utils.EqualSpacingItemSectionsDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.Seconds;

import timber.log.Timber;

/**
 * Receives the info panel's play, subscribe and login taps, because onViewCreated registers this
 * fragment as the panel's click listener.
 */
public class LiveEpgFragment extends BaseFragment implements DetailsInfoFragment.OnClickListener {

    /**
     * Bound as optional, so this can be null when the layout has no next-up view.
     */
    @BindView(R.id.next_up_ui)
    NextUpUi nextUpUi;

    @BindView(R.id.programme_rcv)
    RecyclerView mProgrammeRcv;

    @BindView(R.id.date_picker_button)
    TextView datePicker;

    /**
     * Stays null until the first sections response, which is why onPlayClicked checks it.
     */
    ShowUiModel currentShow;
    private DetailsInfoFragment infoFragment;
    private ProgrammeAdapter programmeAdapter;
    private String epgNowUrlPath;
    private String selectedChannelId;
    private SectionsViewModel sectionsViewModel;
    private DateFilter dateFilter;
    /**
     * Chooses what handleSections does with a response: while false it builds the info panel, and
     * once true it fills the programme list.
     */
    private boolean loaded = false;

    /**
     * Outlives onPause, so after a resume the picker reopens on the day that was last chosen.
     */
    private int selectedDateIndex = 0;

    public static LiveEpgFragment newInstance(String epgNowUrlPath) {
        return newInstance(epgNowUrlPath, null);
    }

    /**
     * Both values go into the arguments Bundle and are read back in onViewCreated; the
     * one-argument overload stores a null channel id.
     */
    public static LiveEpgFragment newInstance(String epgNowUrlPath, String selectedChannelId) {
        Bundle args = new Bundle();
        args.putString("EPG_NOW_URL_PATH", epgNowUrlPath);
        args.putString("SELECTED_CHANNEL_ID", selectedChannelId);
        LiveEpgFragment fragment = new LiveEpgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindViews(inflater.inflate(uk.selrivik.app.R.layout.fragment_blaze_live, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SSMobileActivityComponent activityComponent =
                DaggerUtils.getActivityComponent(getActivity(), SSMobileActivityComponent.class);
        // The view model is obtained first because setupExpandAnimation below needs its resource
        // provider.
        sectionsViewModel = SSViewModelUtils.getViewModel(SectionsViewModel.class, activityComponent, this);

        if (getArguments() != null) {
            epgNowUrlPath = getArguments().getString("EPG_NOW_URL_PATH");
            selectedChannelId = getArguments().getString("SELECTED_CHANNEL_ID");
        }

        // The layout must host the info fragment as a child; the cast and the setClickListener
        // call rely on it being there.
        infoFragment = (DetailsInfoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_info);
        infoFragment.setClickListener(this);
        infoFragment.setupExpandAnimation(sectionsViewModel.getResourceProvider());

        // The adapter must exist before observing starts, since a delivered response may go
        // straight to programmeAdapter.
        setupRecyclerView();
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch repeats on every resume; because onPause cleared loaded, its response rebuilds
        // the info panel.
        loadEpg(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        sectionsViewModel.cancelLoading();
        loaded = false;
    }

    private void setupRecyclerView() {
        programmeAdapter = new ProgrammeAdapter(getActivity());
        GridLayoutManager layoutManager = createLayoutManager();
        mProgrammeRcv.setLayoutManager(layoutManager);
        mProgrammeRcv.addItemDecoration(new EqualSpacingItemSectionsDecoration());
        mProgrammeRcv.setAdapter(programmeAdapter);
    }

    /**
     * Does nothing when no path was passed in, so no response arrives and the screen stays empty.
     */
    public void loadEpg(boolean refresh) {
        if (epgNowUrlPath != null) {
            sectionsViewModel.fetchSections(epgNowUrlPath);
        }
    }

    private void observeViewModel() {
        // Observing with the view's lifecycle owner stops delivery once the view is destroyed, so
        // the handlers never touch unbound views.
        sectionsViewModel.getSectionsLiveData().observe(getViewLifecycleOwner(), (sections) -> handleSections(sections));
        sectionsViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), throwable -> showApiError(throwable));
    }

    private void handleSections(List<SectionUiModel> sections) {
        // This falls back to the first section, so it expects at least one section; an empty list
        // throws here.
        List<TileItemUiModel> tileItemUiModels = sections.get(0).getTiles();

        // In some cases not first sections item is there where the list of the channels are, need to find that node
        for (SectionUiModel sectionUiModel : sections) {
            if (sectionUiModel.getId().equals(selectedChannelId)) {
                tileItemUiModels = sectionUiModel.getTiles();
                break;
            }
        }

        TileItemUiModel tileItemUiModel;

        // The first response after a resume is the now-path, and only it feeds the info panel.
        if (!loaded) {
            tileItemUiModel = tileItemUiModels.get(0);

            int duration = 0;
            // The duration is in seconds and stays 0 if either time is missing; a 20:00 to 21:30
            // programme gives 5400.
            if (tileItemUiModel.getEndTime() != null && tileItemUiModel.getStartDate() != null) {
                duration = Seconds
                        .secondsBetween(tileItemUiModel.getStartDate(), tileItemUiModel.getEndTime()).getSeconds();
            }

            // The id falls back to the first section's id when no channel was selected, while the
            // channel name always comes from the first section.
            currentShow = ShowUiModel.builder()
                    .id(TextUtils.isEmpty(selectedChannelId) ? sections.get(0).getId() : selectedChannelId)
                    .title(tileItemUiModel.getTitle())
                    .channelName(sections.get(0).getTitle())
                    .image(tileItemUiModel.getImageUrl())
                    .genre(tileItemUiModel.getCategory())
                    .synopsis(tileItemUiModel.getContentDescription())
                    .seriesTitle("")
                    .duration((long) duration)
                    .seriesId("")
                    .rating(tileItemUiModel.getRating())
                    .entitlements(tileItemUiModel.getEntitlements())
                    .airDate(tileItemUiModel.getStartDate())
                    // A channel's programme: the info panel shows its air time, or its live progress.
                    .tileType(TileType.PROGRAMME)
                    .analytics(AnalyticsV2.newBuilder().build())
                    .logoPosition(LogoPosition.UNKNOWN)
                    .episode(0)
                    .season(0)
                    .build();

            infoFragment.bindShow(currentShow);
            infoFragment.postPlaybackState(false);
            loaded = true;
            // The date picker starts the dated fetch, whose response arrives with loaded already
            // true and so reaches the else branch.
            setupDatePicker(selectedDateIndex);
        } else {
            // dateFilter was set by the preceding loadEpgForDate call and tells the adapter which
            // day is shown.
            programmeAdapter.setItems(tileItemUiModels, dateFilter);
        }
    }

    private void showApiError(Object error) {
        infoFragment.hideAllActions();
        Toast.makeText(getContext(), "API ERROR", Toast.LENGTH_SHORT).show();
    }

    private GridLayoutManager createLayoutManager() {
        // A one-column vertical grid lays programmes out as a plain list.
        return new GridLayoutManager(getContext(), 1, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void onPlayClicked() {
        // Before the first response currentShow is null, so a tap only logs.
        if (getContext() != null && currentShow != null) {
            ExoPlayerActivity.start(getContext(),
                    PlaybackItem.fromShowSimple(currentShow, 0L, ""), "");
        } else {
            Timber.d("Play button won't work - null item");
        }
    }

    @Override
    public void onSubscribeClicked() {

    }

    @Override
    public void onLoginClicked() {
        if (getActivity() == null) {
            return;
        }
        // The host must be MainActivity; any other activity makes this cast throw
        // ClassCastException.
        MainActivity activity = ((MainActivity) getActivity());
        activity.showFreeLoginDialog();
    }

    private void setupDatePicker(int dateIndex) {
        // Titles are listed in the DateFilter declaration order, so dateIndex doubles as an index
        // into the enum values.
        DateFilter[] series = DateFilter.values();
        List<String> seriesList = new ArrayList<>(series.length);
        for (DateFilter seriesFilter : series) {
            seriesList.add(seriesFilter.getTitle(getContext()));
        }
        String filterName = seriesList.get(dateIndex);
        // Loading starts before the click listener is set, so the list fills for the stored day
        // without any tap.
        loadEpgForDate(filterName, dateIndex);
        datePicker.setVisibility(View.VISIBLE);
        Drawable buttonDrawable = getResources().getDrawable(uk.selrivik.app.R.drawable.ic_keyboard_arrow_down_black_24dp);
        datePicker.setCompoundDrawablesWithIntrinsicBounds(null, null, buttonDrawable, null);
        final ArrayList<String> seriesTitles = new ArrayList<>(seriesList);
        datePicker.setText(seriesTitles.get(dateIndex));
        datePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SeriesPickerDialog ssDialog = new SeriesPickerDialog(getContext(),
                        seriesTitles,
                        selectedDateIndex,
                        (selectedItem, dialog) -> {
                            dialog.dismiss();
                            // Saving the choice here keeps it through a pause, so setupDatePicker
                            // restores it on the next load.
                            selectedDateIndex = selectedItem;
                            datePicker.setText(seriesTitles.get(selectedItem));
                            loadEpgForDate(seriesList.get(selectedItem), selectedItem);
                        });
                ssDialog.create();

                // Blurred copy of the screen as the dialog background
                Bitmap map = Utils.blurBitmap(Utils.captureScreen(getActivity()), getContext());
                BitmapDrawable dr = new BitmapDrawable(getResources(), map);
                ssDialog.getWindow().setBackgroundDrawable(dr);
                ssDialog.show();
            }
        });
    }

    /**
     * Builds the dated EPG URL from the now-path and fetches it; the title is mapped back to its
     * DateFilter and index picks that filter's date.
     */
    private void loadEpgForDate(String dateFilterString, int index) {
        dateFilter = DateFilter.getDateFilterEnumFromString(getContext(), dateFilterString);
        // The date is formatted as yyyy-MM-dd with Latin digits, whatever the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String apiDate = sdf.format(dateFilter.getFilter(index));
        String baseUrl = sectionsViewModel.getResourceProvider().getString(uk.selrivik.app.R.string.base_epg_url);
        // With the base URL stripped, a now-path of base + "epg/now" leaves "epg/now", which
        // splits into two parts and gives the prefix "epg/".
        String urlPathToUseForEpg = epgNowUrlPath.replace(baseUrl, "");
        String[] parts = urlPathToUseForEpg.split("/");
        // A path with no slash after stripping has only one part, so the default "epg/" prefix is
        // used.
        String epgPrefix = parts.length > 1 ? parts[0] + "/" : "epg/";
        String nowUrlPath = apiDate.concat(sectionsViewModel.getUtcOffsetSuffix());
        try {
            // Encoding turns characters of the offset suffix such as '+' or ':' into percent
            // escapes; appendEncodedPath then keeps those escapes unchanged.
            nowUrlPath = URLEncoder.encode(nowUrlPath, "utf-8");
            nowUrlPath = Uri.parse(epgPrefix).buildUpon().appendEncodedPath(nowUrlPath).build().toString();
            sectionsViewModel.fetchSections(
                    sectionsViewModel.getResourceProvider().getString(uk.selrivik.app.R.string.base_epg_url) + nowUrlPath);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
