package com.welmeren.common.utils;

import android.app.Activity;
import android.app.UiModeManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welmeren.common.presentation.configuration.DeviceType;
import com.welmeren.presentation.login.bfbs.gateway.AeSimpleSHA1;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import java.util.List;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdSize;
import com.welmeren.common.data.mappers.enums.LogoPosition;

import org.joda.time.DateTime;

import uk.selrivik.app.R;

/**
 * Small helpers shared by the data layer and the screens.
 */
public final class Utils {

    private Utils() {
    }

    /** An image address as the tiles carry it; "" when there is none. */
    public static String getImageUrl(String image) {
        return image == null ? "" : image;
    }

    /** The platform the API serves content for: the id of this device type. */
    public static String getApiPlatformId(Context context, boolean isTv) {
        return String.valueOf((isTv ? DeviceType.ANDROID_TV : DeviceType.ANDROID_MOBILE).getDeviceId());
    }

    /** The device's language code, as the API's "lang" parameter takes it. */
    public static String getLanguage() {
        return java.util.Locale.getDefault().getLanguage();
    }

    /** The id of this device's type: TV when the UI runs in television mode, else mobile. */
    public static int getDeviceType(Context context) {
        UiModeManager uiMode = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        boolean isTv = uiMode != null && uiMode.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        return (isTv ? DeviceType.ANDROID_TV : DeviceType.ANDROID_MOBILE).getDeviceId();
    }

    /** The SHA-1 of the text in hex, as the stream and download tokens are signed. */
    public static String hash(String text) {
        try {
            return AeSimpleSHA1.SHA1(text);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A size for display: "512 B", "1.5 KB", "23.4 MB", "1.2 GB". */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(java.util.Locale.US, "%.1f %sB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }

    public static String getPlatform() {
        return "android";
    }

    /** The installed version code of the app; 0 when it cannot be read. */
    public static long getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** True when no network is connected (or connectivity cannot be read). */
    public static boolean isOffline(ConnectivityManager connectivityManager) {
        NetworkInfo network = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return network == null || !network.isConnected();
    }

    /** True when the connected network is Wi-Fi. */
    public static boolean isOnWifi(ConnectivityManager connectivityManager) {
        NetworkInfo network = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Opens the app store's page of the given app, or its web page when no store app is there. */
    public static void openStorePage(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** "12" gives 12; an empty or non-numeric episode gives 0. */
    /** The activity's window as drawn now, at the size of its decor view (at least 1x1). */
    public static Bitmap captureScreen(Activity activity) {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A blurred copy: scaled down to an eighth with filtering, then back up to the original size. */
    public static Bitmap blurBitmap(Bitmap bitmap, Context context) {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 8),
                Math.max(1, bitmap.getHeight() / 8), true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    public static Integer toEpisodeNumber(String episode) {
        try {
            return Integer.parseInt(episode);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Free content: no entitlement, or only entitlements whose name says free. */
    public static boolean isFree(List<String> entitlements) {
        if (entitlements != null) {
            for (String entitlement : entitlements) {
                if (entitlement == null || !entitlement.toLowerCase().contains("free")) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Open-access content: one of its entitlements names open access ("open_access", "Open"). */
    public static boolean hasOpenAccess(List<String> entitlements) {
        if (entitlements != null) {
            for (String entitlement : entitlements) {
                if (entitlement != null && entitlement.toLowerCase().contains("open")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Free-tagged content: one of its entitlements names free access ("free", "FreeTier"). */
    public static boolean hasFreeTag(List<String> entitlements) {
        if (entitlements != null) {
            for (String entitlement : entitlements) {
                if (entitlement != null && entitlement.toLowerCase().contains("free")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Entitlements as one value for analytics, e.g. "free,premium"; "" without any. */
    public static String formatEntitlements(List<String> entitlements) {
        return entitlements == null ? "" : android.text.TextUtils.join(",", entitlements);
    }

    /** A programme's air time as its details show it, e.g. "Mon 12 Mar, 18:00". */
    public static String formatSchedule(DateTime airDate, ResourceProvider strings) {
        return airDate.toString(strings.getString(R.string.upcoming_date_format));
    }

    /** A synopsis as the details panel shows it: "" without one. */
    public static String formatSynopsis(String synopsis) {
        return synopsis == null ? "" : synopsis.trim();
    }

    /** The label above a show's title (its tag, e.g. "New"); "" without one. */
    public static String formatHeaderLabel(String label, ResourceProvider strings) {
        return label == null ? "" : label;
    }

    /** A show's details beside its label: genre and length, e.g. "Drama 45m". */
    public static String formatHeaderDetails(com.welmeren.common.presentation.models.ShowUiModel show, ResourceProvider strings) {
        String genre = show.getGenre() == null ? "" : show.getGenre();
        String length = show.getDurationSeconds() > 0 ? ApiPlatformKt.formatDuration(show.getDurationSeconds(), strings) : "";
        return (genre + " " + length).trim();
    }

    /** A date in the given pattern; "" without a date or a pattern. */
    public static String formatDate(DateTime date, String pattern) {
        return date == null || pattern == null || pattern.isEmpty() ? "" : date.toString(pattern);
    }

    /** dp in pixels on this device. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** An ad size written "WIDTHxHEIGHT" in dp ("320x50"); null when it is not one. */
    public static AdSize getAdSize(String size) {
        if (size == null) {
            return null;
        }
        String[] parts = size.toLowerCase().split("x");
        try {
            return parts.length == 2 ? new AdSize(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Shows a card's tag (or logo) image in the corner its position names, with rounded corners of
     * the given radius; the view keeps the name as its tag.
     */
    public static void loadTagImage(ImageView view, String url, LogoPosition position, int radius, String name) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            int gravity;
            switch (position) {
                case TOP_LEFT: gravity = Gravity.TOP | Gravity.START; break;
                case TOP_RIGHT: gravity = Gravity.TOP | Gravity.END; break;
                case BOTTOM_LEFT: gravity = Gravity.BOTTOM | Gravity.START; break;
                case BOTTOM_RIGHT: gravity = Gravity.BOTTOM | Gravity.END; break;
                default: gravity = Gravity.CENTER;
            }
            ((FrameLayout.LayoutParams) params).gravity = gravity;
            view.setLayoutParams(params);
        }
        view.setTag(name);
        view.setVisibility(View.VISIBLE);
        Glide.with(view).load(url).apply(new RequestOptions().transform(new RoundedCorners(radius))).into(view);
    }

    /** Whether the app runs in its tablet layout. */
    /** Whether audio pauses when it is about to become noisy (headphones unplugged). */
    public static boolean shouldHandleNoisyAudio(Context context) {
        return context.getResources().getBoolean(R.bool.handle_noisy_audio);
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(uk.selrivik.app.R.bool.is_tablet);
    }
}
