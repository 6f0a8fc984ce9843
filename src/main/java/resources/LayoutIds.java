package resources;

import uk.selrivik.app.R;

/**
 * Layout ids the common layer looks up by name.
 */
public final class LayoutIds {
    public static final int authDialog = R.layout.auth_dialog;

    private LayoutIds() {
    }
}
