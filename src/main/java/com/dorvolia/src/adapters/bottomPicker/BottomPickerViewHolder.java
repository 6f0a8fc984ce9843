/*
 * Binds one option row of a bottom picker. The constructor finds the row's holder, label and check
 * icon once. Each setup call restyles all three from the option's selected flag and the settings,
 * then lets the host's customization hook adjust the label. A tap hands the option back through
 * the selection listener.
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
import com.dorvolia.src.view.VFTextView;

/** A row of the single-choice picker: the option, with a check beside the selected one. */
public class BottomPickerViewHolder extends RecyclerView.ViewHolder {
    private final RelativeLayout optionHolder;
    private final VFTextView optionText;
    private final VFImageView checkImage;

    public BottomPickerViewHolder(View item) {
        super(item);
        optionHolder = item.findViewById(R.id.row_bottom_picker_holder);
        optionText = item.findViewById(R.id.row_bottom_picker_text);
        checkImage = item.findViewById(R.id.row_bottom_picker_image);
    }

    public void setup(PickerOption option, BottomPickerSelectedInterface selectedInterface, VFSettings settings, VFCustomUIInterface customUIInterface) {
        optionHolder.setContentDescription(option.title);
        // The first argument is always null here; the option itself tells the listener which row
        // was tapped.
        optionHolder.setOnClickListener(v -> selectedInterface.bottomPickerSelected(null, option));
        optionText.setText(option.title);
        optionText.setTypeface(option.selected ? settings.fonts.fontBold : settings.fonts.fontMedium);
        optionText.setTextColor(option.selected ? settings.colors.colorPrimary : VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        checkImage.setImageResource(R.drawable.icon_check_simple);
        checkImage.setColorFilter(settings.colors.colorPrimary, PorterDuff.Mode.SRC_IN);
        // INVISIBLE keeps the icon's space in the layout on unselected rows, where GONE would
        // remove it.
        checkImage.setVisibility(option.selected ? View.VISIBLE : View.INVISIBLE);
        // The hook runs after the font and colour are set, so its changes win over them; a null
        // hook leaves the defaults.
        if (customUIInterface != null) {
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.bottomPickerLabel, optionText);
        }
    }
}
