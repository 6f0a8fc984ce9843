/*
 * Declares the analytics calls the SDK makes, one method per user or interface event, most of them
 * keyed by a client event string, a thread UUID and article metadata. In the auth service, the
 * login paths call logSignup when the server reports a new user, or after a completed signup. They
 * then call logLoginSuccess or logLoginFailure. Logout calls logLogout while the session is still
 * active.
 */
package com.dorvolia.src.services.analytics;

import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.network.analytics.ingest.EventTestInfo;

import java.util.UUID;

public interface AnalyticsService {
    void initialize();
    /**
     * The auth service passes the string form of an EventLoginType constant here, for example the
     * cookie or social-login type.
     */
    void logSignup(String loginType);
    void logLoginSuccess();
    /**
     * On a transport failure the auth service passes an empty message. For an HTTP error it passes
     * the server's parsed error text or a fixed fallback such as "Login failed".
     */
    void logLoginFailure(String loginType, String message);
    /**
     * Called by the auth service only after the reset request returns a successful status, with
     * the address the user entered.
     */
    void logPasswordReset(String email);
    /**
     * Called before the session is cleared, so an implementation can still read the logged-in user
     * at this point.
     */
    void logLogout();

    void logPageView(String clientEvent,
                     UUID threadUUID,
                     UUID topicUUID,
                     VFArticleMetadata articleMetadata);

    /**
     * The page is passed as a String rather than a number, so callers format it themselves.
     */
    void logLoadMoreClick(String clientEvent,
                          UUID threadUUID,
                          String page,
                          UUID topicUUID,
                          VFArticleMetadata articleMetadata);

    /**
     * Unlike logLoadMoreClick, the count here is a primitive int and cannot be null, while sort
     * and scroll depth are free-form strings.
     */
    void logContainerLoad(String clientEvent,
                          UUID threadUUID,
                          int total,
                          UUID topicUUID,
                          VFArticleMetadata articleMetadata,
                          String sort,
                          String scrollDepth);

    void logAbTestEvent(EventTestInfo eventTestInfo,
                        String clientEvent,
                        UUID threadUUID,
                        VFArticleMetadata articleMetadata);

    void logTrayTriggerClick();

    void logSortChange(String clientEvent,
                       UUID threadUUID,
                       VFArticleMetadata articleMetadata,
                       String activeProduct,
                       String newValue,
                       String scrollDepth);

    /**
     * Takes exactly the same parameter list as logTrackAdView, in the same order. The numeric
     * metrics are boxed Integer, so callers may pass null for a metric they did not measure.
     */
    void logTrackAd(String clientEvent,
                    UUID threadUUID,
                    VFArticleMetadata articleMetadata,
                    String adCode,
                    String adType,
                    String adUnit,
                    UUID timestamp,
                    Integer refreshCount,
                    Integer loadTime,
                    Integer render,
                    Integer ssp,
                    Integer admTtd,
                    Integer accessTtd,
                    Integer margin,
                    String avUnitSize);

    void logTrackAdCode(String clientEvent,
                        UUID threadUUID,
                        VFArticleMetadata articleMetadata,
                        String adCode,
                        String adType);

    /**
     * Carries only identifiers, with no client event or article metadata, unlike the other content
     * events.
     */
    void logTyping(UUID threadUUID,
                   UUID topicUUID,
                   UUID typingActivityToken);

    void logEventAttemptedAction(String eventName, String clientEvent,
                                 UUID threadUUID,
                                 VFArticleMetadata articleMetadata);

    void logInteraction(String clientEvent,
                        UUID threadUUID,
                        VFArticleMetadata articleMetadata,
                        UUID commentUUID,
                        String actionTaken,
                        String actionType,
                        String commentText);

    /**
     * Keep this parameter order in step with logTrackAd, because callers can pass the same
     * arguments to both.
     */
    void logTrackAdView(String clientEvent,
                        UUID threadUUID,
                        VFArticleMetadata articleMetadata,
                        String adCode,
                        String adType,
                        String adUnit,
                        UUID timestamp,
                        Integer refreshCount,
                        Integer loadTime,
                        Integer render,
                        Integer ssp,
                        Integer admTtd,
                        Integer accessTtd,
                        Integer margin,
                        String avUnitSize);

    void addWidget(String widgetName, UUID threadUUID);

    void removeWidget(String widgetName, UUID threadUUID);

    /**
     * Identifies the thread by a Long ID rather than a UUID. The channel is a primitive int, so it
     * cannot be null.
     */
    void logEventEngage(Long threadID, Long engageType, Long participation, int channel);

    void logLiveQuestionsEventViewed(String clientEvent, UUID threadUUID, UUID topicUUID, VFArticleMetadata articleMetadata);

    void logConversationsBellClick(String clientEvent, UUID threadUUID, UUID topicUUID, VFArticleMetadata articleMetadata);

    void logLiveQuestionsCreateEventClicked(String clientEvent, UUID threadUUID, UUID topicUUID, VFArticleMetadata articleMetadata);
}
