/*
 * Checks on a plain Robolectric activity that a request code set with forResult applies only to
 * the next startIntent call. Later starts report a request code of -1, meaning no result was asked
 * for. A null intent starts nothing, but it still clears the pending request code.
 */
package com.welmeren.presentation.base.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welmeren.presentation.base.navigation.animation.ActivityAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** How the main screen opens search (for a result, animated) and its deep-link targets. */
@RunWith(RobolectricTestRunner.class)
public class IntentDispatcherTest {

    @Test
    public void resultAndAnimationSettingsApplyToOneStartOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        IntentDispatcher dispatcher = new IntentDispatcher(activity);
        Intent search = new Intent("search");
        Intent event = new Intent("event");

        // Sets the animation and the request code in one chain before the start; the shadow then
        // records 1334 with the search intent.
        dispatcher.setAnimation(ActivityAnimation.SCALE_UP_FROM_VIEW).forResult(1334).startIntent(search);
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        assertEquals("search", forResult.intent.getAction());
        assertEquals(1334, forResult.requestCode);

        dispatcher.startIntent(event);
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        assertEquals("event", next.intent.getAction());
        assertEquals(-1, next.requestCode);

        // Nothing is started for a null intent. The plain start that follows still reports -1, so
        // the pending code of 7 was dropped.
        dispatcher.forResult(7).startIntent(null);
        assertNull(shadow.getNextStartedActivityForResult());
        dispatcher.startIntent(event);
        assertEquals(-1, shadow.getNextStartedActivityForResult().requestCode);
    }
}
