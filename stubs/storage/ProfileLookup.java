// Stand-in for the Serendipity SDK's profile lookup (absent, not served): the context profiles are
// looked up in.
package storage;

import android.content.Context;

public class ProfileLookup {
    public final Context context;
    public final CovaticPreferences preferences;

    public ProfileLookup(Context context, CovaticPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }
}
