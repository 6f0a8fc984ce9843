package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.common.player.LivestreamPlayerVersion
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.network.http.HttpClient
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.restream.RestreamMessageLoader
import com.zendevia.player.pager.livestreamplayer.internal.restream.RestreamMessageRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.domain.AnnouncementRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryMessagesApi
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryPrivateMessagesApi
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.PinMessageRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.SoldOutProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository

/**
 * Registers the repositories and APIs used by a live (or restreamed) livestream.
 */
internal class LivestreamLiveModule(
    val streamableId: String,
    val videoId: String,
    val isRestream: Boolean,
    val version: LivestreamPlayerVersion = LivestreamPlayerVersion.V1,
) : (DiModule) -> Unit {
    /**
     * Every provider resolves its dependencies through this same module, so each dependency must
     * be resolvable here. The module's own constructor values reach the providers only through
     * isRestream.
     */
    override fun invoke(module: DiModule) {
        module.bindProvider(createKey("", UsernameRepository::class.java), UsernameRepositoryProvider(module))
        module.bindProvider(createKey("", AnnouncementRepository::class.java), AnnouncementRepositoryProvider(module))
        // Bound for live streams as well. The restream branches of the highlight and pin providers
        // look up this key.
        module.bindProvider(createKey("", LivestreamReplayActionsRepository::class.java), ReplayActionsRepositoryProvider(module))
        // Two HighlightProductEventsRepository bindings exist side by side, told apart only by
        // qualifier. "highlightProductEvents" follows isRestream, while
        // "highlightProductEventsReplay" is always the replay implementation.
        module.bindProvider(createKey("highlightProductEvents", HighlightProductEventsRepository::class.java), HighlightProductEventsRepositoryProvider(isRestream, module))
        module.bindProvider(createKey("highlightProductEventsReplay", HighlightProductEventsRepository::class.java), ReplayHighlightProductEventsRepositoryProvider(module))
        module.bindProvider(createKey("soldOutProductEvents", SoldOutProductEventsRepository::class.java), SoldOutProductEventsRepositoryProvider(module))
        module.bindProvider(createKey("", LivestreamHistoryMessagesApi::class.java), HistoryMessagesApiProvider(module))
        module.bindProvider(createKey("", LivestreamHistoryPrivateMessagesApi::class.java), HistoryPrivateMessagesApiProvider(module))
        // RestreamMessageLoaderProvider reads this binding. LoadConfigProvider is an object, so
        // every module shares the same provider instance.
        module.bindProvider(createKey("", RestreamMessageLoader.LoadConfig::class.java), LoadConfigProvider)
        module.bindProvider(createKey("", RestreamMessageLoader::class.java), RestreamMessageLoaderProvider(module))
        module.bindProvider(createKey("", RestreamMessageRepository::class.java), RestreamMessageRepositoryProvider(module))
        // For a live stream this provider returns null, so the binding yields a nullable
        // PinMessageRepository.
        module.bindProvider(createKey("", PinMessageRepository::class.java), PinMessageRepositoryProvider(isRestream, module))
    }
}
