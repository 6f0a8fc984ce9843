package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;

/** A loading placeholder: the SDK's shimmer view under the name its layouts and pages use. */
public class VFSkeletonView extends VFShimmerView {
    public VFSkeletonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
