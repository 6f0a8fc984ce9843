// Stand-in for the Serendipity SDK's stored action (absent, not served): its id, when it is due,
// the profile it targets and its definition as the audience service sent it.
package com.norrilor.serendipity.internal.cvcql.action;

public class ContainerAction {
    private final String actionId;
    private final long absoluteTimestamp;
    private final String profileName;
    private final String serialised;
    private final String type;

    public ContainerAction(String actionId, long absoluteTimestamp, String profileName, String serialised, String type) {
        this.actionId = actionId;
        this.absoluteTimestamp = absoluteTimestamp;
        this.profileName = profileName;
        this.serialised = serialised;
        this.type = type;
    }

    public String getActionId() {
        return actionId;
    }

    public long getAbsoluteTimestamp() {
        return absoluteTimestamp;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getSerialised() {
        return serialised;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ContainerAction{" + actionId + ", " + type + ", due " + absoluteTimestamp + "}";
    }
}
