package com.zendevia.error.player

/** Why a request to enter picture-in-picture was refused. */
sealed class PipEnterError {
    object SdkIsNotInitialized : PipEnterError()
    object NotSupported : PipEnterError()
    object DisabledByUser : PipEnterError()
    object NoActivePlayer : PipEnterError()
    object DisabledByClient : PipEnterError()
}
