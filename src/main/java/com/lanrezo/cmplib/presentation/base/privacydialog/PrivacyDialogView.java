/*
 * Builds the consent prompt from an inflated layout, fills it from a ConsentDialogState and
 * reports agreement as an Rx stream. Every constructor inflates the layout into this view, which
 * runs onFinishInflate and so bindViews to look up children and apply theme colours from the
 * CmpSdk config, and only then creates the presenter in initialize. setData must come after
 * construction: it shows or hides the GDPR and CCPA button groups, sets texts through the
 * presenter, positions the container and decides what a tap outside the buttons does. Agreement
 * reaches subscribers of getAgreeIntent from either agree button or, when background interaction
 * is allowed, from agreeRelay.
 */
package com.lanrezo.cmplib.presentation.base.privacydialog;

import io.reactivex.Observable;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.lanrezo.cmplib.R;
import com.lanrezo.cmplib.ThemeSettings;
import com.lanrezo.cmplib.ConsentDialogState;
import com.lanrezo.cmplib.domain.privacy.model.ConsentDialog;
import com.lanrezo.cmplib.PrivacyPresenter;
import com.lanrezo.cmplib.CmpSdk;
import com.lanrezo.cmplib.PrivacyClickListener;
import com.jakewharton.rxrelay2.PublishRelay;

import com.jakewharton.rxbinding2.view.RxView;

/**
 * Reusable privacy dialog view which displays GDPR and CCPA privacy dialog data.
 */
public class PrivacyDialogView extends LinearLayout {
    /**
     * Raw relay that this class feeds only from onAgreeClicked, with true; getAgreeIntent merges
     * it with the agree buttons' click streams, so a subscriber must treat any emission, whatever
     * its type, as agreement.
     */
    public final PublishRelay agreeRelay = PublishRelay.create();

    /**
     * Assigned in bindViews, like the other view fields, and null until it has run.
     */
    public View gdprButtons;
    public View ccpaButtons;
    public TextView titleView;
    public TextView descriptionView;
    public TextView agreeButton;
    public TextView privacySettingsButton;
    public TextView privacyLinkView;
    public TextView ccpaAgreeButton;
    public TextView ccpaMoreInfoButton;
    public LinearLayout alignmentContainer;

    public float touchY;
    /**
     * Created in initialize, after bindViews has already run, so bindViews must not use it;
     * setData and setPrivacyClickListener rely on it.
     */
    public PrivacyPresenter presenter;

    /**
     * All four constructors keep the same order: inflate and bind the views first, then create the
     * presenter.
     */
    public PrivacyDialogView(Context context) {
        super(context);
        inflateLayout(context);
        initialize();
    }

    public PrivacyDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
        initialize();
    }

    public PrivacyDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
        initialize();
    }

    public PrivacyDialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context);
        initialize();
    }

    /**
     * Binds views
     */
    public void bindViews() {
        // LinkMovementMethod is a shared singleton; setting it on these text views lets link spans
        // in the formatted texts respond to taps.
        MovementMethod movementMethod = LinkMovementMethod.getInstance();
        alignmentContainer = findViewById(R.id.alignmentContainer);

        // The theme is read when the views are bound, so later theme changes show only if
        // bindViews runs again.
        ThemeSettings themeSettings = CmpSdk.Companion.getInstance().getConfig().getTheme();

        // Use the theme's dialog background if one is set
        if (themeSettings.getDialogBackground() != null) {
            alignmentContainer.setBackgroundColor(themeSettings.getDialogBackground());
        }

        titleView = findViewById(R.id.tvPrivacyTitle);
        titleView.setMovementMethod(movementMethod);
        descriptionView = findViewById(R.id.tvPrivacyDescription);
        descriptionView.setMovementMethod(movementMethod);
        agreeButton = findViewById(R.id.btnAgree);
        agreeButton.setMovementMethod(movementMethod);
        // Gets no movement method; its clicks go to the listener given to setPrivacyClickListener.
        privacySettingsButton = findViewById(R.id.btnPrivacySettings);
        privacyLinkView = findViewById(R.id.tvPrivacy);
        privacyLinkView.setMovementMethod(movementMethod);

        gdprButtons = findViewById(R.id.gdprButtons);
        ccpaButtons = findViewById(R.id.ccpaButtons);
        ccpaAgreeButton = findViewById(R.id.btnCcpaAgree);
        ccpaAgreeButton.setMovementMethod(movementMethod);
        ccpaMoreInfoButton = findViewById(R.id.btnCcpaMoreInfo);
        ccpaMoreInfoButton.setMovementMethod(movementMethod);

        // Only the two agree buttons are tinted; when no positive colour is set they keep the
        // background from the layout.
        Integer buttonBackgroundColor = themeSettings.getPositiveButtonBackground();
        if (buttonBackgroundColor != null) {
            tintButton(agreeButton, buttonBackgroundColor);
            tintButton(ccpaAgreeButton, buttonBackgroundColor);
        }
    }

    /**
     * Initializes view
     */
    public void initialize() {
        presenter = new PrivacyPresenter(getContext());

        // Consume clicks on this view
        setClickable(true);
    }

    /**
     * The view argument is ignored: the pulse always targets alignmentContainer, scaling it to
     * 105% and back (1.0, 1.05, 1.0) over the animator's default duration. setData uses it when
     * background interaction is not allowed.
     */
    private void animateContainer(View view) {
        // Animate view
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
                alignmentContainer,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.05f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.05f, 1.0f));

        scaleAnimator.setInterpolator(new DecelerateInterpolator());
        scaleAnimator.start();
    }

    /**
     * Inflate layout
     * @param context Context
     */
    public void inflateLayout(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_privacy_dialog_view, this);

        // Inflating in code does not trigger this view's onFinishInflate, so it is called here to
        // run bindViews; without it every view field stays null and setData fails. When this view
        // itself is declared in XML, the framework calls onFinishInflate again later, so bindViews
        // runs twice and must stay repeatable.
        onFinishInflate();
    }

    private void onAgreeClicked(View view) {
        // Emits true on the relay, so a tap outside the buttons counts the same as pressing an
        // agree button.
        agreeRelay.accept(true);
    }

    /**
     * Loads a new drawable on each call. mutate() gives it its own state: drawables from one
     * resource share constant state, and tinting the shared state would recolour every view that
     * uses that resource.
     */
    public final void tintButton(TextView button, int tint) {
        // Tint a mutated copy of the button background
        Drawable btnDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.privacy_view_got_it_btn_background, getContext().getTheme()).mutate();
        btnDrawable.setTint(tint);
        button.setBackground(btnDrawable);
    }

    /**
     * Gets accept button intent
     * @return intent
     */
    public Observable<Object> getAgreeIntent() {
        // A button whose group is GONE gets no clicks, so only the visible group's agree button
        // emits. RxView.clicks sets the button's click listener, so a second subscription replaces
        // the first.
        return Observable.merge(
                RxView.clicks(agreeButton),
                RxView.clicks(ccpaAgreeButton),
                agreeRelay);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        bindViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Recorded before the normal handling, which still runs, so clicks keep reaching the
        // listener set in setData.
        touchY = event.getY();

        return super.onTouchEvent(event);
    }

    /**
     * Sets data
     * @param vendorListState current state
     */
    public void setData(ConsentDialogState vendorListState) {
        // Each group's visibility follows only its own regulation flag, so both groups, one or
        // neither can be shown.
        gdprButtons.setVisibility(vendorListState.getRegulations().isGdpr() ? VISIBLE : GONE);
        ccpaButtons.setVisibility(vendorListState.getRegulations().isCcpa() ? VISIBLE : GONE);

        final ConsentDialog consentDialog = vendorListState.getConsentDialog();
        titleView.setText(presenter.formatText(consentDialog.getTitle()));
        descriptionView.setText(presenter.formatText(consentDialog.getDescription()));
        agreeButton.setText(presenter.formatText(consentDialog.getAgree()));
        privacySettingsButton.setText(presenter.formatText(consentDialog.getPrivacySettings()));
        privacyLinkView.setText(presenter.formatText(consentDialog.getPrivacyLink()));
        // The CCPA buttons reuse the agree and privacy settings texts; they have no texts of their
        // own.
        ccpaAgreeButton.setText(presenter.formatText(consentDialog.getAgree()));
        ccpaMoreInfoButton.setText(presenter.formatText(consentDialog.getPrivacySettings()));

        int gravity;
        String alignment = consentDialog.getAlignment();
        // Calling equals on the literal makes a null alignment fall through to CENTER, as does any
        // value other than exactly "bottom" or "top", since the match is case-sensitive.
        if ("bottom".equals(alignment)) {
            gravity = Gravity.BOTTOM;
        } else if ("top".equals(alignment)) {
            gravity = Gravity.TOP;
        } else {
            gravity = Gravity.CENTER;
        }

        // The cast assumes the container's parent is a LinearLayout; gravity is written into the
        // container's existing params object.
        LinearLayout.LayoutParams alignLayoutParams = (LayoutParams) alignmentContainer.getLayoutParams();
        alignLayoutParams.gravity = gravity;

        OnClickListener onClickListener;
        // Decides what a tap on this view outside its clickable children does. With background
        // interaction allowed, it emits true on agreeRelay; otherwise the container pulses and
        // nothing is emitted.
        if (consentDialog.getAllowBackgroundInteraction()) {
            onClickListener = this::onAgreeClicked;
        } else {
            onClickListener = this::animateContainer;
        }

        // Show the dialog
        setOnClickListener(onClickListener);
        alignmentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Sets privacy click listener
     * @param clickListener click listener
     */
    public void setPrivacyClickListener(PrivacyClickListener clickListener) {
        // The presenter gets the listener as well. Both settings buttons call the same
        // onPrivacySettingsClick, and calling this again replaces the listener on both.
        presenter.setPrivacyClickListener(clickListener);

        privacySettingsButton.setOnClickListener((view) -> clickListener.onPrivacySettingsClick());
        ccpaMoreInfoButton.setOnClickListener((view) -> clickListener.onPrivacySettingsClick());
    }
}
