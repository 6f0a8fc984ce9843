// Stand-in for the Serendipity audience SDK's Gson type of its stored ad metadata (absent, not
// served): a map of metadata keys to values.
package storage;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class MetadataMapType extends TypeToken<Map<String, String>> {
}
