// Stand-in for the NPAW Youbora analytics SDK's options (the SDK is not served): the values the
// app sets for a view. Video analytics are not rebuilt: the values are kept and nothing is sent.
package com.npaw.youbora.lib6.plugin;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class Options {

    private final Map<String, Object> values = new HashMap<>();

    public void setAccountCode(String value) {
        values.put("AccountCode", value);
    }

    public void setAppName(String value) {
        values.put("AppName", value);
    }

    public void setAppReleaseVersion(String value) {
        values.put("AppReleaseVersion", value);
    }

    public void setContentChannel(String value) {
        values.put("ContentChannel", value);
    }

    public void setContentContractedResolution(String value) {
        values.put("ContentContractedResolution", value);
    }

    public void setContentDuration(Double value) {
        values.put("ContentDuration", value);
    }

    public void setContentGenre(String value) {
        values.put("ContentGenre", value);
    }

    public void setContentId(String value) {
        values.put("ContentId", value);
    }

    public void setContentIsLive(Boolean value) {
        values.put("ContentIsLive", value);
    }

    public void setContentProgram(String value) {
        values.put("ContentProgram", value);
    }

    public void setContentSeason(String value) {
        values.put("ContentSeason", value);
    }

    public void setContentStreamingProtocol(String value) {
        values.put("ContentStreamingProtocol", value);
    }

    public void setContentTitle(String value) {
        values.put("ContentTitle", value);
    }

    public void setContentType(String value) {
        values.put("ContentType", value);
    }

    public void setUsername(String value) {
        values.put("Username", value);
    }

    public void setContentCustomDimension1(String value) {
        values.put("ContentCustomDimension1", value);
    }

    public void setContentCustomDimension2(String value) {
        values.put("ContentCustomDimension2", value);
    }

    public void setContentCustomDimension3(String value) {
        values.put("ContentCustomDimension3", value);
    }

    public void setContentCustomDimension4(String value) {
        values.put("ContentCustomDimension4", value);
    }

    public void setContentCustomDimension5(String value) {
        values.put("ContentCustomDimension5", value);
    }

    public void setContentCustomDimension6(String value) {
        values.put("ContentCustomDimension6", value);
    }

    public void setContentCustomDimension7(String value) {
        values.put("ContentCustomDimension7", value);
    }

    public void setContentCustomDimension8(String value) {
        values.put("ContentCustomDimension8", value);
    }

    public void setContentCustomDimension9(String value) {
        values.put("ContentCustomDimension9", value);
    }

    public void setContentCustomDimension10(String value) {
        values.put("ContentCustomDimension10", value);
    }

    public void setContentCustomDimension11(String value) {
        values.put("ContentCustomDimension11", value);
    }

    public void setContentCustomDimension12(String value) {
        values.put("ContentCustomDimension12", value);
    }

    public void setContentCustomDimension13(String value) {
        values.put("ContentCustomDimension13", value);
    }

    public void setContentCustomDimension14(String value) {
        values.put("ContentCustomDimension14", value);
    }

    public void setContentCustomDimension15(String value) {
        values.put("ContentCustomDimension15", value);
    }

    public void setContentCustomDimension16(String value) {
        values.put("ContentCustomDimension16", value);
    }

    public void setContentCustomDimension17(String value) {
        values.put("ContentCustomDimension17", value);
    }

    public void setContentCustomDimension18(String value) {
        values.put("ContentCustomDimension18", value);
    }

    public void setContentCustomDimension19(String value) {
        values.put("ContentCustomDimension19", value);
    }

    public void setContentCustomDimension20(String value) {
        values.put("ContentCustomDimension20", value);
    }

    public void setContentMetadata(Bundle value) {
        values.put("ContentMetadata", value);
    }

    public void setContentResource(String value) {
        values.put("ContentResource", value);
    }

    public void setNetworkConnected(boolean value) {
        values.put("NetworkConnected", value);
    }

    /** The options set so far, one bundle entry per value. */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Only values passed to this stub's setters become entries, so the bundle lacks the
        // default options (account code, host, enabled and others) that the library's Options
        // starts with and puts in its own bundle.
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Bundle) {
                bundle.putBundle(entry.getKey(), (Bundle) value);
            } else if (value instanceof Double) {
                bundle.putDouble(entry.getKey(), (Double) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(entry.getKey(), (Boolean) value);
            } else {
                bundle.putString(entry.getKey(), (String) value);
            }
        }
        return bundle;
    }
}
