package com.welmeren.common.presentation.player;

/**
 * One step of the player's play-next overlay: its state (running, countdown, overlay ads showing,
 * next tile) and the play-next flag that picks the overlay's layout.
 */
class OverlayEvent {
    final Integer state;
    final Boolean flag;

    OverlayEvent(Integer state, Boolean flag) {
        this.state = state;
        this.flag = flag;
    }
}
