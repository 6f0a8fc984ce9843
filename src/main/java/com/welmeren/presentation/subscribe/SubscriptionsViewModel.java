package com.welmeren.presentation.subscribe;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.util.CollectionUtils;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.subscribe.BaseSubscriptionsViewModel;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SubscriptionsViewModel extends BaseSubscriptionsViewModel {
    /**
     * Five seconds; toSeconds on SECONDS returns the value unchanged.
     */
    private static final long RETRY_DELAY_SECONDS = TimeUnit.SECONDS.toSeconds(5);

    private Disposable pollDisposable;
    private MutableLiveData<String> resultLiveData = new MutableLiveData<>();
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void injectDependencies(SSActivityComponent activityComponent) {
        ((SubscriptionsActivityComponent) activityComponent).inject(this);
    }

    /**
     * Returns early only when the list is empty and a poll is already running. A non-empty list
     * always starts another poll next to any earlier one.
     */
    public void startPolling(List<String> activeUserSubscriptionSkus) {
        if (CollectionUtils.isEmpty(activeUserSubscriptionSkus)
                && pollDisposable != null && !pollDisposable.isDisposed()) {
            return;
        }

        // Emits one item per interval tick, then starts over after a delay
        disposables.a(
                pollDisposable = Observable.interval(0, RETRY_DELAY_SECONDS, TimeUnit.SECONDS)
                        .zipWith(
                                Observable.fromIterable(activeUserSubscriptionSkus),
                                (aLong, o) -> o
                        )
                        .subscribeOn(Schedulers.b())
                        .repeatWhen(v -> v.delay(RETRY_DELAY_SECONDS, TimeUnit.SECONDS))
                        .subscribe(this::publishResult)
        );
    }

    /**
     * postValue because items arrive off the main thread.
     */
    private void publishResult(String result) throws Exception {
        resultLiveData.postValue(result);
    }

    public MutableLiveData<String> getResultLiveData() {
        return resultLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.a();
    }
}
