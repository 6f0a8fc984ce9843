/*
 * Screen where the user types a device-flow code. onCreateView inflates the binding. onViewCreated
 * registers a one-shot observer on the host activity's lifecycle, and its onCreate does all setup.
 * That setup takes the NewAuthViewModel from the parent fragment's scope and fills the texts and
 * input type from the "device_flow_pin_entry" auth config entry. It then observes deviceFlowStatus
 * and watches the field, submitting once six or more characters are present. A status of "error"
 * shows the server message here; any other result replaces R.id.auth_container with
 * DeviceFlowSuccessFragmentMobile. The keyboard is opened after the view is posted.
 */
package com.welmeren.auth;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.welmeren.common.auth.NewAuthViewModel;
import com.welmeren.common.data.models.api.MmAuthConfigUiModel;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowCodeSubmissionStatus;

import com.welmeren.databinding.DeviceFlowPinFragmentLayoutBinding;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import uk.selrivik.app.R;

public class DeviceFlowPinFragmentMobile extends Fragment {

    /**
     * Assigned in onCreateView and read by every later callback, including the observer and the
     * text watcher.
     */
    public DeviceFlowPinFragmentLayoutBinding binding;
    /**
     * Stays null until the lifecycle observer's onCreate runs.
     */
    public NewAuthViewModel viewModel;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding = DeviceFlowPinFragmentLayoutBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            fragmentActivity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onCreate(LifecycleOwner owner) {

                    // Scoped to the parent fragment, so the view model is the instance shared with
                    // the hosting auth dialog, not a new one for this screen.
                    viewModel = new ViewModelProvider(getParentFragment())
                        .get(NewAuthViewModel.class);

                    // The entry's first data element supplies the label, the description and the
                    // keyboard kind.
                    MmAuthConfigUiModel deviceFlowPinEntry = viewModel.userPrefs.getAuthConfig()
                        .getData()
                        .get("device_flow_pin_entry");

                    binding.deviceFlowTitle.setText(deviceFlowPinEntry.getTitle());
                    binding.codeInputTitle.setText(deviceFlowPinEntry.getData().get(0).getLabel());
                    binding.deviceFlowSubtitle.setText(deviceFlowPinEntry.getData().get(0).getDescription());

                    // A keyboard of "integer" gives a number pad. Anything else, including null,
                    // gives upper-case text input without suggestions.
                    int keyboardType = "integer".equals(deviceFlowPinEntry.getData().get(0).getKeyboard()) ?
                        InputType.TYPE_CLASS_NUMBER :
                        InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                            | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;


                    binding.deviceFlowEnterCode.setInputType(keyboardType);

                    //Sets the error message text.
                    binding.mobileDeviceFlowError.setText(viewModel.resourceProvider.getString(R.string.mobile_device_flow_error));

                    // Observing with the view lifecycle owner stops updates once this view is
                    // destroyed. A value already held by the LiveData is delivered on
                    // subscription.
                    viewModel.deviceFlowStatus.observe(
                        getViewLifecycleOwner(), o -> {
                            handleSubmissionStatus(o);
                        });

                    binding.deviceFlowEnterCode.setOnClickListener(
                        // when the device flow pin edit text is clicked the cursor should be moved at end of text.
                        this::moveCursorToEnd);

                    binding.deviceFlowEnterCode.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                                      int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            //Hides the error message
                            binding.mobileDeviceFlowError.setVisibility(View.GONE);

                            // Fires on every change while the text holds at least six characters:
                            // typing "ABC123" submits once, and a seventh character submits again.
                            if (charSequence.length() >= 6) {
                                //Shows the progress bar.
                                binding.mobileDeviceFlowProgress.setVisibility(View.VISIBLE);

                                //Submits the entered code.
                                viewModel.activateDeviceCode(binding.deviceFlowEnterCode.getText().toString());

                                // Hides the soft keyboard after submission, so the progress bar
                                // and any error stay visible.
                                WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(
                                    getActivity().getWindow(), binding.deviceFlowEnterCode);
                                controller.hide(WindowInsetsCompat.Type.ime());
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    });

                    // Removing itself makes the view setup and listeners run once per
                    // registration.
                    owner.getLifecycle().removeObserver(this);
                }

                private void moveCursorToEnd(View v1) {
                    // Placing the selection at the text length puts the cursor after the last
                    // character, e.g. at 4 for "AB12".
                    binding.deviceFlowEnterCode.setSelection(binding.deviceFlowEnterCode.length());
                }


                // Only status "error" stays on this screen, showing the server message and hiding
                // the progress bar. A null status goes the same way as success:
                // DeviceFlowSuccessFragmentMobile is placed in R.id.auth_container.
                private void handleSubmissionStatus(DeviceFlowCodeSubmissionStatus status) {
                    if (status != null) {
                        if ("error".equals(status.getStatus())) {
                            //Shows the server error message.
                            binding.mobileDeviceFlowError.setText(status.getMessage());
                            binding.mobileDeviceFlowError.setVisibility(View.VISIBLE);
                            binding.mobileDeviceFlowProgress.setVisibility(View.GONE);
                        } else {
                            getParentFragmentManager()
                                .beginTransaction()
                                .replace(R.id.auth_container, new DeviceFlowSuccessFragmentMobile())
                                .commit();
                        }
                    } else {
                        getParentFragmentManager()
                            .beginTransaction()
                            .replace(R.id.auth_container, new DeviceFlowSuccessFragmentMobile())
                            .commit();
                    }
                }

                @Override
                public void onDestroy(LifecycleOwner owner) {
                    DefaultLifecycleObserver.super.onDestroy(owner);
                }

            });
        }

        // Posted so that focus and the keyboard request run after the field is attached and laid
        // out.
        binding.deviceFlowEnterCode.post(this::showKeyboardForPin);
    }

    private void showKeyboardForPin() {
        binding.deviceFlowEnterCode.requestFocus();
        // The controller is bound to the activity window and the code field, which must hold focus
        // for the IME to open.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(getActivity().getWindow(), binding.deviceFlowEnterCode);
        controller.show(WindowInsetsCompat.Type.ime());

    }
}
