/*
 * Fills one tile view from a TileItemUiModel each time a list position is bound. bind first calls
 * updateAccessLabels for the free label, lock icon and language pills, then sets the unavailable
 * overlay, episode text or badge, title, image, logo, play icon, date text and click handling.
 * Because the same holder is reused for other models, each branch sets both the shown and the
 * hidden state rather than relying on earlier values. Two resource flags, showTitles and
 * showDuration, are injected at construction and gate the title and date together with the model's
 * own showTitle value.
 */
package com.welmeren.presentation.sections;

import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welmeren.R;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.base.OnTileClickListener;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.series.EpisodeCountBadgeView;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.datetime.DateUtils;
import com.welmeren.common.utils.glide.GlideApp;

import timber.log.Timber;

public class TileViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.tile_image)
    ImageView tileImage;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.freeTextV)
    TextView freeTextV;
    @BindView(R.id.audioIcon)
    ImageView audioImageV;
    @BindView(R.id.logo_image_view)
    ImageView logoIv;

    /**
     * Null when the inflated layout has no lock_icon view, so every use is guarded by a null
     * check.
     */
    @Nullable
    @BindView(R.id.lock_icon)
    ImageView lockIcon;

    @BindView(R.id.dateTv)
    TextView dateTextV;

    @BindView(R.id.overlay)
    View overlayView;

    @BindView(R.id.content_not_available_tv)
    TextView contentNotAvailableTv;

    @BindView(R.id.episodeTv)
    TextView episodeTv;

    @BindView(R.id.episodeCountBadge)
    EpisodeCountBadgeView episodeCountBadgeView;

    @BindView(R.id.language_label_group)
    LinearLayout languageLabelGroup;

    @BindView(R.id.play_image)
    ImageView playIv;

    /**
     * Read once from app resources when the holder is bound to its views, so it is the same for
     * every model this holder shows.
     */
    @BindBool(uk.selrivik.app.R.bool.show_tile_titles)
    boolean showTitles;

    @BindBool(uk.selrivik.app.R.bool.show_tile_duration)
    boolean showDuration;

    private View rootView;

    /**
     * Binds all annotated fields to views inside itemView, then keeps itemView so bind can attach
     * the click listener to the whole tile.
     */
    public TileViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        rootView = itemView;
    }

    /**
     * Computes session, entitlement and free state from accountDataSource and the model's
     * entitlements, then drives the free label, lock icon and language pills from them.
     */
    private void updateAccessLabels(AccountDataSource accountDataSource, boolean showLabels, TileItemUiModel model, ResourceProvider resourceProvider) {
        boolean isLoggedOut = !accountDataSource.hasSession();

        boolean isAllowedToWatch = accountDataSource.hasEntitlement(model.getEntitlements());
        boolean isTileFree = Utils.isFree(model.getEntitlements());
        Timber.d("accountDataSource is AllowedToWatch " + isAllowedToWatch + " isLoggedOut " + isLoggedOut + " isTileFree " + isTileFree);
        boolean updateFreeLabel = false;
        // The free label applies only to logged-out users on free content; a logged-in user on a
        // free tile gets no label.
        if (isLoggedOut && isTileFree) {
            updateFreeLabel = true;
        }
        //update free label variant
        this.freeTextV.setText(resourceProvider.getString(uk.selrivik.app.R.string.free_text));

        // showLabels comes from the caller's feature flag, so the label stays hidden whenever that
        // flag is off, even for a logged-out user on free content.
        if (showLabels && updateFreeLabel) {
            this.freeTextV.setVisibility(View.VISIBLE);
        } else {
            this.freeTextV.setVisibility(View.GONE);
        }

        // Lock shows only for a logged-in user without the entitlement, and never on SERIES or
        // SHOW_ALL tiles.
        if (lockIcon != null) {
            lockIcon.setVisibility(
                    isAllowedToWatch || isLoggedOut || model.getTileType() == TileType.SERIES || model.getTileType() == TileType.SHOW_ALL ? View.GONE : View.VISIBLE
            );
        }

        // Pills from a previously bound model are cleared first; otherwise a recycled holder would
        // keep adding pills on every bind.
        languageLabelGroup.removeAllViews();
        if (!resourceProvider.getBoolean(uk.selrivik.app.R.bool.disable_language_tags_tv) &&
                !TextUtils.isEmpty(model.getLanguage()) &&
                model.getTileType() != TileType.SERIES) {
            // A language value such as "en;fr" splits into two pills, "en" and "fr".
            String[] languages = model.getLanguage().split(";");
            for (String language : languages) {
                // Create a new TextView
                // Should display all language tags
                TextView textView = new TextView(new ContextThemeWrapper(languageLabelGroup.getContext(), uk.selrivik.app.R.style.free_label_full));

                //LANGUAGE PILL
                textView.setPadding(8, 0, 8, 0);
                // Pill width fits its text while its height fills the label group.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                // getDimension returns pixels as a float; the cast drops the fraction.
                int margin = (int) textView.getContext().getResources().getDimension(uk.selrivik.app.R.dimen.tile_icon_margin);
                layoutParams.rightMargin = margin;
                textView.setText(language);
                textView.setLayoutParams(layoutParams);
                // Add the TextView to the LinearLayout
                languageLabelGroup.addView(textView,0); // Add at index 0 to keep the newest label pill at the front
            }
        }

    }

    /**
     * showTitleAndDate is accepted but the title and date here depend on showTitles, showDuration
     * and the model's showTitle instead.
     */
    public void bind(final AccountDataSource accountDataSource, boolean showLabel, final TileItemUiModel model, boolean showTitleAndDate , boolean showPlayIcon, final OnTileClickListener listener, ResourceProvider resourceProvider) {
        updateAccessLabels(accountDataSource, showLabel, model, resourceProvider);

        audioImageV.setVisibility(model.getTileType() == TileType.AUDIO ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the overlay's space in the layout; only an explicit FALSE marks the tile
        // unavailable, so a null availability counts as available.
        overlayView.setVisibility(Boolean.FALSE.equals(model.getAvailable()) ? View.VISIBLE : View.INVISIBLE);

        contentNotAvailableTv.setVisibility(Boolean.FALSE.equals(model.getAvailable()) ? View.VISIBLE : View.GONE);

        titleTv.setVisibility(TextUtils.isEmpty(model.getTitle()) ? View.GONE : View.VISIBLE);

        // Details are shown unless the model explicitly turns them off
        final boolean showInfo = model.getShowTitle() == null || model.getShowTitle();

        // Only VOD tiles show a season and episode line, and only SERIES tiles show the count
        // badge; every other type hides both.
        if (model.getTileType() == TileType.VOD) {
            boolean showEpisodeNumber = showInfo && !TextUtils.isEmpty(model.getEpisode());

            episodeTv.setVisibility(showEpisodeNumber ? View.VISIBLE : View.GONE);
            episodeCountBadgeView.setVisibility(View.GONE);
            if (showEpisodeNumber) {
                // The label is formatted from the episode_label_2 string with the model's season
                // and episode.
                episodeTv.setText(resourceProvider.getFormattedString(uk.selrivik.app.R.string.episode_label_2, model.getSeason(), model.getEpisode()));
            }

        } else if (model.getTileType() == TileType.SERIES) {
            episodeTv.setVisibility(View.GONE);
            // Without an episode count the badge is hidden rather than showing a stale count from
            // the previous model.
            if (model.getEpisodes() != null) {
                episodeCountBadgeView.setEpisodeCount(model.getEpisodes());
                episodeCountBadgeView.setVisibility(View.VISIBLE);
            } else {
                episodeCountBadgeView.setVisibility(View.GONE);
            }
        } else {
            episodeTv.setVisibility(View.GONE);
            episodeCountBadgeView.setVisibility(View.GONE);
        }

        // This final check overrides the visibility set from the title's emptiness above, so an
        // empty title is still shown as visible when both flags allow.
        if (showTitles && showInfo) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(model.getTitle());
        } else {
            titleTv.setVisibility(View.GONE);
        }

        // The tile image gets rounded corners with a 10 pixel radius.
        GlideApp.with(tileImage.getContext())
                .load(model.getImageUrl())
                .apply(new RequestOptions().transform(new RoundedCorners(10)))
                .into(tileImage);
        // The date line needs all four conditions: a LIVE or REPLAY tile, info enabled by the
        // model, and both resource flags true.
        dateTextV.setVisibility(isLiveOrReplay(model) && showInfo && showTitles && showDuration ? View.VISIBLE : View.GONE);

        // The logo URL must be non-null, since loadLogo calls isEmpty on it directly.
        loadLogo(model.getLogoUrl());

        //show/hide play icon
        if (showPlayIcon) {
            playIv.setVisibility(View.VISIBLE);
        } else {
            playIv.setVisibility(View.GONE);
        }

        // Date text is only written for LIVE and REPLAY; for other types it may keep old text, but
        // the line is hidden at that point.
        if (isLiveOrReplay(model)) {
            updateDateText(model, accountDataSource, resourceProvider);
        }

        // Unavailable tiles get no click listener.
        if(!Boolean.FALSE.equals(model.getAvailable())) {
            // The lambda captures this model, and the listener is replaced on every bind, so a
            // recycled tile reports its current item.
            rootView.setOnClickListener(view -> {
                listener.onTileClick(model);
            });
        } else {
            // Clearing the listener stops a recycled tile from firing the callback of the
            // available model it showed before.
            rootView.setOnClickListener(null);
        }
    }

    /**
     * An empty URL hides the logo; otherwise it is loaded with rounded corners.
     */
    private void loadLogo(String url) {
        if (url.isEmpty()) {
            logoIv.setVisibility(View.GONE);
        } else {
            logoIv.setVisibility(View.VISIBLE);
            // Both memory and disk caches are skipped, so the logo is fetched again on every bind.
            GlideApp.with(logoIv.getContext())
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions().transform(new RoundedCorners(10)))
                    .into(logoIv);
        }
    }

    /**
     * REPLAY and LIVE are the only types that get a date line.
     */
    private boolean isLiveOrReplay(TileItemUiModel model) {
        return model.getTileType() == TileType.LIVE || model.getTileType() == TileType.REPLAY;
    }

    /**
     * LIVE shows a start to end time range; REPLAY shows the aired date formatted with the pattern
     * from the aired_time_format string.
     */
    private void updateDateText(TileItemUiModel model, AccountDataSource accountDataSource, ResourceProvider resourceProvider) {
        switch (model.getTileType()) {
            case LIVE:
                dateTextV.setText(DateUtils.formatTimeRange(model.getStartDate(), model.getEndTime()));
                break;
            case REPLAY:
                dateTextV.setText(Utils.formatDate(model.getAired(), resourceProvider.getString(uk.selrivik.app.R.string.aired_time_format)));
                break;
            default:
                break;
        }
    }
}
