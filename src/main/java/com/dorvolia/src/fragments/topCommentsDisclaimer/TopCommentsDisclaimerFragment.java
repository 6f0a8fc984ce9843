/*
 * Shows a small dialog that explains top comments, styled from VFSettings that only newInstance
 * supplies. The settings are held in a plain field, so onCreate retains the instance and
 * onCreateView inflates the layout. onViewCreated then either closes the dialog when the field is
 * empty, or colours the background, sets the title, fills the body text and wires the close button
 * from those settings and the translations service.
 */
package com.dorvolia.src.fragments.topCommentsDisclaimer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.DialogUtils;
import com.dorvolia.src.view.VFButton;
import com.dorvolia.src.view.VFTextView;

/** Tells the reader how top comments are chosen. */
public class TopCommentsDisclaimerFragment extends DialogFragment {
    private VFSettings settings;

    public static TopCommentsDisclaimerFragment newInstance(VFSettings settings) {
        TopCommentsDisclaimerFragment fragment = new TopCommentsDisclaimerFragment();
        fragment.settings = settings;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only newInstance gives the settings (their fonts cannot go in the saved state), so the sheet
        // is kept as it is when the activity is remade, as after the phone is turned; one restored
        // after the process ended has none and closes.
        setRetainInstance(true);
        // No window title: the layout carries its own title view, which onViewCreated fills
        // through DialogUtils.setTitle.
        setStyle(STYLE_NO_TITLE, R.style.VFDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_top_comments_disclaimer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dismissing before any styling keeps the lines below from dereferencing settings.colors
        // and settings.fonts on a recreated instance.
        if (settings == null) {
            DialogUtils.safeDismiss(this);
            return;
        }
        view.setBackgroundColor(settings.colors.colorBackground);
        DialogUtils.setTitle(view.findViewById(R.id.top_comments_disclaimer_title), StringKey.topComments, settings);
        VFTextView text = view.findViewById(R.id.top_comments_disclaimer_text);
        text.setText(DorvoLia.translationsService.getLocalizedString(StringKey.topCommentsDisclaimer));
        // The body colour comes from the shared default palette for the current theme, not from
        // the host's primary colours, so it switches with light or dark.
        text.setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
        text.setTypeface(settings.fonts.fontRegular);
        VFButton close = view.findViewById(R.id.top_comments_disclaimer_close);
        close.applySettings(settings);
        // The close label reuses the report sheet's translation key.
        close.setText(DorvoLia.translationsService.getLocalizedString(StringKey.reportClose));
        close.setOnClickListener(v -> DialogUtils.safeDismiss(this));
    }
}
