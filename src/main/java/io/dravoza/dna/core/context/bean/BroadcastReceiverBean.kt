/*
 * Receiver bean that supplies its own IntentFilter, which BeanStore uses when registering it.
 */
package io.dravoza.dna.core.context.bean

import android.content.BroadcastReceiver
import android.content.IntentFilter

abstract class BroadcastReceiverBean : BroadcastReceiver() {
    abstract fun intentFilter(): IntentFilter
}
