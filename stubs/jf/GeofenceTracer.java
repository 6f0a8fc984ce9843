// Stand-in for the Serendipity SDK's geofence trace (absent, not served): tracing off.
package jf;

public class GeofenceTracer {
}
