/*
 * Binds SubscribeSuccessActivity's button, image and three text views by id, sends debounced
 * button clicks to onBtnClick, and undoes all of this in unbind. The one-argument constructor
 * searches the activity window's decor view, so the layout must already be set when it runs.
 */
package com.welmeren.presentation.subscribe;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.selrivik.app.R;

/**
 * ButterKnife's binding of SubscribeSuccessActivity's views and its button's click.
 */
public class SubscribeSuccessActivity_ViewBinding implements Unbinder {
  private SubscribeSuccessActivity target;

  public SubscribeSuccessActivity_ViewBinding(SubscribeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeSuccessActivity_ViewBinding(final SubscribeSuccessActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the message
    // names the field.
    target.button = Utils.findRequiredViewAsType(source, R.id.btn_migrate, "field 'button'", Button.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_migration_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.tv_migration_subtitle, "field 'subtitle'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_migration_description, "field 'description'", TextView.class);
    target.button.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeSuccessActivity target = this.target;
    // A second unbind throws because the first one clears target. The click listener is removed
    // before the button field is nulled, while the view is still reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button.setOnClickListener(null);
    target.button = null;
    target.img = null;
    target.title = null;
    target.subtitle = null;
    target.description = null;
  }
}
