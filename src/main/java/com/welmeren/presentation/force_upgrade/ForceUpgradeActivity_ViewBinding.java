/*
 * Connects a ForceUpgradeActivity to its layout. The constructor finds six required views in the
 * source view by id, checks each one against the expected widget class and stores it in the
 * activity's field; unbind later clears those fields.
 */
package com.welmeren.presentation.force_upgrade;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.selrivik.app.R;

public class ForceUpgradeActivity_ViewBinding implements Unbinder {
  private ForceUpgradeActivity target;

  @UiThread
  public ForceUpgradeActivity_ViewBinding(ForceUpgradeActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when a view is absent or has another
    // type.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'subtitle'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'version'", TextView.class);
    target.geoBlock = Utils.findRequiredViewAsType(source, R.id.tv_geo_block, "field 'geoBlock'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForceUpgradeActivity target = this.target;
    // unbind works only once; a second call throws because the target reference is cleared before
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.subtitle = null;
    target.version = null;
    target.geoBlock = null;
    target.button = null;
  }
}
