package com.zendevia.error.sdk

import com.zendevia.error.FwError

/** Errors of the SDK as a whole. */
sealed class SdkLevelError : FwError() {
    /** An SDK component was used before FireworkSdk.init completed. */
    object SdkNotInitialized : SdkLevelError()
}
