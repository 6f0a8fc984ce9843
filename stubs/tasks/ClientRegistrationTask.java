// Stand-in for the Serendipity audience SDK's client registration (absent, not served). The
// audience service is not rebuilt: the client's configuration is kept, and the client stays
// unregistered (so nothing is ever uploaded).
package tasks;

import android.content.Context;

import com.norrilor.serendipity.api.initialise.ClientConfiguration;

import storage.CovaticPreferences;

public class ClientRegistrationTask implements Runnable {
    private final CovaticPreferences prefs;
    private final ClientConfiguration configuration;

    public ClientRegistrationTask(CovaticPreferences prefs, Context context, ClientConfiguration configuration) {
        this.prefs = prefs;
        this.configuration = configuration;
    }

    @Override
    public void run() {
        prefs.preferences.edit().putString("CLIENT_ID", configuration.getClientId()).apply();
        prefs.setClientApi(configuration.getClientApi());
    }
}
