/*
 * Drives a screen for reporting a comment: it holds the section, comment container and content
 * UUIDs plus colour settings, and keeps them in a SavedStateHandle so they survive recreation. The
 * constructor runs in a fixed order: values already in saved state replace the constructor
 * arguments, the merged values are written back, and then the list of reasons is built. The screen
 * calls select to record a choice, which is echoed back through reportStateInterface, and then
 * calls submit. Bootstrap settings, when present, add custom reasons, supply terms and guidelines
 * links, and decide whether a disagreement is only logged locally.
 */
package com.dorvolia.src.fragments.report;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.model.local.ReportingReason;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.bootstrap.BootstrapResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;
import com.dorvolia.src.services.translations.StringKey;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ReportViewModel extends BaseViewModel {

    /**
     * Must be assigned by the screen before select is called, because select calls it without a
     * null check.
     */
    public ReportStateInterface reportStateInterface;

    /**
     * Each constant's toString is used as a SavedStateHandle key, so renaming a constant changes
     * the key and makes values saved under the old name unreachable.
     */
    private enum SavedInstanceKeys {sectionUUID, commentContainerUUID, contentUUID, settings}
    private UUID sectionUUID;
    private UUID commentContainerUUID;
    private UUID contentUUID;

    public VFSettings settings;
    /**
     * Sent unchanged to flagComment; this class never assigns it, so it is null unless set from
     * outside.
     */
    public String syndicationKey;

    /**
     * Filled once in the constructor; entries are never removed or replaced afterwards.
     */
    public List<ReportingReason> reportingReasons = new ArrayList<>();
    /**
     * Null until select is called, and while it is null submit does nothing.
     */
    private ReportingReason selectedReason;

    public ReportViewModel(@NonNull Application application, @NonNull SavedStateHandle savedStateHandle, UUID sectionUUID, UUID commentContainerUUID, UUID contentUUID, VFSettings settings) {
        super(application);
        this.savedState = savedStateHandle;

        this.sectionUUID = sectionUUID;
        this.commentContainerUUID = commentContainerUUID;
        this.contentUUID = contentUUID;
        this.settings = settings;

        // Fetching before persisting lets values saved by a recreated process win over the
        // arguments. For example, if saved state holds content UUID A and the argument is B, the
        // field becomes A and A is written back.
        fetchFromSavedState();
        persistToSavedState();

        loadReportingQuestions();
    }

    private void fetchFromSavedState(){
        if(savedState.contains(SavedInstanceKeys.sectionUUID.toString())){
            this.sectionUUID = savedState.get(SavedInstanceKeys.sectionUUID.toString());
        }
        if(savedState.contains(SavedInstanceKeys.contentUUID.toString())){
            this.contentUUID = savedState.get(SavedInstanceKeys.contentUUID.toString());
        }
        if(savedState.contains(SavedInstanceKeys.commentContainerUUID.toString())){
            this.commentContainerUUID = savedState.get(SavedInstanceKeys.commentContainerUUID.toString());
        }
        if(savedState.contains(SavedInstanceKeys.settings.toString())){
            // Only the colours are saved, so a restored VFSettings is rebuilt from its VFColors
            // alone and replaces the settings object passed to the constructor.
            this.settings = new VFSettings((VFColors) savedState.get(SavedInstanceKeys.settings.toString()));
        }
    }

    private void persistToSavedState(){
        savedState.set(SavedInstanceKeys.commentContainerUUID.toString(), commentContainerUUID);
        savedState.set(SavedInstanceKeys.contentUUID.toString(), contentUUID);
        savedState.set(SavedInstanceKeys.sectionUUID.toString(), sectionUUID);
        // settings must be non-null here, or reading colors throws.
        savedState.set(SavedInstanceKeys.settings.toString(), settings.colors);
    }

    /**
     * True only when the bootstrap response, its settings and the flag all exist and the flag
     * equals 1. A missing response, a null flag or a value of 0 all give false.
     */
    public boolean isCustomTermsEnabled(){
        BootstrapResponse.BootstrapResult.BootstrapSettings settings = bootstrapService.getBootstrapResponse() != null ? bootstrapService.getBootstrapResponse().settings : null;
        if(settings == null){
            return false;
        }

        if(settings.reportingReasonsTermsServiceEnabled == null){
            return false;
        }

        return settings.reportingReasonsTermsServiceEnabled == 1;
    }

    /**
     * An empty string means no URL whenever the response, the settings or the URL is missing.
     */
    public String termsUrl(){
        BootstrapResponse.BootstrapResult.BootstrapSettings settings = bootstrapService.getBootstrapResponse() != null ? bootstrapService.getBootstrapResponse().settings : null;
        if(settings == null){
            return "";
        }

        if(settings.reportingReasonsTermsServiceUrl == null){
            return "";
        }

        return settings.reportingReasonsTermsServiceUrl;
    }

    /**
     * Uses the same checks as isCustomTermsEnabled, applied to the community guidelines flag.
     */
    public boolean isCustomCommunityGuidelinesEnabled(){
        BootstrapResponse.BootstrapResult.BootstrapSettings settings = bootstrapService.getBootstrapResponse() != null ? bootstrapService.getBootstrapResponse().settings : null;
        if(settings == null){
            return false;
        }

        if(settings.reportingReasonsCommunityGuidelinesEnabled == null){
            return false;
        }

        return settings.reportingReasonsCommunityGuidelinesEnabled == 1;
    }

    /**
     * Returns an empty string under the same conditions as termsUrl.
     */
    public String communityUrl(){
        BootstrapResponse.BootstrapResult.BootstrapSettings settings = bootstrapService.getBootstrapResponse() != null ? bootstrapService.getBootstrapResponse().settings : null;
        if(settings == null){
            return "";
        }

        if(settings.reportingReasonsCommunityGuidelinesUrl == null){
            return "";
        }

        return settings.reportingReasonsCommunityGuidelinesUrl;
    }

    /**
     * The seven built-in reasons come first, with localized titles and descriptions. custom_1 and
     * custom_2 follow only when their bootstrap flags equal 1, so the list holds 7, 8 or 9
     * entries. Each entry's id is what flagComment later sends.
     */
    private void loadReportingQuestions(){
        reportingReasons.add(new ReportingReason("disagree", DorvoLia.translationsService.getLocalizedString(StringKey.reportDisagreeTitle), DorvoLia.translationsService.getLocalizedString(StringKey.reportDisagreeDesc)));
        reportingReasons.add(new ReportingReason("harassment", DorvoLia.translationsService.getLocalizedString(StringKey.reportHarassmentTitle), DorvoLia.translationsService.getLocalizedString(StringKey.reportHarassmentDesc)));
        reportingReasons.add(new ReportingReason("spam", DorvoLia.translationsService.getLocalizedString(StringKey.reportSpamTitle), DorvoLia.translationsService.getLocalizedString(StringKey.reportSpamDesc)));
        reportingReasons.add(new ReportingReason("inappropriate", DorvoLia.translationsService.getLocalizedString(StringKey.reportInappropiateTitle), DorvoLia.translationsService.getLocalizedString(StringKey.reportInappropiateDesc)));
        reportingReasons.add(new ReportingReason("threatening", DorvoLia.translationsService.getLocalizedString(StringKey.reportThreateningTitle), DorvoLia.translationsService.getLocalizedString(StringKey.reportThreateningDesc)));
        reportingReasons.add(new ReportingReason("impersonation", DorvoLia.translationsService.getLocalizedString(StringKey.reportImpersonationTitle), DorvoLia.translationsService.getLocalizedString(StringKey.reportImpersonationDesc)));
        reportingReasons.add(new ReportingReason("private", DorvoLia.translationsService.getLocalizedString(StringKey.reportPrivateTitle), DorvoLia.translationsService.getLocalizedString(StringKey.reportPrivateDesc)));

        BootstrapResponse.BootstrapResult.BootstrapSettings settings = null;

        if(bootstrapService.getBootstrapResponse() != null){
            settings = bootstrapService.getBootstrapResponse().settings;
        }


        if(settings != null){
            if(settings.enableReportingReasonsCustom1 == 1){
                reportingReasons.add(new ReportingReason("custom_1", settings.reportingReasonsCustom1Name, settings.reportingReasonsCustom1Description));
            }

            if(settings.enableReportingReasonsCustom2 == 1){
                reportingReasons.add(new ReportingReason("custom_2", settings.reportingReasonsCustom2Name, settings.reportingReasonsCustom2Description));
            }
        }

    }

    /**
     * Stores the choice before notifying, so a callback that triggers submit sees the new reason.
     */
    public void select(ReportingReason reason){
        selectedReason = reason;
        reportStateInterface.reportReasonSelected(reason);
    }

    public void submit(){
        // The disagree case is detected by comparing the reason's title with the current localized
        // disagree title, not by its id.
        if(selectedReason != null){
            // A user disagreement is only recorded locally when the site allows it
            if(selectedReason.title.equals(DorvoLia.translationsService.getLocalizedString(StringKey.reportDisagreeTitle))
            && bootstrapService.getBootstrapResponse() != null && bootstrapService.getBootstrapResponse().settings != null
            && bootstrapService.getBootstrapResponse().settings.reportingReasonsEnableUserDisagree == 1) {
                // Without a user UUID nothing is logged, but the method still returns, so a
                // disagreement never reaches flagComment while the site setting is 1.
                if(sessionManager.getUserUUID() != null) {
                    persistenceService.logFlaggedComment(UUID.fromString(sessionManager.getUserUUID()), contentUUID);
                }
                return;
            }

            // Every other reason goes to the live comments service with all three UUIDs and its
            // id, so picking harassment sends the id harassment. Nothing from either callback is
            // passed back to the screen.
            liveCommentsService.flagComment(sectionUUID, commentContainerUUID, contentUUID, selectedReason.id, syndicationKey, new VFLiveCommentsService.FlagCommentCallback() {
                @Override
                public void onSuccess(Void value) {

                }

                @Override
                public void onError(NetworkError networkError) {

                }
            });
        }
    }

    /**
     * Implemented by the screen; select is its only caller in this class.
     */
    interface ReportStateInterface{
        void reportReasonSelected(ReportingReason reason);
    }
}
