/*
 * Fetches an Activity's component through HasComponent and casts it to the requested type.
 */
package com.welmeren.common.di;

import android.app.Activity;

public class DaggerUtils {

  public interface HasComponent<C> {

    C getComponent();
  }

  /**
   * Throws ClassCastException if the activity does not implement HasComponent or its component is
   * of another type.
   */
  public static <C> C getActivityComponent(Activity activity, Class<C> componentType) {
    return componentType.cast(((HasComponent) activity).getComponent());
  }
}
