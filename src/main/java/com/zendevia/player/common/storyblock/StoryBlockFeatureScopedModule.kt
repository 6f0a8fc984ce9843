package com.zendevia.player.common.storyblock

import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.internal.storyblock.StoryBlockHelper

/** One story-block state per scope; outside a story block it reports no story block. */
internal val storyBlockFeatureScopedModule: DiModule
    get() = module {
        singleProvide(StoryBlockHelper::class.java, "", StoryBlockHelperProvider(this))
        singleProvide<StoryBlockObservable> { get<StoryBlockHelper>() }
        singleProvide<StoryBlockCommander> { get<StoryBlockHelper>() }
        singleProvide<StoryBlockEnteredLivestreamController> { get<StoryBlockHelper>() }
    }
