/*
 * Holds the trending list's arguments until the lifecycle library asks for a model, then builds a
 * TrendingViewModel with them and a SavedStateHandle from the owner's saved state registry.
 * Building the model starts its network load, so the arguments take effect when create runs, not
 * when the factory is made.
 */
package com.dorvolia.src.fragments.trending;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTrendingSortType;

import java.util.UUID;

/** Makes the page's TrendingViewModel with its arguments and the saved state of its owner. */
public class TrendingViewModelFactory extends AbstractSavedStateViewModelFactory {
    private final Application application;
    private final UUID sectionUUID;
    private final String containerId;
    private final String title;
    /**
     * Passed to the model as its initial item count, which is used for analytics only; it is not
     * sent to the trending request.
     */
    private final int limit;
    /**
     * Both may be null: the model replaces a null trendWindow with 48 and passes a null
     * daysPublished on unchanged.
     */
    private final Integer daysPublished;
    private final Integer trendWindow;
    private final VFTrendingSortType sortedBy;
    private final VFSettings settings;

    public TrendingViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, Application application, UUID sectionUUID,
                                    String containerId, String title, int limit, Integer daysPublished, Integer trendWindow,
                                    VFTrendingSortType sortedBy, VFSettings settings) {
        super(owner, defaultArgs);
        this.application = application;
        this.sectionUUID = sectionUUID;
        this.containerId = containerId;
        this.title = title;
        this.limit = limit;
        this.daysPublished = daysPublished;
        this.trendWindow = trendWindow;
        this.sortedBy = sortedBy;
        this.settings = settings;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        // A null sectionUUID is allowed here; the model falls back to the site.
        return (T) new TrendingViewModel(application, handle, sectionUUID, containerId, title, limit, daysPublished, trendWindow, sortedBy, settings);
    }
}
