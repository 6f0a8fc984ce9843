/*
 * Holds the four views of an article grid card (creator text, image, publish date and title) found
 * under a ConstraintLayout root. bind checks them in that order and throws on the first one
 * absent, so a returned binding never has a null field.
 */
package com.welmeren.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

public final class NewSectionGridItemArticleBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cardCreatedBy;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardPublishDate;

  @NonNull
  public final TextView cardTitle;

  /**
   * Plain assignment with no checks; a caller that skips bind must make sure the views are real.
   */
  public NewSectionGridItemArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardCreatedBy, @NonNull ImageView cardImage,
      @NonNull TextView cardPublishDate, @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.cardCreatedBy = cardCreatedBy;
    this.cardImage = cardImage;
    this.cardPublishDate = cardPublishDate;
    this.cardTitle = cardTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSectionGridItemArticleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.card_created_by;
      TextView cardCreatedBy = rootView.findViewById(id);
      if (cardCreatedBy == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_publish_date;
      TextView cardPublishDate = rootView.findViewById(id);
      if (cardPublishDate == null) {
        break missingId;
      }

      // card_title is the last check; if it alone is missing, the three views found before it are
      // discarded and bind throws.
      id = R.id.card_title;
      TextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a missing child is reported before a wrong root
      // type.
      return new NewSectionGridItemArticleBinding((ConstraintLayout) rootView, cardCreatedBy,
          cardImage, cardPublishDate, cardTitle);
    }
    // Turns the failed id back into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
