// Stand-in for the Serendipity SDK's framework data (absent, not served): the client this device
// is set up for.
package com.norrilor.serendipity.internal.servicelayer.serialisable.framework;

public class FrameworkData {
    private final String clientId;

    public FrameworkData(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }
}
