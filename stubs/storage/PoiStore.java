// Stand-in for the Serendipity SDK's point-of-interest store (absent, not served): the points the
// audience service sent (none here, as it is not rebuilt), kept in the SDK's preferences.
package storage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.norrilor.serendipity.internal.modules.poi.model.ContainerPOI;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiStore {
    private final CovaticPreferences preferences;

    public PoiStore(Context context) {
        preferences = new CovaticPreferences(context);
    }

    public long getCount() {
        return preferences.list("POIS").size();
    }

    public Map<String, ContainerPOI> getPoisById(String[] ids) {
        List<String> wanted = Arrays.asList(ids);
        Map<String, ContainerPOI> pois = new HashMap<>();
        for (JsonElement stored : preferences.list("POIS")) {
            ContainerPOI poi = new Gson().fromJson(stored, ContainerPOI.class);
            if (wanted.contains(poi.getPoiId())) pois.put(poi.getPoiId(), poi);
        }
        return pois;
    }
}
