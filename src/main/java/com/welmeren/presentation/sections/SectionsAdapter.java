/*
 * Feeds a RecyclerView of content sections. Each SectionUiModel's display type picks a row widget,
 * and a matching holder binds the section's tiles, resume-play items, competitions or single image
 * into it. getItemViewType returns the type's ordinal, onCreateViewHolder turns that back into a
 * DisplayType to build the holder, and onBindViewHolder then dispatches on the holder's class. The
 * listeners, account source and feature-flag source given to the constructor reach the widgets
 * either when holders are created or on each bind. Lists arrive through submitSections, and the
 * diff callback compares sections by id, then by equality, so only changed rows are rebound.
 */
package com.welmeren.presentation.sections;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.LinkType;
import com.welmeren.common.presentation.base.OnCompetitionClickListener;
import com.welmeren.common.presentation.base.OnResumePlayClickListener;
import com.welmeren.common.presentation.base.OnTileClickListener;
import com.welmeren.common.presentation.models.CompetitionUiModel;
import com.welmeren.common.presentation.models.ResumePlayUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.series.EpisodeCountBadgeView;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.presentation.sections.widgets.CarouselRowView;
import com.welmeren.presentation.sections.widgets.ChannelView;
import com.welmeren.presentation.sections.widgets.CompetitionTileRowView;
import com.welmeren.presentation.sections.widgets.ResumePlayingTileRowView;
import com.welmeren.presentation.sections.widgets.SearchResultTileRowView;
import com.welmeren.presentation.sections.widgets.TileRowView;
import com.welmeren.sscomponents.SSCarouselRow;

import java.util.List;

import timber.log.Timber;
import uk.selrivik.app.R;

class SectionsAdapter extends ListAdapter<SectionUiModel, RecyclerView.ViewHolder> {

    private Context context;
    private OnSectionClickListener sectionClickListener;
    private OnTileClickListener tileClickListener;
    private OnShowMoreClickListener showMoreClickListener;
    private final OnResumePlayClickListener resumePlayClickListener;
    private OnCompetitionClickListener competitionClickListener;
    private AccountDataSource accountDataSource;
    private ResourceProvider resourceProvider;
    private final FeatureFlagDataSource featureFlagDataSource;
    /**
     * Set by submitSections and read only when createTileRowViewHolder builds a row. Bound tile
     * rows get the section's own getShowPlay value instead.
     */
    private boolean showPlayButtons;


    SectionsAdapter(Context context,
                    OnSectionClickListener sectionClickListener,
                    OnTileClickListener tileClickListener,
                    OnShowMoreClickListener showMoreClickListener,
                    OnResumePlayClickListener resumePlayClickListener,
                    OnCompetitionClickListener competitionClickListener,
                    AccountDataSource accountDataSource,
                    ResourceProvider resourceProvider,
                    FeatureFlagDataSource featureFlagDataSource
    ) {
        // The diff callback decides which rows ListAdapter moves or rebinds when submitList
        // receives a new list.
        super(new SectionsDiffUtilCallback());
        this.context = context;
        this.sectionClickListener = sectionClickListener;
        this.tileClickListener = tileClickListener;
        this.showMoreClickListener = showMoreClickListener;
        this.resumePlayClickListener = resumePlayClickListener;
        this.competitionClickListener = competitionClickListener;
        this.accountDataSource = accountDataSource;
        this.resourceProvider = resourceProvider;
        this.featureFlagDataSource = featureFlagDataSource;

    }


    /**
     * viewType is the ordinal from getItemViewType, so values()[viewType] recovers the section's
     * DisplayType. For example, a section of type CHANNEL comes back as CHANNEL and gets a
     * ChannelView. The four 2x3 types share one layout. LARGE_GRID and SMALL_GRID inflate a single
     * image item rather than a row widget. Any type not listed throws.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Timber.d("Binding Section %s", DisplayType.values()[viewType].getDisplayType());
        switch (DisplayType.values()[viewType]) {
            case CAROUSEL:
                // On phones createCarouselOptions returns null, so the carousel gets no fixed
                // height or page margin.
                CarouselRowView carouselRowView = new CarouselRowView(context, createCarouselOptions(), accountDataSource, resourceProvider);
                carouselRowView.setItemClickListener(tileClickListener);
                return new CarouselRowViewHolder(carouselRowView);

            case SMALL_ROW:
                return createTileRowViewHolder(R.layout.tiles_view_fixed_size_small_row);

            case LARGE_ROW:
                return createTileRowViewHolder(R.layout.tiles_view_fixed_size);

            case SMALL_GRID_2x3:
            case LARGE_GRID_2x3:
            case LARGE_ROW_2x3:
            case PORTRAIT2X3:
                return createTileRowViewHolder(R.layout.tiles_view_fixed_size_2x3);

            case CHANNEL:
                ChannelView channelView =  new ChannelView(context,resourceProvider);
                channelView.setSectionClickListener(sectionClickListener);
                return new ChannelViewHolder(channelView);

            case LARGE_GRID:
            case SMALL_GRID:
                return new PlainImageViewHolder(LayoutInflater.from(context).inflate(R.layout.plain_image_view_item, parent, false),resourceProvider);

            case COMPETITIONS:
                return createCompetitionViewHolder();
            case RESUME_PLAY:
                return createResumePlayViewHolder();
            case SEARCH_RESULTS:
                return createSearchResultViewHolder();
            default:
                throw new RuntimeException("type was not a valid type - make sure this is set properly");
        }
    }

    /**
     * Dispatch goes by holder class, not display type, so all types sharing a holder class bind
     * the same way. Each bind overwrites what the holder showed for its previous section.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionUiModel uiModel = getItem(position);

        if (holder instanceof TileRowViewHolder) {
            TileRowViewHolder tileRowViewHolder = (TileRowViewHolder) holder;
            // With no tiles only the heading is hidden. Data, show-more and play state are not
            // rebound for this row.
            if (uiModel.getTiles().isEmpty()) {
                tileRowViewHolder.bindHeading("");
            } else {
                tileRowViewHolder.bindHeading(uiModel.getTitle());
                tileRowViewHolder.bindData(uiModel.getTiles());
                tileRowViewHolder.bindShowMore(uiModel);
                tileRowViewHolder.bindShowPlay(uiModel.getShowPlay());
            }

            boolean isLastItem = position == getItemCount() - 1 ? true : false;

            // The last row gets the row spacing as padding on every side
            if (isLastItem) {
                tileRowViewHolder.tileRowView.setPadding(tileRowViewHolder.tileRowView.spacingMedium, tileRowViewHolder.tileRowView.spacingLarge, tileRowViewHolder.tileRowView.spacingMedium, tileRowViewHolder.tileRowView.spacingLarge);
            } else {
                // Holders are recycled, so one that served as the last row must get back the
                // padding recorded in its constructor when it later binds a middle row.
                tileRowViewHolder.tileRowView.setPadding(tileRowViewHolder.defaultPaddingLeft, tileRowViewHolder.defaultPaddingTop, tileRowViewHolder.defaultPaddingRight, tileRowViewHolder.defaultPaddingBottom);
            }

        } else if (holder instanceof CarouselRowViewHolder) {
            CarouselRowViewHolder carouselRowViewHolder = (CarouselRowViewHolder) holder;
            carouselRowViewHolder.bindData(uiModel.getTiles());

        } else if (holder instanceof ChannelViewHolder) {
            ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
            channelViewHolder.bindSection(uiModel,accountDataSource);

        } else if (holder instanceof PlainImageViewHolder) {
            PlainImageViewHolder plainImageViewHolder = (PlainImageViewHolder) holder;
            plainImageViewHolder.bindSection(uiModel, sectionClickListener, featureFlagDataSource, accountDataSource);
        }
        else if (holder instanceof ResumePlayViewHolder) {
            ResumePlayViewHolder resumePlayViewHolder = (ResumePlayViewHolder) holder;
            resumePlayViewHolder.bindHeading(uiModel.getTitle());
            resumePlayViewHolder.bindData(uiModel.getResumePlayItems());
            resumePlayViewHolder.bindItemClickListener(resumePlayClickListener);
        }
        else if(holder instanceof CompetitionViewHolder) {
            CompetitionViewHolder competitionViewHolder = (CompetitionViewHolder) holder;
            competitionViewHolder.bindHeading(uiModel.getTitle());
            competitionViewHolder.bindData(uiModel.getCompetitions());
            competitionViewHolder.bindItemClickListener(competitionClickListener);
        }
        else if(holder instanceof SearchResultViewHolder) {
            SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) holder;
            searchResultViewHolder.bindHeading(uiModel.getTitle());
            searchResultViewHolder.bindData(uiModel.getTiles());
            searchResultViewHolder.bindItemClickListener(tileClickListener);
        }
    }


    /**
     * The flag is stored before submitList, so tile-row holders created while the new list is laid
     * out receive it.
     */
    public void submitSections(List<SectionUiModel> viewModels, boolean showPlayButtons) {
        this.showPlayButtons = showPlayButtons;
        super.submitList(viewModels);
    }

    @Override
    public int getItemViewType(int position) {
        // The same ordinal is decoded by onCreateViewHolder, so both stay consistent as long as
        // DisplayType's constants are used as they stand.
        return getItem(position).getDisplayType().ordinal();
    }

    /**
     * Tablets get a fixed carousel height and page margin; elsewhere no options are passed.
     */
    private SSCarouselRow.Options createCarouselOptions() {
        if (context.getResources().getBoolean(R.bool.is_tablet)) {
            final int heightPx = context.getResources()
                    .getDimensionPixelSize(R.dimen.carousel_height);
            final int pageMarginPx = context.getResources()
                    .getDimensionPixelSize(R.dimen.carousel_page_margin);
            return new SSCarouselRow.Options(heightPx, pageMarginPx);
        }
        return null;
    }

    /**
     * Wraps the TileRowView used by the small, large and 2x3 layouts. It records the view's
     * initial padding so that onBindViewHolder can restore it after last-row padding was applied.
     */
    static class TileRowViewHolder extends RecyclerView.ViewHolder {


        private final TileRowView tileRowView;
        private final int defaultPaddingLeft;
        private final int defaultPaddingTop;
        private final int defaultPaddingRight;
        private final int defaultPaddingBottom;

        TileRowViewHolder(View view) {
            super(view);
            tileRowView = (TileRowView) view;
            defaultPaddingLeft = view.getPaddingLeft();
            defaultPaddingTop = view.getPaddingTop();
            defaultPaddingRight = view.getPaddingRight();
            defaultPaddingBottom = view.getPaddingBottom();
        }


        /**
         * An empty or null heading hides the heading view; otherwise the text is handed to the row
         * view.
         */
        void bindHeading(String heading) {
            if (TextUtils.isEmpty(heading)) {
                tileRowView.getHeading().setVisibility(View.GONE);
            } else {
                tileRowView.setHeading(heading);
            }
        }

        void bindData(List<TileItemUiModel> data) {
            tileRowView.setData(data);
        }

        void bindShowMore(SectionUiModel uiModel) {
            tileRowView.setShowMoreView(uiModel);
        }

        void bindShowPlay(Boolean showPlay) {
            tileRowView.setShowPlay(showPlay);
        }
    }


    /**
     * areItemsTheSame matches sections by id, which must be non-null on the left section.
     * areContentsTheSame uses equals, so a section with the same id but any changed field is
     * rebound in place.
     */
    private static class SectionsDiffUtilCallback extends DiffUtil.ItemCallback<SectionUiModel> {

        @Override
        public boolean areItemsTheSame(SectionUiModel left, SectionUiModel right) {
            return left.getId().equals(right.getId());
        }

        @Override
        public boolean areContentsTheSame(SectionUiModel left, SectionUiModel right) {
            return left.equals(right);
        }
    }


    static class CarouselRowViewHolder extends RecyclerView.ViewHolder {

        private final CarouselRowView carouselRowView;

        CarouselRowViewHolder(View view) {
            super(view);
            carouselRowView = (CarouselRowView) view;
        }

        public void bindData(List<TileItemUiModel> data) {
            carouselRowView.setData(data);
        }
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {
        ChannelView channelView;

        ChannelViewHolder(View view) {
            super(view);
            channelView = (ChannelView) view;
        }

        /**
         * ChannelView does its own binding from the whole section and the account source.
         */
        void bindSection(SectionUiModel section,AccountDataSource accountDataSource) {
            channelView.bindSection(section,accountDataSource);
        }
    }

    /**
     * A single-image section tile with title placeholder, episode badge, lock icon and free label.
     * The five views are filled by the generated binder during construction.
     */
    static class PlainImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.welmeren.R.id.tile_image)
        ImageView imageView;

        @BindView(com.welmeren.R.id.badge_view)
        EpisodeCountBadgeView badgeView;

        @BindView(com.welmeren.R.id.card_title_placeholder)
        TextView textPlaceholder;

        @BindView(com.welmeren.R.id.iv_lockpad)
        AppCompatImageView lockpadImage;

        @BindView(R.id.freeLabel)
        TextView freeTextView;



        PlainImageViewHolder(View itemView,ResourceProvider resourceProvider) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The free label's text does not depend on the section, so it is set once here rather
            // than on every bind.
            freeTextView.setText(resourceProvider.getString(R.string.free_text));

        }


        void bindSection(SectionUiModel section, OnSectionClickListener sectionClickListener,FeatureFlagDataSource featureFlagDataSource,AccountDataSource accountDataSource) {
            textPlaceholder.setText(section.getTitle());

            // The placeholder is reset to invisible on every bind, so a recycled holder does not
            // keep one from an earlier failed load. The Glide listener below shows it only when
            // the load fails.
            textPlaceholder.getBackground().setAlpha(0x33);
            textPlaceholder.setVisibility(View.INVISIBLE);
            // Lock and free label apply only to channel sections. The lock is hidden when the
            // account holds the section's entitlements or there is no session. For example, signed
            // in without the entitlement gives a visible lock and no free label. Signed out, with
            // isFreeLabelHidden false and a free channel, shows the free label and hides the lock.
            if(section.getLinkType().equals(LinkType.CHANNEL)){
                lockpadImage.setVisibility(accountDataSource.hasEntitlement(section.getEntitlements())|| !accountDataSource.hasSession()?View.GONE:View.VISIBLE);
                boolean isFeatureEnabled = featureFlagDataSource.isFreeLabelHidden();

                boolean isFreeChannel = Utils.isFree(section.getEntitlements());


                if(!accountDataSource.hasSession() &&  !isFeatureEnabled && isFreeChannel){
                    freeTextView.setVisibility(View.VISIBLE);
                    lockpadImage.setVisibility(View.GONE);
                }else{
                    freeTextView.setVisibility(View.GONE);
                }

            }else{
                lockpadImage.setVisibility(View.GONE);
                freeTextView.setVisibility(View.GONE);
            }

            // The title placeholder is shown only when the image fails to load
            GlideApp.with(imageView.getContext())
                    .load(section.getImage())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            textPlaceholder.setVisibility(View.VISIBLE);
                            // Returning false leaves Glide's usual failure handling on the target
                            // in place.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the drawable into imageView as usual.
                            return false;
                        }
                    })
                    .apply(new RequestOptions().transform(new RoundedCorners(10)))
                    .into(imageView);
            // The null check runs before the comparison with 0 unboxes episodeCount, which would
            // otherwise throw. A count of 0 or a disabled flag hides the badge.
            Integer episodeCount = section.getEpisodes();
            if (featureFlagDataSource.isEpisodeCountBadgeEnabled() && episodeCount != null && episodeCount != 0) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setEpisodeCount(episodeCount);
            } else {
                badgeView.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind, so it captures the section now shown and not
            // one from before recycling.
            imageView.setOnClickListener(v -> {
                sectionClickListener.onSectionClicked(section, accountDataSource);
            });
        }



    }

    /**
     * Resume-play row. Unlike tile rows, it hides the whole row view when its item list is empty.
     */
    static class ResumePlayViewHolder extends RecyclerView.ViewHolder {
        private final ResumePlayingTileRowView resumePlayingView;

        ResumePlayViewHolder(View view) {
            super(view);
            resumePlayingView = (ResumePlayingTileRowView) view;
        }

        void bindHeading(String heading) {
            if (TextUtils.isEmpty(heading)) {
                resumePlayingView.getHeading().setVisibility(View.GONE);
            } else {
                resumePlayingView.setHeading(heading);
            }
        }

        void bindItemClickListener(OnResumePlayClickListener listener) {
            resumePlayingView.setItemClickListener(listener);
        }

        void bindData(List<ResumePlayUiModel> data) {
            resumePlayingView.setData(data);
            resumePlayingView.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }    static class CompetitionViewHolder extends RecyclerView.ViewHolder {
        private final CompetitionTileRowView tileRowView;

        CompetitionViewHolder(View view) {
            super(view);
            tileRowView = (CompetitionTileRowView) view;
        }

        void bindHeading(String heading) {
            if (TextUtils.isEmpty(heading)) {
                tileRowView.getHeading().setVisibility(View.GONE);
            } else {
                tileRowView.setHeading(heading);
            }
        }

        void bindItemClickListener(OnCompetitionClickListener listener) {
            tileRowView.setItemClickListener(listener);
        }

        void bindData(List<CompetitionUiModel> data) {
            tileRowView.setData(data);
            tileRowView.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
    static class SearchResultViewHolder extends RecyclerView.ViewHolder {
        private final SearchResultTileRowView tileRowView;

        SearchResultViewHolder(View view) {
            super(view);
            tileRowView = (SearchResultTileRowView) view;
        }

        /**
         * The heading text is set directly and made visible again, so a recycled holder whose
         * heading was hidden earlier shows it once a title arrives.
         */
        void bindHeading(String heading) {
            if (TextUtils.isEmpty(heading)) {
                tileRowView.getHeading().setVisibility(View.GONE);
            } else {
                tileRowView.getHeading().setText(heading);
                tileRowView.getHeading().setVisibility(View.VISIBLE);
            }
        }

        void bindItemClickListener(OnTileClickListener listener) {
            tileRowView.setItemClickListener(listener);
        }

        /**
         * An empty result list hides the whole row rather than showing a bare heading.
         */
        void bindData(List<TileItemUiModel> data) {
            tileRowView.setData(data);
            tileRowView.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds each tile row in code with the given layout and passes showPlayButtons as it stands
     * at this moment. Listeners are attached once here, and the heading starts empty until
     * bindHeading fills it.
     */
    private RecyclerView.ViewHolder createTileRowViewHolder(int layoutId) {
        TileRowView view = new TileRowView(context, layoutId, accountDataSource, featureFlagDataSource, showPlayButtons, resourceProvider);
        view.setItemClickListener(tileClickListener);
        view.setShowMoreClickListener(showMoreClickListener);
        view.setHeadingText("");
        return new TileRowViewHolder(view);
    }

    private RecyclerView.ViewHolder createResumePlayViewHolder() {
        return new ResumePlayViewHolder(new ResumePlayingTileRowView(context, resourceProvider));
    }

    private RecyclerView.ViewHolder createCompetitionViewHolder() {
        return new CompetitionViewHolder(new CompetitionTileRowView(context));
    }
    private RecyclerView.ViewHolder createSearchResultViewHolder() {
        return new SearchResultViewHolder(new SearchResultTileRowView(context, accountDataSource,featureFlagDataSource, resourceProvider));
    }


    /**
     * Rebinds every row from the current list without diffing, so the account and feature-flag
     * checks made during binding run again.
     */
    void refresh() {
        notifyDataSetChanged();
    }
}
