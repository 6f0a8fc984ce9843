/*
 * Carries the report sheet's arguments from the caller to a ReportViewModel: the section, the
 * comment container, the reported content and the display settings.
 * AbstractSavedStateViewModelFactory builds that model with a SavedStateHandle tied to the owner's
 * saved state registry and the given default arguments.
 */
package com.dorvolia.src.fragments.report;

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

/** Makes the page's ReportViewModel with its arguments and the saved state of its owner. */
public class ReportViewModelFactory extends AbstractSavedStateViewModelFactory {
    private final Application application;
    /**
     * The three UUIDs share one type and are forwarded in the order section, comment container,
     * content, so a caller that swaps two of them still compiles.
     */
    private final UUID sectionUUID;
    private final UUID commentContainerUUID;
    private final UUID contentUUID;
    private final VFSettings settings;

    public ReportViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, Application application, UUID sectionUUID, UUID commentContainerUUID, UUID contentUUID, VFSettings settings) {
        super(owner, defaultArgs);
        this.application = application;
        this.sectionUUID = sectionUUID;
        this.commentContainerUUID = commentContainerUUID;
        this.contentUUID = contentUUID;
        this.settings = settings;
    }

    /**
     * Builds the report model whatever class was requested, passing it the handle made for this
     * key.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        return (T) new ReportViewModel(application, handle, sectionUUID, commentContainerUUID, contentUUID, settings);
    }
}
