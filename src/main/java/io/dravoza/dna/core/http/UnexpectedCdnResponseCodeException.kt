/*
 * Keeps a response code and body, and puts both with the request into the error details.
 */
package io.dravoza.dna.core.http

import io.dravoza.dna.core.error.DnaException
import okhttp3.Request

internal class UnexpectedCdnResponseCodeException(request: Request, val code: Int, val body: String) :
        DnaException("Unexpected cdn response code", "Code:$code request:$request body:$body")
