/*
 * Subclasses FreewheelAdView with only a constructor, which passes the context and layout
 * attributes straight to the parent.
 */
package com.welmeren.clientspecific.freewheelads;

import android.content.Context;
import android.util.AttributeSet;

public class FreeWheelAdServiceView extends FreewheelAdView {

    public FreeWheelAdServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
