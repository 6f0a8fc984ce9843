/*
 * Reasons a logout issue can be reported, each stored in value as the constant name in lowercase
 * snake case; for example, UNAUTHORIZED becomes unauthorized.
 */
package com.selrivik.analytics

enum class LogoutIssueReason(val value: String) {
    MANUAL_LOGOUT("manual_logout"),
    PIANO_REFRESH_FAILED("piano_refresh_failed"),
    PIANO_TOKEN_UNAVAILABLE("piano_token_unavailable"),
    VAULT_REFRESH_FAILED("vault_refresh_failed"),
    VAULT_TOKEN_UNAVAILABLE("vault_token_unavailable"),
    USER_ID_UNAVAILABLE("user_id_unavailable"),
    ACCESS_TOKEN_UNAVAILABLE("access_token_unavailable"),
    USER_DATA_UNAVAILABLE("user_data_unavailable"),
    UNAUTHORIZED("unauthorized"),
    CLEAR_USER_SESSION("clear_user_session")
}
