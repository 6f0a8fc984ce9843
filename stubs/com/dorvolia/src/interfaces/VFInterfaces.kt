// Stand-in for the Viafoura comments SDK's callback interfaces (see DorvoLia.kt): the host's action
// and custom-UI callbacks that the SDK fragments call.
package com.dorvolia.src.interfaces

import android.view.View
import com.dorvolia.src.model.local.VFActionData
import com.dorvolia.src.model.local.VFActionType
import com.dorvolia.src.model.local.VFCustomViewType
import com.dorvolia.src.model.local.VFTheme

interface VFActionsInterface {
    fun onNewAction(actionType: VFActionType?, action: VFActionData?)
}

interface VFCustomUIInterface {
    fun customizeView(theme: VFTheme?, customViewType: VFCustomViewType?, view: View?)
}
