/*
 * Initializes the WebRTC native library through PeerConnectionFactory, loading it with
 * RelinkerLibraryLoader, and records the outcome in a status that status() reads. Both methods
 * lock the object, so concurrent callers cannot start two initializations.
 */
package io.dravoza.dna.core

import android.content.Context
import io.dravoza.dna.core.LibLoader.LibLoadStatus
import io.dravoza.dna.core.LibLoader.LibLoadStatus.LOADED
import io.dravoza.dna.core.LibLoader.LibLoadStatus.LOAD_FAILED
import io.dravoza.dna.core.LibLoader.LibLoadStatus.LOAD_NEEDED
import io.dravoza.dna.core.utils.RelinkerLibraryLoader
import org.webrtc.PeerConnectionFactory

internal object WebrtcSharedLibBinder : LibLoader {
    private var nativeLibraryStatus = LOAD_NEEDED

    override fun status(): LibLoadStatus = synchronized(this) { nativeLibraryStatus }

    /**
     * Only a call that finds LOAD_NEEDED attempts initialization; the options use the application
     * context.
     */
    override fun loadNativeIfNeeded(context: Context): Boolean = synchronized(this) {
        if (nativeLibraryStatus == LOAD_NEEDED) {
            try {
                PeerConnectionFactory.initialize(
                    PeerConnectionFactory.InitializationOptions
                        .builder(context.applicationContext)
                        .setNativeLibraryLoader(RelinkerLibraryLoader(context))
                        .createInitializationOptions()
                )
                nativeLibraryStatus = LOADED
            } catch (t: Throwable) {
                nativeLibraryStatus = LOAD_FAILED
                return false
            }
        }
        return true
    }
}
