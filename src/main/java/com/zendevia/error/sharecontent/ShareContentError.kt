package com.zendevia.error.sharecontent

import com.zendevia.error.FwError

/** Why the current video could not be shared. */
sealed class ShareContentError : FwError() {
    class SharingFailed : ShareContentError()
    class EmptyShareUrl : ShareContentError()
}
