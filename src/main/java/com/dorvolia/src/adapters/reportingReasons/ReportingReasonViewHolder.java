/*
 * Binds one reporting reason to a row. The reason's title is shown in the regular font with the
 * theme's default text colour, and the separator takes the shared settings. Tapping the row hands
 * the reason to the selection listener. The constructor looks up the views once, while setup runs
 * on every bind and stores the reason, listener and settings before the private helpers read them.
 * An optional customization hook gets the last say on the label.
 */
package com.dorvolia.src.adapters.reportingReasons;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.interfaces.ReportingReasonSelectedInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ReportingReason;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFTextView;

public class ReportingReasonViewHolder extends RecyclerView.ViewHolder {

    private VFSeparatorView separatorView;
    private VFTextView optionText;
    private VFImageView optionImage;
    private ReportingReasonSelectedInterface selectedInterface;
    private ReportingReason reportingReason;
    private VFSettings settings;
    private VFCustomUIInterface customUIInterface;

    /**
     * customUIInterface may be null, in which case applyCustomView leaves the label as styled.
     */
    public ReportingReasonViewHolder(@NonNull View itemView, VFCustomUIInterface customUIInterface) {
        super(itemView);
        this.customUIInterface = customUIInterface;
        separatorView = (VFSeparatorView) itemView.findViewById(R.id.row_reporting_separator);
        optionText = (VFTextView) itemView.findViewById(R.id.row_reporting_text);
        optionImage = (VFImageView) itemView.findViewById(R.id.row_reporting_icon);
    }

    public void setup(ReportingReason reportingReason, ReportingReasonSelectedInterface listener, VFSettings settings){
        this.settings = settings;
        this.selectedInterface = listener;
        this.reportingReason = reportingReason;

        // Each bind replaces the earlier click listener, so a recycled row reports the reason it
        // now shows, captured from setup's parameter.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.reasonSelected(reportingReason);
            }
        });

        setupSeparator();
        setupImage();
        setupLabel();
        // This runs last so the customization hook can override the font and colour setupLabel
        // just applied.
        applyCustomView();
    }

    private void setupSeparator(){
        separatorView.applySettings(settings);
    }

    private void setupImage(){

    }

    private void setupLabel(){
        optionText.setText(reportingReason.title);
        // settings must carry fonts and colors here, since both are dereferenced without checks.
        optionText.setTypeface(settings.fonts.fontRegular);
        optionText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
    }

    private void applyCustomView(){
        if(customUIInterface == null){
            return;
        }

        customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.reportReasonOptionLabel, optionText);
    }
}
