/*
 * Shows one poll for a content container, with a header, a list of options to vote on and a form
 * for creating the poll. onCreate obtains a PollViewModel through a factory, passing the UUID and
 * settings given to newInstance, and hands it any callbacks stored before then. The ViewModel
 * answers through PollLoadedInterface: a loaded poll hides the form and rebuilds the list adapter,
 * and a missing poll shows the form. Publishing collects the form fields into numbered options for
 * the ViewModel. Option taps come back from the adapter through PollViewHolderInterface and are
 * forwarded as votes.
 */
package com.dorvolia.src.fragments.polls;

import android.app.Application;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.adapters.polls.PollViewHolderInterface;
import com.dorvolia.src.adapters.polls.PollsAdapter;
import com.dorvolia.src.fragments.base.VFFragment;
import com.dorvolia.src.interfaces.AuthStateInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.interfaces.VFLayoutInterface;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.model.network.polls.createPoll.CreatePollRequest;
import com.dorvolia.src.model.network.polls.pollContainer.PollContainerResponse;
import com.dorvolia.src.view.VFButton;
import com.dorvolia.src.view.VFEditText;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VFPollFragment extends VFFragment implements AuthStateInterface, PollViewHolderInterface, PollViewModel.PollLoadedInterface {
    private UUID contentContainerUUID;
    private VFSettings settings;

    private View rootView;

    private VFImageView pollsIcon;
    private VFTextView pollsTitle;
    private VFTextView pollsDesc;
    private RecyclerView pollsList;

    private VFEditText questionEditText, option1EditText, option2EditText, option3EditText, option4EditText;
    private VFButton publishButton;
    /**
     * Set on the first vote tap and never cleared; every later pollLoaded passes it to the
     * adapter.
     */
    private boolean voted;

    /// ViewModel
    private PollViewModel viewModel;

    /// Callbacks
    private VFActionsInterface actionsInterface;
    private VFLayoutInterface layoutInterface;
    private VFCustomUIInterface customUIInterface;

    /**
     * The values are kept in plain fields rather than arguments, and onCreate reads them when it
     * builds the ViewModel factory.
     */
    public static VFPollFragment newInstance(UUID inContentContainerUUID, VFSettings inSettings) {
        VFPollFragment fragment = new VFPollFragment();
        fragment.contentContainerUUID = inContentContainerUUID;
        fragment.settings = inSettings;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PollViewModelFactory factory = new PollViewModelFactory(this,
                null,
                (Application) DorvoLia.context.getApplicationContext(),
                contentContainerUUID,
                settings);

        // ViewModelProvider returns the ViewModel already held for this fragment if there is one,
        // so the constructor and its initial fetch run once per ViewModel rather than once per
        // onCreate.
        viewModel = new ViewModelProvider(this, factory).get(PollViewModel.class);
        // Only the custom UI callback is guarded, so a null layout or action callback stored here
        // overwrites whatever the ViewModel held.
        if (this.customUIInterface != null) {
            viewModel.customUIInterface = this.customUIInterface;
        }
        viewModel.layoutInterface = this.layoutInterface;
        viewModel.actionCallbacks = this.actionsInterface;
        viewModel.authStateInterface = this;
        viewModel.pollLoadedInterface = this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_poll, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;
        setupUI();
    }

    /**
     * setupPollsList reads viewModel.settings, so onCreate must run first, and updateColors comes
     * last because it needs the header views found by setupPollsHeader.
     */
    private void setupUI() {
        setupPollsList();
        setupPollsHeader();
        setupEditTexts();
        setupPublishButton();

        updateColors();
    }

    private void setupPublishButton() {
        publishButton = rootView.findViewById(R.id.poll_publish);
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createPoll();
            }
        });
    }

    private void createPoll() {
        String question = questionEditText.getText().toString();
        String option1 = option1EditText.getText().toString();
        String option2 = option2EditText.getText().toString();
        String option3 = option3EditText.getText().toString();
        String option4 = option4EditText.getText().toString();
        List<CreatePollRequest.CreatePollQuestion> options = new ArrayList<>();
        // Options 1 and 2 are always sent as typed, even when empty or untrimmed, while 3 and 4
        // are trimmed and sent only when not blank. For example, fields "A", "B", "  " and " C "
        // give options A/1, B/2 and C/4, so the positions can skip a number.
        options.add(new CreatePollRequest.CreatePollQuestion(option1, 1));
        options.add(new CreatePollRequest.CreatePollQuestion(option2, 2));
        if(!option3.trim().isEmpty()){
            options.add(new CreatePollRequest.CreatePollQuestion(option3.trim(), 3));
        }
        if(!option4.trim().isEmpty()){
            options.add(new CreatePollRequest.CreatePollQuestion(option4.trim(), 4));
        }

        // The title is always empty, and the question is sent untrimmed.
        viewModel.createPoll("", question, options);
    }

    private void setupEditTexts(){
        questionEditText = rootView.findViewById(R.id.poll_question);
        option1EditText = rootView.findViewById(R.id.poll_option1);
        option2EditText = rootView.findViewById(R.id.poll_option2);
        option3EditText = rootView.findViewById(R.id.poll_option3);
        option4EditText = rootView.findViewById(R.id.poll_option4);
    }

    /**
     * Before onCreate the callback waits in a field that onCreate copies into the ViewModel. After
     * that it goes straight to the ViewModel and the field keeps its older value. The two setters
     * below work the same way.
     */
    public void setCustomUICallback(VFCustomUIInterface callback) {
        if(viewModel != null) {
            viewModel.customUIInterface = callback;
        }
        else {
            customUIInterface = callback;
        }
    }

    public void setLayoutCallback(VFLayoutInterface callback) {
        if(viewModel != null) {
            viewModel.layoutInterface = callback;
        }
        else {
            layoutInterface = callback;
        }
    }

    public void setActionCallback(VFActionsInterface callback) {
        if(viewModel != null) {
            viewModel.actionCallbacks = callback;
        }
        else {
            actionsInterface = callback;
        }
    }

    /**
     * Changes the theme on whichever settings object is live, the ViewModel's once it exists, then
     * recolors the header, which always reads viewModel.settings.
     */
    public void setTheme(VFTheme theme) {
        if(viewModel != null) {
            viewModel.settings.colors.setTheme(theme);
        }
        else {
            settings.colors.setTheme(theme);
        }

        updateColors();
    }

    private void setupPollsHeader(){
        pollsIcon = rootView.findViewById(R.id.poll_icon);
        pollsTitle = rootView.findViewById(R.id.poll_title);
        pollsDesc = rootView.findViewById(R.id.poll_desc);
    }

    private void setupPollsList(){
        pollsList = rootView.findViewById(R.id.poll_list);
        pollsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list starts empty and unvoted until pollLoaded swaps in a populated adapter.
        pollsList.setAdapter(new PollsAdapter(getActivity(), new ArrayList<>(), viewModel.settings, viewModel.customUIInterface, this, false));
    }

    @Override
    public void authStateChanged() {

    }

    @Override
    public void votePollOption(PollContainerResponse.PollOptionResponse pollOptionResponse) {
        // Set before the ViewModel's login check, so it is true even when the tap only raises the
        // sign-in action.
        voted = true;
        viewModel.votePollOption(pollOptionResponse);
    }

    private void updateColors() {
        // SRC_IN recolors the icon's opaque pixels, and the icon, title and description all take
        // the theme's text2 color.
        pollsIcon.setColorFilter(VFDefaultColors.getInstance().colorText2Default(viewModel.settings.colors.theme), PorterDuff.Mode.SRC_IN);
        pollsTitle.setTextColor(VFDefaultColors.getInstance().colorText2Default(viewModel.settings.colors.theme));
        pollsDesc.setTextColor(VFDefaultColors.getInstance().colorText2Default(viewModel.settings.colors.theme));
    }

    @Override
    public void pollLoaded(PollContainerResponse pollContainerResponse) {
        // The poll question is shown as the header title, its options to vote on (their votes once voted);
        // the creation form, shown while no poll existed, goes.
        pollsTitle.setText(pollContainerResponse.question);
        rootView.findViewById(R.id.poll_create_holder).setVisibility(View.GONE);
        pollsList.setAdapter(new PollsAdapter(getActivity(), pollContainerResponse.options, viewModel.settings, viewModel.customUIInterface, this, voted));
    }

    @Override
    public void pollNotFound() {
        // Called for a 404 on the initial fetch, so users can create the poll that does not exist
        // yet.
        rootView.findViewById(R.id.poll_create_holder).setVisibility(View.VISIBLE);
    }

    @Override
    public void pollFailedToLoad() {

    }
}
