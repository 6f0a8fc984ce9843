/*
 * Holds one report's time, in seconds, on cellular, on Wi-Fi or Ethernet, and without any network.
 * The values are fixed at construction and read back through getters, with no checking of sign or
 * of whether they add up to anything.
 */
package io.dravoza.dna.core.system;

/**
 * Seconds spent on each kind of network since the previous report.
 */
public final class NetworkMetrics {
    private final float timeSpentOnCellularNetwork;
    private final float timeSpentOnWifiAndEthernetNetwork;
    private final float timeSpentWithoutNetwork;

    public NetworkMetrics(float timeSpentOnCellularNetwork, float timeSpentOnWifiAndEthernetNetwork, float timeSpentWithoutNetwork) {
        this.timeSpentOnCellularNetwork = timeSpentOnCellularNetwork;
        this.timeSpentOnWifiAndEthernetNetwork = timeSpentOnWifiAndEthernetNetwork;
        this.timeSpentWithoutNetwork = timeSpentWithoutNetwork;
    }

    public float getTimeSpentOnCellularNetwork() { return timeSpentOnCellularNetwork; }

    public float getTimeSpentOnWifiAndEthernetNetwork() { return timeSpentOnWifiAndEthernetNetwork; }

    public float getTimeSpentWithoutNetwork() { return timeSpentWithoutNetwork; }
}
