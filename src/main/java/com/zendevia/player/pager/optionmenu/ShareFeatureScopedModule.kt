/*
 * Declares the DI bindings for sharing. It has two single bindings built from the Activity that
 * the scope holds, and a factory binding for the use case that does the share, wired from the rest
 * of the scope.
 */
package com.zendevia.player.pager.optionmenu

import android.app.Activity
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.ShareContentHelper
import com.zendevia.player.common.internal.log.PlayerLogger
import com.zendevia.player.common.share.ShareCurrentContentUseCase
import com.zendevia.player.common.share.ShareResourceProvider

/** Sharing the current video of a player's scope through its activity. */
internal val shareFeatureScopedModule: DiModule
    get() = module {
        // Both helpers are built from the Activity bound in this scope.
        singleProvide<ShareContentHelper> { ShareContentHelper(get<Activity>()) }
        singleProvide<ShareResourceProvider> { ShareResourceProvider(get<Activity>()) }
        factoryProvide<ShareCurrentContentUseCase> {
            // The logger is made here with the tag "share". embedInstanceId is looked up by that
            // qualifier, and every other argument by its type.
            ShareCurrentContentUseCase(
                eventTracker = get(),
                analyticsReporter = get(),
                resourceProvider = get(),
                logger = PlayerLogger("share"),
                feedRepository = get(),
                shareHelper = get(),
                errorReporter = get(),
                feedResourceInfoProvider = get(),
                embedInstanceId = get("embedInstanceId"),
                autoPlayStatusObservable = get(),
            )
        }
    }
