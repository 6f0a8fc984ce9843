package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** An on/off setting of the SDK's pages. */
public class VFSwitch extends SwitchCompat {
    public VFSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
