/*
 * Runs a cold start from StartUpActivity into MainActivity and on to the consent library's dialog,
 * building each activity from the intent the previous one started. firstStart is the shared path:
 * it discards any other activities MainActivity starts before the dialog, and it keeps the main
 * activity in a field so the tests can check it afterwards. One test accepts everything and reads
 * the library's stored consent state. The other clicks the "partners" span in the dialog's text
 * and follows the started activities to the vendors page.
 */
package com.welmeren.presentation.main;

import static com.welmeren.presentation.main.MainShellTest.await;
import static com.welmeren.presentation.main.MainShellTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.lanrezo.cmplib.CMPVendorRegistry;
import com.lanrezo.cmplib.Consent;
import com.lanrezo.cmplib.MOLCmp;
import com.lanrezo.cmplib.presentation.base.privacydialog.PrivacyDialogActivity;
import com.lanrezo.cmplib.presentation.privacy.settings.PrivacySettingsActivity;
import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.presentation.startup.StartUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A first start (no consent stored): the main screen starts the consent library, which shows its
 * privacy dialog with the texts of the consent init data; accept all stores the consent (every
 * purpose allowed), the dialog closes and the main screen carries on. The dialog's partners link
 * opens the vendors, each with the cookies its device storage disclosure lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class ConsentDialogTest {
    private StandInBackend backend;
    /**
     * Set by firstStart, so the accept test can check that the main screen is still running after
     * the dialog closes.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = MainShellTest.startBackend();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    private PrivacyDialogActivity firstStart() throws Exception {
        // A launcher-style ACTION_MAIN intent, as a first start from the home screen would send.
        Intent launch = new Intent(Intent.ACTION_MAIN).setClass(ApplicationProvider.getApplicationContext(), StartUpActivity.class);
        StartUpActivity startUp = Robolectric.buildActivity(StartUpActivity.class, launch).setup().get();
        // The start screen hands over to the main screen asynchronously, so its intent is polled
        // for.
        Intent mainIntent = await(() -> shadowOf(startUp).getNextStartedActivity());
        main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // Each getNextStartedActivity call consumes one intent, so intents for other activities
        // are dropped until the privacy dialog's intent shows up.
        Intent opened = await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && PrivacyDialogActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        return Robolectric.buildActivity(PrivacyDialogActivity.class, opened).setup().get();
    }

    @Test
    public void aFirstStartShowsThePrivacyDialogWhoseAcceptStoresTheConsent() throws Exception {
        PrivacyDialogActivity dialog = firstStart();
        // With nothing stored yet, the library reports NOT_SET while the dialog is showing.
        assertEquals(Consent.NOT_SET, MOLCmp.Companion.consent());
        View decor = dialog.getWindow().getDecorView();
        assertEquals(View.VISIBLE, decor.findViewById(com.lanrezo.cmplib.R.id.containerPrivacy).getVisibility());
        assertNotNull(withText(decor, "We value your privacy"));
        // withText returns the matching view, so the button is clicked directly.
        withText(decor, "Accept all").performClick();

        assertTrue(dialog.isFinishing());
        assertEquals(Consent.AGREE, MOLCmp.Companion.consent());
        // After accept all, a consent check for one purpose and vendor passes.
        assertTrue(MOLCmp.notApplicableOrConsented(3, null, CMPVendorRegistry.Nrv));
        // Closing the dialog does not finish the main screen, which still shows its Home text.
        assertFalse(main.isFinishing());
        assertNotNull(withText(main.getWindow().getDecorView(), "Home"));
    }

    @Test
    public void thePartnersLinkOpensTheVendorsWithTheirCookies() throws Exception {
        PrivacyDialogActivity dialog = firstStart();
        TextView description = dialog.findViewById(com.lanrezo.cmplib.R.id.tvPrivacyDescription);
        Spanned text = (Spanned) description.getText();
        // Of all the clickable spans in the description, only the one covering exactly "partners"
        // is clicked.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if ("partners".contentEquals(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)))) link.onClick(description);
        }
        Intent opened;
        // The link starts activities for result. Each call takes the next one, until the settings
        // page's intent comes up.
        do {
            opened = shadowOf(dialog).getNextStartedActivityForResult().intent;
        } while (!PrivacySettingsActivity.class.getName().equals(opened.getComponent().getClassName()));

        PrivacySettingsActivity vendors = Robolectric.buildActivity(PrivacySettingsActivity.class, opened).setup().get();
        View page = vendors.getWindow().getDecorView();
        // The vendor's name is present as soon as the page is set up.
        assertNotNull(withText(page, "Audience Measure"));
        // The cookie name from the vendor's storage disclosure appears later, so it is polled for.
        assertNotNull(await(() -> withText(page, "am_visitor")));
        // A purpose text is not shown on the vendors page.
        assertTrue(withText(page, "Use limited data to select advertising") == null);
    }
}
