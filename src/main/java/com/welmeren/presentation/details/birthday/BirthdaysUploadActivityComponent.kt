/*
 * Dagger component for the birthday upload flow: it injects the upload view model, the upload
 * fragment and the success fragment.
 */
package com.welmeren.presentation.details.birthday

import com.welmeren.presentation.base.SSMobileActivityComponent

interface BirthdaysUploadActivityComponent : SSMobileActivityComponent {

    fun injectViewModel(viewModel: BirthdaysUploadViewModel)
    fun injectUploadFragment(fragment: BirthdaysUploadFragment)
    fun injectSuccessFragment(fragment: BirthdaysSuccessFragment)
}
