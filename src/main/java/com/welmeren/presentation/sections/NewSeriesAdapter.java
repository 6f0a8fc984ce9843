/*
 * Shows episode tiles in a RecyclerView. Each row gets a title with an optional episode number,
 * runtime, expiry note, synopsis, guidance, rating, rounded artwork, download state, resume
 * progress, access badges and language chips. setItems always forces a full rebind. updateItems
 * chooses between a full rebind and a payload refresh that redraws only the download, progress and
 * badge views. Clicks on the artwork, download icon and guidance button go to the
 * ItemClickedListener given at construction. Binding, the guidance dialog and the click lambdas
 * all read the shared items list.
 */
package com.welmeren.presentation.sections;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.google.android.exoplayer2.offline.Download;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.ApiPlatformKt;
import com.welmeren.presentation.components.CollapsibleText;

import java.util.ArrayList;
import java.util.List;

import uk.selrivik.app.R;

public class NewSeriesAdapter extends RecyclerView.Adapter<NewSeriesAdapter.ViewHolder> {

    /**
     * setItems and updateItems replace this with the caller's list reference, so later changes the
     * caller makes to that list appear only after a notify call.
     */
    public List<TileItemUiModel> items = new ArrayList<>();

    public ItemClickedListener listener;
    /**
     * When false, every full bind hides the download icon, though bindDownloadState still updates
     * its drawable.
     */
    public final boolean showDownloadProgress;
    public final ResourceProvider resourceProvider;

    public NewSeriesAdapter(ItemClickedListener listener, boolean showDownloadProgress, ResourceProvider resourceProvider) {
        this.listener = listener;
        this.showDownloadProgress = showDownloadProgress;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position,
            List<Object> payloads) {
        // Any non-empty payload, such as the marker object sent by updateItems, takes the light
        // path. That path touches only the download icon, the resume bar and the three badges;
        // text, image and click listeners keep what the last full bind set.
        if (payloads.size() > 0) {
            bindDownloadState(holder, items.get(position));
            bindProgress(holder, items.get(position));

            holder.lockpadIcon
                    .setVisibility(items.get(position).showPadlock
                            ? View.VISIBLE
                            : View.GONE);
            holder.playImage
                    .setVisibility(items.get(position).isEntitled
                            ? View.VISIBLE
                            : View.GONE);
            holder.freeLabelIcon
                    .setVisibility(items.get(position).showFreeTag
                            ? View.VISIBLE : View.GONE);
        } else {
            // An empty payload list means a full rebind, so the two-argument overload runs.
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TileItemUiModel item = items.get(position);

        // With episode number 3 and title "Pilot" the row reads "3. Pilot"; without a number only
        // the title is shown.
        if (item.getEpisodeNumber() == null) {
            holder.titleText.setText(item.getTitle());
        } else {
            holder.titleText.setText(item.getEpisodeNumber() + ". " + item.getTitle());
        }

        if (item.getRuntime() != null) {
            holder.durationText.setVisibility(View.VISIBLE);
            holder.durationText.setText(ApiPlatformKt.formatDuration(item.getRuntime().intValue(), resourceProvider));
        } else {
            // INVISIBLE rather than GONE keeps the duration's space in the layout when there is no
            // runtime.
            holder.durationText.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(item.getExpiryReminder())) {
            // findViewById returns null when the inflated layout lacks this id, hence the check
            // here and for guidanceDetailsText.
            if (holder.durationExpirySeparator != null) {
                holder.durationExpirySeparator.setVisibility(View.VISIBLE);
                holder.durationExpirySeparator.setText(resourceProvider.getString(R.string.duration_expiry_separator));
            }
            holder.contentExpiryText.setVisibility(View.VISIBLE);
            holder.contentExpiryText.setText(item.getExpiryReminder());
        } else {
            if (holder.durationExpirySeparator != null) {
                holder.durationExpirySeparator.setVisibility(View.GONE);
            }
            holder.contentExpiryText.setVisibility(View.GONE);
        }

        // Only a downloadable value of exactly 1 shows the icon, and only when
        // showDownloadProgress is true; INVISIBLE keeps its space.
        holder.downloadIcon.setVisibility(item.getDownloadable() == 1 && showDownloadProgress ? View.VISIBLE : View.INVISIBLE);

        if (!TextUtils.isEmpty(item.getSynopsis())) {
            holder.shadowedText.setText(ApiPlatformKt.fromHtml(item.getSynopsis()));
            holder.shadowedText.setVisibility(View.VISIBLE);
        } else {
            holder.shadowedText.setVisibility(View.GONE);
        }

        // Null or empty guidance hides both the button and the optional details text. Otherwise
        // the click listener set here replaces the one set in the ViewHolder constructor.
        if (TextUtils.isEmpty(item.getGuidance())) {
            holder.guidanceButton.setVisibility(View.GONE);
            if (holder.guidanceDetailsText != null) {
                holder.guidanceDetailsText.setVisibility(View.GONE);
            }
        } else {
            holder.guidanceButton.setVisibility(View.VISIBLE);
            holder.guidanceButton.setText(resourceProvider.getString(R.string.guidance_title));
            holder.guidanceButton.setOnClickListener(v -> {
                onGuidanceClicked(item, v);
            });
            if (holder.guidanceDetailsText != null) {
                holder.guidanceDetailsText.setVisibility(View.VISIBLE);
                holder.guidanceDetailsText.setText(item.getGuidance());
            }
        }

        if (!TextUtils.isEmpty(item.getRating())) {
            holder.ratingText.setVisibility(View.VISIBLE);
            holder.ratingText.setText(item.getRating());
        } else {
            holder.ratingText.setVisibility(View.GONE);
        }

        // Glide binds the request to the image view, so a recycled holder drops the previous
        // tile's load. Corners are rounded with a radius of 20 pixels.
        Glide.with(holder.imageView).asDrawable()
                .load(item.getImageUrl())
                .apply(new RequestOptions().transform(new RoundedCorners(20)))
                .into(holder.imageView);

        // Listeners are reset on every full bind so that each captures the current item, not the
        // tile the recycled holder showed before.
        holder.imageView.setOnClickListener(v -> {
            onItemClicked(item, v);
        });
        holder.downloadIcon.setOnClickListener(v -> {
            onDownloadClicked(item, v);
        });

        bindDownloadState(holder, items.get(position));
        bindProgress(holder, items.get(position));

        holder.lockpadIcon
                .setVisibility(item.showPadlock
                        ? View.VISIBLE
                        : View.GONE);
        holder.playImage.setVisibility(item.isEntitled ? View.VISIBLE : View.GONE);
        holder.freeLabelIcon.setVisibility(item.showFreeTag
                ? View.VISIBLE : View.GONE);
        // Cleared on every bind because a recycled holder would otherwise keep chips added for an
        // earlier tile.
        holder.languageLabelGroup.setVisibility(View.GONE);
        holder.languageLabelGroup.removeAllViews();

        // Chips appear only when the boolean resource does not disable them, the language string
        // is non-empty and the tile is not of type SERIES. A value such as "EN;FR" splits on ";"
        // into two chips.
        if (!resourceProvider.getBoolean(R.bool.disable_language_tags_tv) && !TextUtils.isEmpty(item.getLanguage()) && item.getTileType() != TileType.SERIES) {
            holder.languageLabelGroup.setVisibility(View.VISIBLE);
            String[] languages = item.getLanguage().split(";");
            for (String language : languages) {
                // Each chip takes the free_label_half style through a ContextThemeWrapper, then
                // gets padding from dimension resources, a right margin, 12sp text and the full
                // height of its parent.
                TextView languageLabel = new TextView(new ContextThemeWrapper(holder.languageLabelGroup.getContext(), R.style.free_label_half));
                int verticalPadding = resourceProvider.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_micro);
                int horizontalPadding = resourceProvider.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_small);
                languageLabel.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.rightMargin = (int) languageLabel.getContext().getResources().getDimension(R.dimen.tile_icon_margin);
                languageLabel.setText(language);
                languageLabel.setTextSize(12);
                languageLabel.setLayoutParams(layoutParams);
                holder.languageLabelGroup.addView(languageLabel);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_series_recycler_item_layout,
                        parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView imageView;
        public TextView ratingText;
        public TextView durationText;
        public TextView durationExpirySeparator;
        public TextView contentExpiryText;
        public ProgressBar downloadIcon;
        public AnimateHorizontalProgressBar resumeProgressBar;
        public CollapsibleText shadowedText;
        public Button guidanceButton;
        public TextView guidanceDetailsText;
        public View lockpadIcon;
        public View playImage;
        public View flashAnimation;
        public View freeLabelIcon;
        public LinearLayout languageLabelGroup;

        /**
         * Every child view is looked up once per holder and reused across binds.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_tv);
            imageView = itemView.findViewById(R.id.series_item_image);
            durationText = itemView.findViewById(R.id.duration_tv);
            downloadIcon = itemView.findViewById(R.id.download_icon);
            resumeProgressBar = itemView.findViewById(R.id.resume_progress_bar);
            guidanceButton = itemView.findViewById(R.id.guidance);
            guidanceDetailsText = itemView.findViewById(R.id.portraitGuidanceDetails);
            ratingText = itemView.findViewById(R.id.rating);
            shadowedText = itemView.findViewById(R.id.shadowed_text_layout);
            freeLabelIcon = itemView.findViewById(R.id.free_label_icon);
            lockpadIcon = itemView.findViewById(R.id.lockpad_label);
            languageLabelGroup = itemView.findViewById(R.id.language_label_group);
            playImage = itemView.findViewById(R.id.play_image);
            flashAnimation = itemView.findViewById(R.id.flash_animation);
            durationExpirySeparator = itemView.findViewById(R.id.duration_expiry_separator);
            contentExpiryText = itemView.findViewById(R.id.content_expiry);

            guidanceButton.setOnClickListener(v -> {
                showGuidanceDialog(itemView, v);
            });
        }

        /**
         * Reads the guidance through getAdapterPosition when the button is tapped, so the dialog
         * shows the tile the holder displays at that moment.
         */
        private void showGuidanceDialog(View itemView, View v) {
            new AlertDialog.Builder(itemView.getContext())
                    .setTitle(itemView.getResources().getString(R.string.guidance))
                    .setMessage(items.get(getAdapterPosition()).getGuidance())
                    .setPositiveButton(itemView.getResources().getString(R.string.dialog_ok_text), (dialog, which) -> dialog.dismiss())
                    .show();
        }

        /**
         * Makes the overlay visible and fades its alpha from 0.3 to 0 over 1500 ms; afterwards the
         * view stays VISIBLE at zero alpha.
         */
        public void playFlashAnimation() {
            flashAnimation.setVisibility(View.VISIBLE);
            ObjectAnimator anim = ObjectAnimator.ofFloat(flashAnimation, "alpha", 0.3f, 0f);
            anim.setDuration(1500);
            anim.start();
        }
    }

    /**
     * If the count is unchanged, every row gets a payload, so onBindViewHolder takes the partial
     * path and keeps titles and images. A changed count, for example 8 rows becoming 9, forces
     * notifyDataSetChanged and a full rebind.
     */
    public void updateItems(List<TileItemUiModel> items) {
        if (items.size() != this.items.size()) {
            this.items = items;
            notifyDataSetChanged();
        } else {
            this.items = items;
            notifyItemRangeChanged(0, items.size(), new Object());
        }
    }

    public void setItems(List<TileItemUiModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Picks the icon drawable from the download state. No download, or an unlisted state, shows
     * the downloadable icon. Queued shows the start animation with secondary progress 0. Stopped
     * and downloading show gradients whose secondary progress is the truncated percent, so 42.7
     * becomes 42. Completed shows the finished icon.
     */
    public final void bindDownloadState(ViewHolder holder, TileItemUiModel item) {
        Download download = item.download;
        if (download == null) {
            holder.downloadIcon.setProgressDrawable(ContextCompat.getDrawable(holder.downloadIcon.getContext(),
                    R.drawable.ic_downloadable));
        } else {
            switch (download.state) {
                case Download.STATE_QUEUED:
                    holder.downloadIcon.setProgressDrawable(ContextCompat.getDrawable(holder.downloadIcon.getContext(),
                            R.drawable.anim_download_start));
                    holder.downloadIcon.setSecondaryProgress(0);
                    break;

                case Download.STATE_STOPPED:
                    holder.downloadIcon.setProgressDrawable(ContextCompat.getDrawable(holder.downloadIcon.getContext(),
                            R.drawable.download_gradient_paused));
                    holder.downloadIcon.setSecondaryProgress((int) item.download.getPercentDownloaded());
                    break;

                case Download.STATE_COMPLETED:
                    holder.downloadIcon.setProgressDrawable(ContextCompat.getDrawable(holder.downloadIcon.getContext(),
                            R.drawable.ic_download_complete));
                    break;

                case Download.STATE_DOWNLOADING:
                    holder.downloadIcon.setProgressDrawable(ContextCompat.getDrawable(holder.downloadIcon.getContext(),
                            R.drawable.download_gradient));
                    holder.downloadIcon.setSecondaryProgress((int) item.download.getPercentDownloaded());
                    break;

                default:
                    holder.downloadIcon.setProgressDrawable(ContextCompat.getDrawable(holder.downloadIcon.getContext(),
                            R.drawable.ic_downloadable));
                    break;
            }
        }
    }

    /**
     * The bar's maximum is the runtime and its progress is lastWatchedMillis, so both must be in
     * the same unit. For example, a runtime of 3000 with 1500 watched fills half the bar. A value
     * of 0 or less hides it.
     */
    public final void bindProgress(ViewHolder holder, TileItemUiModel item) {
        if (item.lastWatchedMillis > 0) {
            holder.resumeProgressBar.setVisibility(View.VISIBLE);
            holder.resumeProgressBar.setMax(item.getRuntime().intValue());
            holder.resumeProgressBar.setProgressWithAnim((int) item.lastWatchedMillis);
            holder.resumeProgressBar.setAnimDuration(300);
        } else {
            holder.resumeProgressBar.setVisibility(View.GONE);
        }
    }

    private void onGuidanceClicked(TileItemUiModel item, View v) {
        listener.onGuidanceClicked(item.getGuidance());
    }

    private void onItemClicked(TileItemUiModel item, View v) {
        listener.onItemClicked(item);
    }

    private void onDownloadClicked(TileItemUiModel item, View v) {
        listener.onDownloadClicked(item);
    }

    /**
     * Callbacks for the three click targets; onGuidanceClicked receives only the guidance text,
     * not the tile.
     */
    public interface ItemClickedListener {
        void onItemClicked(TileItemUiModel item);

        void onGuidanceClicked(String item);

        void onDownloadClicked(TileItemUiModel item);
    }
}
