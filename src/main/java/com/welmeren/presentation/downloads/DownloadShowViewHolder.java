/*
 * Binds one downloaded episode row and keeps its action button in step with the download state.
 * bind stores the model, slides the content left by the delete-button width in edit mode, and uses
 * the ExoPlayer Download state to pick the details text, image alpha, button icon and image-tap
 * action. Failed and stopped rows offer resume, completed rows play, and queued or downloading
 * rows pause. Only in the queued or downloading case does the holder register with the injected
 * DownloadTracker, and onProgress then maps each reported value to a band and swaps in a tinted
 * animated icon whenever the band changes.
 */
package com.welmeren.presentation.downloads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.offline.Download;
import com.welmeren.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.presentation.base.ItemTouchHelperAdapter;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.presentation.main.DaggerMainActivityComponent;
import com.welmeren.presentation.main.MainActivityComponent;

/**
 * view holder for a download show
 */
public class DownloadShowViewHolder extends RecyclerView.ViewHolder
        implements DaggerUtils.HasComponent, DownloadTracker.Listener {
    @BindView(R.id.show_image)
    ImageView image;

    @BindView(R.id.show_name_tv)
    TextView showNameTv;

    @BindView(R.id.show_details_tv)
    TextView showDetailsTv;

    @BindView(R.id.show_description_tv)
    TextView showDescriptionTv;

    @BindView(R.id.button)
    ImageView button;

    @BindView(R.id.image_container)
    View imageContainer;

    @BindView(R.id.delete_download)
    ImageView deleteDownloadIv;

    /**
     * Filled by component.inject in the constructor, so it is set before any bind runs.
     */
    @Inject
    DownloadTracker downloadTracker;

    final Context context;

    private final DownloadedItemListener.DownloadedShowListener
            listener;
    /**
     * The band currently shown. null means no band yet, and because null never equals an enum
     * value, the next onProgress always draws an icon.
     */
    private DownloadPercentage percentage;
    /**
     * Kept because tracker callbacks carry only an id, which is compared against this model's
     * metadata id.
     */
    private DownloadShowUiModel model;
    private MainActivityComponent component;
    private int deleteButtonWidth;
    /**
     * Not reset in bind, so the value carries over when the holder is rebound to another item.
     */
    private boolean descriptionVisible;
    private final View rootView;
    private ItemTouchHelperAdapter adapter;

    @Override
    public Object getComponent() {
        return getMainComponent();
    }

    public MainActivityComponent getMainComponent() {
        return component;
    }

    public DownloadShowViewHolder(final View view,
                                  DownloadedItemListener.DownloadedShowListener listener,
                                  ItemTouchHelperAdapter adapter) {
        super(view);
        ButterKnife.bind(this, view);
        this.rootView = view;
        this.listener = listener;
        this.adapter = adapter;

        this.context = rootView.getContext();
        // Each holder builds its own component from the application component and injects itself,
        // so downloadTracker is ready before bind.
        component = DaggerMainActivityComponent.builder()
                .appComponent(SSApplication.getAppComponent(view.getContext()))
                .build();
        component.inject(this);
        deleteButtonWidth = itemView.getResources()
                .getDimensionPixelSize(uk.selrivik.app.R.dimen.delete_download_width);
    }

    /**
     * binds the item model to the view
     *
     * @param item the model to bind
     */
    public void bind(final DownloadShowUiModel item, boolean editMode) {
        // Stored before any listener registration, because the tracker callbacks read it to filter
        // ids.
        this.model = item;
        GlideApp.with(context)
                .load(item.getMetadata().getImage())
                .into(image);

        float translation;
        if (editMode) {
            // A negative offset moves the content left by exactly the delete-button width, which
            // exposes the delete icon.
            translation = -1 * deleteButtonWidth;
            deleteDownloadIv.setOnClickListener(this::onDeleteClick);
        } else {
            translation = 0;
            deleteDownloadIv.setOnClickListener(null);
        }
        showNameTv.animate().setDuration(100).translationX(translation);
        showDetailsTv.animate().setDuration(100).translationX(translation);
        showDescriptionTv.animate().setDuration(100).translationX(translation);
        imageContainer.animate().setDuration(100).translationX(translation);
        deleteDownloadIv.animate().setDuration(100).translationX(translation);

        showNameTv.setText(item.getMetadata().getTitle());
        showDescriptionTv.setText(item.getMetadata().getSynopsis());
        // Visibility follows the holder's flag, which a tap on the title, details or description flips.
        showDescriptionTv.setVisibility(descriptionVisible ? View.VISIBLE : View.GONE);

        showNameTv.setOnClickListener(v -> onTitleClick(item, v));
        showDetailsTv.setOnClickListener(v -> onDetailsClick(item, v));
        showDescriptionTv.setOnClickListener(v -> onDescriptionClick(item, v));

        // Unregistering first stops a recycled holder from reacting to its previous item. Only the
        // queued/downloading branch below registers again.
        downloadTracker.removeListener(this);
        // Any state not listed here, such as removing or restarting, matches no case, so the text,
        // alpha, icon and image tap stay as the previous bind left them.
        switch (item.getStatus()) {
            case Download.STATE_FAILED:
                showDetailsTv.setText(item.getDetails());
                showDetailsTv.setTextColor(ContextCompat.getColor(context, uk.selrivik.app.R.color.colorAccent));
                // An alpha of 0.4 dims the artwork for every state except completed.
                image.setAlpha(0.4f);
                button.setImageResource(uk.selrivik.app.R.drawable.ic_downloadable);
                imageContainer.setOnClickListener(v -> onFailedClick(item, v));
                break;
            case Download.STATE_COMPLETED:
                showDetailsTv.setText(item.getDetails());
                showDetailsTv.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                image.setAlpha(1f);
                // Audio assets get the audio icon and all other asset types get the play icon.
                button.setImageResource(item.getMetadata().toShowUiModel().getAssetType() == AssetType.AUDIO
                        ? uk.selrivik.app.R.drawable.ic_audio
                        : uk.selrivik.app.R.drawable.ic_play);
                imageContainer.setOnClickListener(v -> onDownloadedClick(item, v));
                downloadTracker.removeListener(this);
                break;
            case Download.STATE_STOPPED:
                showDetailsTv.setText(rootView.getResources().getString(uk.selrivik.app.R.string.download));
                showDetailsTv.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                image.setAlpha(0.4f);
                button.setImageResource(uk.selrivik.app.R.drawable.ic_downloadable);
                imageContainer.setOnClickListener(v -> onCanceledClick(item, v));
                break;
            case Download.STATE_QUEUED:
            case Download.STATE_DOWNLOADING:
                showDetailsTv.setText(rootView.getResources().getString(uk.selrivik.app.R.string.downloading));
                showDetailsTv.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                image.setAlpha(0.4f);
                imageContainer.setOnClickListener(v -> onInProgressClick(item, v));
                // Clearing the band forces the next progress callback to replace the static start
                // icon, even if that band matches the one shown before recycling.
                percentage = null;
                // start is false, so the start icon appears without animating until progress
                // arrives.
                setProgressIcon(uk.selrivik.app.R.drawable.anim_download_start, uk.selrivik.app.R.color.colorAccent,
                        false);
                downloadTracker.addListener(this);
                break;
        }
    }

    private void onDeleteClick(View view) {
        adapter.onItemDismiss(getAdapterPosition());
    }

    private void onTitleClick(DownloadShowUiModel item, View view) {
        toggleDescription(item);
    }

    private void onDetailsClick(DownloadShowUiModel item, View view) {
        toggleDescription(item);
    }

    private void onDescriptionClick(DownloadShowUiModel item, View view) {
        toggleDescription(item);
    }

    private void onFailedClick(DownloadShowUiModel item, View view) {
        listener.onResumeClicked(item);
    }

    private void onInProgressClick(DownloadShowUiModel item, View view) {
        listener.onPauseClicked(item);
    }

    private void onDownloadedClick(DownloadShowUiModel item, View view) {
        listener.onPlayClicked(item);
    }

    private void onCanceledClick(DownloadShowUiModel item, View view) {
        listener.onResumeClicked(item);
    }

    /**
     * Flips the view from the holder's current flag, then stores the inverse, so view and flag
     * stay in step. For example, visible true hides the description and stores false.
     */
    private void toggleDescription(DownloadShowUiModel item) {
        showDescriptionTv.setVisibility(descriptionVisible ? View.GONE : View.VISIBLE);
        descriptionVisible = !descriptionVisible;
    }

    @Override
    public void onFailed(String id) {
        // Callbacks arrive for every tracked download, and only those whose id matches this row's
        // model are acted on.
        if (id.equals(model.getMetadata().getId())) {
            // Records NONE without touching the icon. A later value of 100 or more then maps to
            // NONE and draws nothing, while any lower value changes the band and redraws.
            percentage = DownloadPercentage.NONE;
        }
    }

    @Override
    public void onProgress(String id, float value) {
        if (id.equals(model.getMetadata().getId())) {
            // For example, values of 30 and then 45 both map to HALF, so the icon is swapped and
            // animated only once, on the first of them.
            DownloadPercentage newPercentage = percentageFor(value);
            if (newPercentage != percentage) {
                percentage = newPercentage;
                switch (newPercentage) {
                    case NONE:
                        // NONE comes from a value of 100 or more and shows the start icon without
                        // animation.
                        setProgressIcon(uk.selrivik.app.R.drawable.anim_download_start,
                                uk.selrivik.app.R.color.colorAccent, false);
                        break;
                    case ONE_QUARTER:
                        setProgressIcon(uk.selrivik.app.R.drawable.anim_download_start,
                                uk.selrivik.app.R.color.colorAccent, true);
                        break;
                    case HALF:
                        setProgressIcon(uk.selrivik.app.R.drawable.anim_download_progress_1,
                                uk.selrivik.app.R.color.colorAccent, true);
                        break;
                    case THREE_QUARTERS:
                        setProgressIcon(uk.selrivik.app.R.drawable.anim_download_progress_2,
                                uk.selrivik.app.R.color.colorAccent, true);
                        break;
                    case COMPLETING:
                        setProgressIcon(uk.selrivik.app.R.drawable.anim_download_progress_3,
                                uk.selrivik.app.R.color.colorAccent, true);
                        break;
                }
            }
        }
    }

    @Override
    public void onQueued(String id) {

    }

    @Override
    public void onStarted(String id) {

    }

    @Override
    public void onCompleted(String id) {

    }

    @Override
    public void onRemoved(String id) {

    }

    @Override
    public void onPaused(String id) {

    }

    private void setProgressIcon(int drawableRes,
                                 int tintRes,
                                 boolean start) {
        // A new drawable is built on each band change, tinted with the given colour, set on the
        // button and started only when start is true.
        AnimatedVectorDrawableCompat drawable = AnimatedVectorDrawableCompat.create(
                context, drawableRes);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, tintRes));
        button.setImageDrawable(drawable);
        if (start) {
            drawable.start();
        }
    }

    /**
     * Assumes a 0–100 scale. Below 25 is ONE_QUARTER, 25 to under 50 is HALF, 50 to under 75 is
     * THREE_QUARTERS, 75 to under 100 is COMPLETING, and 100 or more is NONE. So 74.9 gives
     * THREE_QUARTERS, 75 gives COMPLETING, and negative values give ONE_QUARTER.
     */
    private DownloadPercentage percentageFor(float progress) {
        if (progress < 25) {
            return DownloadPercentage.ONE_QUARTER;
        } else if (progress < 50) {
            return DownloadPercentage.HALF;
        } else if (progress < 75) {
            return DownloadPercentage.THREE_QUARTERS;
        } else if (progress < 100) {
            return DownloadPercentage.COMPLETING;
        } else {
            return DownloadPercentage.NONE;
        }
    }

    /**
     * Values are compared only by identity, so their declaration order has no effect.
     */
    private enum DownloadPercentage {
        NONE,
        ONE_QUARTER,
        HALF,
        THREE_QUARTERS,
        COMPLETING
    }
}
