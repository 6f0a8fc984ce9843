/*
 * Connects the subscription-reminder fragment to Hilt. Attaching builds a component-aware wrapper
 * around the host context and then injects the fragment a single time. The fragment component
 * comes from a manager created on first use and shared by generatedComponent and inject.
 * getContext and the inflater both return wrapped contexts, so anything inflated or looked up
 * under the fragment reaches that component. View models come through Hilt's factory, which wraps
 * the fragment's default one.
 */
package com.galvanex.authentication.presentation.subscriptionreminder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written Hilt_ base of SubscriptionReminderFragment (the shape Hilt 2.57.2's FragmentGenerator emits). */
public abstract class Hilt_SubscriptionReminderFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;
  private boolean disableGetContextFix = false;
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  Hilt_SubscriptionReminderFragment() { super(); }

  @Override public void onAttach(Context context) { super.onAttach(context); initializeComponentContext(); inject(); }

  @Override @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeated attach is allowed only to the same activity, because the wrapper from the first
    // attach keeps that activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // This runs on the first attach only; later calls keep the same wrapper and the disable flag
      // read then.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override public Context getContext() {
    // A detached fragment reports a null context, unless the fix is disabled, in which case the
    // earlier wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) return null;
    initializeComponentContext();
    return componentContext;
  }

  @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a wrapper, so views it inflates get a context that reaches the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

  protected FragmentComponentManager createComponentManager() { return new FragmentComponentManager(this); }

  @Override public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check under the lock makes sure one manager is ever built, even under a race.
        // The volatile field publishes it to every thread.
        if (componentManager == null) componentManager = createComponentManager();
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so attaching again skips injection.
      injected = true;
      ((SubscriptionReminderFragment_GeneratedInjector) generatedComponent())
          .injectSubscriptionReminderFragment(UnsafeCasts.<SubscriptionReminderFragment>unsafeCast(this));
    }
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
