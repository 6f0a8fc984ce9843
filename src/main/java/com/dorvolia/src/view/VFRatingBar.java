/*
 * A plain AppCompat rating bar that adds no behaviour; its one constructor takes a context and
 * attributes.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/** The stars of a review. */
public class VFRatingBar extends AppCompatRatingBar {
    public VFRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
