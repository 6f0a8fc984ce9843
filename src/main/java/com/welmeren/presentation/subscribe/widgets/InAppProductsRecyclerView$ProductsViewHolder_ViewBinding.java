/*
 * Binds a plan card's three label texts, its price text and its bullets list to the view holder's
 * fields by id, looking them up under the card's root view, and clears them again on unbind. No
 * click listeners are wired. The card must contain every id, or construction throws.
 */
package com.welmeren.presentation.subscribe.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.selrivik.app.R;

/**
 * ButterKnife's binding of a plan card's views (InAppProductsRecyclerView.ProductsViewHolder).
 */
public class InAppProductsRecyclerView$ProductsViewHolder_ViewBinding implements Unbinder {
  private InAppProductsRecyclerView.ProductsViewHolder target;

  public InAppProductsRecyclerView$ProductsViewHolder_ViewBinding(InAppProductsRecyclerView.ProductsViewHolder target, View source) {
    this.target = target;

    target.firstLabelTv = Utils.findRequiredViewAsType(source, R.id.firstLabelTv, "field 'firstLabelTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'priceTv'", TextView.class);
    // The bullets view must be a SubscribeBulletsRecyclerView; a view of any other type at that id
    // throws.
    target.subscribeBulletsView = Utils.findRequiredViewAsType(source, R.id.subscribeBulletsView, "field 'subscribeBulletsView'", SubscribeBulletsRecyclerView.class);
    target.secondLabelTv = Utils.findRequiredViewAsType(source, R.id.secondLabelTv, "field 'secondLabelTv'", TextView.class);
    target.thirdLabel = Utils.findRequiredViewAsType(source, R.id.thirdLabelTv, "field 'thirdLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    InAppProductsRecyclerView.ProductsViewHolder target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstLabelTv = null;
    target.priceTv = null;
    target.subscribeBulletsView = null;
    target.secondLabelTv = null;
    target.thirdLabel = null;
  }
}
