// Stand-in for the Serendipity SDK's service trace level (absent, not served): tracing off.
package util;

public final class ServiceTrace {
    public static int level = 0;

    private ServiceTrace() {
    }
}
