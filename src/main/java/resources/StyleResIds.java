package resources;

import uk.selrivik.app.R;

/**
 * Style ids the common layer looks up by name.
 */
public final class StyleResIds {
    public static final int authDialogTheme = R.style.AuthDialogTheme;

    private StyleResIds() {
    }
}
