/*
 * Fills one trending row from a TrendingResultResponse: a title, the number of visible contents
 * beside a comment icon, an optional rounded image and an icon. The tap listener is attached once
 * in the constructor and reads the trendingResult and trendingViewHolderInterface fields at tap
 * time, so it reports whichever result was bound last. setup stores its arguments and then styles
 * the title, count, image and icon in that order. Each step sets the theme defaults and then
 * passes the views to the optional custom UI hook.
 */
package com.dorvolia.src.adapters.notifications;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.viafoura.dorvolia.R;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse.TrendingResultResponse;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFTextView;

public class TrendingNotificationViewHolder extends RecyclerView.ViewHolder{

    //Views
    private VFImageView trendingImage;
    private VFImageView trendingCountImage;
    private VFTextView trendingTitle;
    private VFTextView trendingCount;
    private VFImageView trendingIcon;

    //Data
    private Context context;
    private TrendingResultResponse trendingResult;
    private NotificationViewHolderInterface trendingViewHolderInterface;
    private VFCustomUIInterface customUIInterface;
    private VFSettings settings;

    public TrendingNotificationViewHolder(View itemView) {
        super(itemView);
        trendingImage = itemView.findViewById(R.id.row_notification_trending_image);
        trendingCountImage = itemView.findViewById(R.id.row_notification_trending_count_image);
        trendingIcon = itemView.findViewById(R.id.row_notification_trending_icon);
        trendingTitle = itemView.findViewById(R.id.row_notification_trending_title);
        trendingCount = itemView.findViewById(R.id.row_notification_trending_count_text);

        // The listener is set only here, not per bind, and it relies on setup having filled the
        // fields before any tap.
        View holder = itemView.findViewById(R.id.row_notification_trending_holder);
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trendingViewHolderInterface.pressedTrending(trendingResult);
            }
        });
    }

    /**
     * Fields must be set before the steps run, since each step reads them rather than taking
     * arguments.
     */
    public void setup(Context context, TrendingResultResponse trendingResult, NotificationViewHolderInterface trendingViewHolderInterface, VFCustomUIInterface customUIInterface, VFSettings settings){
        this.context = context;
        this.trendingViewHolderInterface = trendingViewHolderInterface;
        this.trendingResult = trendingResult;
        this.customUIInterface = customUIInterface;
        this.settings = settings;

        setupTitle();
        setupCount();
        setupImage();
        setupIcon();
    }

    private void setupImage(){
        // With a URL and a context, the image is cropped to fill the view and rounded with a
        // 4-pixel radius. With a URL but no context, the image is emptied rather than left showing
        // an earlier result.
        if(trendingResult.originImageUrl != null){
            if(context != null) {
                RequestOptions options = new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(4));
                Glide.with(context).asBitmap().load(trendingResult.originImageUrl).apply(options).into(trendingImage);
            } else{
                trendingImage.setImageBitmap(null);
            }
        } else{
            // Cancels any pending load from an earlier bind before emptying the view, so a late
            // load cannot bring back an old image on a reused row.
            Glide.with(trendingImage).clear(trendingImage);
            trendingImage.setImageBitmap(null);
        }

        if(customUIInterface != null){
            // The same view goes through two custom view types, the general trending image one
            // first and the notification-specific one second, so the second can override the
            // first.
            customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.trendingVerticalFullImage, trendingImage);
            customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.notificationTrendingImage, trendingImage);
        }
    }

    private void setupTitle(){
        trendingTitle.setTypeface(settings.fonts.fontMedium);
        trendingTitle.setTextColor(VFDefaultColors.getInstance().colorText1Default(this.settings.colors.theme));
        // The title is shown as given. A null originTitle leaves the text empty.
        trendingTitle.setText(trendingResult.originTitle);

        if(customUIInterface != null){
            customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.trendingVerticalFullTitle, trendingTitle);
        }
    }

    private void setupCount(){
        // The comment icon is reset and tinted with the primary text colour on every bind. SRC_IN
        // means only its opaque pixels are recoloured.
        trendingCountImage.setImageResource(R.drawable.icon_comments);
        trendingCountImage.setColorFilter(VFDefaultColors.getInstance().colorText1Default(this.settings.colors.theme), PorterDuff.Mode.SRC_IN);
        trendingCountImage.adjustSizeForFontScale(20);
        // String.valueOf renders the count as a plain decimal.
        trendingCount.setText(String.valueOf(trendingResult.totalVisibleContents));
        trendingCount.setTypeface(settings.fonts.fontRegular);
        trendingCount.setTextColor(VFDefaultColors.getInstance().colorText1Default(this.settings.colors.theme));

        if(customUIInterface != null){
            // The count text and its icon each get their own hook call, so they can be styled
            // separately.
            customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.trendingVerticalFullCount, trendingCount);
            customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.notificationTrendingCountImage, trendingCountImage);
        }
    }

    /**
     * The icon gets no default styling here, so without a hook it keeps whatever the layout gives
     * it.
     */
    private void setupIcon(){
        if(customUIInterface != null){
            customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.notificationTrendingIcon, trendingIcon);
        }
    }
}
