package com.welmeren.common.data.mappers.enums;

/**
 * Channels whose programmes are played by another broadcaster's app: the channel's name as the
 * tiles carry it, the id of the channel in that app's deep links, and the broadcaster ("parent").
 */
public enum ChannelType {
    BBC_ONE("BBC One", "bbc_one_hd", "bbc"),
    BBC_TWO("BBC Two", "bbc_two_hd", "bbc"),
    BBC_THREE("BBC Three", "bbc_three_hd", "bbc"),
    BBC_FOUR("BBC Four", "bbc_four_hd", "bbc"),
    CBBC("CBBC", "cbbc_hd", "bbc"),
    CBEEBIES("CBeebies", "cbeebies_hd", "bbc"),
    BBC_NEWS("BBC News", "bbc_news24", "bbc");

    private final String channelName;
    private final String deepLinkId;
    private final String parent;

    ChannelType(String channelName, String deepLinkId, String parent) {
        this.channelName = channelName;
        this.deepLinkId = deepLinkId;
        this.parent = parent;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDeepLinkId() {
        return deepLinkId;
    }

    public String getParent() {
        return parent;
    }
}
