/*
 * Shows a title and a description in a full-screen dialog. showGuidance creates the fragment with
 * both strings in its arguments and shows it under TAG. onCreate reads the arguments back,
 * onCreateView inflates and binds the views, and onViewCreated fills the text and wires dismissal.
 * onStart then stretches the window and gives it a translucent background; tapping OK or the root
 * view dismisses the dialog.
 */
package com.welmeren.presentation.live;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import uk.selrivik.app.R;

public class GuidanceFragment extends DialogFragment {

    @BindView(R.id.textViewOK)
    TextView textViewOK;

    @BindView(R.id.textView)
    TextView titleView;

    @BindView(R.id.textViewDescription)
    TextView textViewDescription;

    private String title;
    private String description;

    public static final String TAG = GuidanceFragment.class.getSimpleName();

    /**
     * Title and description travel in the arguments bundle so they survive the fragment being
     * recreated; the keys must match those read in onCreate.
     */
    public static GuidanceFragment newInstance(String title, String description) {

        Bundle bundle = new Bundle();
        bundle.putString("guidance_title", title);
        bundle.putString("guidance_desc", description);

        GuidanceFragment guidanceFragment = new GuidanceFragment();
        guidanceFragment.setArguments(bundle);
        return guidanceFragment;
    }

    public static void showGuidance(FragmentManager manager, String title, String description) {
        GuidanceFragment fragment = GuidanceFragment.newInstance(title, description);
        fragment.show(manager, TAG);
    }

    private void onOkClicked(View view) {
        dismiss();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);

        // Without arguments both fields stay null and the text views end up empty.
        if (getArguments() != null) {
            title = getArguments().getString("guidance_title");
            description = getArguments().getString("guidance_desc");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_guidance, container, false);
        // Binding fills the three @BindView fields, so onViewCreated can use them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Runs after super.onStart, which shows the dialog, so the window exists; it is then
        // stretched to full size in both directions.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(createBackgroundDrawable());
            dialog.setCancelable(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        textViewOK.setOnClickListener(this::onOkClicked);
        // A tap on the root view, not only on OK, also dismisses the dialog.
        view.setOnClickListener(this::onCloseClicked);

        titleView.setText(title);
        textViewDescription.setText(description);

        setCancelable(true);
    }

    public final ColorDrawable createBackgroundDrawable() {
        ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.windowBackground));
        // Alpha 200 of 255 leaves the background about 78% opaque, so the screen behind shows
        // faintly.
        drawable.setAlpha(200);
        return drawable;
    }
}
