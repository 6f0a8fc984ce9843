/*
 * Wraps a caller's callback so a successful host update first redraws the hosts strip; the result
 * is always forwarded afterwards.
 */
package com.dorvolia.src.fragments.livequestions

internal class UpdateHostsCallback(private val fragment: VFLiveQuestionsFragment, private val callback: (Boolean) -> Unit) : ((Boolean) -> Unit) {
    override fun invoke(success: Boolean) {
        if (success) fragment.updateHostsStrip()
        callback(success)
    }
}
