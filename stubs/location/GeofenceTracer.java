// Stand-in for the Serendipity SDK's geofence trace (absent, not served): tracing off.
package location;

public class GeofenceTracer {
}
