/*
 * Binds the start-up activity's views to its fields and connects its two migration buttons to
 * click handlers, then undoes all of it in unbind. The constructor looks up each view by id in the
 * given root view and writes it into the activity. unbind clears those fields and the button
 * listeners so the views no longer refer back to the activity.
 */
package com.welmeren.presentation.startup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmeren.common.presentation.startup.IntroVideoView;

import uk.selrivik.app.R;

public class StartUpActivity_ViewBinding implements Unbinder {
  public StartUpActivity target;

  /**
   * Raw button views, kept only so unbind can remove their click listeners.
   */
  public View migrateLoginButtonView;

  public View migrateButtonView;

  /**
   * Each findRequiredView call throws IllegalStateException if the id is absent from source, and
   * the typed lookups also throw on a view of the wrong type; a failure partway leaves the earlier
   * fields set.
   */
  public StartUpActivity_ViewBinding(final StartUpActivity target, View source) {
    this.target = target;

    View view;
    target.backgroundIv = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'backgroundIv'", ImageView.class);
    target.migrateLayout = Utils.findRequiredView(source, R.id.migrate_layout, "field 'migrateLayout'");
    target.startUpLogoV = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'startUpLogoV'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvGoeBlock = Utils.findRequiredViewAsType(source, R.id.tv_geo_block, "field 'tvGoeBlock'", TextView.class);
    target.tvMigrationTitle = Utils.findRequiredViewAsType(source, R.id.tv_migration_title, "field 'tvMigrationTitle'", TextView.class);
    target.tvMigrationSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_migration_subtitle, "field 'tvMigrationSubTitle'", TextView.class);
    target.tvMigrationDescription = Utils.findRequiredViewAsType(source, R.id.tv_migration_description, "field 'tvMigrationDescription'", TextView.class);
    // The migrate button is stored as a typed Button field and also given a listener, so the plain
    // View is kept in migrateButtonView as well.
    view = Utils.findRequiredView(source, R.id.btn_migrate, "field 'btnMigration' and method 'onMigrateBtnClick'");
    target.btnMigration = Utils.castView(view, R.id.btn_migrate, "field 'btnMigration'", Button.class);
    migrateButtonView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted on the main
    // thread, so a quick double tap calls onMigrateBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMigrateBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_migrate_login, "field 'btnMigrationLogin' and method 'onMigrateLoginBtnClick'");
    target.btnMigrationLogin = Utils.castView(view, R.id.btn_migrate_login, "field 'btnMigrationLogin'", Button.class);
    migrateLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMigrateLoginBtnClick();
      }
    });
    target.videoHolder = Utils.findRequiredViewAsType(source, R.id.splash_video, "field 'videoHolder'", IntroVideoView.class);
  }

  /**
   * Can run only once: a second call finds target already null and throws.
   */
  @Override
  public void unbind() {
    StartUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, so it stops holding the activity even if a
    // later line throws.
    this.target = null;

    target.backgroundIv = null;
    target.migrateLayout = null;
    target.startUpLogoV = null;
    target.tvInfo = null;
    target.tvGoeBlock = null;
    target.tvMigrationTitle = null;
    target.tvMigrationSubTitle = null;
    target.tvMigrationDescription = null;
    target.btnMigration = null;
    target.btnMigrationLogin = null;
    target.videoHolder = null;

    // The anonymous listeners capture target, so detaching them here removes the views' last
    // reference to the activity.
    migrateButtonView.setOnClickListener(null);
    migrateButtonView = null;
    migrateLoginButtonView.setOnClickListener(null);
    migrateLoginButtonView = null;
  }
}
