// Stand-in for the Serendipity audience SDK's push filter (absent, not served): a data message is
// the SDK's own when it carries the "serendipity" key.
package push;

import java.util.Map;

public final class PushMessageFilter {
    private PushMessageFilter() {
    }

    public static boolean isSerendipityMessage(Map<String, String> data) {
        return data != null && data.containsKey("serendipity");
    }
}
