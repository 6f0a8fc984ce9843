/*
 * Carries the reCAPTCHA sheet's application, site key and site URL to the point where the
 * lifecycle library asks AbstractSavedStateViewModelFactory for a model. The model is then built
 * with a SavedStateHandle bound to the owner's saved state registry.
 */
package com.dorvolia.src.fragments.recaptcha;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

/** Makes the page's RecaptchaViewModel with its arguments and the saved state of its owner. */
public class RecaptchaViewModelFactory extends AbstractSavedStateViewModelFactory {
    /**
     * Kept only to pass on unchanged to the model's constructor.
     */
    private final Application application;
    private final String siteKey;
    private final String siteUrl;

    public RecaptchaViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, Application application,
                                     String siteKey, String siteUrl) {
        super(owner, defaultArgs);
        this.application = application;
        this.siteKey = siteKey;
        this.siteUrl = siteUrl;
    }

    /**
     * Key and modelClass are not consulted: every call returns a new RecaptchaViewModel with the
     * handle the base class prepared, and the unchecked cast lets that one type answer the generic
     * signature.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        return (T) new RecaptchaViewModel(application, handle, siteKey, siteUrl);
    }
}
