/*
 * Binds an on/off container setting as a label and a switch. The stored string value sets the
 * switch, and each later toggle goes to a listener that the adapter sets separately through
 * setSwitchInterface.
 */
package com.dorvolia.src.adapters.settings;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ContainerSetting;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.view.VFSwitch;
import com.dorvolia.src.view.VFTextView;

/** Row for an on/off setting: its label and a switch. */
public class SettingsSwitchViewHolder extends RecyclerView.ViewHolder {
    private final VFTextView titleText;
    private final VFSwitch valueSwitch;
    /**
     * Set apart from setup, so it can still be null when the user first toggles.
     */
    private SwitchViewHolderInterface switchInterface;

    public SettingsSwitchViewHolder(@NonNull View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.row_settings_switch_text);
        valueSwitch = itemView.findViewById(R.id.row_settings_switch_value);
    }

    public void setup(Context context, ContainerSetting setting, VFCustomUIInterface customUIInterface, VFSettings settings) {
        titleText.setText(setting.getTitle());
        titleText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        titleText.setTypeface(settings.fonts.fontMedium);
        // The old listener is cleared first, so restoring the value on a recycled row is not
        // reported as a user change.
        valueSwitch.setOnCheckedChangeListener(null);
        // parseBoolean gives true only for "true" in any case; null or any other text leaves the
        // switch off.
        valueSwitch.setChecked(Boolean.parseBoolean(setting.value));
        valueSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            if (switchInterface != null) {
                switchInterface.onSwitchChanged(isChecked);
            }
        });
    }

    public void setSwitchInterface(SwitchViewHolderInterface switchInterface) {
        this.switchInterface = switchInterface;
    }

    interface SwitchViewHolderInterface {
        void onSwitchChanged(boolean isChecked);
    }
}
