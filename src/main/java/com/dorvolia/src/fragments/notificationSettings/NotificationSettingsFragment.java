/*
 * Shows a dialog with a single switch that turns the signed-in user's email notifications on or
 * off. newInstance packs the settings into the arguments, onCreate reads them back and sets a
 * no-title style, and onCreateView makes the window transparent and undimmed. onViewCreated then
 * binds the views, applies colors, fonts and localized text, checks the switch from the session
 * user and only then attaches the switch listener. Each flip disables the switch until the users
 * service answers, and a failed update flips it back without sending another request. Tapping the
 * background fades it out and slides the content down, and the dialog is dismissed only when that
 * slide ends.
 */
package com.dorvolia.src.fragments.notificationSettings;

import android.animation.Animator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.auth.SessionManager;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.services.users.VFUsersService;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.DialogUtils;
import com.dorvolia.src.view.VFSwitch;
import com.dorvolia.src.view.VFTextView;

public class NotificationSettingsFragment extends DialogFragment {

    private RelativeLayout holderLayout;
    private RelativeLayout backgroundView;
    private VFTextView titleText;
    private VFTextView emailText;
    private VFSwitch emailSwitch;
    /**
     * Shared by the fade-in in onResume and both exit animations in dismissView, so the entry and
     * exit take the same time.
     */
    private static final int ANIMATION_DURATION_MS = 300;

    /**
     * Read from the arguments in onCreate and dereferenced throughout onViewCreated and
     * setEmailSwitchColors for theme, fonts and primary color.
     */
    private VFSettings settings;

    /**
     * onViewCreated reads colors and fonts from settings, so instances need to come from this
     * factory with non-null settings. They travel in the arguments, so a fragment the system
     * recreates gets them back.
     */
    public static NotificationSettingsFragment newInstance(VFSettings settings){
        NotificationSettingsFragment fragment = new NotificationSettingsFragment();
        Bundle args = new Bundle();
        args.putSerializable("settings", settings);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments put there by newInstance, because getArguments() is null for a
        // fragment built any other way.
        settings = (VFSettings) getArguments().getSerializable("settings");

        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.VFDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With dimming cleared and a transparent window, the layout's own backgroundView is the
        // only backdrop, and onResume and dismissView animate it.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return inflater.inflate(R.layout.fragment_notification_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backgroundView = view.findViewById(R.id.notification_settings_background);
        holderLayout = view.findViewById(R.id.notification_settings_content);
        titleText = view.findViewById(R.id.notification_settings_title);
        emailText = view.findViewById(R.id.notification_settings_email_text);
        emailSwitch = view.findViewById(R.id.notification_settings_email_switch);

        // A tap on the backdrop runs the exit animation instead of dismissing at once.
        backgroundView.setOnClickListener((v) -> dismissView());

        // The bottom system inset becomes holderLayout's bottom padding while its other paddings
        // are kept, which keeps the switch clear of the system bar; the insets are returned
        // unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            int bottomPadding = insets.getSystemWindowInsetBottom();
            holderLayout.setPadding(holderLayout.getPaddingLeft(),
                    holderLayout.getPaddingTop(),
                    holderLayout.getPaddingRight(),
                    bottomPadding);
            return insets;
        });

        // The content panel gets the theme's default background color, drawn with rounded top
        // corners.
        setHolderLayoutBackgroundColor(VFDefaultColors.getInstance().colorBackgroundDefault(settings.colors.theme));

        /// Set Title
        titleText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.notificationSettings));
        titleText.setTypeface(settings.fonts.fontRegular);
        titleText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));

        /// Set Email Notification text
        emailText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.emailNotifications));
        emailText.setTypeface(settings.fonts.fontMedium);
        emailText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));

        /// Set email switch
        emailSwitch.setChecked(isEmailNotificationsEnabled());
        setEmailSwitchColors();
        setEmailSwitchListener();
    }

    private void setEmailSwitchColors() {
        // A negative attribute means "state absent". ColorStateList uses the first entry that
        // matches, so unchecked maps to index 0 and checked to index 1.
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked },  //UnChecked state
                new int[] { android.R.attr.state_checked }    //Checked state
        };

        // The thumb is gray when off and the settings' primary color when on, while the track
        // stays gray in both states.
        int[] thumbColors = new int[] {
                Color.GRAY,
                settings.colors.colorPrimary
        };

        int[] trackColors = new int[] {
                Color.GRAY,
                Color.GRAY
        };

        ColorStateList thumbList = new ColorStateList(states, thumbColors);
        ColorStateList trackList = new ColorStateList(states, trackColors);

        emailSwitch.setShowText(false);
        emailSwitch.setSplitTrack(false);

        /// Apply colors
        emailSwitch.setThumbTintList(thumbList);
        emailSwitch.setTrackTintList(trackList);

        // The same lists are applied to the thumb and track drawables through DrawableCompat as
        // well; mutate() keeps this tint from reaching other drawables loaded from the same
        // resource.
        DrawableCompat.setTintList(DrawableCompat.wrap(emailSwitch.getThumbDrawable()).mutate(), thumbList);
        DrawableCompat.setTintList(DrawableCompat.wrap(emailSwitch.getTrackDrawable()).mutate(), trackList);
    }

    private void setEmailSwitchListener() {
        emailSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Disabling the switch blocks further flips while a request is in flight,
                        // and both callbacks enable it again.
                        emailSwitch.setEnabled(false);
                        DorvoLia.usersService.updateUserEmailNotifications(isChecked, new VFUsersService.UpdateUserCallback() {
                            @Override
                            public void onSuccess(@NonNull UserResponse userResponse) {
                                emailSwitch.setEnabled(true);
                            }

                            @Override
                            public void onError(@NonNull NetworkError error) {
                                /// Remove the listener, manually change the check state then restore it
                                emailSwitch.setOnCheckedChangeListener(null);
                                emailSwitch.setChecked(!isChecked);
                                emailSwitch.setEnabled(true);
                                // Attaches a fresh listener, so later user flips send updates
                                // again.
                                setEmailSwitchListener();
                            }
                        });
                    }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fades the backdrop to full opacity each time the fragment resumes.
        backgroundView.animate().alpha(1f).setDuration(ANIMATION_DURATION_MS);
    }

    /**
     * The user counts as enabled unless the frequency is "never" or "0". For example "never" gives
     * false and any other non-null string gives true, while a missing user or a null frequency
     * gives false.
     */
    private boolean isEmailNotificationsEnabled() {
        UserResponse currentUser = SessionManager.getInstance().getCurrentUser();
        if(currentUser != null && currentUser.emailNoticeFrequency != null){
            return !(currentUser.emailNoticeFrequency.equals("never") || currentUser.emailNoticeFrequency.equals("0"));
        }

        return false;
    }

    private void dismissView() {
        backgroundView.clearAnimation();
        // The backdrop fades out while the panel slides down by its own height, so the panel ends
        // just below where it started.
        backgroundView.animate().alpha(0f).setDuration(ANIMATION_DURATION_MS);

        holderLayout.clearAnimation();
        holderLayout.animate().translationY(holderLayout.getHeight()).setDuration(ANIMATION_DURATION_MS).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismissal waits for the slide to finish, and onAnimationCancel does nothing, so
                // a cancelled slide leaves the dialog open.
                DialogUtils.safeDismiss(NotificationSettingsFragment.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void setHolderLayoutBackgroundColor(int color){
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(color);
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        float radius = AndroidUtils.convertDpToPixel(20, getActivity());
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners in that order, so only the two top corners are rounded by 20dp.
        backgroundDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        holderLayout.setBackground(backgroundDrawable);
    }
}
