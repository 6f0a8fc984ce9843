package com.zendevia.player.common

/** Whether the shared player's position must be seeked back when a player view closes. */
internal sealed class PlayerPositionSyncType {
    object Regular : PlayerPositionSyncType()

    sealed class ReSyncRequireOnClose : PlayerPositionSyncType() {
        object NeedsImmediateSync : ReSyncRequireOnClose()
        object NoNeedImmediateSync : ReSyncRequireOnClose()
    }
}
