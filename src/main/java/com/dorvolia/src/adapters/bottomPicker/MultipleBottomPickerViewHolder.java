/*
 * Binds one PickerOption into a multiple-choice bottom picker row, covering title text, tinted
 * icon and separator, and reports taps to the selection callback. Selected options are tinted with
 * the option's own selected color or else the primary color, and others with the theme's default
 * text color. The custom UI hook, when present, is applied after these defaults.
 */
package com.dorvolia.src.adapters.bottomPicker;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.interfaces.BottomPickerSelectedInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.PickerOption;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFTextView;

public class MultipleBottomPickerViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout optionHolder;
    private VFTextView optionText;
    private VFImageView optionImage;
    private VFSeparatorView optionSeparator;

    private PickerOption pickerOption;
    private BottomPickerSelectedInterface selectedInterface;
    private VFCustomUIInterface customUIInterface;
    private VFSettings settings;

    public MultipleBottomPickerViewHolder(View item) {
        super(item);

        optionHolder = item.findViewById(R.id.row_bottom_picker_holder);
        optionText = item.findViewById(R.id.row_bottom_picker_text);
        optionImage = item.findViewById(R.id.row_bottom_picker_image);
        optionSeparator = item.findViewById(R.id.row_bottom_picker_separator);
    }

    public void setup(PickerOption option, BottomPickerSelectedInterface selectedInterface, VFSettings settings, VFCustomUIInterface customUIInterface){
        this.settings = settings;
        this.selectedInterface = selectedInterface;
        this.pickerOption = option;
        this.customUIInterface = customUIInterface;
        // Uses the option title as the accessibility description of the whole tappable row.
        this.optionHolder.setContentDescription(option.title);

        // A new listener is set on each bind and captures this bind's option, so a recycled row
        // reports the option it currently shows; the first callback argument is always null here.
        optionHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedInterface.bottomPickerSelected(null, option);
            }
        });

        setupLabel();
        setupSeparator();
        setupImage();
    }

    private void setupImage() {
        // Uses the same rule as setupLabel, so the icon and label of one row always share a color.
        int colorFilter = pickerOption.selected ? getSelectedColor() : VFDefaultColors.getInstance().colorText1Default(settings.colors.theme);
        // SRC_IN keeps the icon's alpha shape and replaces its colors with the tint.
        optionImage.setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN);
        optionImage.setImageResource(pickerOption.image);

        if (customUIInterface != null){
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.bottomPickerIcon, optionImage);
        }
    }

    private void setupSeparator() {
        optionSeparator.applySettings(settings);
    }

    private void setupLabel() {
        optionText.setText(pickerOption.title);
        optionText.setTypeface(settings.fonts.fontMedium);
        int tintedColor = pickerOption.selected ? getSelectedColor() : VFDefaultColors.getInstance().colorText1Default(settings.colors.theme);
        optionText.setTextColor(tintedColor);

        if (customUIInterface != null){
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.bottomPickerLabel, optionText);
        }
    }

    // Falls back to the primary color when the option defines no selected color
    private int getSelectedColor(){
        // A color int of 0 (fully transparent) is treated as unset, e.g. a selectedColor of 0
        // returns settings.colors.colorPrimary instead.
        return pickerOption.selectedColor == 0 ? (settings.colors.colorPrimary) : pickerOption.selectedColor;
    }
}
