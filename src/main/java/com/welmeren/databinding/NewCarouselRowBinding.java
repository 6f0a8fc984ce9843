/*
 * Finds a ViewPager2 and a TabLayout under a given root view and keeps them together with that
 * root; bind throws on the first one that is missing.
 */
package com.welmeren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import uk.selrivik.app.R;

public final class NewCarouselRowBinding {
  /**
   * Kept as a plain View, so bind accepts a root of any type with no cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ViewPager2 carouselRowVp;

  @NonNull
  public final TabLayout pagerIndicator;

  public NewCarouselRowBinding(@NonNull View rootView, @NonNull ViewPager2 carouselRowVp,
      @NonNull TabLayout pagerIndicator) {
    this.rootView = rootView;
    this.carouselRowVp = carouselRowVp;
    this.pagerIndicator = pagerIndicator;
  }

  @NonNull
  public static NewCarouselRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.carousel_row_vp;
      ViewPager2 carouselRowVp = rootView.findViewById(id);
      if (carouselRowVp == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      TabLayout pagerIndicator = rootView.findViewById(id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view.
      return new NewCarouselRowBinding(rootView, carouselRowVp, pagerIndicator);
    }
    // id names whichever of the two lookups failed; for example, it is pager_indicator when only
    // the pager was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
