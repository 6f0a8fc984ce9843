// Stand-in for the Serendipity SDK's peripheral store (absent, not served): attached peripherals
// kept in the SDK's preferences until uploaded.
package storage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.norrilor.serendipity.internal.storage.model.ContainerPeripheral;

public class PeripheralStore {
    private final CovaticPreferences preferences;

    public PeripheralStore(Context context) {
        preferences = new CovaticPreferences(context);
    }

    public void insert(ContainerPeripheral peripheral) {
        JsonArray one = new JsonArray();
        one.add(new Gson().toJsonTree(peripheral));
        preferences.append("PERIPHERALS", one);
    }
}
