/*
 * A bottom-sheet dialog that lists picker options and hands the chosen one to a listener.
 * newInstance stores the caller's values in plain fields, onCreate passes them to a view model
 * built by BottomPickerViewModelFactory, and onViewCreated builds the list, title, backdrop, inset
 * padding and drag-to-dismiss handling from that view model. The fragment is also the adapter's
 * selection listener: a tap runs the view model's select and submitDone, then the sheet slides
 * down and the dialog is dismissed. A custom UI callback can be given before or after onCreate and
 * ends up on the view model either way.
 */
package com.dorvolia.src.fragments.bottompicker;

import android.animation.Animator;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.adapters.bottomPicker.BottomPickerAdapter;
import com.dorvolia.src.interfaces.BottomPickerSelectedInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.PickerOption;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomPickerFragment extends DialogFragment implements BottomPickerSelectedInterface {

    private BottomPickerSelectedInterface selectedInterface;
    private BottomPickerViewModel viewModel;
    private List<PickerOption> optionList = new ArrayList<>();
    private RecyclerView optionsRecyclerView;
    private BottomPickerViewModel.BottomPickerType bottomPickerType;
    /**
     * Duration in milliseconds shared by the backdrop fade and the sheet's slide-out.
     */
    private int ANIMATION_DURATION_MS = 300;
    private TextView titleText;
    private RelativeLayout holderLayout;
    private RelativeLayout backgroundView;
    private VFCustomUIInterface customUIInterface;
    private String title;
    /**
     * Resting y of the holder layout, captured after the first layout pass; ACTION_UP animates
     * back to it.
     */
    private float originalY;
    /**
     * Offset between the holder's top and the finger at ACTION_DOWN, so a drag moves the sheet
     * without it jumping to the finger.
     */
    private float dY;
    private View rootView;
    private VFSettings settings;

    public BottomPickerFragment() {
    }

    /**
     * Values go into fields, not an arguments Bundle; onCreate reads them to build the view model
     * factory.
     */
    public static BottomPickerFragment newInstance(
            BottomPickerSelectedInterface selectedInterface,
            String title,
            BottomPickerViewModel.BottomPickerType bottomPickerType,
            List<PickerOption> optionList,
            VFSettings settings) {

        BottomPickerFragment fragment = new BottomPickerFragment();

        fragment.settings = settings;
        fragment.selectedInterface = selectedInterface;
        fragment.optionList = optionList;
        fragment.title = title;
        fragment.bottomPickerType = bottomPickerType;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BottomPickerViewModelFactory viewModelFactory = new BottomPickerViewModelFactory(this,
                null,
                (Application) DorvoLia.context.getApplicationContext(),
                title,
                bottomPickerType,
                selectedInterface,
                optionList,
                settings);

        BottomPickerViewModel viewModel;
        // ViewModelProvider returns an already existing view model for this fragment if there is
        // one, in which case the values passed to the factory are not applied again.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BottomPickerViewModel.class);

        // A callback set through setCustomUICallback before onCreate is held in the field and
        // moved onto the view model here.
        if (this.customUIInterface != null) {
            viewModel.customUIInterface = this.customUIInterface;
        }

        this.viewModel = viewModel;

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.VFDialogTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The dialog's dim and window background are removed, leaving the layout's own background
        // view as the backdrop that onResume fades in.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return inflater.inflate(R.layout.dialog_bottom_picker, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        holderLayout = view.findViewById(R.id.bottom_picker_content);
        // Posted so getY is read after layout; read directly here it would not yet reflect the
        // laid-out position.
        holderLayout.post(new Runnable() {
            @Override
            public void run() {
                originalY = holderLayout.getY();
            }
        });


        // Pads the bottom of the sheet and its list by the bottom system inset so the last options
        // are not drawn under the navigation bar; the insets are returned unchanged for other
        // listeners.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {

                WindowInsetsCompat defaultInsets = insets;

                // calculate amount occluded at bottom
                int bottomInset = insets.getSystemWindowInsetBottom();

                holderLayout.setPadding(
                        holderLayout.getPaddingLeft(),
                        holderLayout.getPaddingTop(),
                        holderLayout.getPaddingRight(),
                        bottomInset
                );

                // The listener is registered before the list is looked up further below, so it may
                // run while optionsRecyclerView is still null.
                if (optionsRecyclerView != null) {
                    optionsRecyclerView.setPadding(
                            optionsRecyclerView.getPaddingLeft(),
                            optionsRecyclerView.getPaddingTop(),
                            optionsRecyclerView.getPaddingRight(),
                            bottomInset
                    );
                }

                return defaultInsets;
            }
        });


        VFDefaultColors colors = VFDefaultColors.getInstance();
        setHolderLayoutBackgroundColor(colors.colorBackgroundDefault(viewModel.settings.colors.theme));

        // Worked example with root height 2000, holder height 600 and navigation bar 100: the drag
        // offset is recorded only for a down event below 1400; moves are followed only below 1500;
        // a move below 1800 dismisses; between 1500 and 1800 the holder's y becomes rawY plus dY.
        holderLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // Record the drag offset only when the touch starts inside the holder layout
                        if (event.getRawY() > rootView.getHeight() - view.getHeight()) {
                            dY = view.getY() - event.getRawY();
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:

                        // Follow the finger only while it stays within the holder layout area
                        if (event.getRawY() > rootView.getHeight() + AndroidUtils.getNavigationBarHeight(requireContext()) - view.getHeight()) {

                            // User dragged too much, dismiss dialog
                            if (event.getRawY() > rootView.getHeight() - 200) {
                                dismissView();
                                // Returning false after dismissing stops this listener from
                                // consuming the rest of the gesture.
                                return false;
                            } else {
                                view.animate()
                                        .y(event.getRawY() + dY)
                                        .setDuration(0)
                                        .start();
                            }
                        }

                        break;
                    case MotionEvent.ACTION_UP:

                        // On release the sheet snaps back over 200 ms unless it was dismissed
                        // during the move.
                        view.animate()
                                .y(originalY)
                                .setDuration(200)
                                .start();

                        break;
                    default:
                        // Other actions, such as cancel, are not consumed and the sheet does not
                        // snap back for them.
                        return false;
                }

                return true;
            }
        });

        optionsRecyclerView = view.findViewById(R.id.bottom_picker_list);

        optionsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter shares the view model's option list, so the selection flags set by select
        // are what it shows after notifyDataSetChanged.
        optionsRecyclerView.setAdapter(new BottomPickerAdapter(viewModel.optionList,viewModel.bottomPickerType, this, viewModel.settings, viewModel.customUIInterface));

        titleText = view.findViewById(R.id.bottom_picker_title);

        titleText.setText(viewModel.title);
        titleText.setTypeface(viewModel.settings.fonts.fontRegular);
        titleText.setTextColor(colors.colorText1Default(viewModel.settings.colors.theme));

        // Only a null title hides the label; an empty string still leaves it visible.
        titleText.setVisibility(viewModel.title == null ? View.GONE : View.VISIBLE);

        backgroundView = view.findViewById(R.id.bottom_picker_background);

        backgroundView.setOnClickListener(v -> dismissView());

        // Runs last so the custom callback can override the colors and typeface applied above.
        customizeViewsIfNeeded();
    }

    @Override
    public void onResume() {

        super.onResume();

        // ViewPropertyAnimator starts on its own, so no start call is needed for the fade-in.
        backgroundView.animate()
                .alpha(1)
                .setDuration(ANIMATION_DURATION_MS);
    }

    /**
     * Fades the backdrop out and slides the sheet down by its own height at the same time; the
     * dialog is dismissed only when the slide ends, through DialogUtils.safeDismiss.
     */
    private void dismissView() {

        backgroundView.clearAnimation();
        backgroundView.animate()
                .alpha(0)
                .setDuration(ANIMATION_DURATION_MS)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}

                    @Override
                    public void onAnimationEnd(Animator animation) {}
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });

        holderLayout.clearAnimation();
        holderLayout.animate()
                .translationY(holderLayout.getHeight())
                .setDuration(ANIMATION_DURATION_MS)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        DialogUtils.safeDismiss(BottomPickerFragment.this);
                    }
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });
    }

    /**
     * After onCreate the callback goes straight to the view model; views already customized in
     * onViewCreated are not customized again.
     */
    public void setCustomUICallback(VFCustomUIInterface customUIInterface) {
        if (viewModel != null) {
            viewModel.customUIInterface = customUIInterface;
        } else {
            this.customUIInterface = customUIInterface;
        }
    }

    private void customizeViewsIfNeeded() {

        if (viewModel.customUIInterface != null) {
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.bottomPickerTitleLabel, titleText);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.bottomPickerView, holderLayout);
        }
    }

    private void setHolderLayoutBackgroundColor(int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setShape(GradientDrawable.RECTANGLE);
        float radius = AndroidUtils.convertDpToPixel(20, getActivity());
        // Corner radii are given as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two top corners are rounded by 20 dp.
        gd.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        holderLayout.setBackground(gd);
    }

    /**
     * Order matters: select updates the flags, the list is redrawn, submitDone reports the
     * single-choice result to the outer listener, and only then does the sheet animate away.
     */
    @Override
    public void bottomPickerSelected(BottomPickerFragment BottomPickerFragment, PickerOption pickerOption) {

        viewModel.select(pickerOption);
        optionsRecyclerView.getAdapter().notifyDataSetChanged();
        viewModel.submitDone(this);

        this.dismissView();
    }
}
