/*
 * Hides this layout while the PiP observable reports this embed instance in picture-in-picture,
 * and shows it otherwise. It checks again on each change of the PiP state flow.
 */
package com.zendevia.player.common.pip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.createKey
import kotlinx.coroutines.launch

/** The player's controls, hidden while this embed's player is in picture-in-picture. */
class PipAwareConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    fun init(embedInstanceId: String?) {
        val pipObservable: PipObservable = GlobalDiScope.provide(createKey("", PipObservable::class.java))
        // If the view tree has no lifecycle owner, nothing is collected and the visibility is left
        // as it is. Otherwise collection ends when that owner's scope is cancelled.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            pipObservable.isInPipModeStateFlow.collect {
                // The flow's Boolean only triggers the check. The visibility comes from
                // isInPipMode for this embed instance id, which may be null.
                visibility = if (pipObservable.isInPipMode(embedInstanceId)) View.GONE else View.VISIBLE
            }
        }
    }
}
