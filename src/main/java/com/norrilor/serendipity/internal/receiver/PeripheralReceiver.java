/*
 * Records a peripheral attachment, USB or Bluetooth, whenever a matching broadcast arrives and
 * peripheral tracking is switched on in CovaticPreferences. onReceive drops null intents and empty
 * actions, then hands the intent to recordAttachedPeripheral on a new thread. There a
 * ContainerPeripheral is stamped with the current time, offset and direction ATTACHED, then filled
 * from the device extra. Bluetooth class numbers become readable labels through two switches and
 * describeDeviceClass. USB records and Bluetooth records on API 31 and above are saved with
 * CovaticPreferences.savePeripheral, while Bluetooth records on older releases go into
 * PeripheralStore under DatabaseLocks.peripheralLock.
 */
package com.norrilor.serendipity.internal.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Build;

import com.norrilor.serendipity.internal.storage.model.ContainerPeripheral;

import compat.PermissionChecks;

import util.TimeFormatter;
import util.StringChecks;

import storage.CovaticPreferences;

import storage.DatabaseLocks;
import storage.PeripheralStore;

public class PeripheralReceiver extends BroadcastReceiver {
    public static final int STATUS_NONE = 0;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Either guard ends the broadcast without starting a thread, so calls made from here never
        // pass a null intent or an empty action.
        if (intent == null) {
            return;
        }

        final String action = intent.getAction();
        if (!StringChecks.isNotEmpty(action)) {
            return;
        }

        // The work runs on its own thread so onReceive returns at once. The application context is
        // passed because the thread may still be running after the broadcast has finished.
        new Thread(new Runnable() {
            public void run() {
                // Bluetooth getters can throw SecurityException when a permission is missing.
                // Catching it here drops the peripheral instead of letting the thread end with an
                // uncaught exception.
                try {
                    PeripheralReceiver.recordAttachedPeripheral(context.getApplicationContext(), intent, action);
                } catch (SecurityException e) {
                    // Missing permission: the peripheral is not recorded.
                }
            }
        }).start();
    }

    /**
     * Builds and saves at most one ContainerPeripheral for a USB attach or Bluetooth ACL connect
     * broadcast. Nothing is saved for any other action, a missing device extra, a Bluetooth device
     * without a BluetoothClass, or a missing BLUETOOTH_CONNECT grant on API 31 and above.
     */
    public static void recordAttachedPeripheral(Context context, Intent intent, String action) {
        CovaticPreferences preferences = new CovaticPreferences(context);

        // When tracking is switched off in preferences the method stops here, before any device
        // data is read.
        if (!preferences.isPeripheralTrackingEnabled()) {
            return;
        }

        // Time, offset and direction are set the same way for both kinds of device; the fields set
        // below depend on the action.
        ContainerPeripheral peripheral = new ContainerPeripheral();
        peripheral.setTimestamp(System.currentTimeMillis());
        peripheral.setOffset(TimeFormatter.currentOffset());
        peripheral.setDirection("ATTACHED");

        // The switch has no default, so for any other action the prepared record is simply
        // discarded.
        switch (action) {
            case "android.hardware.usb.action.USB_DEVICE_ATTACHED":
                peripheral.setOrigin("USB_DEVICE_ATTACHED");
                // The USB device comes from the "device" extra. When it is absent nothing is
                // saved, even though the origin is already set on the discarded record.
                UsbDevice usbDevice = (UsbDevice)intent.getParcelableExtra("device");
                if (usbDevice != null) {
                    usbDevice.toString();
                    usbDevice.getDeviceClass();
                    usbDevice.getDeviceProtocol();
                    usbDevice.getDeviceSubclass();
                    usbDevice.getProductName();
                    usbDevice.getManufacturerName();
                    String vendor = usbDevice.getManufacturerName();
                    String product = usbDevice.getProductName();
                    // Empty manufacturer or product names become "unknown", so the stored name
                    // always has both halves. For example, a device with no product name is stored
                    // as "Maker : unknown".
                    if (!StringChecks.isNotEmpty(vendor)) {
                        vendor = "unknown";
                    }

                    if (!StringChecks.isNotEmpty(product)) {
                        product = "unknown";
                    }

                    peripheral.setDescription(usbDevice.toString());
                    peripheral.setName(vendor + " : " + product);
                    // USB class and subclass are stored as decimal numbers, not as labels as in
                    // the Bluetooth branch. For example, class 3 becomes "3".
                    peripheral.setDeviceClass(String.valueOf(usbDevice.getDeviceClass()));
                    peripheral.setDeviceSubClass(String.valueOf(usbDevice.getDeviceSubclass()));
                    peripheral.setType("USB");
                    // USB records are saved through CovaticPreferences, not PeripheralStore.
                    CovaticPreferences.savePeripheral(context, peripheral);
                }
                break;
            case "android.bluetooth.device.action.ACL_CONNECTED":
                int code;
                peripheral.setOrigin("BLUETOOTH_DEVICE_ATTACHED");
                // The Bluetooth device is read from the standard BluetoothDevice.EXTRA_DEVICE
                // extra.
                BluetoothDevice btDevice = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                // A null BluetoothClass is rejected here because describeDeviceClass and both
                // major-class switches dereference it without checking.
                if (btDevice != null && btDevice.getBluetoothClass() != null) {
                    btDevice.toString();
                    // From API 31 the BluetoothDevice getters need the BLUETOOTH_CONNECT runtime
                    // permission, so the record is built only after this grant check. Any result
                    // other than 0 (PackageManager.PERMISSION_GRANTED) leaves nothing saved.
                    if (Build.VERSION.SDK_INT >= 31) {
                        if (PermissionChecks.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == 0) {
                            btDevice.getAddress();
                            btDevice.getName();
                            btDevice.getBluetoothClass().getDeviceClass();
                            btDevice.getBluetoothClass().getMajorDeviceClass();
                            // On this path an empty device name is stored as "unknown". The pre-31
                            // path stores getName() as it comes, and that value can be null.
                            String vendor = btDevice.getName();
                            if (!StringChecks.isNotEmpty(vendor)) {
                                vendor = "unknown";
                            }

                            peripheral.setDescription(btDevice.toString());
                            peripheral.setName(vendor);
                            peripheral.setDeviceClass(describeDeviceClass(btDevice));
                            // Major device class to an index, then the index to its name
                            switch (btDevice.getBluetoothClass().getMajorDeviceClass()) {
                                // As an example, 1024 gives index 1 and then "AUDIO_VIDEO", and
                                // 256 gives 9 and then "COMPUTER". Any value not listed gives 10
                                // and so "UNCATEGORIZED".
                                case 0:
                                    code = 0;
                                    break;
                                case 256:
                                    code = 9;
                                    break;
                                case 512:
                                    code = 8;
                                    break;
                                case 768:
                                    code = 3;
                                    break;
                                case 1024:
                                    code = 1;
                                    break;
                                case 1280:
                                    code = 2;
                                    break;
                                case 1536:
                                    code = 4;
                                    break;
                                case 1792:
                                    code = 5;
                                    break;
                                case 2048:
                                    code = 6;
                                    break;
                                case 2304:
                                    code = 7;
                                    break;
                                default:
                                    code = 10;
                            }

                            // The vendor variable is reused to hold the label. The name has
                            // already been copied into the record, so overwriting it changes
                            // nothing that is stored.
                            switch (code) {
                                case 0:
                                    vendor = "MISC";
                                    break;
                                case 1:
                                    vendor = "AUDIO_VIDEO";
                                    break;
                                case 2:
                                    vendor = "PERIPHERAL";
                                    break;
                                case 3:
                                    vendor = "NETWORKING";
                                    break;
                                case 4:
                                    vendor = "IMAGING";
                                    break;
                                case 5:
                                    vendor = "WEARABLE";
                                    break;
                                case 6:
                                    vendor = "TOY";
                                    break;
                                case 7:
                                    vendor = "HEALTH";
                                    break;
                                case 8:
                                    vendor = "PHONE";
                                    break;
                                case 9:
                                    vendor = "COMPUTER";
                                    break;
                                default:
                                    vendor = "UNCATEGORIZED";
                            }

                            // The major-class label is stored as the subclass, while the full
                            // device-class label from describeDeviceClass goes in the device class
                            // field.
                            peripheral.setDeviceSubClass(vendor);
                            // getType() is labelled separately and stored as the type. For
                            // example, 2 becomes "DEVICE_TYPE_LE", and any value outside 0 to 3
                            // becomes "UNKNOWN".
                            code = btDevice.getType();
                            switch (code) {
                                case 0:
                                    vendor = "DEVICE_TYPE_UNKNOWN";
                                    break;
                                case 1:
                                    vendor = "DEVICE_TYPE_CLASSIC";
                                    break;
                                case 2:
                                    vendor = "DEVICE_TYPE_LE";
                                    break;
                                case 3:
                                    vendor = "DEVICE_TYPE_DUAL";
                                    break;
                                default:
                                    vendor = "UNKNOWN";
                            }

                            peripheral.setType(vendor);
                            // Bluetooth records from this branch are saved through
                            // CovaticPreferences, like USB records, without taking
                            // DatabaseLocks.peripheralLock.
                            CovaticPreferences.savePeripheral(context, peripheral);
                        }
                    } else {
                        // Before API 31 no runtime grant is checked here. When this method is
                        // called from onReceive, a SecurityException from these getters is caught
                        // by the thread there.
                        btDevice.getAddress();
                        btDevice.getName();
                        btDevice.getBluetoothClass().getDeviceClass();
                        btDevice.getBluetoothClass().getMajorDeviceClass();
                        peripheral.setDescription(btDevice.toString());
                        peripheral.setName(btDevice.getName());
                        peripheral.setDeviceClass(describeDeviceClass(btDevice));
                        // This uses the same major-class mapping as the API 31 branch, so the same
                        // input gives the same labels.
                        switch (btDevice.getBluetoothClass().getMajorDeviceClass()) {
                            case 0:
                                code = 0;
                                break;
                            case 256:
                                code = 9;
                                break;
                            case 512:
                                code = 8;
                                break;
                            case 768:
                                code = 3;
                                break;
                            case 1024:
                                code = 1;
                                break;
                            case 1280:
                                code = 2;
                                break;
                            case 1536:
                                code = 4;
                                break;
                            case 1792:
                                code = 5;
                                break;
                            case 2048:
                                code = 6;
                                break;
                            case 2304:
                                code = 7;
                                break;
                            default:
                                code = 10;
                        }

                        // The action parameter is reused to hold the labels. The outer switch has
                        // already chosen this case, so reassigning it does not change the branch.
                        switch (code) {
                            case 0:
                                action = "MISC";
                                break;
                            case 1:
                                action = "AUDIO_VIDEO";
                                break;
                            case 2:
                                action = "PERIPHERAL";
                                break;
                            case 3:
                                action = "NETWORKING";
                                break;
                            case 4:
                                action = "IMAGING";
                                break;
                            case 5:
                                action = "WEARABLE";
                                break;
                            case 6:
                                action = "TOY";
                                break;
                            case 7:
                                action = "HEALTH";
                                break;
                            case 8:
                                action = "PHONE";
                                break;
                            case 9:
                                action = "COMPUTER";
                                break;
                            default:
                                action = "UNCATEGORIZED";
                        }

                        peripheral.setDeviceSubClass(action);
                        code = btDevice.getType();
                        switch (code) {
                            case 0:
                                action = "DEVICE_TYPE_UNKNOWN";
                                break;
                            case 1:
                                action = "DEVICE_TYPE_CLASSIC";
                                break;
                            case 2:
                                action = "DEVICE_TYPE_LE";
                                break;
                            case 3:
                                action = "DEVICE_TYPE_DUAL";
                                break;
                            default:
                                action = "UNKNOWN";
                        }

                        peripheral.setType(action);
                        // Older releases store the record through PeripheralStore.insert while
                        // holding DatabaseLocks.peripheralLock. This serialises the insert with
                        // any other code that synchronises on that lock.
                        synchronized(DatabaseLocks.peripheralLock) {
                            (new PeripheralStore(context)).insert(peripheral);
                        }
                    }
                }
        }

    }

    /**
     * Maps the full Bluetooth device class to a label: 1028 returns
     * "AUDIO_VIDEO_WEARABLE_HEADSET", and 268 returns "COMPUTER_LAPTOP". The caller must make sure
     * getBluetoothClass() is not null, because it is dereferenced unchecked.
     */
    public static String describeDeviceClass(BluetoothDevice btDevice) {
        switch (btDevice.getBluetoothClass().getDeviceClass()) {
            case 256:
                return "COMPUTER_UNCATEGORIZED";
            case 260:
                return "COMPUTER_DESKTOP";
            case 264:
                return "COMPUTER_SERVER";
            case 268:
                return "COMPUTER_LAPTOP";
            case 272:
                return "COMPUTER_HANDHELD_PC_PDA";
            case 276:
                return "COMPUTER_PALM_SIZE_PC_PDA";
            case 512:
                return "PHONE_UNCATEGORIZED";
            case 516:
                return "PHONE_CELLULAR";
            case 520:
                return "PHONE_CORDLESS";
            case 528:
                return "PHONE_MODEM_OR_GATEWAY";
            case 532:
                return "PHONE_ISDN";
            case 1024:
                return "AUDIO_VIDEO_UNCATEGORIZED";
            case 1028:
                return "AUDIO_VIDEO_WEARABLE_HEADSET";
            case 1032:
                return "AUDIO_VIDEO_HANDSFREE";
            case 1040:
                return "AUDIO_VIDEO_MICROPHONE";
            case 1044:
                return "AUDIO_VIDEO_LOUDSPEAKER";
            case 1048:
                return "AUDIO_VIDEO_HEADPHONES";
            case 1052:
                return "AUDIO_VIDEO_PORTABLE_AUDIO";
            case 1056:
                return "AUDIO_VIDEO_CAR_AUDIO";
            case 1060:
                return "AUDIO_VIDEO_SET_TOP_BOX";
            case 1064:
                return "AUDIO_VIDEO_HIFI_AUDIO";
            case 1068:
                return "AUDIO_VIDEO_VCR";
            case 1072:
                return "AUDIO_VIDEO_VIDEO_CAMERA";
            case 1076:
                return "AUDIO_VIDEO_CAMCORDER";
            case 1080:
                return "AUDIO_VIDEO_VIDEO_MONITOR";
            case 1084:
                return "AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER";
            case 1088:
                return "AUDIO_VIDEO_VIDEO_CONFERENCING";
            case 1096:
                return "AUDIO_VIDEO_VIDEO_GAMING_TOY";
            case 1792:
                return "WEARABLE_UNCATEGORIZED";
            case 1796:
                return "WEARABLE_WRIST_WATCH";
            case 1800:
                return "WEARABLE_PAGER";
            case 1804:
                return "WEARABLE_JACKET";
            case 1808:
                return "WEARABLE_HELMET";
            case 1812:
                return "WEARABLE_GLASSES";
            case 2048:
                return "TOY_UNCATEGORIZED";
            case 2052:
                return "TOY_ROBOT";
            case 2056:
                return "TOY_VEHICLE";
            case 2060:
                return "TOY_DOLL_ACTION_FIGURE";
            case 2064:
                return "TOY_CONTROLLER";
            case 2068:
                return "TOY_GAME";
            case 2304:
                return "HEALTH_UNCATEGORIZED";
            case 2312:
                return "HEALTH_THERMOMETER";
            case 2316:
                return "HEALTH_WEIGHING";
            case 2320:
                return "HEALTH_GLUCOSE";
            case 2324:
                return "HEALTH_PULSE_OXIMETER";
            case 2328:
                return "HEALTH_PULSE_RATE";
            // Values not listed, such as 768 or 1280, fall back to "UNCATEGORIZED". That is the
            // same string the caller's major-class switch uses for unknown majors.
            default:
                return "UNCATEGORIZED";
        }
    }
}
