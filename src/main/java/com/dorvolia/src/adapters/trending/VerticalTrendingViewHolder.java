/*
 * Binds one trending result into a vertical list row: a rounded, center-cropped image, a title and
 * a comment count with an icon. The adapter calls setup on every bind. setup stores the result,
 * callbacks and settings in fields, then styles the title, the count and the image in that order.
 * Each part applies default fonts and theme colours first and then passes the view to the optional
 * custom-UI callback, so its changes override the defaults. The row click listener is attached
 * once in the constructor and reads the stored result only when clicked.
 */
package com.dorvolia.src.adapters.trending;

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
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFTextView;

public class VerticalTrendingViewHolder extends RecyclerView.ViewHolder {

  private VFImageView trendingImage;
  private VFTextView trendingTitle;
  private VFTextView trendingCount;
  private VFImageView trendingCountImage;

  private Context context;
  private TrendingResponse.TrendingResultResponse trendingResult;
  private TrendingViewHolderInterface trendingViewHolderInterface;
  private VFCustomUIInterface customUIInterface;
  private VFSettings settings;

  public VerticalTrendingViewHolder(View view) {
    super(view);
    this.trendingImage = view.findViewById(R.id.row_trending_vertical_image);
    this.trendingCountImage = view.findViewById(R.id.row_trending_vertical_count_image);
    this.trendingTitle = view.findViewById(R.id.row_trending_vertical_title);
    this.trendingCount = view.findViewById(R.id.row_trending_vertical_count);

    // Because the listener reads trendingResult at click time, a recycled holder reports whichever
    // result was bound last, not one captured at construction.
    view.findViewById(R.id.row_trending_vertical_holder).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        trendingViewHolderInterface.trendingSelected(trendingResult);
      }
    });
  }

  /**
   * Fields are assigned before the helpers run, because each helper reads them instead of taking
   * parameters.
   */
  public void setup(Context context, TrendingResponse.TrendingResultResponse trendingResult, TrendingViewHolderInterface trendingViewHolderInterface, VFCustomUIInterface customUIInterface, VFSettings settings) {
    this.context = context;
    this.trendingViewHolderInterface = trendingViewHolderInterface;
    this.trendingResult = trendingResult;
    this.customUIInterface = customUIInterface;
    this.settings = settings;

    this.setupTitle();
    this.setupCount();
    this.setupImage();
  }

  private void setupImage() {
    // Both fallback branches cancel any pending Glide request and blank the image, so a recycled
    // row cannot keep an earlier item's picture or have it arrive late.
    if (this.trendingResult.originImageUrl != null) {
      if (this.context != null) {
        // The crop runs before rounding so the 4 pixel corner radius is applied to the final
        // cropped bounds.
        RequestOptions requestOptions = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(4));

        Glide.with(this.context).asBitmap()
                .load(this.trendingResult.originImageUrl).
                apply(requestOptions)
                .into(trendingImage);
      } else {
        Glide.with(trendingImage).clear(trendingImage);
        trendingImage.setImageBitmap(null);
      }
    } else {
      Glide.with(trendingImage).clear(trendingImage);
      trendingImage.setImageBitmap(null);
    }

    // Customization runs after the default load is started, so the callback's changes to the image
    // view come last.
    if (this.customUIInterface != null) {
      this.customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.trendingVerticalFullImage, this.trendingImage);
    }
  }

  private void setupTitle() {
    trendingTitle.setTypeface(this.settings.fonts.fontMedium);
    trendingTitle.setTextColor(VFDefaultColors.getInstance().colorText1Default(this.settings.colors.theme));
    trendingTitle.setText(this.trendingResult.originTitle);

    if (this.customUIInterface != null) {
      this.customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.trendingVerticalFullTitle, this.trendingTitle);
    }
  }

  private void setupCount() {
    trendingCountImage.setImageResource(R.drawable.icon_comments);
    trendingCountImage.setColorFilter(VFDefaultColors.getInstance().colorText1Default(this.settings.colors.theme), PorterDuff.Mode.SRC_IN );
    trendingCountImage.adjustSizeForFontScale(20.0f);
    // The count is shown as its plain decimal value, e.g. 42 becomes "42", with no abbreviation.
    trendingCount.setText(String.valueOf(this.trendingResult.totalVisibleContents));
    trendingCount.setTypeface(this.settings.fonts.fontRegular);
    trendingCount.setTextColor(VFDefaultColors.getInstance().colorText1Default(this.settings.colors.theme));

    // Both count views are customized only after their defaults are set, so custom styling
    // replaces the defaults rather than being replaced by them.
    if (this.customUIInterface != null) {
      this.customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.trendingVerticalFullImageIcon, this.trendingCountImage);
      this.customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.trendingVerticalFullCount, this.trendingCount);
    }
  }
}
