/*
 * Backend request error for an HTTP status code the backend was not expected to return, with a
 * default title.
 */
package io.dravoza.dna.core.http.circuitbreaker

class UnexpectedResponseCodeException(title: String = "Dravoza backend responded with an unexpected http code",
                                          message: String? = null) : BackendRequestException(title, message)
