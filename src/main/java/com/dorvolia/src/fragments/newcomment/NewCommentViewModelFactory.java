/*
 * Builds the new-comment view model from the container type, action, container id, section,
 * article metadata, settings and syndication key given at construction. It adds the
 * SavedStateHandle that AbstractSavedStateViewModelFactory makes for the owner from defaultArgs.
 * The fields only hold these values until create passes them on.
 */
package com.dorvolia.src.fragments.newcomment;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFNewCommentAction;
import com.dorvolia.src.model.local.VFSettings;

import java.util.UUID;

/** Makes the page's NewCommentViewModel with its arguments and the saved state of its owner. */
public class NewCommentViewModelFactory extends AbstractSavedStateViewModelFactory {
    private final Application application;
    private final VFCommentsContainerType containerType;
    private final VFNewCommentAction action;
    private final String containerId;
    private final UUID sectionUUID;
    private final VFArticleMetadata articleMetadata;
    private final VFSettings settings;
    private final String syndicationKey;

    public NewCommentViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, Application application, VFCommentsContainerType containerType, VFNewCommentAction action, String containerId, UUID sectionUUID, VFArticleMetadata articleMetadata, VFSettings settings, String syndicationKey) {
        // The owner's saved-state registry and defaultArgs are what the base class uses to build
        // the handle passed to create.
        super(owner, defaultArgs);
        this.application = application;
        this.containerType = containerType;
        this.action = action;
        this.containerId = containerId;
        this.sectionUUID = sectionUUID;
        this.articleMetadata = articleMetadata;
        this.settings = settings;
        this.syndicationKey = syndicationKey;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        // Always builds a NewCommentViewModel, whatever class is asked for. Its constructor takes
        // sectionUUID after settings, unlike this factory's constructor, so the order here must
        // follow NewCommentViewModel's parameter list.
        return (T) new NewCommentViewModel(application, handle, containerType, action, containerId, articleMetadata, settings, sectionUUID, syndicationKey);
    }
}
