/*
 * A frame holding one centred label, and the banner's rounded primary background sits on that
 * label. The frame starts fully transparent, so showing the banner is left to whoever raises its
 * alpha. The label is exposed as a public field, so callers can reach it directly as well as
 * through setText.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;

/** The "new comments" banner over the list; hidden (alpha 0) until comments arrive. */
public class VFNewCommentsNotificationView extends FrameLayout {
    public VFTextView newCommentsText;

    public VFNewCommentsNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        newCommentsText = new VFTextView(context, null);
        newCommentsText.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        newCommentsText.setPadding(padding * 2, padding, padding * 2, padding);
        addView(newCommentsText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Alpha 0 only makes it invisible; it is still measured, laid out and able to receive
        // touches.
        setAlpha(0f);
    }

    public void setText(String text) {
        newCommentsText.setText(text);
    }

    public void applySettings(VFSettings settings) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(settings.colors.colorPrimary);
        background.setCornerRadius(20 * getResources().getDisplayMetrics().density);
        // The background goes on the label, not the frame, so the pill hugs the text plus its
        // padding (16dp at the sides, 8dp above and below). Its corners are rounded at 20dp.
        newCommentsText.setBackground(background);
        newCommentsText.setTextColor(VFDefaultColors.getInstance().colorNewCommentText(settings.colors.theme));
        newCommentsText.setTypeface(settings.fonts.fontSemiBold);
    }
}
