/*
 * Builds the rating summary as a vertical stack of text views. Each setup call removes the earlier
 * children, adds the average in bold, then adds one regular-weight line per value in list order.
 * All lines use the theme's first text colour from the shared default colours.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;

import java.util.List;
import java.util.Locale;

/** The reviews' rating summary: the average, then one line a star value with its count and share. */
public class VFRatingSummaryView extends LinearLayout {

    /** A star value ("1" to "5"), how many reviews gave it and their share in percent. */
    public static class SummaryValue {
        public String name;
        public Integer count;
        public double percentage;

        public SummaryValue(String name, Integer count, double percentage) {
            this.name = name;
            this.count = count;
            this.percentage = percentage;
        }
    }

    public VFRatingSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation makes each view that setup adds stack below the one before it.
        setOrientation(VERTICAL);
    }

    public void setup(float averageRating, List<SummaryValue> values, VFSettings settings) {
        // Clearing first lets setup run again without the old lines piling up under the new ones.
        removeAllViews();
        int color = VFDefaultColors.getInstance().colorText1Default(settings.colors.theme);
        VFTextView average = new VFTextView(getContext(), null);
        // Locale.US keeps a dot as the decimal mark, and %.1f rounds to one place, so 4.26 shows
        // as "4.3".
        average.setText(String.format(Locale.US, "%.1f", averageRating));
        average.setTextColor(color);
        average.setTypeface(settings.fonts.fontBold);
        addView(average);
        for (SummaryValue value : values) {
            VFTextView line = new VFTextView(getContext(), null);
            // For name "5", count 12 and percentage 48.4, this prints "5★  12 (48%)": %.0f rounds
            // the share to a whole number and %% prints a literal percent sign.
            line.setText(String.format(Locale.US, "%s★  %d (%.0f%%)", value.name, value.count, value.percentage));
            line.setTextColor(color);
            line.setTypeface(settings.fonts.fontRegular);
            addView(line);
        }
    }
}
