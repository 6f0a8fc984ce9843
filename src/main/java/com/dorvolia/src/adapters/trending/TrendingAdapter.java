/*
 * Feeds a RecyclerView with trending items, each either an ad or a trending entry, shown as a
 * horizontal carousel or a vertical list depending on the isCarrousel flag fixed at construction.
 * getItemViewType marks an item as an ad when its ad field is non-null. From that type plus the
 * flag, onCreateViewHolder picks one of four layouts and holder classes. onBindViewHolder casts
 * back to the same class and hands it the item's ad or trending payload with the shared settings
 * and callbacks. An optional preview limit caps how many items are shown.
 */
package com.dorvolia.src.adapters.trending;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.adapters.comments.AdViewHolder;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.TrendingContent;
import com.dorvolia.src.model.local.VFSettings;

import java.util.ArrayList;
import java.util.List;

public class TrendingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * View type codes returned by getItemViewType; onCreateViewHolder and onBindViewHolder branch on
   * the same values, so all three must stay in step.
   */
  static int VIEW_TYPE_TRENDING = 0;
  static int VIEW_TYPE_AD = 1;

  private List<TrendingContent> trendingContents;
  /**
   * Null means no cap; it is set through setPreviewLimit and read only by getItemCount.
   */
  private Integer previewCount;
  private Context context;
  private TrendingViewHolderInterface trendingInterface;
  private VFCustomUIInterface customUIInterface;
  private boolean isCarrousel;
  private VFSettings settings;

  public TrendingAdapter(Context context ,List<TrendingContent> trendingContents ,VFSettings settings ,VFCustomUIInterface customUIInterface,TrendingViewHolderInterface trendingInterface, boolean isCarrousel) {
    this.trendingContents = new ArrayList<>();
    this.context = context;
    this.trendingContents = trendingContents;
    this.settings = settings;
    this.customUIInterface = customUIInterface;
    this.trendingInterface = trendingInterface;
    this.isCarrousel = isCarrousel;
  }

  /**
   * Replaces the whole list and redraws every row, since no finer-grained change notification is
   * sent.
   */
  public void setTrendingContents(List<TrendingContent> trendingContents){
    this.trendingContents = trendingContents;
    this.notifyDataSetChanged();
  }

  public void setPreviewLimit(Integer countLimit){
    this.previewCount = countLimit;
    this.notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view;
    // The flag and the view type together choose the holder class; onBindViewHolder relies on this
    // exact pairing for its casts.
    if (isCarrousel) {
      if (viewType == VIEW_TYPE_AD) {
        view = inflater.inflate(R.layout.row_ad_container_horizontal, parent, false);
        return new HorizontalAdViewHolder(view);
      } else {
        view = inflater.inflate(R.layout.row_trending_carrousel, parent, false);
        return new CarrouselTrendingViewHolder(view);
      }
    } else {
      if (viewType == VIEW_TYPE_AD) {
        view = inflater.inflate(R.layout.row_ad_container, parent, false);
        return new AdViewHolder(view);
      } else {
        view = inflater.inflate(R.layout.row_trending_vertical, parent, false);
        return new VerticalTrendingViewHolder(view);
      }
    }
  }

  @Override
  public int getItemViewType(int position) {
    TrendingContent content = trendingContents.get(position);
    if (content.ad != null) {
      return VIEW_TYPE_AD;
    } else {
      return VIEW_TYPE_TRENDING;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Each cast must match the class created for the same flag and view type in
    // onCreateViewHolder, otherwise a ClassCastException is thrown at bind time.
    if (isCarrousel) {
      if (holder.getItemViewType() == VIEW_TYPE_AD) {
        HorizontalAdViewHolder adViewHolder = (HorizontalAdViewHolder)holder;
        adViewHolder.setup(this.trendingContents.get(position).ad,this.settings);

      } else {
        CarrouselTrendingViewHolder carrouselTrendingViewHolder = (CarrouselTrendingViewHolder)holder;
        carrouselTrendingViewHolder.setup(this.context, this.trendingContents.get(position).trending, this.trendingInterface, this.customUIInterface,this.settings);
      }
    } else {
      if (holder.getItemViewType() == VIEW_TYPE_AD) {
        AdViewHolder adViewHolder = (AdViewHolder)holder;
        adViewHolder.setup(this.trendingContents.get(position).ad,this.settings);
      } else if (holder.getItemViewType() == VIEW_TYPE_TRENDING) {
        VerticalTrendingViewHolder trendingViewHolder = (VerticalTrendingViewHolder) holder;
        trendingViewHolder.setup(this.context, this.trendingContents.get(position).trending, this.trendingInterface, this.customUIInterface, this.settings);
      }
    }
  }

  @Override
  public int getItemCount() {
    // Shows only the first previewCount items when the list is longer, e.g. 10 items with a limit
    // of 3 gives 3, while 2 items with a limit of 3 gives 2.
    if (this.previewCount != null && this.trendingContents.size() > this.previewCount) {
      return previewCount;
    } else {
      return this.trendingContents.size();
    }
  }
}
