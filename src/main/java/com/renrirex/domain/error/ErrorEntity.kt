/*
 * Closed set of error kinds whose message defaults to empty; fixed cases are singletons, while
 * data classes carry API details, free text or nested errors.
 */
package com.renrirex.domain.error

sealed class ErrorEntity(val message: String = "") {
    data object NotLoggedIn : ErrorEntity()
    data object Network : ErrorEntity()
    data object Billing : ErrorEntity()
    data object PasswordNotFound : ErrorEntity()
    data object LoadingLayoutData : ErrorEntity()
            data object SectionsFromUrl : ErrorEntity()

    data object LoadingLayoutContracts : ErrorEntity()
    data object LoadingPagedItems : ErrorEntity()
    /**
     * Since the list holds ErrorEntity values, a Multiple may itself contain Multiple.
     */
    data class Multiple(val errors: List<ErrorEntity>) : ErrorEntity()
    /**
     * errorMessage also becomes the base message; the other fields stay null unless given.
     */
    data class ApiException(
        val errorMessage: String,
        val code: Int? = null,
        val errorId: Int? = null,
        val apiCode: String? = null
    ) :
        ErrorEntity(errorMessage) {
        companion object {
            const val CAPTCHA_CHALLENGE_REQUIRED = "captcha_challenge_required"
            const val CAPTCHA_FAILED = "captcha_failed"
        }
    }

    data class Unknown(val errorMessage: String) : ErrorEntity(errorMessage)
}
