/*
 * Shows editable container settings as a RecyclerView list with three row kinds: a switch for
 * boolean values, a date picker row and a free-text row. Each item's ContainerSettingType picks
 * its kind. Each bind wires the holder to a callback that writes the edited value back, as a
 * string, into the ContainerSetting at the holder's current position, then calls settingsChanged.
 * Values are kept as text: dates as epoch milliseconds, switches as "true" or "false".
 * setSettingsInterface must be called before any row is edited, since every callback calls the
 * listener directly.
 */
package com.dorvolia.src.adapters.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ContainerSetting;
import com.dorvolia.src.model.local.ContainerSettingType;
import com.dorvolia.src.model.local.VFSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType maps each ContainerSettingType to one of these, and onCreateViewHolder
     * switches on them to pick the layout.
     */
    static final int VIEW_TYPE_DATE = 0;
    static final int VIEW_TYPE_TEXT = 1;
    static final int VIEW_TYPE_SWITCH = 2;

    private Context context;
    /**
     * The callbacks mutate these same ContainerSetting objects, so the caller's list sees each
     * edit.
     */
    private List<ContainerSetting> containerSettings = new ArrayList<>();
    private VFSettings settings;
    private VFCustomUIInterface customUIInterface;

    /**
     * This is set apart from the constructor, through setSettingsInterface.
     */
    private SettingsAdapterInterface settingsInterface;

    public SettingsAdapter(Context context, List<ContainerSetting> containerSettings, VFSettings settings, VFCustomUIInterface customUIInterface) {
        this.context = context;
        this.containerSettings = containerSettings;
        this.settings = settings;
        this.customUIInterface = customUIInterface;
    }

    public void setSettingsInterface(SettingsAdapterInterface settingsInterface) {
        this.settingsInterface = settingsInterface;
    }

    @Override
    public int getItemViewType(int position) {

        ContainerSetting containerSetting = containerSettings.get(position);

        if(containerSetting.type == ContainerSettingType.booleanValue){
            return VIEW_TYPE_SWITCH;
        }
        else if(containerSetting.type == ContainerSettingType.date){
            return VIEW_TYPE_DATE;
        }
        else if(containerSetting.type == ContainerSettingType.text){
            return VIEW_TYPE_TEXT;
        }

        // Types other than booleanValue, date and text yield -1, which matches no case in
        // onCreateViewHolder.
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType){
            case VIEW_TYPE_DATE:
                return new SettingsDateViewHolder(inflater.inflate(R.layout.row_settings_date, parent, false));
            case VIEW_TYPE_TEXT:
                return new SettingsTextViewHolder(inflater.inflate(R.layout.row_settings_text, parent, false));
            case VIEW_TYPE_SWITCH:
                return new SettingsSwitchViewHolder(inflater.inflate(R.layout.row_settings_switch, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ContainerSetting containerSetting = containerSettings.get(position);
        ContainerSetting setting = containerSettings.get(position);

        switch (holder.getItemViewType()){
            case VIEW_TYPE_DATE:
                SettingsDateViewHolder dateViewHolder = ((SettingsDateViewHolder)holder);
                dateViewHolder.setup(context, containerSetting, customUIInterface, settings);
                // A new listener is set on every bind, so a recycled holder writes to the item it
                // currently shows.
                dateViewHolder.setDateInterface(new SettingsDateViewHolder.DateViewHolderInterface() {
                    @Override
                    public void onDateSelected(Date date) {
                        // getAdapterPosition is read when the date is picked, not at bind time. A
                        // Date whose getTime is 1000 is stored as "1000".
                        containerSettings.get(holder.getAdapterPosition()).setValue(String.valueOf(date.getTime()));
                        settingsInterface.settingsChanged();
                    }
                });
                break;
            case VIEW_TYPE_TEXT:
                SettingsTextViewHolder textViewHolder = ((SettingsTextViewHolder)holder);
                textViewHolder.setup(context, containerSetting, customUIInterface, settings);
                textViewHolder.setTextInterface(new SettingsTextViewHolder.TextViewHolderInterface() {
                    @Override
                    public void onTextChanged(String text) {
                        // Text is stored as given, and each change triggers settingsChanged.
                        containerSettings.get(holder.getAdapterPosition()).setValue(text);
                        settingsInterface.settingsChanged();
                    }
                });
                break;
            case VIEW_TYPE_SWITCH:
                SettingsSwitchViewHolder switchViewHolder = ((SettingsSwitchViewHolder)holder);
                switchViewHolder.setup(context, setting, customUIInterface, settings);
                switchViewHolder.setSwitchInterface(new SettingsSwitchViewHolder.SwitchViewHolderInterface() {
                    @Override
                    public void onSwitchChanged(boolean isChecked) {
                        // String.valueOf turns the boolean into "true" or "false" before it is
                        // stored.
                        containerSettings.get(holder.getAdapterPosition()).setValue(String.valueOf(isChecked));
                        settingsInterface.settingsChanged();
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return containerSettings.size();
    }

    /**
     * Called after each edit has been written into the list, so the listener reads the updated
     * values.
     */
    public interface SettingsAdapterInterface{
        void settingsChanged();
    }
}
