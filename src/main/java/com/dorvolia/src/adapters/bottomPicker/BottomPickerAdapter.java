/*
 * Builds the rows of a bottom picker from a list of PickerOption, using one row holder class for
 * the whole list, chosen by the picker type given at construction. Each bound row receives its
 * option together with the selection callback, the settings and the custom UI hook.
 */
package com.dorvolia.src.adapters.bottomPicker;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.fragments.bottompicker.BottomPickerViewModel;
import com.dorvolia.src.interfaces.BottomPickerSelectedInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.PickerOption;
import com.dorvolia.src.model.local.VFSettings;

import java.util.List;

public class BottomPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PickerOption> options;
    private BottomPickerViewModel.BottomPickerType bottomPickerType;
    private BottomPickerSelectedInterface selectedInterface;
    private VFSettings settings;
    private VFCustomUIInterface customUIInterface;

    public BottomPickerAdapter(List<PickerOption> options, BottomPickerViewModel.BottomPickerType bottomPickerType, BottomPickerSelectedInterface selectedInterface, VFSettings settings, VFCustomUIInterface customUIInterface) {
        this.bottomPickerType = bottomPickerType;
        this.options = options;
        this.selectedInterface = selectedInterface;
        this.settings = settings;
        this.customUIInterface = customUIInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The viewType argument is ignored: single uses BottomPickerViewHolder with
        // row_bottom_picker, and multiple uses MultipleBottomPickerViewHolder with
        // row_bottom_picker_1.
        switch (bottomPickerType){
            case single:
                return new BottomPickerViewHolder(inflater.inflate(R.layout.row_bottom_picker, parent, false));
            case multiple:
                return new MultipleBottomPickerViewHolder(inflater.inflate(R.layout.row_bottom_picker_1, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PickerOption itemData = options.get(position);
        // The casts hold because bottomPickerType is set only in the constructor, so it matches
        // the type used in onCreateViewHolder for every holder.
        switch (bottomPickerType){
            case single:
                ((BottomPickerViewHolder)holder).setup(itemData, selectedInterface, settings, customUIInterface);
                break;
            case multiple:
                ((MultipleBottomPickerViewHolder)holder).setup(itemData, selectedInterface, settings, customUIInterface);
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
