package com.zendevia.player.common.widget.more

import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule

/** One more-options state for the whole SDK: only one player's menu can be open. */
internal val moreFeatureModule: DiModule
    get() = module {
        singleProvide<MoreOptionsViewHelper> { MoreOptionsViewHelper() }
    }
