/*
 * Lets callers register a listener for a player's errors; BasicPlayer extends it.
 */
package com.zendevia.player.player.observable;

import androidx.annotation.NonNull;

import com.zendevia.player.listeners.ErrorListener;

public interface PlayerErrorObservable {
    void addErrorListener(@NonNull ErrorListener errorListener);
}
