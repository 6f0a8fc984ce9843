// Stand-in for the NPAW Youbora analytics SDK's player adapter (the SDK is not served). Analytics
// are not rebuilt: the adapter holds the player it tracks until it is disposed; nothing is sent.
package com.npaw.youbora.lib6.adapter;

public class PlayerAdapter<T> {

    private T player;

    public PlayerAdapter(T player) {
        this.player = player;
    }

    public T getPlayer() {
        return player;
    }

    /** Stops tracking the player. */
    public void dispose() {
        player = null;
    }
}
