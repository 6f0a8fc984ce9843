/*
 * Binds twelve of SubscriptionsFragment's views by id, on top of what BaseFragment_ViewBinding
 * binds, and wires three debounced clicks: the subscribe button to onSubscriptionClick, the first
 * link to onTandCClick and the second link to onPrivacyClick. unbind detaches the three listeners,
 * nulls every field this class set, and then lets the base binding clear its own fields.
 */
package com.welmeren.presentation.subscribe.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmeren.presentation.base.BaseFragment_ViewBinding;
import com.welmeren.presentation.subscribe.widgets.InAppProductsRecyclerView;

import uk.selrivik.app.R;

/**
 * ButterKnife's binding of SubscriptionsFragment's views and clicks.
 */
public class SubscriptionsFragment_ViewBinding extends BaseFragment_ViewBinding {
  public SubscriptionsFragment target;

  public SubscriptionsFragment_ViewBinding(final SubscriptionsFragment target, View source) {
    // The base binding runs first, so its fields are already set if a lookup below throws on a
    // missing or mistyped view.
    super(target, source);
    this.target = target;

    target.freeTrialTextTv = Utils.findRequiredViewAsType(source, R.id.free_trial_text, "field 'freeTrialTextTv'", TextView.class);
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tvDisclaimer'", TextView.class);
    target.tvLink1 = Utils.findRequiredViewAsType(source, R.id.tvLink1, "field 'tvLink1'", TextView.class);
    target.tvLink2 = Utils.findRequiredViewAsType(source, R.id.tvLink2, "field 'tvLink2'", TextView.class);
    target.productsRecyclerV = Utils.findRequiredViewAsType(source, R.id.inAppProductsRecyclerV, "field 'productsRecyclerV'", InAppProductsRecyclerView.class);
    target.subscribeBtn = Utils.findRequiredViewAsType(source, R.id.subscribeBtn, "field 'subscribeBtn'", Button.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.subscriptionsTitle = Utils.findRequiredViewAsType(source, R.id.subscription_title, "field 'subscriptionsTitle'", TextView.class);
    target.tvAlreadySubscribed = Utils.findRequiredViewAsType(source, R.id.tv_already_subscribed, "field 'tvAlreadySubscribed'", TextView.class);
    target.subscriptionsLoginTv = Utils.findRequiredViewAsType(source, R.id.subscriptions_login, "field 'subscriptionsLoginTv'", TextView.class);
    // alreadyLoggedInGroup is looked up as a plain View with no type check, so any kind of view at
    // that id is accepted.
    target.alreadyLoggedInGroup = Utils.findRequiredView(source, R.id.already_logged_in_group, "field 'alreadyLoggedInGroup'");
    target.rotatingSellingPoint = Utils.findRequiredViewAsType(source, R.id.rotating_selling_point, "field 'rotatingSellingPoint'", TextView.class);

    // The debouncing listener drops a tap that arrives right after another, so a quick double tap
    // does not run onSubscriptionClick twice.
    target.subscribeBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubscriptionClick();
      }
    });
    target.tvLink1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTandCClick();
      }
    });
    target.tvLink2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyClick();
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionsFragment target = this.target;
    // A second unbind throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are detached before the fields are nulled, because the views must still be
    // reachable to clear them.
    target.subscribeBtn.setOnClickListener(null);
    target.tvLink1.setOnClickListener(null);
    target.tvLink2.setOnClickListener(null);
    target.freeTrialTextTv = null;
    target.tvDisclaimer = null;
    target.tvLink1 = null;
    target.tvLink2 = null;
    target.productsRecyclerV = null;
    target.subscribeBtn = null;
    target.ivBg = null;
    target.subscriptionsTitle = null;
    target.tvAlreadySubscribed = null;
    target.subscriptionsLoginTv = null;
    target.alreadyLoggedInGroup = null;
    target.rotatingSellingPoint = null;

    // The base binding is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
