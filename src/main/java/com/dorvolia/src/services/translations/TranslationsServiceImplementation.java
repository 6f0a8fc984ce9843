/*
 * Resolves UI text keys to localized strings read from per-language JSON asset files, falling back
 * to the English file when a key's path is missing. getLocalizedString picks the language from the
 * bootstrap response settings and maps it to an asset path with filePathForLanguage. It then loads
 * that file through loadJSONFromAsset and walks the key's nested path in getResourceFromStringKey.
 * Parsed files are kept in an instance map keyed by asset path, so a file that loaded successfully
 * is reused rather than read again. getInstance hands out one shared instance, so every caller
 * that goes through it shares that cache.
 */
package com.dorvolia.src.services.translations;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.network.notifications.topics.Topic;
import com.dorvolia.src.utils.LanguageUtils;
import com.dorvolia.src.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TranslationsService. Apart from getInstance, the only public method is
 * getLocalizedString, and the private methods below are helpers it calls.
 */
public class TranslationsServiceImplementation implements TranslationsService {
    /**
     * Shared instance created lazily; it stays null until the first getInstance call.
     */
    private static TranslationsServiceImplementation instance;
    public static TranslationsServiceImplementation getInstance() {
        // The instance is created on the first call and returned unchanged afterwards, so later
        // callers reuse the same languageCaches map and never reparse files the first caller
        // already loaded.
        if (instance == null) {
            instance = new TranslationsServiceImplementation();
        }
        return instance;
    }

    /**
     * Maps an asset path, as produced by filePathForLanguage, to the parsed JSON root of that
     * file. Entries are added only after a successful parse and are never removed. A cached file
     * is therefore never reloaded for the life of the instance, while a file that failed to load
     * is not cached and is read again on the next lookup.
     */
    private HashMap<String, JSONObject> languageCaches = new HashMap<>();

    /**
     * Maps one StringKey to its text by walking a fixed chain of nested objects in the given root
     * and reading the last field as a string. Any getJSONObject or getString on a missing name
     * throws JSONException, which is not caught here. getLocalizedString relies on that exception
     * to start its English fallback.
     */
    private String getResourceFromStringKey(StringKey key, JSONObject strings) throws JSONException {
        // Switching on a null key throws NullPointerException, which is not a JSONException and so
        // passes uncaught through getLocalizedString as well.
        switch (key) {
            // Example: for activeConversations the root must hold feed, feed must hold header, and
            // header must hold a trending_articles string. If any of those three names is absent,
            // the call throws instead of returning a partial result.
            case activeConversations:
                return strings.getJSONObject("feed").getJSONObject("header").getString("trending_articles");
            case addReply:
                // Many short labels come from the flat sdk object with one getJSONObject and one
                // getString. A language file that lacks sdk makes every one of these keys throw,
                // so they all fall back to English together.
                return strings.getJSONObject("sdk").getString("add_reply");
            case allComments:
                return strings.getJSONObject("comments").getJSONObject("navigation").getString("all_comments");
            case allReviews:
                return strings.getJSONObject("reviews").getString("all_reviews");
            case activity:
                return strings.getJSONObject("sdk").getString("activity");
            // Returns the string form of the area topic type without reading strings at all. This
            // key therefore gives the same result for every language and never throws
            // JSONException.
            case area:
                return Topic.TopicType.area.toString();
            // Cases wrapped in StringUtils.capitalize pass the value read from JSON through that
            // call before returning it; unwrapped cases return the JSON text exactly as stored.
            case author:
                return StringUtils.capitalize(strings.getJSONObject("badges").getString("author_owner"));
            case trustedUser:
                return strings.getJSONObject("badges").getString("trusted_user");
            case awaitingModeration:
                return strings.getJSONObject("conversations").getJSONObject("moderation").getString("awaiting_moderation");
            case bannedPostingUntil:
                return strings.getJSONObject("sdk").getString("banned_posting_until");
            case bannedPostingPermanently:
                return strings.getJSONObject("sdk").getString("banned_posting_permanent");
            case bannedMessageModerator:
                return strings.getJSONObject("sdk").getString("ban_message_moderator");
            // beTheFirst and postPrompt both read comments.new_comment, taking start_placeholder
            // and join_placeholder respectively.
            case beTheFirst:
                return strings.getJSONObject("comments").getJSONObject("new_comment").getString("start_placeholder");
            case camera:
                return strings.getJSONObject("sdk").getString("camera");
            // cancel reads report.cancel_button, a different path from reportCancel, which reads
            // report.reasons.cancel_button. The two keys can therefore return different texts from
            // the same file.
            case cancel:
                return strings.getJSONObject("report").getString("cancel_button");
            // Each of the three chat settings keys reads the description or label field of its own
            // object under chat.settings. All three pass the result through
            // StringUtils.capitalize.
            case chatSettingsClose:
                return StringUtils.capitalize(strings.getJSONObject("chat").getJSONObject("settings").getJSONObject("end_time").getString("description"));
            case chatSettingsDisplayName:
                return StringUtils.capitalize(strings.getJSONObject("chat").getJSONObject("settings").getJSONObject("display_name").getString("label"));
            case chatSettingsStart:
                return StringUtils.capitalize(strings.getJSONObject("chat").getJSONObject("settings").getJSONObject("start_time").getString("description"));
            case comment:
                return strings.getJSONObject("sdk").getString("comment_single");
            case commentFlagged:
                return strings.getJSONObject("sdk").getString("post_report_message");
            case commentSettings:
                return strings.getJSONObject("navigation").getString("settings");
            case commentSettingsClose:
                return strings.getJSONObject("comments").getJSONObject("settings").getString("expiry_time_label");
            case commentSettingsClosenot:
                return strings.getJSONObject("comments").getJSONObject("settings").getString("no_date_set");
            case commentSettingsHide:
                return strings.getJSONObject("comments").getJSONObject("settings").getString("hide");
            case commentSettingsPremoderate:
                return strings.getJSONObject("comments").getJSONObject("settings").getString("premod");



            // commented reads three levels below feed (notifications, comments, single), so
            // feed.notifications must hold a comments object here. startedFollowing reads a plain
            // follow string from that same notifications object.
            case commented:
                return strings.getJSONObject("feed").getJSONObject("notifications").getJSONObject("comments").getString("single");

            case commentedOn:
                return strings.getJSONObject("sdk").getString("commented_on");
            case commentingOn:
                return strings.getJSONObject("sdk").getString("commenting_on");
            case commentingNotAvailable:
                return strings.getJSONObject("sdk").getString("commenting_not_available");
            case comments:
                return strings.getJSONObject("sdk").getString("comments_plural");
            case commentsTitle:
                return strings.getJSONObject("comments").getString("heading");
            case community:
                return strings.getJSONObject("navigation").getString("community");
            case contentEdited:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("posts").getString("edited"));
            case contentDisabled:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("moderation").getString("disabled_content"));
            case contentRemoved:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("posts").getString("deleted"));
            case conversationclosed:
                return strings.getJSONObject("conversations").getJSONObject("content_container").getJSONObject("expiry_notice").getString("comments");
            case copyLinkConsole:
                return strings.getJSONObject("conversations").getJSONObject("actions").getString("copy_console_url");

            // disable and enable read sibling fields of conversations.actions and both capitalize
            // the result. disabled reads conversations.moderation instead, even though the names
            // are close.
            case disable:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("actions").getString("disable"));

            case disabled:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("moderation").getString("disabled"));

            case editAction:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("actions").getString("edit"));
            // editorPicks and featured read the same badges.editors_pick value, so they always
            // match for a given file. editorPick reads the separate make_editors_pick field.
            case editorPicks:
                return strings.getJSONObject("badges").getString("editors_pick");
            case editorPick:
                return strings.getJSONObject("badges").getString("make_editors_pick");
            case emailNotifications:
                return strings.getJSONObject("settings").getJSONObject("controls").getString("email_notifications");
            case enable:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("actions").getString("enable"));
            case loadReplies:
                return strings.getJSONObject("sdk").getString("expand_replies");
            // The two feedback keys return the two parts of one label, label_part1 and label_part2
            // of conversations.feedback_survey, each read separately.
            case feedbackOne:
                return strings.getJSONObject("conversations").getJSONObject("feedback_survey").getString("label_part1");
            case feedbackTwo:
                return strings.getJSONObject("conversations").getJSONObject("feedback_survey").getString("label_part2");
            case featured:
                return strings.getJSONObject("badges").getString("editors_pick");
            case feed:
                return strings.getJSONObject("navigation").getString("feed");
            case flagActionPast:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("posts").getJSONObject("flag").getString("past"));
            case flagAction:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("posts").getJSONObject("flag").getString("verb"));
            case flagSingle:
                return strings.getJSONObject("sdk").getString("flag");
            case flags:
                return strings.getJSONObject("sdk").getString("flags");
            case follow:
                return StringUtils.capitalize(strings.getJSONObject("user_actions").getString("follow"));
            // followed reads the field literally named getDate inside community.following. The
            // same object also supplies the empty-state text used by noFollowing.
            case followed:
                return strings.getJSONObject("community").getJSONObject("following").getString("getDate");
            case follower:
                return strings.getJSONObject("sdk").getString("follower");
            case followers:
                return strings.getJSONObject("sdk").getString("followers");
            // followersTitle reads the same sdk.followers value as followers, so both keys return
            // identical text for a given file.
            case followersTitle:
                return strings.getJSONObject("sdk").getString("followers");
            case following:
                return StringUtils.capitalize(strings.getJSONObject("user_actions").getString("following"));
            case gallery:
                return strings.getJSONObject("sdk").getString("gallery");
            case greeting:
                return strings.getJSONObject("sdk").getString("greeting");
            case helpful:
                return strings.getJSONObject("reviews").getString("helpful");
            case like:
                return strings.getJSONObject("sdk").getString("like");
            case likes:
                return strings.getJSONObject("sdk").getString("likes");
            case likesComment:
                return strings.getJSONObject("sdk").getString("liked_comment_on");
            case liveChat:
                return strings.getJSONObject("chat").getJSONObject("navigation").getString("chat");
            // loadMoreComments goes through a label object and then its comments field.
            // loadMoreReviews, by contrast, reads a flat field directly in reviews.
            case loadMoreComments:
                return strings.getJSONObject("conversations").getJSONObject("load_more").getJSONObject("label").getString("comments");
            case loadMoreReviews:
                return strings.getJSONObject("reviews").getString("load_more_reviews");
            case login:
                return strings.getJSONObject("feed").getJSONObject("account").getJSONObject("nav").getString("login");
            case logoutAction:
                return StringUtils.capitalize(strings.getJSONObject("settings").getJSONObject("controls").getString("logout"));
            case moderation:
                // moderation reads chat.navigation.moderate, a sibling of the chat field that
                // liveChat reads.
                return strings.getJSONObject("chat").getJSONObject("navigation").getString("moderate");

            case moderationEmpty:
                return strings.getJSONObject("sdk").getString("empty_moderation");
            case moderator:
                return strings.getJSONObject("badges").getString("moderator_title");
            case mostLikes:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("sorts").getString("most_liked"));
            case mostHelpful:
                return StringUtils.capitalize(strings.getJSONObject("reviews").getString("most_helpful"));
            case mostReplies:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("sorts").getString("most_replies"));

            // muteAction and mutes read mute and muted from the top-level user_actions object,
            // which also feeds follow, following and unmuteAction. noComments and the
            // posted-comment keys use a different user_actions object nested under profile.
            case muteAction:
                return StringUtils.capitalize(strings.getJSONObject("user_actions").getString("mute"));
            case mutes:
                return StringUtils.capitalize(strings.getJSONObject("user_actions").getString("muted"));
            case newComment:
                return strings.getJSONObject("sdk").getString("new_comment_single");

            case newComments:
                return strings.getJSONObject("sdk").getString("new_comments_plural");
            case newest:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("sorts").getString("newest"));
            case notificationSettings:
                return strings.getJSONObject("settings").getJSONObject("update").getString("notifications");
            // noComments, youPostedComment and postedComment all sit under
            // profile.user_actions.comment. noComments reads none.self, while the other two read
            // self and other of a nested comment object.
            case noComments:
                return strings.getJSONObject("profile").getJSONObject("user_actions").getJSONObject("comment").getJSONObject("none").getString("self");
            case noFollowers:
                return strings.getJSONObject("community").getJSONObject("followers").getString("empty");
            case noFollowing:
                return strings.getJSONObject("community").getJSONObject("following").getString("empty");
            case noMutes:
                return strings.getJSONObject("community").getJSONObject("muted").getString("empty");
            case noNotifications:
                return strings.getJSONObject("sdk").getString("empty_notifications");
            // nothingTrending reads a top-level trending_articles object, separate from the
            // trending_articles string that activeConversations reads under feed.header.
            case nothingTrending:
                return strings.getJSONObject("trending_articles").getJSONObject("states").getString("empty");
            case older:
                return StringUtils.capitalize(strings.getJSONObject("feed").getJSONObject("header").getString("older"));
            case oldest:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("sorts").getString("oldest"));
            case or:
                return strings.getJSONObject("sdk").getString("or");
            case pin:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("actions").getString("pin"));
            case pinned:
                return StringUtils.capitalize(strings.getJSONObject("badges").getString("pinned"));
            case postAction:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("rich_text").getString("post"));
            case postPrompt:
                return strings.getJSONObject("comments").getJSONObject("new_comment").getString("join_placeholder");

            case postedComment:
                return strings.getJSONObject("profile").getJSONObject("user_actions").getJSONObject("comment").getJSONObject("comment").getString("other");
            case poweredBy:
                return strings.getJSONObject("branding").getString("powered_by");
            case privacy:
                return strings.getJSONObject("sdk").getString("privacy");
            case profile:
                return strings.getJSONObject("navigation").getString("profile");
            // loadMore is served from the read_more field of sdk and loadReplies from
            // expand_replies. The enum names and the JSON field names differ here.
            case loadMore:
                return strings.getJSONObject("sdk").getString("read_more");
            case removeAction:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("actions").getString("remove_comment"));
            case removeChatAction:
                return StringUtils.capitalize(strings.getJSONObject("chat").getJSONObject("actions").getString("delete"));
            case removeEditorPick:
                return strings.getJSONObject("sdk").getString("remove_editor_pick");
            case repliedComment:
                return strings.getJSONObject("sdk").getString("replied_comment");
            case replyAction:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("posts").getJSONObject("reply").getString("verb"));
            case replyingTo:
                return strings.getJSONObject("sdk").getString("replying_to");
            // reportClose and reportThanks come from report.confirmation. reportCancel,
            // reportSubmit and reportReasonTitle come from report.reasons.
            case reportClose:
                return strings.getJSONObject("report").getJSONObject("confirmation").getString("return_button");
            case reportCancel:
                return strings.getJSONObject("report").getJSONObject("reasons").getString("cancel_button");
            case reportSubmit:
                return strings.getJSONObject("report").getJSONObject("reasons").getString("submit_button");
            case reportThanks:
                return strings.getJSONObject("report").getJSONObject("confirmation").getString("text");
            case reportSpamDesc:
                return strings.getJSONObject("report").getJSONObject("reasons").getJSONObject("spam").getString("description");
            case reportSpamTitle:
                return strings.getJSONObject("report").getJSONObject("reasons").getJSONObject("spam").getString("title");
            case reportPrivateDesc:
                return strings.getJSONObject("report").getJSONObject("reasons").getJSONObject("private").getString("description");
            case reportPrivateTitle:
                return strings.getJSONObject("report").getJSONObject("reasons").getJSONObject("private").getString("title");
            case reportReasonTitle:
                return strings.getJSONObject("report").getJSONObject("reasons").getString("title");
            case reviewsFeatured:
                return strings.getJSONObject("reviews").getString("featured");
            case reviewsTitle:
                return strings.getJSONObject("reviews").getString("title");
            // The report starter text is split across several keys. The first, third and fourth
            // lines are plain fields of report.starter.text, while the second line is an object
            // whose fields part1 to part4 each have their own key.
            case startReportTitle1:
                return strings.getJSONObject("report").getJSONObject("starter").getJSONObject("text").getString("first_line");
            case startReportTitle2First:
                return strings.getJSONObject("report").getJSONObject("starter").getJSONObject("text").getJSONObject("second_line").getString("part1");
            case startReportTitle2Second:
                return strings.getJSONObject("report").getJSONObject("starter").getJSONObject("text").getJSONObject("second_line").getString("part2");
            case startReportTitle2Third:
                return strings.getJSONObject("report").getJSONObject("starter").getJSONObject("text").getJSONObject("second_line").getString("part3");
            case startReportTitle2Fourth:
                return strings.getJSONObject("report").getJSONObject("starter").getJSONObject("text").getJSONObject("second_line").getString("part4");
            case startReportTitle3:
                return strings.getJSONObject("report").getJSONObject("starter").getJSONObject("text").getString("third_line");
            case startReportTitle4:
                return strings.getJSONObject("report").getJSONObject("starter").getJSONObject("text").getString("fourth_line");
            case startReportAction:
                return strings.getJSONObject("report").getJSONObject("starter").getString("start_button");
            case reportImpersonationTitle:
                return strings.getJSONObject("report").getJSONObject("reasons").getJSONObject("impersonation").getString("title");
            case reportImpersonationDesc:
                return strings.getJSONObject("report").getJSONObject("reasons").getJSONObject("impersonation").getString("description");
            case reportInappropiateTitle:
                return strings.getJSONObject("report").getJSONObject("reasons").getJSONObject("inappropriate").getString("title");
            case reportInappropiateDesc:
                return strings.getJSONObject("report").getJSONObject("reasons").getJSONObject("inappropriate").getString("description");
            case reportThreateningTitle:
                return strings.getJSONObject("report").getJSONObject("reasons").getJSONObject("threatening").getString("title");
            case reportThreateningDesc:
                return strings.getJSONObject("report").getJSONObject("reasons").getJSONObject("threatening").getString("description");
            case reportHarassmentTitle:
                return strings.getJSONObject("report").getJSONObject("reasons").getJSONObject("harassment").getString("title");
            case reportHarassmentDesc:
                return strings.getJSONObject("report").getJSONObject("reasons").getJSONObject("harassment").getString("description");
            case reportDisagreeTitle:
                return strings.getJSONObject("report").getJSONObject("reasons").getJSONObject("disagree").getString("title");
            case reportDisagreeDesc:
                return strings.getJSONObject("report").getJSONObject("reasons").getJSONObject("disagree").getString("description");
            case selectPicture:
                return StringUtils.capitalize(strings.getJSONObject("sdk").getString("select_picture"));
            case showReportedContent:
                return StringUtils.capitalize(strings.getJSONObject("sdk").getString("show_reported_content"));
            case hideReportedContent:
                return StringUtils.capitalize(strings.getJSONObject("sdk").getString("hide_reported_content"));
            case shareAction:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("posts").getString("share"));
            case signUp:
                return strings.getJSONObject("feed").getJSONObject("account").getJSONObject("nav").getString("signup");
            case someoneTyping:
                return strings.getJSONObject("conversations").getJSONObject("typing").getString("top_level");
            case sortBy:
                return strings.getJSONObject("sdk").getString("sort_by");
            case spam:
                return strings.getJSONObject("conversations").getJSONObject("actions").getString("mark_as_spam");
            case spamContent:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("moderation").getString("spam"));
            case startedFollowing:
                return strings.getJSONObject("feed").getJSONObject("notifications").getString("follow");
            case today:
                return StringUtils.capitalize(strings.getJSONObject("feed").getJSONObject("header").getString("today"));
            case topCommentsAdd:
                return strings.getJSONObject("conversations").getJSONObject("actions").getString("top_comment_add");
            case topCommentsFiltering:
                return strings.getJSONObject("comments").getJSONObject("settings").getString("is_top_comment_filtering_enabled");
            case topCommentsDisclaimer:
                return strings.getJSONObject("conversations").getJSONObject("top_comments").getString("info");
            case topComments:
                return strings.getJSONObject("comments").getJSONObject("navigation").getString("top_comments");
            case topCommentsExclude:
                return strings.getJSONObject("conversations").getJSONObject("actions").getString("top_comment_exclude");
            case topic:
                return strings.getJSONObject("badges").getString("topic");
            case unflag:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("actions").getString("unflag"));
            case unmuteAction:
                return StringUtils.capitalize(strings.getJSONObject("user_actions").getString("unmute"));
            case unpin:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("actions").getString("unpin"));
            case unspam:
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("actions").getString("unspam"));
            case updateAction:
                // updateAction returns the same capitalized conversations.actions.edit value as
                // editAction.
                return StringUtils.capitalize(strings.getJSONObject("conversations").getJSONObject("actions").getString("edit"));
            case viewMore:
                return strings.getJSONObject("sdk").getString("view_more");
            case viewAllComments:
                return strings.getJSONObject("conversations").getJSONObject("view_all").getString("comments");
            case viewAllReviews:
                return strings.getJSONObject("reviews").getString("view_all_reviews");
            case writeMessage:
                return strings.getJSONObject("chat").getJSONObject("chat_form").getString("placeholder");
            case writeReview:
                return strings.getJSONObject("reviews").getString("write_review");
            case yesterday:
                return StringUtils.capitalize(strings.getJSONObject("feed").getJSONObject("header").getString("yesterday"));
            case youPostedComment:
                return strings.getJSONObject("profile").getJSONObject("user_actions").getJSONObject("comment").getJSONObject("comment").getString("self");

            // Every livequestions key below starts from the livequestions root object, apart from
            // the two status keys. A language file without that object sends all of them to the
            // English fallback.
            case liveQuestionsTabQuestions:
                return strings.getJSONObject("livequestions").getJSONObject("tab").getString("questions");
            case liveQuestionsTabModeration:
                return strings.getJSONObject("livequestions").getJSONObject("tab").getString("moderation");
            case liveQuestionsComposerQuestion:
                return strings.getJSONObject("livequestions").getJSONObject("composer").getString("placeholder_question");
            case liveQuestionsComposerReply:
                return strings.getJSONObject("livequestions").getJSONObject("composer").getString("placeholder_reply");
            case liveQuestionsComposerAnswer:
                return strings.getJSONObject("livequestions").getJSONObject("composer").getString("placeholder_answer");
            case liveQuestionsActionEdit:
                return strings.getJSONObject("livequestions").getJSONObject("actions").getString("edit");
            case liveQuestionsActionDelete:
                return strings.getJSONObject("livequestions").getJSONObject("actions").getString("delete");
            case liveQuestionsActionPin:
                return strings.getJSONObject("livequestions").getJSONObject("actions").getString("pin");
            case liveQuestionsActionDisable:
                return strings.getJSONObject("livequestions").getJSONObject("actions").getString("disable");
            case liveQuestionsActionEnable:
                return strings.getJSONObject("livequestions").getJSONObject("actions").getString("enable");
            case liveQuestionsActionSpam:
                return strings.getJSONObject("livequestions").getJSONObject("actions").getString("spam");
            case liveQuestionsActionUnspam:
                return strings.getJSONObject("livequestions").getJSONObject("actions").getString("unspam");
            case liveQuestionsActionClearFlags:
                return strings.getJSONObject("livequestions").getJSONObject("actions").getString("clear_flags");
            case liveQuestionsActionReport:
                return strings.getJSONObject("livequestions").getJSONObject("actions").getString("report");
            case liveQuestionsEmptyQuestions:
                return strings.getJSONObject("livequestions").getJSONObject("empty").getString("questions");
            case liveQuestionsEmptyModeration:
                return strings.getJSONObject("livequestions").getJSONObject("empty").getString("moderation");
            case liveQuestionsEventCreate:
                return strings.getJSONObject("livequestions").getJSONObject("event").getString("create");
            case liveQuestionsEventEnd:
                return strings.getJSONObject("livequestions").getJSONObject("event").getString("end");
            case liveQuestionsEventStart:
                return strings.getJSONObject("livequestions").getJSONObject("event").getString("start");
            case liveQuestionsEventEnded:
                return strings.getJSONObject("livequestions").getJSONObject("event").getString("ended");
            case liveQuestionsSetupTitle:
                return strings.getJSONObject("livequestions").getJSONObject("setup").getString("title");
            case liveQuestionsSetupTitleLabel:
                return strings.getJSONObject("livequestions").getJSONObject("setup").getString("title_label");
            case liveQuestionsSetupPremoderation:
                return strings.getJSONObject("livequestions").getJSONObject("setup").getString("premoderation");
            case liveQuestionsSetupReplying:
                return strings.getJSONObject("livequestions").getJSONObject("setup").getString("replying");
            case liveQuestionsSetupStartNow:
                return strings.getJSONObject("livequestions").getJSONObject("setup").getString("start_now");
            case liveQuestionsSetupHosts:
                return strings.getJSONObject("livequestions").getJSONObject("setup").getString("hosts");
            // The two status keys return fixed English literals and ignore strings. They are the
            // same in every language and cannot fail.
            case liveQuestionsStatusLive:
                return  "Live";
            case liveQuestionsStatusConcluded:
                return "Concluded";
            // liveQuestionsManageHosts, JoinAsHost, LeaveAsHost and Remove share hosts.management.
            // The last three go one level deeper, into its actions object.
            case liveQuestionsManageHosts:
                return strings.getJSONObject("livequestions").getJSONObject("hosts").getJSONObject("management").getString("trigger");
            case liveQuestionsClose:
                return strings.getJSONObject("livequestions").getJSONObject("hosts").getString("close");
            case liveQuestionsJoinAsHost:
                return strings.getJSONObject("livequestions").getJSONObject("hosts").getJSONObject("management").getJSONObject("actions").getString("join");
            case liveQuestionsLeaveAsHost:
                return strings.getJSONObject("livequestions").getJSONObject("hosts").getJSONObject("management").getJSONObject("actions").getString("leave");
            case liveQuestionsRemoveHostTitle:
                return strings.getJSONObject("livequestions").getJSONObject("hosts").getJSONObject("removeConfirmation").getString("title");
            case liveQuestionsRemoveHostMessage:
                return strings.getJSONObject("livequestions").getJSONObject("hosts").getJSONObject("removeConfirmation").getString("description");
            case liveQuestionsRemove:
                return strings.getJSONObject("livequestions").getJSONObject("hosts").getJSONObject("management").getJSONObject("actions").getString("remove");
            case liveQuestionsHostLabel:
                return strings.getJSONObject("livequestions").getJSONObject("hosts").getString("badge");
            case liveQuestionsEndTitle:
                return strings.getJSONObject("livequestions").getJSONObject("container").getJSONObject("end").getString("title");
            case liveQuestionsEndMessage:
                return strings.getJSONObject("livequestions").getJSONObject("container").getJSONObject("end").getString("description");
            case liveQuestionsFilterAll:
                return strings.getJSONObject("livequestions").getJSONObject("tabs").getJSONObject("filter").getString("all");
            case liveQuestionsFilterAnswered:
                return strings.getJSONObject("livequestions").getJSONObject("tabs").getJSONObject("filter").getString("answered");
            case liveQuestionsEmptyTitle:
                return strings.getJSONObject("livequestions").getJSONObject("container").getJSONObject("empty").getString("title");
            case liveQuestionsEmptyTextForAdmin:
                return strings.getJSONObject("livequestions").getJSONObject("container").getJSONObject("empty").getString("textForAdmin");
            case liveQuestionsEmptyTextDefault:
                return strings.getJSONObject("livequestions").getJSONObject("container").getJSONObject("empty").getString("textDefault");
            case liveQuestionsEmptyTitleNoAnswer:
                return strings.getJSONObject("livequestions").getJSONObject("container").getJSONObject("empty").getString("titleNoAnswer");
            case liveQuestionsEmptyTextNoAnswer:
                return strings.getJSONObject("livequestions").getJSONObject("container").getJSONObject("empty").getString("textNoAnswer");
            case liveQuestionsModerationEmptyTitle:
                return strings.getJSONObject("livequestions").getJSONObject("moderation").getJSONObject("empty").getString("title");
            case liveQuestionsModerationEmptyText:
                return strings.getJSONObject("livequestions").getJSONObject("moderation").getJSONObject("empty").getString("text");
            // This is the deepest path in the switch: four nested objects (livequestions, content,
            // menu, copyConsoleUrl) before reading the action string.
            case liveQuestionsCopyConsoleUrl:
                return strings.getJSONObject("livequestions").getJSONObject("content").getJSONObject("menu").getJSONObject("copyConsoleUrl").getString("action");
            case liveQuestionsComposerAnnouncement:
                return strings.getJSONObject("livequestions").getJSONObject("post").getJSONObject("contentPinned").getString("placeholder");
            case liveQuestionsPostAsAnnouncement:
                return strings.getJSONObject("livequestions").getJSONObject("post").getJSONObject("question").getString("postAsAnnouncement");
            case liveQuestionsMarkAsAnswer:
                return strings.getJSONObject("livequestions").getJSONObject("post").getJSONObject("reply").getString("markAnswer");


            // Reached for any StringKey constant without a case above. The empty result is
            // returned without an exception, so getLocalizedString neither retries in English nor
            // logs anything for such keys.
            default:
                return "";
        }
    }

    /**
     * Resolves stringKey with at most two lookups: the selected language first, then the English
     * file if the first lookup throws JSONException. It returns an empty string when both lookups
     * throw. Exceptions other than JSONException, such as a NullPointerException from a null key,
     * are not caught here.
     */
    @Override
    public String getLocalizedString(StringKey stringKey) {
        String filePath;
        // The language comes from the bootstrap response's settings.language when a response
        // exists; otherwise fromISOCode is called with null and its result decides the file.
        // getBootstrapResponse is called twice, once for the null check and once to read the
        // setting.
        Language language = LanguageUtils.fromISOCode(DorvoLia.bootstrapService.getBootstrapResponse() != null ? DorvoLia.bootstrapService.getBootstrapResponse().settings.language : null);
        // filePathForLanguage switches on the Language, so a null result from fromISOCode would
        // throw NullPointerException there.
        filePath = filePathForLanguage(language);
        // The first call for a given path reads and parses the asset; later calls get the cached
        // object without touching the file.
        JSONObject strings = loadJSONFromAsset(filePath);
        try {
            return getResourceFromStringKey(stringKey, strings);
        } catch (JSONException e) {
            // Key missing in the selected language: fall back to the English strings
            try {
                // The English file goes through the same cache, so after its first use the
                // fallback costs only another path walk. Example: with FRENCH selected and no sdk
                // object in the French file, addReply throws on the first walk. The English file
                // is then loaded and cached, and its sdk.add_reply text is returned. If English is
                // already the selected language, this repeats the same walk on the same cached
                // object and throws again.
                return getResourceFromStringKey(stringKey, loadJSONFromAsset(filePathForLanguage(Language.ENGLISH)));
            } catch (JSONException fallback) {
                // Only the fallback exception is printed. The first JSONException, from the
                // selected language, is dropped without output.
                if(DorvoLia.isLoggingEnabled) {
                    fallback.printStackTrace();
                }
            }
        }
        // Reached only after both lookups threw. Callers cannot tell a missing key from a key
        // whose stored text is empty.
        return "";
    }

    /**
     * Returns the parsed root of an asset file, from languageCaches when present and otherwise by
     * reading and parsing the asset. Failures become an empty JSONObject rather than an exception,
     * so callers only see a JSONException later, during the path walk.
     */
    private JSONObject loadJSONFromAsset(String filePath) {
        // A cached value is never null here, because only successfully parsed objects are put into
        // the map.
        if (languageCaches.containsKey(filePath)) {
            return languageCaches.get(filePath);
        }

        String json = null;
        try {
            // Opens the file through the context held by DorvoLia. That context must be set
            // before the first lookup of a file that is not yet cached.
            InputStream is = DorvoLia.context.getAssets().open(filePath);
            // The buffer size is taken from available() on the freshly opened stream, and a single
            // read call fills it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The bytes are decoded as UTF-8, so asset files must be stored in that encoding for
            // non-ASCII text to come out intact.
            json = new String(buffer, "UTF-8");
            // Throws JSONException when the text does not parse as a JSON object; that exception
            // is handled below in the same way as an I/O error.
            JSONObject jsonObject = new JSONObject(json);
            // Caching happens only after a successful parse. A failed file is therefore opened and
            // parsed again on every later call that needs it.
            languageCaches.put(filePath, jsonObject);
            return jsonObject;
        } catch (IOException | JSONException ex) {
            // The logged message names the asset path that could not be read or parsed.
            if (DorvoLia.isLoggingEnabled) {
                ex.printStackTrace();
                DorvoLia.loggingService.log("Unable to parse " + filePath);
            }
            // On failure the caller gets an empty object, so every lookup in it throws
            // JSONException. The stack trace and message are produced only when logging is enabled.
            return new JSONObject();
        }
    }

    /**
     * Maps a Language constant to its asset path in the form Languages/Folder/Strings-Name.json.
     * Each returned path string is also the key under which loadJSONFromAsset caches that file.
     */
    private String filePathForLanguage(Language language) {
        String filePath;
        // A null language throws NullPointerException here, before any file is opened.
        switch (language) {
            case SPANISH:
                filePath = "Languages/Spanish/Strings-Spanish.json";
                break;
            case DUTCH:
                filePath = "Languages/Dutch/Strings-Dutch.json";
                break;
            case FRENCH:
                filePath = "Languages/French/Strings-French.json";
                break;
            case KOREAN:
                filePath = "Languages/Korean/Strings-Korean.json";
                break;
            case DANISH:
                filePath = "Languages/Danish/Strings-Danish.json";
                break;
            case PORTUGUESE:
                filePath = "Languages/Portuguese/Strings-Portuguese.json";
                break;
            case ENGLISH:
                filePath = "Languages/English/Strings-English.json";
                break;
            case ITALIAN:
                filePath = "Languages/Italian/Strings-Italian.json";
                break;
            case GERMAN:
                filePath = "Languages/German/Strings-German.json";
                break;
            // GERMAN_INFORMAL shares the German folder but has its own file. Both German variants
            // are therefore cached and looked up independently.
            case GERMAN_INFORMAL:
                filePath = "Languages/German/Strings-German-Informal.json";
                break;
            // Constants without a case get an empty path. That path is passed on to
            // loadJSONFromAsset and used as a cache key like any other path.
            default:
                filePath = "";
        }
        return filePath;
    }
}
