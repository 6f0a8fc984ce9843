/*
 * Shows one date setting as a title and a formatted value, and lets the user edit it with a date
 * picker followed by a time picker. The stored value is a string of epoch milliseconds. setup
 * shows it as day/month/year, or as the commentSettingsClosenot translation when it is null, "0"
 * or not a number. A tap opens the pickers on the stored time, or on now. The chosen moment is
 * shown at once and passed to the DateViewHolderInterface, which must be set before picking
 * finishes.
 */
package com.dorvolia.src.adapters.settings;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ContainerSetting;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.view.VFTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SettingsDateViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout holderView;
    private VFTextView dateText;
    private VFTextView valueText;
    private ContainerSetting containerSetting;
    private Context context;
    private VFSettings settings;
    private DateViewHolderInterface dateInterface;
    private SimpleDateFormat format;
    private VFCustomUIInterface customUIInterface;

    public SettingsDateViewHolder(@NonNull View itemView) {
        super(itemView);
        holderView = (RelativeLayout) itemView.findViewById(R.id.row_settings_date_holder);
        dateText = (VFTextView) itemView.findViewById(R.id.row_settings_date_text);
        valueText = (VFTextView) itemView.findViewById(R.id.row_settings_date_value);


    }

    public void setup(Context context, ContainerSetting setting, VFCustomUIInterface customUIInterface, VFSettings settings){
        this.context = context;
        this.customUIInterface = customUIInterface;
        this.containerSetting = setting;
        this.settings = settings;
        // The pattern gives a two-digit day, a two-digit month and a four-digit year, separated by
        // slashes, in the default time zone. Hour and minute are stored but not displayed.
        this.format = new SimpleDateFormat("dd/MM/yyyy");

        setupText();
        setupValueText();

        holderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
    }

    public void setDateInterface(DateViewHolderInterface dateInterface) {
        this.dateInterface = dateInterface;
    }
    
    private void setupText(){
        dateText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        dateText.setText(containerSetting.getTitle());
        dateText.setTypeface(settings.fonts.fontMedium);
    }

    private void setupValueText(){
        valueText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        valueText.setTypeface(settings.fonts.fontMedium);

        // A null or "0" value shows the translated commentSettingsClosenot text instead of a date.
        if(containerSetting.value == null || containerSetting.value.equals("0") ) {
            valueText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.commentSettingsClosenot));
            return;
        }

        Date d = null;
        // Long.parseLong throws on text that is not a number, and the catch falls back to the same
        // translated text.
        try {
            d = new Date(Long.parseLong(containerSetting.value));
            setDate(d);
        }
        catch (NumberFormatException exception){
            exception.printStackTrace();
            valueText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.commentSettingsClosenot));
        }
    }

    private void showDatePicker(){

        // The pickers start at the current time. A stored value that is numeric and not "0"
        // replaces it, while a value that fails to parse is logged and the current time is kept.
        final Calendar c = Calendar.getInstance();

        if(containerSetting.value != null && !containerSetting.value.equals("0")){
            try {
                c.setTime(new Date(Long.parseLong(containerSetting.value)));
            }
            catch (NumberFormatException exception){
                exception.printStackTrace();
            }
        }

        // The time picker opens only from inside onDateSet, so both the date and the time have to
        // be confirmed before anything changes.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, final int year, final int month, final int dayOfMonth) {

                // The time picker starts from the outer calendar's hour and minute, and the final
                // true asks for a 24-hour view.
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                        // A fresh Calendar is used, so seconds and milliseconds keep their
                        // current-time values; only year, month, day, hour and minute are set.
                        // month is zero-based, as the date picker reports it.
                        Calendar c = Calendar.getInstance();
                        c.set(year, month, dayOfMonth);
                        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        c.set(Calendar.MINUTE, minute);

                        setDate(c.getTime());
                        // The row shows the new date before the listener runs; storing the value
                        // is left to the listener.
                        dateInterface.onDateSelected(c.getTime());
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        // Days before today cannot be chosen in the picker.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    private void setDate(Date d){
        valueText.setText(format.format(d));
    }

    /*------------ Interfaces ----------*/

    interface DateViewHolderInterface{
        /**
         * Receives the combined date and time once both pickers are confirmed.
         */
        void onDateSelected(Date date);
    }

}
