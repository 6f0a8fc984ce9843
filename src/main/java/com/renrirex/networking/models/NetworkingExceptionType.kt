/*
 * The categories a NetworkingException carries; asRestException assigns NETWORK, API or
 * UNEXPECTED.
 */
package com.renrirex.networking.models

enum class NetworkingExceptionType {
    NETWORK,
    HTTP,
    API,
    UNEXPECTED
}
