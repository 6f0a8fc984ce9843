/*
 * Wraps BaseShowViewModel and publishes the first section of each sections list it is given.
 * Injection goes through the main activity's component, and observers read the result from
 * getSectionsLiveData.
 */
package com.welmeren.presentation.live;

import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.show.BaseShowViewModel;
import com.welmeren.presentation.main.MainActivityComponent;
import com.welmeren.presentation.sections.widgets.OnSectionsAvailableListener;

import java.util.List;

public class LiveViewModel extends BaseShowViewModel implements OnSectionsAvailableListener {

    private SingleLiveData<SectionUiModel> sectionsLiveData;

    public LiveViewModel() {
        sectionsLiveData = new SingleLiveData<>();
    }

    @Override
    public void inject(SSActivityComponent activityComponent) {
        // Only MainActivityComponent is accepted; any other component type makes this cast throw
        // ClassCastException.
        MainActivityComponent mainActivityComponent = (MainActivityComponent) activityComponent;
        mainActivityComponent.inject(this);
    }

    @Override
    public void onSectionsAvailable(List<SectionUiModel> sections) {
        // Only the first section is published, so an empty list throws; postValue lets this run
        // off the main thread.
        sectionsLiveData.postValue(sections.get(0));
    }

    public SingleLiveData<SectionUiModel> getSectionsLiveData() {
        return sectionsLiveData;
    }
}
