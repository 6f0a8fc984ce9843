// Stand-in for the Serendipity SDK's location trace (absent, not served): tracing off.
package location;

public class LocationTracer {
}
