/*
 * Lets WebRTC load native libraries through ReLinker, logging a failure and returning false
 * instead of throwing.
 */
package io.dravoza.dna.core.utils

import android.content.Context
import com.getkeepsafe.relinker.ReLinker
import io.dravoza.dna.core.log.Logger
import org.webrtc.NativeLibraryLoader
import java.lang.ref.WeakReference

class RelinkerLibraryLoader constructor(context: Context) : NativeLibraryLoader {
    private val context: Context?
        get() = contextRef.get()

    /**
     * Only a weak reference is kept, so a collected context makes load pass null to ReLinker.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    override fun load(libraryName: String?): Boolean {
        return try {
            ReLinker.loadLibrary(context?.applicationContext, libraryName)
            true
        } catch (exception: Exception) {
            Logger.error(exception)
            false
        }
    }
}
