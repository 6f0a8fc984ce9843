/*
 * Builds the bottom picker's view model, passing on the title, picker type, options, selection
 * callback and settings it was made with. It adds the SavedStateHandle that
 * AbstractSavedStateViewModelFactory creates for the owner, seeded from defaultArgs.
 */
package com.dorvolia.src.fragments.bottompicker;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.dorvolia.src.interfaces.BottomPickerSelectedInterface;
import com.dorvolia.src.model.local.PickerOption;
import com.dorvolia.src.model.local.VFSettings;

import java.util.List;

/** Makes the page's BottomPickerViewModel with its arguments and the saved state of its owner. */
public class BottomPickerViewModelFactory extends AbstractSavedStateViewModelFactory {
    private final Application application;
    private final String title;
    private final BottomPickerViewModel.BottomPickerType bottomPickerType;
    private final BottomPickerSelectedInterface selectedInterface;
    private final List<PickerOption> optionList;
    private final VFSettings settings;

    public BottomPickerViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, Application application, String title, BottomPickerViewModel.BottomPickerType bottomPickerType, BottomPickerSelectedInterface selectedInterface, List<PickerOption> optionList, VFSettings settings) {
        // The owner's saved-state registry and defaultArgs are what the base class uses to build
        // the handle given to create.
        super(owner, defaultArgs);
        this.application = application;
        this.title = title;
        this.bottomPickerType = bottomPickerType;
        this.selectedInterface = selectedInterface;
        this.optionList = optionList;
        this.settings = settings;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        // Whatever class is asked for, a BottomPickerViewModel is built, so this factory is only
        // for that class; any other request fails at the unchecked cast's use site.
        return (T) new BottomPickerViewModel(application, handle, title, bottomPickerType, selectedInterface, optionList, settings);
    }
}
