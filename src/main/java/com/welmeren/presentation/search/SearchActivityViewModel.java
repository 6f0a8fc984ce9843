/*
 * Search view model whose inject override casts the given component to SearchActivityComponent,
 * which throws ClassCastException for any other component type, and then asks it to fill this
 * object's fields.
 */
package com.welmeren.presentation.search;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.search.BaseSearchViewModel;

public class SearchActivityViewModel extends BaseSearchViewModel {

    @Override
    public void inject(SSActivityComponent applicationComponent) {
        ((SearchActivityComponent) applicationComponent).injectSearchActivityViewModel(this);
    }

}
