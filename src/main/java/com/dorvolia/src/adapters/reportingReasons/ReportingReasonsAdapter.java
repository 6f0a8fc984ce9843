/*
 * Lists reporting reasons in a RecyclerView with a single row kind. Every row inflates
 * row_reporting_reason into a ReportingReasonViewHolder. The customization hook goes to the holder
 * once, at creation. The reason at each position, the shared selection listener and the settings
 * are passed on every bind.
 */
package com.dorvolia.src.adapters.reportingReasons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.interfaces.ReportingReasonSelectedInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ReportingReason;
import com.dorvolia.src.model.local.VFSettings;

import java.util.List;

public class ReportingReasonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private VFCustomUIInterface customUIInterface;
    private Context context;
    private ReportingReasonSelectedInterface selectedInterface;
    private List<ReportingReason> options ;
    private VFSettings settings;

    public ReportingReasonsAdapter(Context context, List<ReportingReason> options, ReportingReasonSelectedInterface listener, VFSettings settings, VFCustomUIInterface customUIInterface) {
        this.context = context;
        this.options = options;
        this.selectedInterface = listener;
        this.settings = settings;
        this.customUIInterface = customUIInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // No view type check is made because getItemViewType is not overridden, so all rows share
        // the default type and this cast in onBindViewHolder always matches.
        return new ReportingReasonViewHolder(inflater.inflate(R.layout.row_reporting_reason, parent, false), customUIInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // position indexes straight into the caller's list, held by reference. Changes to that
        // list show only after the adapter is notified.
        ReportingReason option = options.get(position);
        ((ReportingReasonViewHolder)holder).setup(option, selectedInterface, settings);

    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
