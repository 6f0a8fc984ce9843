/*
 * Names the four input fields of the registration form.
 */
package com.galvanex.authentication.presentation

enum class RegisterField {
    FirstName,
    LastName,
    Email,
    Password,
}
