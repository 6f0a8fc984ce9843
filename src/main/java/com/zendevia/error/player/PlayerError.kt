package com.zendevia.error.player

import com.zendevia.error.FwError

/** Why a player control could not do what the viewer asked. */
sealed class PlayerError : FwError() {
    object FailedToEnterPip : PlayerError()
}
