/*
 * Has no fields, so a parsed instance carries no data at all.
 */
package com.welmeren.common.data.models.api.models.competitions;

public class CompetitionSubmissionResponse {
}
