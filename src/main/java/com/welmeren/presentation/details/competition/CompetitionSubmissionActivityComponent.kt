/*
 * Dagger component interface that injects the competition submission activity.
 */
package com.welmeren.presentation.details.competition

import com.welmeren.presentation.base.SSMobileActivityComponent

interface CompetitionSubmissionActivityComponent : SSMobileActivityComponent {

    fun injectCompetitionSubmissionActivity(activity: CompetitionSubmissionActivity)
}
