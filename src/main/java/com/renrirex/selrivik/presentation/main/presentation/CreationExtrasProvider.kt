/*
 * Supplies CreationExtras for view-model creation: the producer's result when a producer is given,
 * otherwise the activity's default extras.
 */
package com.renrirex.selrivik.presentation.main.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
