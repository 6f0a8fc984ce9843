/*
 * Base for the app's activities. onCreate locks orientation from the is_tablet resource, calls
 * super, then runs the abstract initContent, where a subclass can call setLayoutAndBind so the
 * stored ButterKnife Unbinder is released in onDestroy. It also builds styled date, time and venue
 * text, asks only for permissions not yet granted, passes in-app purchase results to IAPUtils, and
 * treats the action bar home button as back navigation.
 */
package com.welmeren.presentation.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.MenuItem;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welmeren.common.utils.IAPUtils;

import java.util.ArrayList;
import java.util.List;

import uk.selrivik.app.R;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set only by setLayoutAndBind, so it stays null when a subclass never binds; onDestroy checks
     * for that.
     */
    @Nullable
    public Unbinder unbinder;

    /**
     * Joins date, time and venue with the date_time_venue_separator string, skipping any part that
     * is null or empty, and only date and time get the StyleSpan. Example: date "Mon", time "9pm"
     * and venue "Hall" give "Mon", separator, "9pm", separator, "Hall", with spans over "Mon" and
     * "9pm". Time and venue always add a separator before themselves, so with no date the text
     * starts with a separator.
     */
    public SpannableStringBuilder createStyledDetails(String date, String time, String venue, int style) {

        SpannableStringBuilder details = new SpannableStringBuilder("");

        if (!TextUtils.isEmpty(date)) {
            details.append(date);
            details.setSpan(
                    new StyleSpan(style),
                    details.length() - date.length(),
                    details.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(time)) {
            details.append(getString(R.string.date_time_venue_separator));
            details.append(time);
            // The span starts at the current length minus the time's length, so it covers only the
            // time and not the separator appended just before it.
            details.setSpan(
                    new StyleSpan(style),
                    details.length() - time.length(),
                    details.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(venue)) {
            details.append(getString(R.string.date_time_venue_separator));
            details.append(venue);
        }

        return details;
    }

    /**
     * Keeps only the permissions not yet granted and requests them in one call with request code
     * 1001. When all are already granted, no request is made and no dialog appears.
     */
    public void requestMissingPermissions(String[] permissions) {
        List<String> remainingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                remainingPermissions.add(permission);
            }
        }
        if (!remainingPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, remainingPermissions.toArray(new String[0]),
                    1001);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results of the in-app purchase flow are handed to IAPUtils
        if (requestCode == 3498) {
            IAPUtils.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate and before initContent builds any views.
        applyOrientation(getResources().getBoolean(R.bool.is_tablet));
        super.onCreate(savedInstanceState);

        initContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @CallSuper
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This is the up arrow that setupActionBar enables. After going back, the method still
        // returns whatever super returns rather than reporting the item as handled here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public void setupActionBar(String title) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    /**
     * Set the content view of this activity and then bind Butterknife to provide it with
     * everything that it needs to get going.
     */
    public void setLayoutAndBind(@LayoutRes int layoutRes) {
        setContentView(layoutRes);

        unbinder = ButterKnife.bind(this);
    }

    /**
     * Tablets get sensor landscape, so the device can rotate between both landscape directions;
     * phones are fixed to portrait.
     */
    public void applyOrientation(boolean isTablet) {
        setRequestedOrientation(isTablet ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public abstract void initContent();
}
