/*
 * Builds the PollViewModel for one content container, giving it the SavedStateHandle that the base
 * factory restores from the owner's saved state.
 */
package com.dorvolia.src.fragments.polls;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.dorvolia.src.model.local.VFSettings;

import java.util.UUID;

/** Makes the page's PollViewModel with its arguments and the saved state of its owner. */
public class PollViewModelFactory extends AbstractSavedStateViewModelFactory {
    /**
     * These values are passed unchanged to every view model this factory creates.
     */
    private final Application application;
    private final UUID contentContainerUUID;
    private final VFSettings settings;

    public PollViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, Application application,
                                UUID contentContainerUUID, VFSettings settings) {
        // When defaultArgs is not null, it supplies the handle's starting values whenever no saved
        // state exists.
        super(owner, defaultArgs);
        this.application = application;
        this.contentContainerUUID = contentContainerUUID;
        this.settings = settings;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        // The ViewModelProvider calls this only when its store has no view model for the key.
        // modelClass is not checked, so every request gets a PollViewModel, which is why the cast
        // is unchecked.
        return (T) new PollViewModel(application, handle, contentContainerUUID, settings);
    }
}
