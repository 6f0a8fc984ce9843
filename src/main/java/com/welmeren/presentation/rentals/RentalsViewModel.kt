/*
 * Lets the rentals view model be injected by casting the given component to MainActivityComponent;
 * the cast throws if the component is any other type.
 */
package com.welmeren.presentation.rentals

import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.rentals.BaseRentalsViewModel
import com.welmeren.presentation.main.MainActivityComponent

class RentalsViewModel : BaseRentalsViewModel() {
    override fun inject(component: SSActivityComponent) {
        (component as MainActivityComponent).injectRentals(this)
    }
}
