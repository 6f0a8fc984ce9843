package com.welmeren.presentation.cast;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * The cast framework's full-screen controls for what the receiver plays, which CastingHelper
 * opens once the receiver has taken over the playback.
 */
public class ExpandedControlsActivity extends ExpandedControllerActivity {
}
