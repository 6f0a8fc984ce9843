package com.welmeren.utils;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmeren.common.utils.glide.GlideApp;

/**
 * Small view helpers of the handset screens.
 */
public final class HandsetUtils {

    private HandsetUtils() {
    }

    /** Underlines a text that acts as a link (e.g. the details panel's sign-in link). */
    public static void styleLinkText(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Shows a channel's logo; without a logo the view is hidden and carries the fallback (the
     * channel's name) as its description.
     */
    public static void loadChannelLogo(ImageView imageView, String logo, String fallback) {
        imageView.setContentDescription(fallback);
        if (TextUtils.isEmpty(logo)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            GlideApp.with(imageView).load(logo).into(imageView);
        }
    }
}
