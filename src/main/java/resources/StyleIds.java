package resources;

import uk.selrivik.app.R;

/**
 * Style ids the common layer's dialogs use by name.
 */
public final class StyleIds {
    public static final int ERROR_DIALOG = R.style.PlayerErrorDialog;
    private StyleIds() {
    }
}
