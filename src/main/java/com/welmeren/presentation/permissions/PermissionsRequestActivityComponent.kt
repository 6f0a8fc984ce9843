/*
 * Declares two injection entry points, one for the permissions request activity and one for its
 * view model.
 */
package com.welmeren.presentation.permissions

import com.welmeren.presentation.base.SSMobileActivityComponent

interface PermissionsRequestActivityComponent : SSMobileActivityComponent {

    fun injectPermissionsRequestActivity(permissionActivity: PermissionsRequestActivity)

    fun injectPermissions(permissionsViewModel: PermissionsViewModel)
}
