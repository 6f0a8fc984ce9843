// Stand-in for the Serendipity audience SDK's string helper (absent, not served).
package util;

public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
