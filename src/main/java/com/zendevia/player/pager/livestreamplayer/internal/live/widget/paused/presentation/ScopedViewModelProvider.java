/*
 * Gets a ViewModel of the requested class from the given ViewModelProvider under a key built from
 * the caller's key and the component's scope id; ViewModelProvider returns the instance already
 * stored under that key or creates one.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zendevia.di.android.ExtensionsKt;
import com.zendevia.di.android.ViewScopeComponent;
import com.zendevia.di.common.Key;

public abstract class ScopedViewModelProvider {
    public static <T extends ViewModel> T obtainScopedViewModel(ViewScopeComponent scopeComponent, Key viewModelKey, ViewModelProvider viewModelProvider, Class<T> modelClass) {
        return viewModelProvider.get(ExtensionsKt.getViewModelKey(viewModelKey, scopeComponent.getScope().getScopeId()), modelClass);
    }
}
