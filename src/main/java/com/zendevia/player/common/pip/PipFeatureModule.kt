/*
 * Registers one PipHelper built on Android's PiP utilities and exposes that same instance under
 * three interfaces.
 */
package com.zendevia.player.common.pip

import android.content.Context
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.internal.pip.AndroidPipUtils
import com.zendevia.player.common.internal.pip.PipController
import com.zendevia.player.common.internal.pip.PipHelper

/** One PipHelper serves as the controller, the commander and the observable. */
internal val pipFeatureModule: DiModule
    get() = module {
        singleProvide<PipHelper> { PipHelper(AndroidPipUtils(get<Context>())) }
        // Each interface binding fetches the PipHelper singleton instead of building a new one.
        // That way, state set through the controller is the state read through the commander and
        // the observable.
        singleProvide<PipController> { get<PipHelper>() }
        singleProvide<PipCommander> { get<PipHelper>() }
        singleProvide<PipObservable> { get<PipHelper>() }
    }
