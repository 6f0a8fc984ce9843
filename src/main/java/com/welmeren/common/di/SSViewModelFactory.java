/*
 * Creates ViewModels through the default no-argument construction. It then passes the activity
 * component to any ViewModel that implements Injectable, so that ViewModel can pull its
 * dependencies after it is built.
 */
package com.welmeren.common.di;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welmeren.common.di.component.SSActivityComponent;

public class SSViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public SSActivityComponent activityComponent;

    public SSViewModelFactory(SSActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // NewInstanceFactory needs a public no-argument constructor, and injection runs only after
        // it returns.
        T t = super.create(modelClass);
        if (t instanceof Injectable) {
            ((Injectable) t).inject(activityComponent);
        }
        return t;
    }


    public interface Injectable {
        void inject(SSActivityComponent activityComponent);
    }
}
