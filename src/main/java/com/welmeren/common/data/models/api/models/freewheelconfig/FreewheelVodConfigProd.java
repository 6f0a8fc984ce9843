/*
 * Fills FreewheelVodConfig from app resources: the server URL, network id, profile and site
 * section id are read once, at construction.
 */
package com.welmeren.common.data.models.api.models.freewheelconfig;

import android.content.res.Resources;

import uk.selrivik.app.R;

/**
 * The production FreeWheel settings, read from the app's resources.
 */
public class FreewheelVodConfigProd extends FreewheelVodConfig {

    public FreewheelVodConfigProd(Resources resources) {
        // getString and getInteger throw Resources.NotFoundException for a missing id; the
        // argument order must match the super constructor.
        super(resources.getString(R.string.freewheel_server_url),
                resources.getInteger(R.integer.freewheel_network_id),
                resources.getString(R.string.freewheel_profile),
                resources.getString(R.string.freewheel_site_section_id));
    }
}
