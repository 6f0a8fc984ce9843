/*
 * View model that keeps the picker's title, options, type and colors across recreation by syncing
 * them with a SavedStateHandle. The fragment calls select when an option is tapped and then
 * submitDone, which reports the selected option to the outer listener for single-choice pickers.
 */
package com.dorvolia.src.fragments.bottompicker;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;

import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.interfaces.BottomPickerSelectedInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.PickerOption;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFSettings;

import java.util.ArrayList;
import java.util.List;

public class BottomPickerViewModel extends BaseViewModel {

    public VFSettings settings;
    public List<PickerOption> optionList = new ArrayList<>();
    public String title;
    public BottomPickerType bottomPickerType;
    public VFCustomUIInterface customUIInterface;
    private BottomPickerSelectedInterface selectedInterface;

    public BottomPickerViewModel(@NonNull Application application,
                                 @Nullable SavedStateHandle savedState,
                                 @Nullable String title,
                                 BottomPickerType bottomPickerType,
                                 BottomPickerSelectedInterface selectedInterface,
                                 List<PickerOption> optionList,
                                 VFSettings settings) {
        super(application);

        this.title = title;
        this.savedState = savedState;
        this.bottomPickerType = bottomPickerType;
        this.selectedInterface = selectedInterface;
        this.optionList = optionList;
        this.settings = settings;

        // Saved values are read first and then everything is written back, so values already in
        // the handle win over the constructor arguments; savedState must be non-null here since
        // both methods dereference it.
        this.fetchFromSavedState();
        this.persistToSavedState();
    }

    private void fetchFromSavedState() {
        if (savedState.contains(SavedInstanceKeys.title.toString())) {
            this.title = savedState.get(SavedInstanceKeys.title.toString());
        }

        if (savedState.contains(SavedInstanceKeys.optionList.toString())) {
            this.optionList = savedState.get(SavedInstanceKeys.optionList.toString());
        }

        if (savedState.contains(SavedInstanceKeys.bottomPickerType.toString())) {
            this.bottomPickerType = savedState.get(SavedInstanceKeys.bottomPickerType.toString());
        }

        if (savedState.contains(SavedInstanceKeys.settings.toString())) {
            // Only the colors are saved, so a restored VFSettings holds the saved colors and
            // whatever else its VFColors constructor sets, not the original fonts.
            this.settings = new VFSettings((VFColors) savedState.get(SavedInstanceKeys.settings.toString()));
        }
    }

    private void persistToSavedState() {
        this.savedState.set(SavedInstanceKeys.settings.toString(), this.settings.colors);
        this.savedState.set(SavedInstanceKeys.title.toString(), this.title);
        this.savedState.set(SavedInstanceKeys.optionList.toString(), this.optionList);
        this.savedState.set(SavedInstanceKeys.bottomPickerType.toString(), this.bottomPickerType);
    }

    /**
     * An option with its own action only runs that action and leaves every flag as it was.
     * Otherwise flags are set by title match: with titles A, B, A, selecting A marks the first and
     * third options selected and the second not.
     */
    public void select(PickerOption pickerOption) {
        // Custom Picker
        if (pickerOption.pickerOptionInterface != null) {
            pickerOption.pickerOptionInterface.onAction();
        }
        else {
            for (int i = 0; i < optionList.size(); i++) {
                if (optionList.get(i).title.equals(pickerOption.title)) {
                    optionList.get(i).selected = true;
                }
                else {
                    optionList.get(i).selected = false;
                }
            }
        }
    }

    /**
     * Multiple-choice pickers report nothing here. For a single picker the last selected option in
     * list order wins, and null is passed when no option is selected.
     */
    public void submitDone(BottomPickerFragment BottomPickerFragment) {
        if (bottomPickerType == BottomPickerType.single) {
            PickerOption option = null;
            for (int i = 0; i < optionList.size(); i++) {
                if (optionList.get(i).selected) {
                    option = optionList.get(i);
                }
            }

            if (selectedInterface != null) {
                selectedInterface.bottomPickerSelected(BottomPickerFragment, option);
            }
        }
    }

    public enum BottomPickerType {
        multiple,
        single
    }

    /**
     * Key names come from toString, so renaming a constant changes the saved-state key it reads
     * and writes.
     */
    private enum SavedInstanceKeys {
        title,
        settings,
        bottomPickerType,
        optionList
    }
}
