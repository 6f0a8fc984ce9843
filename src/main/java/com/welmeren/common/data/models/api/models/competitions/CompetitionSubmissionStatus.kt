package com.welmeren.common.data.models.api.models.competitions

/**
 * The answer to a competition or birthday entry: "1000" when it was taken, "2000" with the
 * reason when it was refused.
 */
class CompetitionSubmissionStatus(val code: String? = null, val message: String? = null)
