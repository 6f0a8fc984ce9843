package resources;

import uk.selrivik.app.R;

/**
 * String ids the common layer looks up by name.
 */
public final class StringIds {
    public static final int genericError = R.string.generic_error_message;

    private StringIds() {
    }
}
