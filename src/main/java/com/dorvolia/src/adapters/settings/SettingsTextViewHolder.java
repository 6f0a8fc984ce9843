/*
 * Binds a text container setting as a label and an editable field. One watcher, added when the
 * holder is built, reports every edit to a listener set through setTextInterface. setup puts in
 * the stored value without that listener hearing it.
 */
package com.dorvolia.src.adapters.settings;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ContainerSetting;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.view.VFEditText;
import com.dorvolia.src.view.VFTextView;

/** Row for a text setting: its label and a field. */
public class SettingsTextViewHolder extends RecyclerView.ViewHolder {
    private final VFTextView titleText;
    private final VFEditText valueText;
    private TextViewHolderInterface textInterface;

    public SettingsTextViewHolder(@NonNull View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.row_settings_text_text);
        valueText = itemView.findViewById(R.id.row_settings_text_value);
        // The watcher is added once per holder, not on each bind, so recycled rows never stack
        // duplicate watchers.
        valueText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Null until setTextInterface is called, and also while setup writes the stored
                // value.
                if (textInterface != null) {
                    textInterface.onTextChanged(s.toString());
                }
            }
        });
    }

    public void setup(Context context, ContainerSetting setting, VFCustomUIInterface customUIInterface, VFSettings settings) {
        titleText.setText(setting.getTitle());
        titleText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        titleText.setTypeface(settings.fonts.fontMedium);
        // setText fires afterTextChanged, so the listener is held aside while the stored value is
        // written. This stops a bind from being reported as an edit.
        TextViewHolderInterface listening = textInterface;
        textInterface = null;
        valueText.setText(setting.value);
        textInterface = listening;
        valueText.applySettings(settings);
    }

    public void setTextInterface(TextViewHolderInterface textInterface) {
        this.textInterface = textInterface;
    }

    interface TextViewHolderInterface {
        void onTextChanged(String text);
    }
}
