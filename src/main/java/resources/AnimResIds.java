package resources;

import uk.selrivik.app.R;

/**
 * Animation ids the common layer looks up by name.
 */
public final class AnimResIds {
    public static final int enter = R.anim.enter_from_right;
    public static final int exit = R.anim.exit_to_left;

    private AnimResIds() {
    }
}
