/*
 * Builds the PreviewCommentsViewModel for one comments container, with its paging, sorting and
 * reply settings, and the SavedStateHandle the base factory restores from the owner.
 */
package com.dorvolia.src.fragments.previewcomments;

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
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFSortType;

import java.util.UUID;

/** Makes the page's PreviewCommentsViewModel with its arguments and the saved state of its owner. */
public class PreviewCommentsViewModelFactory extends AbstractSavedStateViewModelFactory {
    /**
     * Every field is set once in the constructor and handed unchanged to each view model created.
     */
    private final Application application;
    private final String containerId;
    private final VFCommentsContainerType containerType;
    private final VFArticleMetadata articleMetadata;
    private final VFSettings settings;
    /**
     * pageSize, repliesSize and featuredTabThreshold are all ints, so the compiler does not catch
     * them being passed in the wrong order here or in create.
     */
    private final int pageSize;
    private final VFSortType sortType;
    private final int repliesSize;
    private final int featuredTabThreshold;
    private final UUID sectionUUID;
    private final String syndicationKey;

    public PreviewCommentsViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, Application application, String containerId, VFCommentsContainerType containerType, VFArticleMetadata articleMetadata, VFSettings settings, int pageSize, VFSortType sortType, int repliesSize, int featuredTabThreshold, UUID sectionUUID, String syndicationKey) {
        // When defaultArgs is not null, it supplies the handle's starting values whenever no saved
        // state exists.
        super(owner, defaultArgs);
        this.application = application;
        this.containerId = containerId;
        this.containerType = containerType;
        this.articleMetadata = articleMetadata;
        this.settings = settings;
        this.pageSize = pageSize;
        this.sortType = sortType;
        this.repliesSize = repliesSize;
        this.featuredTabThreshold = featuredTabThreshold;
        this.sectionUUID = sectionUUID;
        this.syndicationKey = syndicationKey;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        // This runs only when the provider's store has no view model for the key. The arguments
        // must follow PreviewCommentsViewModel's constructor order exactly, and modelClass is
        // ignored, so any request yields this type.
        return (T) new PreviewCommentsViewModel(application, handle, containerId, containerType, articleMetadata, settings, pageSize, sortType, repliesSize, featuredTabThreshold, sectionUUID, syndicationKey);
    }
}
