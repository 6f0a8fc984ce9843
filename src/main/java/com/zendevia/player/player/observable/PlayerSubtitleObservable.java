/*
 * Lets callers register a listener for subtitle changes; Player extends it alongside
 * PlayerSubtitleCommander.
 */
package com.zendevia.player.player.observable;

import androidx.annotation.NonNull;

import com.zendevia.player.listeners.SubtitleListener;

public interface PlayerSubtitleObservable {
    void addOnSubtitleChangedListener(@NonNull SubtitleListener listener);
}
