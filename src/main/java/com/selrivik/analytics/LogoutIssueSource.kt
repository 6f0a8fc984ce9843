/*
 * Three origins of logout issues, stored in value in PascalCase.
 */
package com.selrivik.analytics

enum class LogoutIssueSource(val value: String) {
    MY_ACCOUNT_FEATURE("MyAccountFeature"),
    AUTHENTICATOR("Authenticator"),
    USER_DATA_ACCESS_MANAGER("UserDataAccessManager")
}
