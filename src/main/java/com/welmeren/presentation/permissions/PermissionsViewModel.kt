/*
 * A view model whose only behaviour is injecting itself, after casting the received component to
 * the permissions request component.
 */
package com.welmeren.presentation.permissions

import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.base.BaseViewModel

class PermissionsViewModel : BaseViewModel() {

    override fun inject(component: SSActivityComponent) {

        (component as PermissionsRequestActivityComponent)
                .injectPermissions(this)
    }

}
