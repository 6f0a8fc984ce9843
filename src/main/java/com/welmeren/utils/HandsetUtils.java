package com.welmeren.utils;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmeren.common.utils.glide.GlideApp;

/**
 * View helpers of the phone app.
 */
public final class HandsetUtils {

    private HandsetUtils() {
    }

    /**
     * Shows the channel logo, or the fallback image when the channel has no logo; hides the view
     * when there is neither.
     */
    public static void loadChannelLogo(ImageView imageView, String logoUrl, String fallbackUrl) {
        String url = !TextUtils.isEmpty(logoUrl) ? logoUrl : fallbackUrl;
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        GlideApp.with(imageView.getContext()).load(url).into(imageView);
    }

    /** Underlines a text that acts as a link. */
    public static void styleLinkText(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
