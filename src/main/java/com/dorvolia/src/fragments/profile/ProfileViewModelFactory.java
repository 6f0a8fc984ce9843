/*
 * Builds the ProfileViewModel for one user and presentation, giving it the SavedStateHandle the
 * base factory restores from the owner's saved state.
 */
package com.dorvolia.src.fragments.profile;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.dorvolia.src.model.local.VFProfilePresentationType;
import com.dorvolia.src.model.local.VFSettings;

import java.util.UUID;

/** Makes the page's ProfileViewModel with its arguments and the saved state of its owner. */
public class ProfileViewModelFactory extends AbstractSavedStateViewModelFactory {
    /**
     * These are set once and passed unchanged to each view model that create makes.
     */
    private final Application application;
    private final UUID userUUID;
    private final VFProfilePresentationType presentationType;
    private final VFSettings settings;

    public ProfileViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, Application application, UUID userUUID,
                                   VFProfilePresentationType presentationType, VFSettings settings) {
        // When defaultArgs is not null, it supplies the handle's starting values whenever no saved
        // state exists.
        super(owner, defaultArgs);
        this.application = application;
        this.userUUID = userUUID;
        this.presentationType = presentationType;
        this.settings = settings;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        // The provider calls this only when its store has no view model for the key. modelClass is
        // not consulted, so every request gets a ProfileViewModel through an unchecked cast.
        return (T) new ProfileViewModel(application, handle, userUUID, presentationType, settings);
    }
}
