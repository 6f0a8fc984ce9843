package com.zendevia.player.player.commander;

import androidx.annotation.NonNull;

public interface PlayerSubtitleCommander {
    /** Picks the subtitle track in [language]; true when that track is now selected. */
    boolean changeSubtitleLanguage(@NonNull String language);

    void changeSubtitleVisibility(boolean isVisible);
}
