// Stand-in for the Serendipity SDK's attached-peripheral record (absent, not served).
package com.norrilor.serendipity.internal.storage.model;

public class ContainerPeripheral {
    public long timestamp;
    public long offset;
    public String direction;
    public String origin;
    public String description;
    public String name;
    public String deviceClass;
    public String deviceSubClass;
    public String type;

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public void setOffset(long offset) { this.offset = offset; }
    public void setDirection(String direction) { this.direction = direction; }
    public void setOrigin(String origin) { this.origin = origin; }
    public void setDescription(String description) { this.description = description; }
    public void setName(String name) { this.name = name; }
    public void setDeviceClass(String deviceClass) { this.deviceClass = deviceClass; }
    public void setDeviceSubClass(String deviceSubClass) { this.deviceSubClass = deviceSubClass; }
    public void setType(String type) { this.type = type; }
}
