package com.welmeren.presentation.player;

import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.data.models.api.models.ExternalProductOverlayData;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.player.BaseExoPlayerFragmentViewModel;

import io.reactivex.schedulers.Schedulers;

public class ExoPlayerFragmentViewModel extends BaseExoPlayerFragmentViewModel {
    /** Whether the player shows full screen; the inline player starts out of it. */
    public boolean isFullscreen = true;

    /** The product overlay of the VOD that plays, once the external product service has it. */
    public MutableLiveData<ExternalProductOverlayData> productOverlayData = new MutableLiveData<>();

    /**
     * The component passed in must be an ExoPlayerActivityComponent. Any other type throws
     * ClassCastException.
     */
    @Override
    public void inject(SSActivityComponent component) {
        ((ExoPlayerActivityComponent) component).injectExoPlayerFragmentViewModel(this);
    }

    /**
     * Asks the external product service for the overlay of the VOD with this id. A VOD without
     * one, or a failed request, leaves the overlay unset.
     */
    public void loadVodUrl(String vodUrl) {
        getCompositeDisposable().add(externalProductRepository.fetchExternalProductOverlayInfo(vodUrl)
                .subscribeOn(Schedulers.io())
                .subscribe(productOverlayData::postValue, Throwable::printStackTrace));
    }
}
