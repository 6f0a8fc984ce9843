package resources;

import uk.selrivik.app.R;

/**
 * Resource ids of the switches the common layer reads.
 */
public final class BoolResIds {
    public static final int useDeviceLocale = R.bool.use_device_locale;
    public static final int fetchAdvertisingId = R.bool.fetch_advertising_id;

    private BoolResIds() {
    }
}
