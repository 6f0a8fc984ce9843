/*
 * Hilt base class that gives a UiCatalogActivity subclass field injection and Hilt view-model
 * support. The constructor registers a context-available listener that injects once through a
 * lazily built component manager. onCreate then takes the manager's SavedStateHandleHolder, and
 * onDestroy clears it.
 */
package com.renrirex.uicatalog.presentation;

import android.content.Context;
import android.os.Bundle;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written Hilt_ base of UiCatalogActivity (the shape Hilt 2.57.2's ActivityGenerator emits). */
public abstract class Hilt_UiCatalogActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder savedStateHandleHolder;
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  /**
   * The listener is registered in the constructor because it has to be in place before the
   * activity's context becomes available.
   */
  Hilt_UiCatalogActivity() { super(); _initHiltInternal(); }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      // ComponentActivity fires this listener inside its own onCreate. Fields are therefore
      // injected by the time super.onCreate returns in the subclass.
      @Override public void onContextAvailable(Context context) { inject(); }
    });
  }
  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // A holder that is not yet valid is given this activity's default creation extras. The holder
    // is used to build saved-state handles for view models.
    if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
  }
  @Override protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); initSavedStateHandleHolder(); }
  /**
   * The holder is null if onDestroy runs without onCreate ever having set it.
   */
  @Override protected void onDestroy() { super.onDestroy(); if (savedStateHandleHolder != null) savedStateHandleHolder.clear(); }
  @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }
  protected ActivityComponentManager createComponentManager() { return new ActivityComponentManager(this); }
  @Override public final ActivityComponentManager componentManager() {
    // Double-checked creation: the volatile read skips the lock once the manager exists, and the
    // inner check stops a second manager being created.
    if (componentManager == null) synchronized (componentManagerLock) { if (componentManager == null) componentManager = createComponentManager(); }
    return componentManager;
  }
  protected void inject() {
    if (!injected) {
      // Setting the flag first makes any repeat call a no-op, even if the listener fires again.
      injected = true;
      ((UiCatalogActivity_GeneratedInjector) generatedComponent()).injectUiCatalogActivity(UnsafeCasts.<UiCatalogActivity>unsafeCast(this));
    }
  }
  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models come from the activity component. Others fall back to the default factory
    // from super.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
