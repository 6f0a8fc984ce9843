package com.welmeren.common.data.models.api.models.competitions;

/**
 * The answer to a competition entry.
 */
public class CompetitionSubmissionStatus {
}
