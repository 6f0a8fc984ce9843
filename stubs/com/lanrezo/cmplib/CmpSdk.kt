// Stand-in for the consent library's state holder (CmpSdk is absent and not served): keeps the
// settings the MOLCmp stand-in was started with (the dialog's theme) and passes on each consent
// recorded by the privacy dialog and each choice made in the privacy settings.
package com.lanrezo.cmplib

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class CmpSdk(val config: CMPSettings) {
    private val consents = Updates()
    private val settings = Updates()

    fun consents(): Updates = consents

    fun settings(): Updates = settings

    class Updates {
        private val relay = PublishRelay.create<ConsentChoice>()

        fun updates(): Observable<ConsentChoice> = relay

        fun accept(choice: ConsentChoice) = relay.accept(choice)
    }

    companion object {
        /** Set by MOLCmp.init. */
        @JvmStatic
        lateinit var instance: CmpSdk
    }
}
