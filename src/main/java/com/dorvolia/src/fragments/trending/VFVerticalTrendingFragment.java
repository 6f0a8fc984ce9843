/*
 * Shows a vertical list of trending content inside a scroll view, with a title, a loading
 * indicator, an empty view and a see-more row that lifts a shortened preview. Data, settings and
 * callbacks live in a TrendingViewModel built in onCreate: setters called earlier park callbacks
 * in fields that onCreate hands over, and later calls write to the view model directly. The view
 * model reports results through trendingLoaded or trendingFailedToLoad, and each layout pass sends
 * the content height to the layout callback. Ad requests pass through this fragment to an outside
 * delegate, and scrolling logs views of visible ads.
 */
package com.dorvolia.src.fragments.trending;

import android.app.Application;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.adapters.trending.TrendingAdapter;
import com.dorvolia.src.adapters.trending.TrendingViewHolderInterface;
import com.dorvolia.src.fragments.base.VFFragment;
import com.dorvolia.src.interfaces.TrendingLoadedInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFAdInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.interfaces.VFLayoutInterface;
import com.dorvolia.src.model.local.TrendingContent;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.model.local.VFTrendingSortType;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.view.VFLoadingView;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFTextView;
import com.dorvolia.src.view.VFTrendingEmptyView;

import java.util.List;
import java.util.UUID;

public class VFVerticalTrendingFragment extends VFFragment implements TrendingLoadedInterface, TrendingViewHolderInterface, VFAdInterface {

    /**
     * Copies the values into fields that onCreate reads when it builds the view model factory, so
     * they must be set before onCreate runs; this variant leaves sectionUUID null.
     */
    public static VFVerticalTrendingFragment newInstance(String container_id, String title, int limit, Integer days_published, Integer trend_window, VFTrendingSortType sorted_by, VFSettings settings) {
        VFVerticalTrendingFragment fragment = new VFVerticalTrendingFragment();
        fragment.container_id = container_id;
        fragment.limit = limit;
        fragment.title = title;
        fragment.days_published = days_published;
        fragment.trend_window = trend_window;
        fragment.sorted_by = sorted_by;
        fragment.settings = settings;
        return fragment;
    }

    /**
     * Same as the other factory method, but also keeps sectionUUID, which onCreate passes on to
     * the view model factory.
     */
    public static VFVerticalTrendingFragment newInstance(String container_id, String title, int limit, Integer days_published, Integer trend_window, VFTrendingSortType sorted_by, VFSettings settings, UUID sectionUUID) {
        VFVerticalTrendingFragment fragment = new VFVerticalTrendingFragment();
        fragment.container_id = container_id;
        fragment.sectionUUID = sectionUUID;
        fragment.limit = limit;
        fragment.title = title;
        fragment.days_published = days_published;
        fragment.trend_window = trend_window;
        fragment.sorted_by = sorted_by;
        fragment.settings = settings;
        return fragment;
    }

    /**
     * Read only while no view model exists: onCreate gives it to the factory and setTheme falls
     * back to it; after that the view model's settings are used.
     */
    private VFSettings settings;
    private RecyclerView trendingList;
    private RelativeLayout seeMoreView;
    private VFTextView seeMoreText;
    private TrendingViewModel viewModel;
    private View rootView;
    private VFLoadingView loadingView;
    private VFSeparatorView bottomSeparator;
    private VFTextView titleText;
    private ScrollView scrollView;
    private String container_id;
    private UUID sectionUUID;

    private int limit;
    private String title;
    private Integer days_published;
    private Integer trend_window;
    private VFTrendingSortType sorted_by;
    /**
     * These three callbacks are held only until onCreate copies them into the view model; once the
     * view model exists the setters skip these fields.
     */
    private VFActionsInterface actionsInterface;
    private VFLayoutInterface layoutInterface;
    private VFCustomUIInterface customUIInterface;
    /**
     * adInterface is set, to this fragment, only to mark that a delegate arrived before onCreate;
     * fragmentAdInterface is the outside delegate that the VFAdInterface methods forward to.
     */
    private VFAdInterface adInterface;
    private VFAdInterface fragmentAdInterface;
    private TrendingAdapter trendingAdapter;
    private VFTrendingEmptyView emptyView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_trending_vertical, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // setupUI must run first, since it finds the scroll view that the scroll listener is added
        // to; onCreate has already made the view model that setupUI reads.
        setupUI();
        setupScrollViewObservation();
    }

    private void setupScrollViewObservation() {
        // When findScrollView finds no scroll view, no listener is added and ad views are never
        // logged.
        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProvider returns the view model already stored for this fragment if there is
        // one, so the factory and these fields matter only the first time; after that the kept
        // instance, its contents and its flags carry over.
        TrendingViewModelFactory factory = new TrendingViewModelFactory(this,
                null, (Application) DorvoLia.context.getApplicationContext(), sectionUUID, container_id, title, limit, days_published, trend_window, sorted_by, settings);
        viewModel = new ViewModelProvider(this, factory).get(TrendingViewModel.class);
        // Hands over callbacks that setters stored before the view model existed; any never set
        // stay null.
        viewModel.customUIInterface = customUIInterface;
        viewModel.actionsCallback = actionsInterface;
        viewModel.layoutInterface = layoutInterface;
        // The view model gets this fragment, not the outside delegate, so its ad calls go through
        // the null and attachment checks in getAdInterval, getFirstAdPosition and generateAd.
        if (adInterface != null) {
            viewModel.setAdInterface(this);
        }
        viewModel.trendingLoadedInterface = this;
    }

    private void setupUI() {
        // Depends on onCreate having built the view model, which the fragment lifecycle runs
        // before onViewCreated.
        rootView.setBackgroundColor(viewModel.settings.colors.colorBackground);
        scrollView = findScrollView(rootView);
        trendingList = rootView.findViewById(R.id.trending_vertical_list);
        trendingList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // This fragment is passed as the TrendingViewHolderInterface, so a selected row comes back
        // through trendingSelected to the view model.
        trendingAdapter = new TrendingAdapter(requireActivity(), viewModel.trendingContents, viewModel.settings, viewModel.customUIInterface, this, false);
        // Starts shortened to initialItemsCount items; the see-more click below lifts the limit by
        // passing null.
        trendingAdapter.setPreviewLimit(viewModel.initialItemsCount);
        trendingList.setAdapter(trendingAdapter);

        seeMoreView = rootView.findViewById(R.id.trending_vertical_see_more);
        seeMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with initialItemsCount 3 and 5 items the row shows; after this click
                // the flag makes trendingLoaded keep it hidden even though 5 is greater than 3.
                viewModel.isExpanded = true;
                trendingAdapter.setPreviewLimit(null);
                seeMoreView.setVisibility(View.GONE);
            }
        });

        seeMoreText = rootView.findViewById(R.id.trending_vertical_see_more_text);
        seeMoreText.setTypeface(viewModel.settings.fonts.fontMedium);
        seeMoreText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.viewMore));

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // The listener sits on the window's observer, which a view reaches only while attached, so
        // it is taken off when the view leaves the window and put back when the view returns.
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View view) {
                // One added before the view was attached has already moved to the window's observer.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                // Adding it again right away keeps height reports flowing for every layout pass
                // while the view is attached.
                view.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View view) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        });

        titleText = rootView.findViewById(R.id.trending_vertical_title);
        titleText.setText(viewModel.title);
        titleText.setTypeface(viewModel.settings.fonts.fontBold);

        bottomSeparator = rootView.findViewById(R.id.trending_vertical_bottom);

        loadingView = rootView.findViewById(R.id.trending_vertical_loading);
        loadingView.applySettings(viewModel.settings);
        // When the view model already holds a result, as for a view made again after the first
        // one, the loader starts hidden.
        loadingView.setVisibility(viewModel.hasLoaded ? View.GONE: View.VISIBLE);

        emptyView = rootView.findViewById(R.id.trending_vertical_empty);
        emptyView.applySettings(viewModel.settings);

        // Colors go first so the custom UI callback below works on top of them for the background,
        // title and see-more row.
        updateColors();
        customizeViewsIfNeeded();

        if (viewModel.hasLoaded) {
            trendingLoaded(viewModel.trendingContents);
        }
    }


    /**
     * Runs on every layout pass of the tree, so the reported height follows changes such as the
     * list filling in or the preview expanding.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            updateHeight();
        }
    };


    /**
     * Reports the bottom separator's Y position in its parent, cast to int, so a separator at
     * 840.6 reports 840. A section whose title equals the localized active-conversations string
     * reports 0 instead once it has loaded with no items. Nothing is sent without a layout
     * callback.
     */
    private void updateHeight() {
        if (viewModel.layoutInterface != null) {
            if (viewModel.title.equals(DorvoLia.translationsService.getLocalizedString(StringKey.activeConversations))
                    && viewModel.trendingContents.size() == 0
                    && viewModel.hasLoaded) {
                viewModel.layoutInterface.containerHeightUpdated(this, viewModel.containerId, 0);
                return;
            }

            viewModel.layoutInterface.containerHeightUpdated(this, viewModel.containerId, (int)bottomSeparator.getY());
        }
    }

    /**
     * Before onCreate the callback is stored for onCreate to copy over; afterwards it goes
     * straight to the view model.
     */
    public void setLayoutCallback(VFLayoutInterface callback) {
        if (this.viewModel != null) {
            this.viewModel.layoutInterface = callback;
        } else {
            this.layoutInterface = callback;
        }
    }

    /**
     * Same hand-over rule as setLayoutCallback.
     */
    public void setCustomUICallback(VFCustomUIInterface callback) {
        if (this.viewModel != null) {
            this.viewModel.customUIInterface = callback;
        } else {
            this.customUIInterface = callback;
        }
    }

    public void setActionCallback(VFActionsInterface callback) {
        if (this.viewModel != null) {
            this.viewModel.actionsCallback = callback;
        } else {
            this.actionsInterface = callback;
        }
    }

    /**
     * Changes the theme on whichever settings are live, then repaints; before a view exists
     * updateColors returns early and setupUI paints with the new theme later. The custom UI
     * callback is not run again here.
     */
    public void setTheme(VFTheme theme) {
        if (viewModel != null) {
            viewModel.settings.colors.setTheme(theme);
        } else {
            settings.colors.setTheme(theme);
        }
        updateColors();
    }

    /**
     * Both branches keep the outside delegate; before onCreate, adInterface is set only so that
     * onCreate registers this fragment with the view model.
     */
    public void setAdInterface(VFAdInterface callback) {
        if (viewModel != null) {
            fragmentAdInterface = callback;
            viewModel.setAdInterface(this);
        } else {
            fragmentAdInterface = callback;
            adInterface = this;
        }
    }

    /**
     * Called once per view from setupUI; the callback gets the current theme and each of the three
     * views in turn.
     */
    private void customizeViewsIfNeeded() {
        if (viewModel.customUIInterface != null) {
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.trendingVerticalBackground, rootView);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.trendingVerticalTitleLabel, titleText);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.trendingVerticalViewMoreButton, seeMoreView);
        }
    }

    @Override
    public void trendingLoaded(List<TrendingContent> trending) {
        // Without a view there is nothing to fill; setupUI replays the result once a view is made.
        if (getView() == null) {
            return;
        }
        // isExpanded lives in the view model, so a recreated view stays expanded and keeps the
        // see-more row hidden. The row is hidden as well when the preview already shows every item.
        seeMoreView.setVisibility(viewModel.isExpanded || viewModel.trendingContents.size() <= viewModel.initialItemsCount ? View.GONE : View.VISIBLE);
        trendingAdapter.setTrendingContents(viewModel.trendingContents);
        trendingList.getAdapter().notifyDataSetChanged();
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(trending.size() == 0 ? View.VISIBLE : View.GONE);
        // Height is sent at once too, because the zero-height case depends on hasLoaded and the
        // item count.
        updateHeight();
    }

    @Override
    public void trendingFailedToLoad() {
        // setupUI replays only loaded results, so a view made after a failure shows the loader
        // again unless hasLoaded is set.
        if (getView() == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void trendingSelected(TrendingResponse.TrendingResultResponse trending) {
        // Handled by the view model, which holds the actions callback.
        viewModel.selectTrending(trending);
    }

    @Override
    public int getAdInterval(VFFragment fragment) {
        // Without an outside delegate the interval is 0; otherwise the delegate is asked with this
        // fragment, not the fragment argument.
        if (fragmentAdInterface == null) {
            return 0;
        }
        return fragmentAdInterface.getAdInterval(this);
    }

    @Override
    public int getFirstAdPosition(VFFragment fragment) {
        // Same fallback of 0 as getAdInterval when no delegate is set.
        if (fragmentAdInterface == null) {
            return 0;
        }
        return fragmentAdInterface.getFirstAdPosition(this);
    }

    @Override
    public ViewGroup generateAd(VFFragment fragment, int position) {
        // Returns null with no delegate, or when the fragment is detached or has no context or
        // view, so the delegate is asked only while views can be built.
        if (this.fragmentAdInterface == null) {
            return null;
        }

        if (!isAdded() || getContext() == null || getView() == null) {
            return null;
        }

        return fragmentAdInterface.generateAd(this, position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both listeners are attached to view tree observers that can outlive this fragment's
        // view, and onViewCreated adds them again to the next view, so they are removed here. The
        // layout listener has left with the view already, as a view removed from its window no
        // longer reaches the window's observer.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        // Null when no scroll view was found, in which case no listener was added.
        if (this.scrollView != null) {
            this.scrollView.getViewTreeObserver().removeOnScrollChangedListener(onScrollChangedListener);
        }
    }

    // Logs a view for every ad that is currently visible inside the scroll view.
    private ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // getLocalVisibleRect is true when any part of an ad's view is visible, so each
            // visible ad is passed to logAdView on every scroll change, with i as its index in the
            // whole content list.
            Rect scrollBounds = new Rect();
            scrollView.getHitRect(scrollBounds);

            for (int i = 0; i < viewModel.trendingContents.size(); i++) {
                TrendingContent trendingContent = viewModel.trendingContents.get(i);

                if (trendingContent.ad != null && trendingContent.ad.getLocalVisibleRect(scrollBounds)) {
                    viewModel.logAdView(i, trendingContent);
                }
            }
        }
    };

    private void updateColors() {
        // setTheme can call this before any view exists; setupUI calls it again once the views are
        // found.
        if (rootView == null) {
            return;
        }

        VFTheme theme = viewModel.settings.colors.theme;

        // The title and see-more text take their default colors for the current theme, not custom
        // colors from settings.
        titleText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        seeMoreText.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));
        bottomSeparator.applySettings(viewModel.settings);

        // A new drawable each call: a 1 dp border in the theme's border color and 4 dp corners,
        // both converted to pixels for the display.
        GradientDrawable shape = new GradientDrawable();
        shape.setStroke(AndroidUtils.convertDpToPixel(1.0F, requireActivity()), VFDefaultColors.getInstance().colorBorder1Default(viewModel.settings.colors.theme));
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(AndroidUtils.convertDpToPixel(4.0F, requireActivity().getApplicationContext()));

        seeMoreView.setBackground(shape);
    }
}
