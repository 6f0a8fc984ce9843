/*
 * Wraps MutableLiveData so each value set through setValue reaches an observer at most once, and
 * is not redelivered when an observer becomes active again.
 */
package com.welmeren.common.data.models.base;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class SingleLiveData<T> extends MutableLiveData<T> {
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Timber.i("Multiple observers registered but only one will be notified of changes.");
        }

        // Delivers each value set through setValue only once
        super.observe(owner, t -> {
            // compareAndSet lets only the first wrapped observer that sees a pending value consume
            // it, and later dispatches are skipped until the next setValue.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    public void setValue(T t) {
        // The flag is set before super.setValue because dispatch to observers happens inside that
        // call.
        mPending.set(true);
        super.setValue(t);
    }

    /**
     * Emits null as a bare signal for observers that only need to know an event happened.
     */
    public void call() {
        setValue(null);
    }
}
