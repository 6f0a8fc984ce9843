/*
 * Callback interface that receives the competition ui model that was clicked.
 */
package com.welmeren.common.presentation.base

import com.welmeren.common.presentation.models.CompetitionUiModel

interface OnCompetitionClickListener {
    fun onClick(competition: CompetitionUiModel)
}
