/*
 * A horizontal row of "resume playing" tiles on SSTileRow. The base row gets holders from
 * createViewHolder, each inflated from tile_view_resume_play. bindTile then fills each holder with
 * a thumbnail, a season/episode or duration label, a play or audio icon and a progress bar.
 * ButterKnife.bind in the constructor fills the spacing fields before padding reads them. Taps go
 * to an optional OnResumePlayClickListener with the tile's uvid as a string, its type and its play
 * position.
 */
package com.welmeren.presentation.sections.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.base.OnResumePlayClickListener;
import com.welmeren.common.presentation.models.ResumePlayUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.ApiPlatformKt;
import com.welmeren.sscomponents.SSTileRow;

import uk.selrivik.app.R;

public class ResumePlayingTileRowView extends SSTileRow {

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void bindTile(RecyclerView.ViewHolder holder, Object tileModel) {
        bindResumeTile((ResumePlayViewHolder)holder, (ResumePlayUiModel) tileModel);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createResumeViewHolder(parent, viewType);
    }

    class ResumePlayViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.welmeren.R.id.tile_image) protected ImageView tileImageView;
        @BindView(com.welmeren.R.id.play_image) protected ImageView playImageView;
        @BindView(com.welmeren.R.id.title_text) protected TextView titleTextView;
        @BindView(com.welmeren.R.id.resume_progress_bar) protected ProgressBar progressBar;
        @BindView(com.welmeren.R.id.info_icon) protected ImageView infoIconView;
        @BindView(com.welmeren.R.id.info_touch_area) protected View infoTouchArea;
        @BindView(com.welmeren.R.id.root) protected View rootView;

        ResumePlayViewHolder(View itemView) {
            super(itemView);
            // Binds the tile's child views from itemView rather than from the row.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * These pixel sizes are set by ResumePlayingTileRowView_ViewBinding when
     * ButterKnife.bind(this) runs, and they are zero until then.
     */
    @BindDimen(R.dimen.spacing_large) protected int spacingLarge;
    @BindDimen(R.dimen.spacing_medium) protected int spacingMedium;
    @BindDimen(R.dimen.spacing_small) protected int spacingSmall;

    private OnResumePlayClickListener clickListener;

    private ResourceProvider resourceProvider;

    public ResumePlayingTileRowView(Context context, ResourceProvider resourceProvider) {
        super(context);

        // This must come before setPadding and styleHeading, since both read the spacing fields
        // filled here.
        ButterKnife.bind(this);

        setPadding(spacingMedium, spacingLarge, spacingMedium, spacingSmall);
        styleHeading();

        // resourceProvider is assigned after styleHeading, which does not need it; bindResumeTile
        // does need it, for the duration text.
        this.resourceProvider = resourceProvider;
    }

    private void styleHeading() {
        TextView headingTextView = getHeading();
        headingTextView.setTypeface(Typeface.DEFAULT_BOLD);
        // The dimension is applied in raw pixels, so the resource value is not scaled a second
        // time.
        headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium));
        headingTextView.setTextColor(getResources().getColor(R.color.colorControlHighlight));
        headingTextView.setPadding(spacingMedium, spacingLarge, spacingMedium, spacingSmall);
    }

    @SuppressWarnings("ConstantConditions")
    protected void bindResumeTile(ResumePlayViewHolder holder, final ResumePlayUiModel resumeTile) {

        // The first item has no leading margin
        if (holder.getAdapterPosition() == 0) {
            setMargins2(holder.rootView, 0, 0, 0, 0);
        } else {
            // Every other position, including RecyclerView.NO_POSITION (-1), gets spacingMedium on
            // its left.
            setMargins2(holder.rootView, spacingMedium, 0, 0, 0);
        }

        Glide.with(holder.tileImageView).
                load(resumeTile.getThumbnail()).
                into(holder.tileImageView);

        String timeString = "";
        // Season and episode must both be non-null and non-zero. Season 2 with episode 0 therefore
        // falls back to the duration, and with no duration either the label stays empty.
        if (resumeTile.getSeason() != null && resumeTile.getSeason() != 0 && resumeTile.getEpisode() != null && resumeTile.getEpisode() != 0) {
            timeString = getContext().getString(R.string.details_info_label, resumeTile.getSeason(), resumeTile.getEpisode());
        } else if (resumeTile.getDuration() != null){
            timeString = ApiPlatformKt.formatDuration(resumeTile.getDuration().intValue(), resourceProvider);
        }

        // INVISIBLE rather than GONE keeps the label's space, so tiles with and without text line
        // up.
        holder.titleTextView.setVisibility(TextUtils.isEmpty(timeString) ? View.INVISIBLE : View.VISIBLE);
        holder.titleTextView.setText(timeString);

        // Only AUDIO gets the audio icon; every other asset type gets the play icon.
        switch (AssetType.fromString(resumeTile.getAssetType())) {
            case AUDIO:
                holder.playImageView.setImageResource(R.drawable.ic_audio);
                break;
            default:
                holder.playImageView.setImageResource(R.drawable.ic_play);
                break;
        }

        int progress = 0;
        if (resumeTile.getDuration() != null && resumeTile.getDuration() > 0) {
            // The fraction is taken before truncating to int: position 90 of 600 gives 15, and
            // 599 of 600 gives 99.
            progress = (int) ((float) (resumeTile.getPlayPosition() * 100) / resumeTile.getDuration());
        }
        // The floor of 5 keeps a sliver of bar visible. A progress of 0 or 3, or a tile with no
        // duration, shows as 5.
        holder.progressBar.setProgress(Math.max(progress, 5));

        // The thumbnail and the play icon both report onPlayClicked, and only the info area
        // reports onInfoClicked.
        holder.tileImageView.setOnClickListener(v -> onTileImageClicked(resumeTile, v));
        holder.playImageView.setOnClickListener(v -> onPlayClicked(resumeTile, v));
        holder.infoTouchArea.setOnClickListener(v -> onInfoClicked(resumeTile, v));
    }

    private void onTileImageClicked(ResumePlayUiModel resumeTile, View view) {
        // With no listener set, taps are ignored.
        if (clickListener != null) {
            clickListener.onPlayClicked(String.valueOf(resumeTile.getUvid()), TileType.fromString(resumeTile.getType()), resumeTile.getPlayPosition());
        }
    }

    private void onPlayClicked(ResumePlayUiModel resumeTile, View view) {
        if (clickListener != null) {
            clickListener.onPlayClicked(String.valueOf(resumeTile.getUvid()), TileType.fromString(resumeTile.getType()), resumeTile.getPlayPosition());
        }
    }

    private void onInfoClicked(ResumePlayUiModel resumeTile, View view) {
        if (clickListener != null) {
            clickListener.onInfoClicked(String.valueOf(resumeTile.getUvid()), TileType.fromString(resumeTile.getType()), resumeTile.getPlayPosition());
        }
    }

    protected ResumePlayViewHolder createResumeViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout; the holder is not attached to parent here.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.
                tile_view_resume_play, parent, false);
        return new ResumePlayViewHolder(itemView);
    }

    public void setItemClickListener(OnResumePlayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Margins change only when the view's layout params are MarginLayoutParams, and otherwise the
     * call does nothing. requestLayout makes the new margins take effect.
     */
    private static void setMargins2(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
