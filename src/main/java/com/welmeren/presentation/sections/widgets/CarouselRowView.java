/*
 * Builds each tile of a paginated carousel from a TileItemUiModel. The tile gets its image, its
 * channel logo and an optional dark scrim. A replay tile also shows its aired date, and a live
 * tile shows a live tag, a time range and a progress bar. createItemView sizes the title's bottom
 * margin by whether the date line ended up visible, so the date and live steps must run before the
 * title step. Clicks go to the listener given to setItemClickListener, and the pagination
 * indicator is added once in the constructor.
 */
package com.welmeren.presentation.sections.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.base.OnTileClickListener;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.datetime.DateUtils;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.sscomponents.SSCarouselRow;
import com.welmeren.utils.HandsetUtils;

import java.util.Calendar;

import org.joda.time.DateTime;

import uk.selrivik.app.R;

public class CarouselRowView extends SSCarouselRow<TileItemUiModel> {

    /**
     * Assigned only through setItemClickListener and dereferenced directly in onTileClicked, so it
     * must be set before any tile can be tapped.
     */
    private OnTileClickListener clickListener;
    private final AccountDataSource accountDataSource;
    private final ResourceProvider resourceProvider;

    public CarouselRowView(Context context, Options options,
                           AccountDataSource accountDataSource, ResourceProvider resourceProvider) {
        super(context, options);
        this.accountDataSource = accountDataSource;
        this.resourceProvider = resourceProvider;

        // The indicator is attached after super has applied the options, so the row already exists
        // when the extra child is added.
        setupPagination(context);
    }

    @Override
    public View createItemView(ViewGroup parent, TileItemUiModel item) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false and then added to parent explicitly, so the view is
        // already a child of parent when it is returned.
        View v = inflater.inflate(R.layout.view_carousel_tile_item, parent, false);
        parent.addView(v);

        ImageView imageView = v.findViewById(com.welmeren.R.id.tile_image);
        FrameLayout frameLayout = v.findViewById(com.welmeren.R.id.tile_image_container);
        // The scrim is applied when the resource flag is on or the tile is LIVE, whichever holds.
        if (shouldShowDarkScrim(item)) {
            frameLayout.setForeground(getResources().getDrawable(R.drawable.dark_scrim));
        }

        HandsetUtils.loadChannelLogo((ImageView) v.findViewById(com.welmeren.R.id.iv_icon_channel), item.getLogoUrl(), null);
        GlideApp.with(imageView.getContext()).load(item.getImageUrl())
                .into(imageView);

        v.setOnClickListener(vv -> onTileClicked(item, vv));

        // REPLAY tiles get the aired date. LIVE tiles always get live info, while LIVE_EVENT tiles
        // get it only inside their start-to-end window. Any other type gets neither, so dateTv
        // keeps its layout visibility.
        if (item.getTileType() == TileType.REPLAY) {
            showAiredTime(item, v);
        } else if (item.getTileType() == TileType.LIVE || (item.getTileType() == TileType.LIVE_EVENT && isLiveNow(item))) {
            showLiveInfo(item, v);
        }

        TextView titleTv = v.findViewById(com.welmeren.R.id.titleTv);
        // getTitle() is trimmed, so it must be non-null; a title of only spaces hides the title
        // view.
        if (TextUtils.isEmpty(item.getTitle().trim())) {
            titleTv.setVisibility(GONE);
        } else {
            titleTv.setVisibility(VISIBLE);
            titleTv.setText(item.getTitle());
            TextView timeTv = v.findViewById(com.welmeren.R.id.dateTv);
            // This reads the dateTv visibility set by the helpers above. A visible date pulls the
            // title down to a zero margin, and otherwise the title gets spacing_xlarge below it.
            if (timeTv.getVisibility() == VISIBLE) {
                // Reduce spacing
                ((ViewGroup.MarginLayoutParams) titleTv.getLayoutParams()).bottomMargin = 0;
            } else {
                ((ViewGroup.MarginLayoutParams) titleTv.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.spacing_xlarge);
            }
        }

        return v;
    }

    private void onTileClicked(TileItemUiModel item, View vv) {
        clickListener.onTileClick(item);
    }

    /**
     * A null start counts as 0, so only the end bound matters. A null end counts as 0, and then
     * now < 0 fails, so the event never counts as live. With start 1000, end 5000 and now 3000 the
     * result is true, while now equal to 1000 gives false because both bounds are strict.
     */
    private boolean isLiveNow(TileItemUiModel item) {
        boolean isLiveNow = false;
        if (item.getTileType() == TileType.LIVE_EVENT) {
            // check if current time is between start and end time of the event
            long now = Calendar.getInstance().getTimeInMillis(); // Utc

            long startTs = 0;
            if (item.getStartDate() != null) {
                startTs = item.getStartDate().toDate().getTime();
            }
            long endTs = 0;
            if (item.getEndTime() != null) {
                endTs = item.getEndTime().toDate().getTime();
            }

            isLiveNow = now > startTs && now < endTs;
        }

        return isLiveNow;
    }

    private void showAiredTime(TileItemUiModel item, View v) {
        TextView textView = v.findViewById(com.welmeren.R.id.dateTv);
        textView.setVisibility(VISIBLE);
        // The pattern for the aired date comes from the aired_time_format string resource.
        textView.setText(Utils.formatDate(item.getAired(), resourceProvider.getString(R.string.aired_time_format)));
    }

    /**
     * Each part is independent: the tag depends on a resource flag, the time text on a non-empty
     * result, and the bar on both item.getStartDate() and item.getEndTime() being set.
     */
    private void showLiveInfo(TileItemUiModel item, View v) {

        if (!resourceProvider.getBoolean(R.bool.disable_live_tags_tv)) {
            TextView liveIcon = v.findViewById(R.id.liveIcon);
            liveIcon.setVisibility(VISIBLE);
            liveIcon.setText(resourceProvider.getString(R.string.label_live_text));
        }

        // A null or empty range leaves dateTv unchanged, and then createItemView gives the title
        // the larger margin.
        String timeText = DateUtils.formatTimeRange(item.getStartDate(), item.getEndTime());
        if (!TextUtils.isEmpty(timeText)) {
            TextView textView = v.findViewById(com.welmeren.R.id.dateTv);
            textView.setVisibility(VISIBLE);
            textView.setText(timeText);
        }

        ImageView imageView = v.findViewById(com.welmeren.R.id.tile_image);
        GlideApp.with(imageView.getContext()).load(item.getImageUrl())
                .into(imageView);
        if (item.getStartDate() != null && item.getEndTime() != null) {
            // The bar is shown only once the percentage is positive, so it stays hidden before the
            // start. Past the end the value exceeds 100, and ProgressBar clamps it to its maximum.
            int progress = elapsedPercent(item.getStartDate(), item.getEndTime());
            if (progress > 0) {
                ProgressBar progressBar = v.findViewById(com.welmeren.R.id.pb_programme);
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(progress);
            }
        }
    }

    private void setupPagination(Context context) {
        PaginationView paginatorView = new PaginationView(context, R.drawable.ic_pagination);
        // The bottom padding lifts the dots off the edge. setPaginationView hands the view to the
        // base row, and addView places it at bottom centre.
        paginatorView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.spacing_medium));
        setPaginationView(paginatorView);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        addView(paginatorView, layoutParams);
    }

    /** How much of the start-to-end span has passed, in percent. */
    private static int elapsedPercent(DateTime start, DateTime end) {
        // A zero or negative span returns 0, which avoids dividing by zero. The elapsed time is
        // multiplied by 100 before the integer division, which truncates. For example, a one-hour
        // span of 3,600,000 ms with 900,000 ms elapsed gives 90,000,000 / 3,600,000 = 25. A time
        // before the start gives a negative value.
        long span = end.getMillis() - start.getMillis();
        if (span <= 0) {
            return 0;
        }
        return (int) ((System.currentTimeMillis() - start.getMillis()) * 100 / span);
    }

    public void setItemClickListener(OnTileClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private boolean shouldShowDarkScrim(TileItemUiModel item) {
        // The carousel_dark_overlay resource turns the scrim on for every tile; without it, only
        // LIVE tiles get one.
        return getResources().getBoolean(R.bool.carousel_dark_overlay) || item.getTileType() == TileType.LIVE;
    }
}
