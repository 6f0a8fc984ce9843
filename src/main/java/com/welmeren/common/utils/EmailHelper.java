package com.welmeren.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import timber.log.Timber;

import uk.selrivik.app.R;

/**
 * Support e-mail and app sharing through the device's own apps.
 */
public final class EmailHelper {

    private EmailHelper() {
    }

    /**
     * Opens a share sheet with the app's name and its store link.
     */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }

    /**
     * Opens a new e-mail to the support address, its subject the app's name and version.
     */
    public static void sendEmail(Context context, ResourceProvider strings, String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, ApiPlatformKt.formatAppInfo(context, strings));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "No e-mail app for %s", address);
        }
    }
}
