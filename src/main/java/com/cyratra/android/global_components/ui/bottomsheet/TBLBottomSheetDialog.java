/*
 * Every setContentView overload sends the caller's view through wrapContent. AppCompatDialog
 * therefore receives a freshly inflated dialog_bottom_sheet layout with the caller's view added to
 * it. The window is styled in onCreate, and the themed constructor also drops the title bar.
 */
package com.cyratra.android.global_components.ui.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.cyratra.android.R;

/**
 * Dialog that places its content inside the bottom_sheet_content view of R.layout.dialog_bottom_sheet
 * and stretches its window over the whole screen.
 */
public class TBLBottomSheetDialog extends AppCompatDialog {

    public TBLBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public TBLBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
        // A window feature must be requested before any content is added, so it is done here. The
        // one-argument constructor does not request it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The transparent status bar colour only takes effect because
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added on the next line.
            window.setStatusBarColor(Color.TRANSPARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null root discards the layout_ attributes of the inflated root. addView
        // in wrapContent then gives the view the LinearLayout's default parameters.
        super.setContentView(wrapContent(getLayoutInflater().inflate(layoutResID, null)));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapContent(view));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The params are applied to the wrapper layout, not to the caller's view, which is added
        // with default parameters.
        super.setContentView(wrapContent(view), params);
    }

    private View wrapContent(View view) {
        View result = getLayoutInflater().inflate(R.layout.dialog_bottom_sheet, null);
        // The bottom sheet is a window, we must check for the content layout and display it there.
        LinearLayout content = result.findViewById(R.id.bottom_sheet_content);
        if (content == null) {
            throw new IllegalStateException("The layout R.layout.dialog_bottom_sheet must contain a view with id R.id.bottom_sheet_content");
        } else if (view != null) {
            content.addView(view);
        }
        return result;
    }
}
