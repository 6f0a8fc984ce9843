/*
 * The arguments are held in plain fields set by newInstance. The sheet dismisses itself in
 * onViewCreated if settings is gone. Otherwise it fetches the container, turns its close time and
 * hidden flag into two rows for SettingsAdapter, and keeps the save button disabled until the
 * adapter reports a change. save reads the two rows back by position and sends them with the
 * containerUUID taken from the fetch.
 */
package com.dorvolia.src.fragments.commentContainerSettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.adapters.settings.SettingsAdapter;
import com.dorvolia.src.model.local.ContainerSetting;
import com.dorvolia.src.model.local.ContainerSettingType;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.DialogUtils;
import com.dorvolia.src.view.VFButton;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A moderator's settings of a comment container: when it closes, whether it is hidden. The
 * container's settings are loaded first; saving sends the edited ones and closes the sheet.
 */
public class CommentContainerSettingsFragment extends DialogFragment implements SettingsAdapter.SettingsAdapterInterface {
    /**
     * These three fields come only from newInstance and not from a Bundle, so they are null if the
     * system recreates the fragment.
     */
    private String containerId;
    private UUID sectionUUID;
    private VFSettings settings;
    private UUID containerUUID;
    /**
     * Position matters: save reads index 0 as the close time and index 1 as the hidden flag.
     */
    private final List<ContainerSetting> containerSettings = new ArrayList<>();
    private RecyclerView list;
    private VFButton saveButton;

    public static CommentContainerSettingsFragment newInstance(String containerId, UUID sectionUUID, VFSettings settings) {
        CommentContainerSettingsFragment fragment = new CommentContainerSettingsFragment();
        fragment.containerId = containerId;
        fragment.sectionUUID = sectionUUID;
        fragment.settings = settings;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.VFDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_container_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a fragment rebuilt without newInstance, where the fields were never set.
        if (settings == null) {
            DialogUtils.safeDismiss(this);
            return;
        }
        view.setBackgroundColor(settings.colors.colorBackground);
        DialogUtils.setTitle(view.findViewById(R.id.container_settings_title), StringKey.commentSettings, settings);
        list = view.findViewById(R.id.container_settings_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        saveButton = view.findViewById(R.id.container_settings_save);
        saveButton.applySettings(settings);
        saveButton.setText(DorvoLia.translationsService.getLocalizedString(StringKey.updateAction));
        // Stays disabled until settingsChanged, so an unedited form cannot be saved.
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(v -> save());

        DorvoLia.liveCommentsService.getCommentContainer(sectionUUID, containerId, null, new VFLiveCommentsService.CommentContainerCallback() {
            @Override
            public void onSuccess(CommentContainerByIdResponse response) {
                // The response can arrive after the fragment is detached, when requireContext
                // would throw.
                if (!isAdded()) {
                    return;
                }
                // Only this response gives the container's UUID, which save needs; the id passed
                // in is not enough.
                containerUUID = UUID.fromString(response.contentContainerUUID);
                CommentContainerByIdResponse.CommentContainerSettings current = response.settings;
                // Cleared so a second load does not add the two rows again.
                containerSettings.clear();
                containerSettings.add(new ContainerSetting(DorvoLia.translationsService.getLocalizedString(StringKey.commentSettingsClose),
                        ContainerSettingType.date, current == null || current.closesAt == null ? null : String.valueOf(current.closesAt)));
                containerSettings.add(new ContainerSetting(DorvoLia.translationsService.getLocalizedString(StringKey.commentSettingsHide),
                        ContainerSettingType.booleanValue, String.valueOf(current != null && current.isHidden)));
                SettingsAdapter adapter = new SettingsAdapter(requireContext(), containerSettings, settings, null);
                adapter.setSettingsInterface(CommentContainerSettingsFragment.this);
                list.setAdapter(adapter);
            }

            @Override
            public void onError(NetworkError error) {
                DialogUtils.safeDismiss(CommentContainerSettingsFragment.this);
            }
        });
    }

    @Override
    public void settingsChanged() {
        saveButton.setEnabled(true);
    }

    private void save() {
        String closesAt = containerSettings.get(0).value;
        // Null and "0" both mean no close time; any other value must be a number or parseLong
        // throws.
        Long closes = closesAt == null || closesAt.equals("0") ? null : Long.parseLong(closesAt);
        saveButton.setLoading(true);
        // The closed flag is true only when a close time exists and is at or before now in epoch
        // milliseconds. For example, closes = now - 1000 sends closed true, while closes = now +
        // 60000 sends false with that time.
        DorvoLia.liveCommentsService.updateCommentContainerSettings(sectionUUID, containerUUID,
                closes != null && closes <= System.currentTimeMillis(), closes, Boolean.parseBoolean(containerSettings.get(1).value),
                new VFLiveCommentsService.UpdateCommentContainerSettingsCallback() {
                    @Override
                    public void onSuccess(Void response) {
                        DialogUtils.safeDismiss(CommentContainerSettingsFragment.this);
                    }

                    @Override
                    public void onError(NetworkError error) {
                        // On failure the sheet stays open with the edits kept, so the user can try
                        // again.
                        saveButton.setLoading(false);
                    }
                });
    }
}
