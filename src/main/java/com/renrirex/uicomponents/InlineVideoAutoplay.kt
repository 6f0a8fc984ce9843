package com.renrirex.uicomponents

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.collections.maxWithOrNull
import kotlin.comparisons.compareBy

internal object InlineVideoAutoplay {

    private class Slot(
        val fraction: Float,
        val top: Float,
    )

    private val slots = mutableStateMapOf<Any, Slot>()

    /** While `true`, no slot is active. */
    var suspended by mutableStateOf(false)

    /**
     * Key of the slot with the largest visible fraction (at least 0.6), ties broken in favour of
     * the one nearest the top; `null` when suspended or no slot qualifies.
     */
    val activeKey: Any? by derivedStateOf {
        if (suspended) {
            return@derivedStateOf null
        }

        /**
         * Negating top makes the smaller top win a fraction tie. For example, 0.8 at top 100 beats
         * 0.8 at top 400.
         */
        slots
            .filterValues { it.fraction >= 0.6f }
            .maxWithOrNull(
                compareBy(
                    { it.value.fraction },
                    { -it.value.top },
                ),
            )
            ?.key
    }

    fun update(
        key: Any,
        fraction: Float,
        top: Float,
    ) {
        // Coarse-bucket the reported fraction into 5% steps before storing, so small scroll
        // movements don't rewrite `slots` and re-run [activeKey] on every frame.
        val quantized = (fraction * 20f).toInt() / 20f
        // Anything below 5% rounds down to zero. For example, 0.04 * 20 = 0.8 truncates to 0,
        // while 0.63 becomes 12 / 20 = 0.6.
        if (quantized <= 0f) {
            // No longer visible - drop the slot entirely.
            slots.remove(key)
            return
        }

        val current = slots[key]
        // Writes only on a real change, so repeated identical reports don't invalidate activeKey
        // readers.
        if (current == null || current.fraction != quantized || current.top != top) {
            slots[key] = Slot(quantized, top)
        }
    }

    fun remove(key: Any) {
        slots.remove(key)
    }
}
