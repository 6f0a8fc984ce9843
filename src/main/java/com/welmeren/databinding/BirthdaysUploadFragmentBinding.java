/*
 * Gives typed access to the birthdays_upload_fragment form, whose root must be a ScrollView. The
 * form has a terms checkbox, an image button, child and parent text fields, headers, a logo, a
 * profile picture, a progress bar and a submit button. inflate builds the tree and hands it to
 * bind. bind requires fifteen children and throws as soon as one is absent, but it accepts the
 * three guidelines whatever the lookup returns. Only after every required lookup succeeds is the
 * constructor called. The constructor stores the root and eighteen views without checking them.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import com.welmeren.presentation.components.SpannableCheckBox;

import uk.selrivik.app.R;

public final class BirthdaysUploadFragmentBinding {
  public final ScrollView rootView;

  public final SpannableCheckBox agreeToTerms;

  /**
   * Unlike every other field, the three Guideline fields can hold null, so code using them must
   * check before each use.
   */
  public final Guideline barrierCenter;

  public final Guideline barrierLeft;

  public final Guideline barrierRight;

  public final AppCompatButton birthdaysUploadImageButton;

  public final AppCompatEditText childDob;

  public final AppCompatEditText childFirstName;

  public final AppCompatTextView childInfoHeader;

  public final AppCompatImageView logo;

  public final AppCompatEditText parentEmail;

  public final AppCompatEditText parentFirstName;

  public final AppCompatTextView parentInfoHeader;

  public final AppCompatEditText parentLastName;

  public final AppCompatEditText parentPhoneNumber;

  public final ImageView profilePicture;

  public final AppCompatTextView profilePictureHeader;

  public final ProgressBar progressBar;

  public final AppCompatButton submit;

  /**
   * Stores the references exactly as given, with no null or type checks. A binding built directly
   * rather than through bind carries no guarantee that the required views exist.
   */
  public BirthdaysUploadFragmentBinding(ScrollView rootView, SpannableCheckBox agreeToTerms,
      Guideline barrierCenter, Guideline barrierLeft, Guideline barrierRight,
      AppCompatButton birthdaysUploadImageButton, AppCompatEditText childDob,
      AppCompatEditText childFirstName, AppCompatTextView childInfoHeader, AppCompatImageView logo,
      AppCompatEditText parentEmail, AppCompatEditText parentFirstName,
      AppCompatTextView parentInfoHeader, AppCompatEditText parentLastName,
      AppCompatEditText parentPhoneNumber, ImageView profilePicture,
      AppCompatTextView profilePictureHeader, ProgressBar progressBar, AppCompatButton submit) {
    this.rootView = rootView;
    this.agreeToTerms = agreeToTerms;
    this.barrierCenter = barrierCenter;
    this.barrierLeft = barrierLeft;
    this.barrierRight = barrierRight;
    this.birthdaysUploadImageButton = birthdaysUploadImageButton;
    this.childDob = childDob;
    this.childFirstName = childFirstName;
    this.childInfoHeader = childInfoHeader;
    this.logo = logo;
    this.parentEmail = parentEmail;
    this.parentFirstName = parentFirstName;
    this.parentInfoHeader = parentInfoHeader;
    this.parentLastName = parentLastName;
    this.parentPhoneNumber = parentPhoneNumber;
    this.profilePicture = profilePicture;
    this.profilePictureHeader = profilePictureHeader;
    this.progressBar = progressBar;
    this.submit = submit;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to resolve the root's layout params,
   * and the tree is not attached anywhere.
   */
  public static BirthdaysUploadFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BirthdaysUploadFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the ScrollView root instead of the parent. bind
    // casts that root, so this order matters. Attaching happens separately afterwards, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.birthdays_upload_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BirthdaysUploadFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, and the first required view found missing decides the error.
      // Views after it are never searched.
      id = R.id.agreeToTerms;
      // SpannableCheckBox is the app's own view class. Assigning the generic lookup result casts
      // the view, so if this id belongs to a view of another class, a ClassCastException is thrown
      // instead of the missing-view error.
      SpannableCheckBox agreeToTerms = rootView.findViewById(id);
      if (agreeToTerms == null) {
        break missingId;
      }

      // The guidelines are optional and may be null.
      Guideline barrierCenter = rootView.findViewById(R.id.barrier_center);
      Guideline barrierLeft = rootView.findViewById(R.id.barrier_left);
      Guideline barrierRight = rootView.findViewById(R.id.barrier_right);

      // id is reassigned before each required lookup, and the guideline lookups never touch it. A
      // missing guideline therefore can never be named in the error message.
      id = R.id.birthdaysUploadImageButton;
      AppCompatButton birthdaysUploadImageButton = rootView.findViewById(id);
      if (birthdaysUploadImageButton == null) {
        break missingId;
      }

      id = R.id.childDob;
      AppCompatEditText childDob = rootView.findViewById(id);
      if (childDob == null) {
        break missingId;
      }

      id = R.id.childFirstName;
      AppCompatEditText childFirstName = rootView.findViewById(id);
      if (childFirstName == null) {
        break missingId;
      }

      id = R.id.childInfoHeader;
      AppCompatTextView childInfoHeader = rootView.findViewById(id);
      if (childInfoHeader == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.parentEmail;
      AppCompatEditText parentEmail = rootView.findViewById(id);
      if (parentEmail == null) {
        break missingId;
      }

      id = R.id.parentFirstName;
      AppCompatEditText parentFirstName = rootView.findViewById(id);
      if (parentFirstName == null) {
        break missingId;
      }

      id = R.id.parentInfoHeader;
      AppCompatTextView parentInfoHeader = rootView.findViewById(id);
      if (parentInfoHeader == null) {
        break missingId;
      }

      id = R.id.parentLastName;
      AppCompatEditText parentLastName = rootView.findViewById(id);
      if (parentLastName == null) {
        break missingId;
      }

      id = R.id.parentPhoneNumber;
      AppCompatEditText parentPhoneNumber = rootView.findViewById(id);
      if (parentPhoneNumber == null) {
        break missingId;
      }

      id = R.id.profilePicture;
      // profilePicture is a plain ImageView while logo is an AppCompatImageView. Each lookup's
      // declared type must match what the layout actually creates at that id.
      ImageView profilePicture = rootView.findViewById(id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.profilePictureHeader;
      AppCompatTextView profilePictureHeader = rootView.findViewById(id);
      if (profilePictureHeader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // Reached only when all fifteen required lookups returned non-null. The cast throws
      // ClassCastException if the layout's root is not a ScrollView.
      return new BirthdaysUploadFragmentBinding((ScrollView) rootView, agreeToTerms, barrierCenter,
          barrierLeft, barrierRight, birthdaysUploadImageButton, childDob, childFirstName,
          childInfoHeader, logo, parentEmail, parentFirstName, parentInfoHeader, parentLastName,
          parentPhoneNumber, profilePicture, profilePictureHeader, progressBar, submit);
    }
    // Example: if parentEmail is absent, the break leaves id at R.id.parentEmail. getResourceName
    // turns it into package:id/parentEmail, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
