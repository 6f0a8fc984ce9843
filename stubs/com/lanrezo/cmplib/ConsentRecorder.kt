// Stand-in for the consent library's consent recorder (absent, not served): keeps the consent in
// the MOLCmp stand-in's state (accept all allows every purpose and special feature) and passes it
// on to whoever follows CmpSdk's consents.
package com.lanrezo.cmplib

object ConsentRecorder {
    fun record(choice: ConsentChoice) {
        if (choice == ConsentChoice.AGREE) {
            MOLCmp.agreeToAll()
        }
        CmpSdk.instance.consents().accept(choice)
    }
}
