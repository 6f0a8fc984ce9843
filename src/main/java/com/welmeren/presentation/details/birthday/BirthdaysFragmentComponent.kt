/*
 * Dagger component that injects the birthdays home fragment.
 */
package com.welmeren.presentation.details.birthday

import com.welmeren.presentation.base.SSMobileActivityComponent

interface BirthdaysFragmentComponent : SSMobileActivityComponent {
    fun inject(fragment: BirthdaysHomeFragment)
}
