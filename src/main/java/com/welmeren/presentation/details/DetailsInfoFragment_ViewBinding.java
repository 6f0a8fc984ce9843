/*
 * Wires DetailsInfoFragment's view fields to the views of an inflated layout, and releases them
 * later. The constructor looks up each view by id under the given root and stores it in the
 * matching fragment field. unbind sets every such field back to null and can run only once per
 * binding.
 */
package com.welmeren.presentation.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.welmeren.R;
import com.welmeren.presentation.details.widget.DetailsInfoView;

public class DetailsInfoFragment_ViewBinding implements Unbinder {
  private DetailsInfoFragment target;

  /**
   * Each required lookup fails at once if the id is absent or, for typed lookups, if the view has
   * another type. The quoted field name goes into that error, so the error points to the field.
   */
  public DetailsInfoFragment_ViewBinding(DetailsInfoFragment target, View source) {
    this.target = target;

    target.infoView = Utils.findRequiredViewAsType(source, R.id.secondPartDetailsV, "field 'infoView'", DetailsInfoView.class);
    target.labelAboveTitleTv = Utils.findRequiredViewAsType(source, R.id.label_above_title, "field 'labelAboveTitleTv'", TextView.class);
    // This id comes from the app's R class, while the rest come from com.welmeren.R. Both must
    // resolve in the inflated layout.
    target.layoutLiveIcon = Utils.findRequiredView(source, uk.selrivik.app.R.id.layoutLiveIcon, "field 'layoutLiveIcon'");
    target.liveIcon2 = Utils.findRequiredViewAsType(source, R.id.liveIcon2, "field 'liveIcon2'", ImageView.class);
    target.labelLive = Utils.findRequiredViewAsType(source, R.id.label_live, "field 'labelLive'", TextView.class);
    target.liveProgressBar = Utils.findRequiredViewAsType(source, R.id.resume_progress_bar, "field 'liveProgressBar'", AnimateHorizontalProgressBar.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.synopsisTextV = Utils.findRequiredViewAsType(source, R.id.synopsisTextV, "field 'synopsisTextV'", TextView.class);
    target.topImageV = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'topImageV'", ImageView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    target.btnSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'btnSubscribe'", Button.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.textViewLogin = Utils.findRequiredViewAsType(source, R.id.text_view_login, "field 'textViewLogin'", TextView.class);
    target.airedTimeTextV = Utils.findRequiredViewAsType(source, R.id.airedTimeTextV, "field 'airedTimeTextV'", TextView.class);
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableLayout'", LinearLayout.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", ViewGroup.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.logo_container, "field 'frameLayout'", FrameLayout.class);
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.iv_icon_channel, "field 'logoImageView'", ImageView.class);
    // Plain lookups are used for fields declared as View, so no type check is made.
    target.gradient = Utils.findRequiredView(source, R.id.gradient, "field 'gradient'");
    target.contentBlockBanner = Utils.findRequiredView(source, R.id.content_block_banner, "field 'contentBlockBanner'");
    target.contentBlockText = Utils.findRequiredViewAsType(source, R.id.content_block_text, "field 'contentBlockText'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailsInfoFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so this binding also drops its own reference to the
    // fragment.
    this.target = null;

    // After unbind the fragment holds no view from the old layout, so any code touching these
    // fields then sees null.
    target.infoView = null;
    target.labelAboveTitleTv = null;
    target.layoutLiveIcon = null;
    target.liveIcon2 = null;
    target.labelLive = null;
    target.liveProgressBar = null;
    target.titleTextView = null;
    target.synopsisTextV = null;
    target.topImageV = null;
    target.btnPlay = null;
    target.btnSubscribe = null;
    target.btnLogin = null;
    target.textViewLogin = null;
    target.airedTimeTextV = null;
    target.expandableLayout = null;
    target.headerContainer = null;
    target.frameLayout = null;
    target.logoImageView = null;
    target.gradient = null;
    target.contentBlockBanner = null;
    target.contentBlockText = null;
  }
}
