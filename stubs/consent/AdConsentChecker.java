// Stand-in for the Serendipity audience SDK's ad consent check (absent, not served): ad metadata
// may be given out only while the user allows ad personalisation.
package consent;

import android.content.Context;

import storage.CovaticPreferences;

public class AdConsentChecker {
    private final CovaticPreferences prefs;

    public AdConsentChecker(Context context, CovaticPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isAllowed() {
        return prefs.preferences.getBoolean("AD_PERSONALISATION", false);
    }
}
