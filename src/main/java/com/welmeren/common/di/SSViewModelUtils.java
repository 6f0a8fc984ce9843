package com.welmeren.common.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.welmeren.common.di.component.SSActivityComponent;

/**
 * Gets a view model scoped to the given owner (an activity or a fragment), made by SSViewModelFactory
 * so that an Injectable model is filled from the activity component.
 */
public class SSViewModelUtils {

    public static <T extends ViewModel> T getViewModel(Class<T> modelClass,
            SSActivityComponent component, ViewModelStoreOwner owner) {
        return new ViewModelProvider(owner, new SSViewModelFactory(component)).get(modelClass);
    }
}
