/*
 * Dagger component interface that injects the competition activity.
 */
package com.welmeren.presentation.details.competition

import com.welmeren.presentation.base.SSMobileActivityComponent

interface CompetitionActivityComponent : SSMobileActivityComponent {

    fun inject(activity: CompetitionActivity)
}
