/*
 * Builds LiveQuestionsViewModel instances through the saved-state factory. Each view model gets a
 * SavedStateHandle bound to the owner's registry, together with the application, container id,
 * article metadata, settings and optional section override captured when the factory was built.
 */
package com.dorvolia.src.fragments.livequestions

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.dorvolia.src.model.local.VFArticleMetadata
import com.dorvolia.src.model.local.VFSettings

/**
 * defaultArgs seeds the SavedStateHandle when nothing has been saved yet, and sectionUUIDOverride
 * stays null unless the caller supplies it.
 */
class LiveQuestionsViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val application: Application,
    private val containerId: String,
    private val articleMetadata: VFArticleMetadata,
    private val settings: VFSettings,
    private val sectionUUIDOverride: String? = null,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * Ignores key and modelClass and always builds a LiveQuestionsViewModel, so the unchecked cast
     * only holds when T is that class or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        LiveQuestionsViewModel(
            application, handle, containerId, articleMetadata, settings, sectionUUIDOverride,
        ) as T
}
