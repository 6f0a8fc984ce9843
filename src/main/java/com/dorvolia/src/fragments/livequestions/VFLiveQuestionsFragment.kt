/*
 * Shows a live questions page as one RecyclerView whose first row is a header holding the composer
 * prompt, section tabs, filter tabs, event status, hosts strip and admin buttons. Arguments read
 * in onCreate feed a view model built in onViewCreated, and the view model reports back through
 * the loaded and auth-state callbacks this fragment implements. Each callback pushes state into
 * the adapter's header fields and then calls notifyHeaderChanged, so the header redraws from those
 * fields. Taps on rows come back through the view-holder listener and go to the view model. A post
 * goes from the composer dialog through submitContent to the service and ends with a full reload.
 */
package com.dorvolia.src.fragments.livequestions

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.viafoura.dorvolia.R
import com.dorvolia.src.DorvoLia
import com.dorvolia.src.adapters.livequestions.LiveQuestionsAdapter
import com.dorvolia.src.adapters.livequestions.LiveQuestionsAvatarPhoto
import com.dorvolia.src.fragments.base.VFFragment
import com.dorvolia.src.interfaces.AuthStateInterface
import com.dorvolia.src.interfaces.VFActionsInterface
import com.dorvolia.src.interfaces.VFCustomUIInterface
import com.dorvolia.src.model.local.LiveQuestionsFilter
import com.dorvolia.src.model.local.LiveQuestionsSection
import com.dorvolia.src.model.local.VFActionData
import com.dorvolia.src.model.local.VFActionType
import com.dorvolia.src.model.local.VFArticleMetadata
import com.dorvolia.src.model.local.VFAuthPromptType
import com.dorvolia.src.model.local.VFOpenProfileAction
import com.dorvolia.src.model.local.VFSettings
import com.dorvolia.src.model.local.VFTheme
import com.dorvolia.src.model.network.error.NetworkError
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentType
import com.dorvolia.src.model.network.livequestions.LiveQuestionsState
import com.dorvolia.src.services.auth.SessionManager
import com.dorvolia.src.services.liveQuestions.LiveQuestionsService
import com.dorvolia.src.services.translations.StringKey
import com.dorvolia.src.view.VFEmptyModerationView
import com.dorvolia.src.view.VFEditText
import com.dorvolia.src.view.VFImageView
import com.dorvolia.src.view.VFLoadingView
import com.dorvolia.src.view.VFSeparatorView
import com.dorvolia.src.view.VFTextView
import com.dorvolia.src.view.VFUserAvatarView
import java.util.UUID

/**
 * Acts as three listeners at once: the adapter calls it for row taps, and the view model calls it
 * for load results and auth changes once setupViewModel has registered it. Its lateinit views and
 * models are usable only after onViewCreated, and settings and articleMetadata only after onCreate
 * has read the arguments.
 */
class VFLiveQuestionsFragment : VFFragment(), LiveQuestionsAdapter.LiveQuestionsViewHolderListener, AuthStateInterface, LiveQuestionsViewModel.LiveQuestionsLoadedInterface {

    /**
     * Assigned in setupViewModel. Any listener or helper that touches it before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: LiveQuestionsViewModel
    /**
     * Created in setupRecyclerView. Several update methods can run from view model callbacks or
     * auth changes, so they check ::questionsAdapter.isInitialized before writing header fields.
     */
    private lateinit var questionsAdapter: LiveQuestionsAdapter
    /**
     * Adapter positions include the header at position 0. The answer-notification code therefore
     * compares list index + 1 with the positions this manager returns.
     */
    private lateinit var layoutManager: LinearLayoutManager

    // Top card views
    private lateinit var sectionTabs: View

    // Moderation realtime bar
    private lateinit var moderationRealtimeBar: LinearLayout
    private lateinit var moderationRealtimeButton: VFTextView

    // Answer notifications
    private lateinit var answerNotificationTop: LinearLayout
    private lateinit var answerNotificationTopLabel: VFTextView
    private lateinit var answerNotificationBottom: LinearLayout
    private lateinit var answerNotificationBottomLabel: VFTextView
    /**
     * Content UUIDs with a new answer that lies above the fully visible rows. Because it is a set,
     * a repeated arrival for the same content counts once in the top banner.
     */
    private val pendingAnswersAbove = mutableSetOf<String>()
    /**
     * Content UUIDs with a new answer below the fully visible rows. It also takes UUIDs not found
     * in the current list, so those are offered through the bottom banner.
     */
    private val pendingAnswersBelow = mutableSetOf<String>()

    private lateinit var questionsList: RecyclerView
    private lateinit var composerText: VFEditText
    private lateinit var sendHolder: RelativeLayout
    private lateinit var sendIcon: VFImageView
    private lateinit var sendLoading: VFLoadingView
    private lateinit var composerSeparator: VFSeparatorView
    private lateinit var composerAvatarHolder: RelativeLayout
    private lateinit var composerAvatar: VFUserAvatarView
    private lateinit var composerAvatarPhoto: ImageView
    private lateinit var composerLocked: LinearLayout
    private lateinit var composerReplyLabel: VFTextView
    private lateinit var composerHolder: RelativeLayout
    private lateinit var loadingView: LinearLayout
    private lateinit var emptyView: LinearLayout
    private lateinit var emptyViewText: VFTextView
    private lateinit var emptyViewSubtitle: VFTextView
    private lateinit var emptyModerationView: VFEmptyModerationView
    private lateinit var loadMoreFooter: LinearLayout

    // Announcement toggle (admin/host)
    private lateinit var announcementToggleHolder: RelativeLayout
    private lateinit var announcementIcon: VFImageView

    // Answer/Reply toggle
    private var composerIsAnnouncement = false
    /**
     * When true and composerParentUUID is set, submitContent calls createAnswer instead of
     * createReply.
     */
    private var composerIsAnswer = false
    // Set when the server refuses a post as banned (403), until the next login or logout.
    private var postingBanned = false
    private lateinit var answerTypeToggle: LinearLayout
    private lateinit var answerTypeLabel: VFTextView

    /**
     * Both come from the arguments in onCreate. A fragment created without those arguments leaves
     * them uninitialized, and setupViewModel then throws, so instances should come from
     * newInstance.
     */
    private lateinit var settings: VFSettings
    private lateinit var articleMetadata: VFArticleMetadata
    /**
     * Host callback for auth prompts and profile opens. setupViewModel hands it to the view model
     * once, so it must be set before onViewCreated for the view model to see it.
     */
    private var actionsInterface: VFActionsInterface? = null
    private var customUIInterface: VFCustomUIInterface? = null

    /**
     * Passed to the view model factory. It also serves as the setup dialog's default title when
     * the article has no title.
     */
    private var containerId: String = ""
    private var sectionUUIDOverride: String? = null
    /**
     * Parent of the content being composed. Null means a top-level question, which also decides
     * whether the announcement toggle is offered.
     */
    private var composerParentUUID: String? = null
    /**
     * Defaults match newInstance's defaults. Every viewModel.load call in this class passes these
     * two values, so a reload keeps the page sizes the fragment was created with.
     */
    internal var limit = 20
    internal var replyLimit = 2

    fun getActionsInterface(): VFActionsInterface? = actionsInterface

    /**
     * Only stores the reference. The view model's copy is set in setupViewModel, so calling this
     * later does not update the view model.
     */
    fun setActionsInterface(actionsInterface: VFActionsInterface?) {
        this.actionsInterface = actionsInterface
    }

    fun getCustomUIInterface(): VFCustomUIInterface? = customUIInterface

    /**
     * Like setActionsInterface, this only reaches the view model if it is called before
     * setupViewModel runs, and only when the value is non-null.
     */
    fun setCustomUIInterface(customUIInterface: VFCustomUIInterface?) {
        this.customUIInterface = customUIInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments nothing is read, and the lateinit settings and articleMetadata stay
        // unset.
        arguments?.let {
            containerId = it.getString(ARG_CONTAINER_ID, "")
            // getSerializable returns null for a missing key, and the cast to a non-null type then
            // throws. The numeric arguments fall back to 20 and 2 instead.
            articleMetadata = it.getSerializable(ARG_ARTICLE_METADATA) as VFArticleMetadata
            settings = it.getSerializable(ARG_SETTINGS) as VFSettings
            limit = it.getInt(ARG_LIMIT, 20)
            replyLimit = it.getInt(ARG_REPLY_LIMIT, 2)
            sectionUUIDOverride = it.getString(ARG_SECTION_UUID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the inflated view to the fragment manager. Attaching it
        // here as well would add it to the container twice.
        return inflater.inflate(R.layout.fragment_live_questions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All setup methods below read the bound views, so binding must come first.
        bindViews(view)

        // The view model must exist before setupRecyclerView, because the adapter is handed
        // viewModel.contentsById and lambdas over the view model. The tab, filter and admin setups
        // in turn write to the adapter.
        setupViewModel()
        setupRecyclerView()
        setupTabs()
        setupFilterTabs()
        setupComposer()
        setupAdminControls()
        setupModerationRealtimeBar()
        setupAnswerNotifications()
        setupEmptyState()

        // Update avatar for current user
        updateAvatarForCurrentUser()

        // Set up ban state
        updateBanState()

        // Update header login button
        updateLoginButton()

        // Results return asynchronously through liveQuestionsLoading, liveQuestionsLoaded or
        // liveQuestionsFailedToLoad.
        viewModel.load(limit, replyLimit)
    }

    /**
     * Looks up every view the fragment drives directly. The answer-notification close buttons are
     * looked up later, in setupAnswerNotifications.
     */
    private fun bindViews(view: View) {
        // The questions list is a RecyclerView containing the header
        questionsList = view.findViewById(R.id.lq_list)

        loadingView = view.findViewById(R.id.lq_loading)
        emptyView = view.findViewById(R.id.lq_empty)
        emptyViewText = view.findViewById(R.id.lq_empty_text)
        emptyViewSubtitle = view.findViewById(R.id.lq_empty_subtitle)
        emptyModerationView = view.findViewById(R.id.lq_empty_moderation)

        sectionTabs = view.findViewById(R.id.lq_section_tabs)
        moderationRealtimeBar = view.findViewById(R.id.lq_moderation_realtime_bar)
        moderationRealtimeButton = view.findViewById(R.id.lq_moderation_realtime_button)

        answerNotificationTop = view.findViewById(R.id.lq_answer_notification_top)
        answerNotificationTopLabel = view.findViewById(R.id.lq_answer_notification_top_label)
        answerNotificationBottom = view.findViewById(R.id.lq_answer_notification_bottom)
        answerNotificationBottomLabel = view.findViewById(R.id.lq_answer_notification_bottom_label)

        composerText = view.findViewById(R.id.lq_composer_text)
        sendHolder = view.findViewById(R.id.lq_send_holder)
        sendIcon = view.findViewById(R.id.lq_send_icon)
        sendLoading = view.findViewById(R.id.lq_send_loading)
        composerSeparator = view.findViewById(R.id.lq_composer_separator)
        composerAvatarHolder = view.findViewById(R.id.lq_composer_avatar)
        composerAvatar = view.findViewById(R.id.lq_composer_avatar_view)
        composerAvatarPhoto = view.findViewById(R.id.lq_composer_avatar_photo)
        composerLocked = view.findViewById(R.id.lq_composer_locked)
        composerReplyLabel = view.findViewById(R.id.lq_composer_reply_label)
        announcementToggleHolder = view.findViewById(R.id.lq_announcement_toggle_holder)
        announcementIcon = view.findViewById(R.id.lq_announcement_icon)
        answerTypeToggle = view.findViewById(R.id.lq_answer_type_toggle)
        answerTypeLabel = view.findViewById(R.id.lq_answer_type_label)
        composerHolder = view.findViewById(R.id.lq_composer_holder)
        loadMoreFooter = view.findViewById(R.id.lq_load_more_footer)
    }

    /**
     * ViewModelProvider(this, factory) scopes the view model to this fragment. The factory is used
     * only when no instance exists yet, while the interface fields are reassigned on every call so
     * they point at the current fragment.
     */
    private fun setupViewModel() {
        val application = requireActivity().application
        val factory = LiveQuestionsViewModelFactory(
            this,
            arguments,
            application,
            containerId,
            articleMetadata,
            settings,
            sectionUUIDOverride
        )
        // The view model keeps this fragment as loadedInterface, and submitContent's error path
        // reaches onBanStatusChanged through that reference.
        viewModel = ViewModelProvider(this, factory)[LiveQuestionsViewModel::class.java]
        viewModel.loadedInterface = this
        viewModel.authStateInterface = this
        viewModel.actionCallbacks = actionsInterface
        customUIInterface?.let { viewModel.customUIInterface = it }
    }

    /**
     * The adapter gets lambdas instead of values, so each bind reads the current hosts, users,
     * pending reactions, reply rights, dislike setting and hidden-report state from the view
     * model.
     */
    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(context)
        questionsAdapter = LiveQuestionsAdapter(
            mutableListOf(),
            viewModel.contentsById,
            this,
            { viewModel.getHostUUIDs() },
            { viewModel.usersById },
            { contentUUID -> viewModel.isReactionPending(contentUUID) },
            { content -> viewModel.canReply(content) },
            { viewModel.isDislikeEnabled },
            { viewModel.isReportedContentHidden(it) }
        ).apply {
            // Configure Header
            headerTitle = articleMetadata.title?.takeIf { it.isNotBlank() } ?: ""
            headerComposerHint = localizedText(StringKey.liveQuestionsComposerQuestion)
            // Theme and primary color are copied once here. A settings change after creation does
            // not reach the adapter header.
            isDarkTheme = this@VFLiveQuestionsFragment.settings.colors.theme == VFTheme.dark
            colorPrimary = this@VFLiveQuestionsFragment.settings.colors.colorPrimary
        }

        questionsAdapter.settings = settings

        // Header composer taps open a top-level question composer: no parent and not an answer.
        questionsAdapter.onHeaderComposerTapped = {
            openComposerDialog(null, false)
        }

        // When no user is logged in the header avatar views are left unchanged.
        questionsAdapter.onHeaderAvatarBind = { avatarView, avatarPhoto ->
            val user = SessionManager.getInstance().currentUser
            if (user != null) {
                avatarView.setupForUser(user, 0f)
                LiveQuestionsAvatarPhoto.bind(avatarPhoto, user)
            }
        }

        questionsList.layoutManager = layoutManager
        questionsList.adapter = questionsAdapter
        // Composing happens through the header row inside the list. Nothing else in this class
        // makes the bottom composer visible again.
        composerHolder.visibility = View.GONE // Ensure bottom composer stays gone

        // Load more on scroll
        questionsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // RecyclerView also calls onScrolled after layout changes, so pagination and the
            // banner update also run when items are added without a user scroll.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val totalItems = questionsAdapter.itemCount

                // Starts the next page when the last visible position is within three of the end.
                // For example, with 25 items the call fires once lastVisible reaches 22. The two
                // view model checks keep it from repeating while a page is loading or after the
                // last page.
                if (lastVisible >= totalItems - 3 && viewModel.canLoadMoreCurrentSection() && !viewModel.isLoadingMoreCurrentSection()) {
                    viewModel.loadMoreCurrentSection()
                }

                // Update answer notification visibility
                updateAnswerNotificationVisibility()
            }
        })
    }

    /**
     * Runs from onViewCreated and again from authStateChanged, since moderator and host rights
     * depend on who is logged in.
     */
    private fun setupTabs() {
        // Adapter not ready yet
        if (!::questionsAdapter.isInitialized) return

        // Tabs show only for users who can moderate or are hosts of the event. Tab text and
        // handlers are assigned only in that case.
        val canSeeTabs = viewModel.canUserModerate() || viewModel.isCurrentUserHost()
        questionsAdapter.headerSectionTabsVisible = canSeeTabs

        if (canSeeTabs) {
            questionsAdapter.headerQuestionsTabText = localizedText(StringKey.liveQuestionsTabQuestions)
            questionsAdapter.headerModerationTabText = localizedText(StringKey.liveQuestionsTabModeration)

            // Changes the view model's section first, then the header flag. Filter tabs belong
            // only to the questions section, so their visibility is recomputed on each switch.
            questionsAdapter.onHeaderQuestionsTabTapped = {
                viewModel.changeCurrentSection(LiveQuestionsSection.questions)
                questionsAdapter.headerSectionIsQuestions = true
                updateFilterTabsVisibility()
                questionsAdapter.notifyHeaderChanged()
            }

            questionsAdapter.onHeaderModerationTabTapped = {
                viewModel.changeCurrentSection(LiveQuestionsSection.moderation)
                questionsAdapter.headerSectionIsQuestions = false
                updateFilterTabsVisibility()
                questionsAdapter.notifyHeaderChanged()
            }
        }
        questionsAdapter.notifyHeaderChanged()
    }

    /**
     * Has no adapter check, so it relies on setupRecyclerView having run before it in
     * onViewCreated.
     */
    private fun setupFilterTabs() {
        questionsAdapter.onHeaderFilterAllTapped = {
            viewModel.changeQuestionsFilter(LiveQuestionsFilter.all)
            updateFilterTabSelection()
        }
        questionsAdapter.onHeaderFilterAnsweredTapped = {
            viewModel.changeQuestionsFilter(LiveQuestionsFilter.answered)
            updateFilterTabSelection()
        }
        updateFilterTabSelection()
        updateFilterTabsVisibility()
    }

    private fun updateFilterTabsVisibility() {
        if (!::questionsAdapter.isInitialized) return
        // The all or answered filter applies only to the questions section, so it is hidden under
        // moderation.
        questionsAdapter.headerFilterVisible = viewModel.currentSection == LiveQuestionsSection.questions
        questionsAdapter.notifyHeaderChanged()
    }

    private fun updateFilterTabSelection() {
        if (!::questionsAdapter.isInitialized) return
        // Two filters exist here, so one boolean covers the selection: true highlights all, false
        // highlights answered.
        questionsAdapter.headerFilterIsAll = viewModel.questionsFilter == LiveQuestionsFilter.all
        questionsAdapter.notifyHeaderChanged()
    }

    // Helper to replace {username} placeholder in answer prompt
    private fun announcementPlaceholderText(): String {
        val name = SessionManager.getInstance().currentUser?.name
        return if (!name.isNullOrEmpty()) {
            localizedText(StringKey.liveQuestionsComposerAnswer)
                .replace("{username}", name)
        } else {
            localizedText(StringKey.liveQuestionsComposerAnswer)
        }
    }

    /**
     * A tap loads the unread moderation items and hides the bar. Only moderationUnreadCountChanged
     * shows it again.
     */
    private fun setupModerationRealtimeBar() {
        // getString returns its fallback, so this label is always the given English text.
        moderationRealtimeButton.text = getString("livequestions_moderation_load_new", "Load new posts")
        moderationRealtimeBar.setOnClickListener {
            viewModel.loadModerationUnread()
            moderationRealtimeBar.visibility = View.GONE
        }
    }

    /**
     * Any exception while reading or applying the bold font is swallowed, and the title keeps its
     * layout typeface.
     */
    private fun setupEmptyState() {
        try {
            // Apply fontBold to emptyViewText (title) for matching visual hierarchy
            emptyViewText.typeface = settings.fonts.fontBold
        } catch (_: Exception) {}
    }

    /**
     * The bottom composer fields behave as buttons: with focus turned off, a tap opens the
     * composer dialog instead of a keyboard.
     */
    private fun setupComposer() {
        composerText.hint = localizedText(StringKey.liveQuestionsComposerQuestion)
        // Non-editable field acts as a tap target that opens the composer dialog
        composerText.isFocusable = false
        composerText.isClickable = true
        composerText.setOnClickListener {
            openComposerDialog(null, false)
        }
        sendHolder.setOnClickListener {
            openComposerDialog(null, false)
        }
        // A logged-in user's avatar opens their own profile, and nothing happens if userUUID is
        // null. A logged-out tap asks the host to authenticate.
        composerAvatarHolder.setOnClickListener {
            if (SessionManager.getInstance().isLoggedIn) {
                val uuid = SessionManager.getInstance().userUUID ?: return@setOnClickListener
                onAvatarClicked(uuid)
            } else {
                promptAuth(VFAuthPromptType.header)
            }
        }
    }

    /** Opens the full-featured composer dialog. */
    private fun openComposerDialog(parentUUID: String?, isAnswer: Boolean) {
        // The mode follows the arguments. A null parent gives QUESTION whatever isAnswer is, a
        // parent with isAnswer gives ANSWER, and a parent without it gives REPLY.
        val parentContent = parentUUID?.let { viewModel.contentsById[it] }
        // Null when the parent, its actorUUID or that user is unknown. The dialog then gets no
        // author name.
        val replyToUser = parentContent?.actorUUID?.let { viewModel.usersById[it] }
        val currentUserIsHost = viewModel.isCurrentUserHost()
        val isHostOrModerator = currentUserIsHost || viewModel.canUserModerate()

        val mode =
            if (parentUUID == null) LiveQuestionsComposerDialogFragment.Mode.QUESTION
            else if (isAnswer) LiveQuestionsComposerDialogFragment.Mode.ANSWER
            else LiveQuestionsComposerDialogFragment.Mode.REPLY

        // Marking as an answer needs a parent, host or moderator rights, and a parent of type
        // QUESTION. For example, a moderator replying to an ANSWER row gets canMarkAnswer false.
        val canMarkAnswer =
            parentUUID != null && isHostOrModerator && parentContent?.contentType == LiveQuestionsContentType.QUESTION

        val dialog = LiveQuestionsComposerDialogFragment()
        dialog.mode = mode
        dialog.replyToAuthorName = replyToUser?.name
        dialog.canUserModerate = viewModel.canUserModerate()
        dialog.isCurrentUserHost = viewModel.isCurrentUserHost()
        dialog.canMarkAnswer = canMarkAnswer
        dialog.isDarkTheme = settings.colors.theme == VFTheme.dark
        dialog.colorPrimary = settings.colors.colorPrimary
        // Posts are capped at 400 characters by the dialog.
        dialog.maxCharLength = 400
        // The log call tells a blocked question (no parent) from a blocked reply before asking the
        // host to authenticate.
        dialog.onAuthRequired = {
            if (parentUUID == null) viewModel.logAttemptedPost() else viewModel.logAttemptedReply()
            promptAuth(VFAuthPromptType.postContent)
        }
        // The dialog's choices are copied into fragment fields because submitContent reads its
        // routing from them. The parentUUID captured by this closure decides whether the post is a
        // reply or answer.
        dialog.onPostListener = object : LiveQuestionsComposerDialogFragment.OnPostListener {
            override fun onPost(text: String, announcement: Boolean, markAsAnswer: Boolean) {
                composerParentUUID = parentUUID
                composerIsAnswer = markAsAnswer
                composerIsAnnouncement = announcement
                submitContent(text)
            }
        }
        dialog.show(childFragmentManager, "composer")
    }

    /**
     * Each admin handler checks canUserModerate again when tapped, since rights can change after
     * the header was built.
     */
    private fun setupAdminControls() {
        questionsAdapter.onHeaderCreateEventTapped = {
            if (viewModel.canUserModerate()) {
                viewModel.logCreateEventClicked()
                // With no content container yet, the event is created through the setup dialog.
                // Otherwise its settings are edited.
                if (viewModel.contentContainerUUID == null) {
                    showSetupDialog()
                } else {
                    showConfigureDialog()
                }
            }
        }

        questionsAdapter.onHeaderEventStatusTapped = {
            if (viewModel.canUserModerate()) {
                // Any state other than live, including an ended event, starts the event on tap. A
                // live event first asks for confirmation to end it.
                if (viewModel.isEventLive) {
                    showEndConfirmation()
                } else {
                    viewModel.startEvent { success ->
                        if (!success) showErrorToast(getString("livequestions_error_start", "Failed to start event"))
                    }
                }
            }
        }

        questionsAdapter.onHeaderHostsManageTapped = { showHostsDialog() }

        questionsAdapter.onHeaderLoginTapped = {
             promptAuth(VFAuthPromptType.header)
        }
    }

    /**
     * Options depend on state: a live event offers End, an ended one offers Restart, and both
     * always offer Configure and Manage Hosts. The chosen label is matched by substring.
     */
    private fun showAdminMenu() {
        val options = mutableListOf<String>()
        if (viewModel.isEventLive) {
            options.add(getString("livequestions_admin_end_event", "End Event"))
        } else if (viewModel.isEventEnded) {
            options.add(getString("livequestions_admin_restart_event", "Restart Event"))
        }
        options.add(getString("livequestions_admin_configure", "Configure Event"))
        options.add(getString("livequestions_admin_manage_hosts", "Manage Hosts"))

        AlertDialog.Builder(requireContext())
            .setTitle(getString("livequestions_admin_title", "Admin Actions"))
            .setItems(options.toTypedArray()) { _, which ->
                val option = options.getOrNull(which) ?: return@setItems
                when {
                    option.contains("End") -> showEndConfirmation()
                    // Checked after End, so "Restart Event" is only reached when the label has no
                    // "End" in it.
                    option.contains("Restart") -> viewModel.startEvent { success ->
                        if (!success) showErrorToast(getString("livequestions_error_start", "Failed to start event"))
                    }
                    option.contains("Configure") -> showConfigureDialog()
                    option.contains("Hosts") || option.contains("hosts") -> showHostsDialog()
                }
            }
            .show()
    }

    /**
     * The title defaults to the article title, or to containerId when the article has none. The
     * current user's UUID and name go into the dialog's defaults.
     */
    private fun showSetupDialog() {
        val currentUser = SessionManager.getInstance().currentUser
        val dialog = LiveQuestionsSetupDialog().apply {
            defaultTitle = articleMetadata.title ?: containerId
            currentUserUUID = currentUser?.uuid
            currentUserName = currentUser?.name
            onCreateListener = object : LiveQuestionsSetupDialog.OnCreateListener {
                override fun onCreate(title: String, replying: Boolean, premod: Boolean, startLive: Boolean, hostsCSV: String?) {
                    // SetupCreateCallback gets this fragment so the result of the create call can
                    // come back to it.
                    viewModel.createContainer(title, replying, premod, startLive, hostsCSV, SetupCreateCallback(this@VFLiveQuestionsFragment))
                }
            }
        }
        dialog.show(childFragmentManager, "setup")
    }

    /**
     * Returns without a dialog when the view model has no container.
     */
    private fun showConfigureDialog() {
        val container = viewModel.container ?: return
        val dialog = LiveQuestionsConfigureDialog().apply {
            initialTitle = container.title
            // A null replying flag counts as enabled (!= false), while a null premoderation flag
            // counts as disabled (== true).
            initialReplying = container.settings.isReplyingEnabled != false
            initialPremod = container.settings.isContentPremoderationEnabled == true
            onSaveListener = object : LiveQuestionsConfigureDialog.OnSaveListener {
                override fun onSave(title: String, replying: Boolean, premod: Boolean) {
                    viewModel.updateEvent(title, replying, premod) { success ->
                        if (!success) showErrorToast(getString("livequestions_error_update", "Failed to update event"))
                    }
                }
            }
        }
        dialog.show(childFragmentManager, "configure")
    }

    /**
     * The view model ends the event only after the dialog is confirmed. A failure shows a toast.
     */
    private fun showEndConfirmation() {
        val dialog = LiveQuestionsEndConfirmationDialog()
        dialog.onConfirmListener = object : LiveQuestionsEndConfirmationDialog.OnConfirmListener {
            override fun onConfirm() {
                viewModel.endEvent { success ->
                    if (!success) showErrorToast(getString("livequestions_error_end", "Failed to end event"))
                }
            }
        }
        dialog.show(childFragmentManager, "end_confirm")
    }

    /**
     * The hosts dialog gets a snapshot of the host UUIDs and the view model's users map.
     */
    private fun showHostsDialog() {
        val dialog = LiveQuestionsHostsDialog().apply {
            hostUUIDs = viewModel.getHostUUIDs()
            usersById = viewModel.usersById
            currentUser = SessionManager.getInstance().currentUser
            colorPrimary = settings.colors.colorPrimary
            onUpdateHostsListener = object : LiveQuestionsHostsDialog.OnUpdateHostsListener {
                override fun onUpdateHosts(hostsCSV: String?, callback: (Boolean) -> Unit) {
                    viewModel.updateHosts(hostsCSV) { success ->
                        if (!success) showErrorToast(getString("livequestions_error_hosts", "Failed to update hosts"))
                        // Runs after any error toast, so the dialog learns the outcome and can
                        // react to it.
                        callback(success)
                    }
                }
                override fun onOpenProfile(actorUUID: String) { onAvatarClicked(actorUUID) }
            }
        }
        dialog.show(childFragmentManager, "hosts")
    }

    /**
     * A logged-out user leaves the composer avatar as it was. The header notify makes the header
     * avatar rebind through onHeaderAvatarBind.
     */
    private fun updateAvatarForCurrentUser() {
        val user = SessionManager.getInstance().currentUser
        if (user != null) {
            composerAvatarHolder.visibility = View.VISIBLE
            composerAvatar.setupForUser(user, 0f)
            LiveQuestionsAvatarPhoto.bind(composerAvatarPhoto, user)
        }
        if (::questionsAdapter.isInitialized) {
            questionsAdapter.notifyHeaderChanged()
        }
    }

    private fun updateBanState() {
        // A ban from the view model or one learned from a refused post (postingBanned) shows the
        // locked notice.
        composerLocked.visibility = if (viewModel.isUserBanned || postingBanned) View.VISIBLE else View.GONE
        // Composer visibility managed by updateComposerVisibility
    }

    /**
     * The header composer shows only when the user is not banned and the event has not ended,
     * though moderators keep it on an ended event. For example, banned gives hidden, ended with a
     * non-moderator gives hidden, and ended with a moderator gives shown.
     */
    internal fun updateComposerVisibility() {
        val isBanned = viewModel.isUserBanned || postingBanned
        val isEnded = viewModel.isEventEnded

        // Show if: not banned AND (not ended OR can moderate)
        val hiding = isBanned || (isEnded && !viewModel.canUserModerate())

        composerLocked.visibility = if (isBanned) View.VISIBLE else View.GONE

        // Sync with adapter
        if (::questionsAdapter.isInitialized) {
            questionsAdapter.headerComposerVisible = !hiding
            questionsAdapter.notifyHeaderChanged()
        }
    }

    /**
     * The toggle shows only to moderators or hosts composing a top-level post. Alpha 1.0 marks it
     * on and 0.4 marks it off.
     */
    private fun updateAnnouncementToggle() {
        val canModerate = viewModel.canUserModerate() || viewModel.isCurrentUserHost()
        val isTopLevel = composerParentUUID == null
        announcementToggleHolder.visibility = if (!canModerate || !isTopLevel) View.GONE else View.VISIBLE
        announcementIcon.alpha = if (composerIsAnnouncement) 1.0f else 0.4f
        if (canModerate && isTopLevel) {
            composerText.hint = if (composerIsAnnouncement) announcementPlaceholderText() else localizedText(StringKey.liveQuestionsComposerQuestion)
        }
        // Each call replaces the click listener. The listener flips the flag and switches the hint
        // between the announcement prompt and the question prompt.
        announcementToggleHolder.setOnClickListener {
            composerIsAnnouncement = !composerIsAnnouncement
            announcementIcon.alpha = if (composerIsAnnouncement) 1.0f else 0.4f
            composerText.hint = if (composerIsAnnouncement) announcementPlaceholderText() else localizedText(StringKey.liveQuestionsComposerQuestion)
        }
    }

    private fun updateLoginButton() {
        if (!::questionsAdapter.isInitialized) return
        // The header login button shows only while no one is logged in.
        questionsAdapter.headerLoginVisible = !SessionManager.getInstance().isLoggedIn
        questionsAdapter.notifyHeaderChanged()
    }

    /**
     * The chip stays hidden with no container, or with a container that is neither live nor ended.
     * An ended event shows the concluded text, and a live one shows the live text.
     */
    internal fun updateStatusChip() {
        if (!::questionsAdapter.isInitialized) return
        if (viewModel.container == null) {
            questionsAdapter.headerStatusVisible = false
            questionsAdapter.notifyHeaderChanged()
            return
        }

        val isEnded = viewModel.isEventEnded
        val isLive = viewModel.isEventLive

        if (!isLive && !isEnded) {
            questionsAdapter.headerStatusVisible = false
        } else {
            questionsAdapter.headerStatusVisible = true
            questionsAdapter.headerIsLive = isLive
            questionsAdapter.headerIsEventLive = isLive
            questionsAdapter.headerStatusText =
                if (isEnded) localizedText(StringKey.liveQuestionsStatusConcluded)
                else localizedText(StringKey.liveQuestionsStatusLive)
        }
        questionsAdapter.notifyHeaderChanged()
    }

    /**
     * The adapter calls the stored builder with a parent view when it lays out the header. The
     * builder captures this call's host list, colors and sizes, so the strip reflects the hosts as
     * of the last update.
     */
    internal fun updateHostsStrip() {
        if (!::questionsAdapter.isInitialized) return

        val hostUUIDs = viewModel.getHostUUIDs()
        questionsAdapter.headerHostsStripVisible = hostUUIDs.isNotEmpty()

        if (hostUUIDs.isNotEmpty()) {
            val context = requireContext()
            val density = context.resources.displayMetrics.density
            val isDark = settings.colors.theme == VFTheme.dark
            val primaryText = if (isDark) Color.WHITE else Color.parseColor("#1C1C1E")
            val bgColor = Color.parseColor(if (isDark) "#3A3A3C" else "#E5E5EA")
            // Sizes are converted from dp to pixels by screen density. For example, at density 2 a
            // chip is 68 px and the top padding 128 px.
            val chipH = (34 * density).toInt()
            val topPad = (64 * density).toInt()

            questionsAdapter.onHeaderBuildHostsStrip = { parent ->
                val row = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(0, topPad, 0, (10 * density).toInt())
                }

                row.addView(VFTextView(context, null).apply {
                    text = getString("livequestions_hosts", "Hosts")
                    setTextColor(primaryText)
                    typeface = settings.fonts.fontBold
                    textSize = 15f
                    layoutParams = LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f
                    ).apply { setMargins((16 * density).toInt(), 0, (8 * density).toInt(), 0) }
                })

                val scroll = HorizontalScrollView(context).apply {
                    isHorizontalScrollBarEnabled = false
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }

                val avatarsRow = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding((4 * density).toInt(), 0, (16 * density).toInt(), 0)
                }

                hostUUIDs.forEachIndexed { i, uuid ->
                    val hostUser = viewModel.usersById[uuid]
                    // Padding is 6% of the chip, so at 68 px each side gets 4 px (4.08 truncated)
                    // around the avatar.
                    val pad = (chipH * 0.06).toInt()

                    // Overlapping round chips, each a ring around the host's avatar
                    val container = FrameLayout(context).apply {
                        layoutParams = LinearLayout.LayoutParams(chipH, chipH).apply {
                            // Every chip after the first pulls left by a quarter of its size, so
                            // at 68 px it overlaps the previous chip by 17 px.
                            if (i > 0) marginStart = -(chipH * 0.25).toInt()
                        }
                        background = GradientDrawable().apply {
                            shape = GradientDrawable.OVAL
                            setColor(bgColor)
                        }
                    }

                    container.addView(VFUserAvatarView(context, null).apply {
                        setPadding(pad, pad, pad, pad)
                        layoutParams = FrameLayout.LayoutParams(chipH, chipH)
                        // Elevation grows with the index (2 dp, then 3 dp, and so on), so each
                        // chip draws over the one to its left where they overlap.
                        ViewCompat.setElevation(this, (2 + i) * density)
                        // A host missing from usersById still gets a chip, with an avatar view
                        // that is never set up.
                        if (hostUser != null) { setupForUser(hostUser, 0f) }
                    })

                    avatarsRow.addView(container)
                }

                scroll.addView(avatarsRow)
                row.addView(scroll)

                parent.addView(row)
            }
        } else {
            // With no hosts the builder is removed, so the header builds no strip.
            questionsAdapter.onHeaderBuildHostsStrip = null
        }
        questionsAdapter.notifyHeaderChanged()
    }

    /**
     * updateStatusChip runs last so the chip reflects the same container state as the admin
     * buttons.
     */
    internal fun rebuildAdminControls() {
        updateAdminActionsVisibility()
        updateStatusChip()
    }

    /**
     * Status and host-management buttons also need an existing container. Create or configure
     * shows for any moderator.
     */
    private fun updateAdminActionsVisibility() {
        if (!::questionsAdapter.isInitialized) return
        val canModerate = viewModel.canUserModerate()
        val hasEvent = viewModel.contentContainerUUID != null

        questionsAdapter.headerAdminVisible = canModerate
        questionsAdapter.headerEventStatusVisible = canModerate && hasEvent
        questionsAdapter.headerHostsManageVisible = canModerate && hasEvent
        questionsAdapter.headerCreateEventVisible = canModerate
        questionsAdapter.headerIsEventLive = viewModel.isEventLive
        questionsAdapter.notifyHeaderChanged()
    }

    // MARK: - Answer notifications

    private fun setupAnswerNotifications() {
        // Tapping a banner scrolls toward the nearest pending answer on that side. Its close
        // button only clears that side's set and refreshes the banners.
        answerNotificationTop.setOnClickListener {
            scrollToNearestAnswerAbove()
        }
        view?.findViewById<VFImageView>(R.id.lq_answer_notification_top_close)?.setOnClickListener {
            pendingAnswersAbove.clear()
            updateAnswerNotificationVisibility()
        }
        answerNotificationBottom.setOnClickListener {
            scrollToNearestAnswerBelow()
        }
        view?.findViewById<VFImageView>(R.id.lq_answer_notification_bottom_close)?.setOnClickListener {
            pendingAnswersBelow.clear()
            updateAnswerNotificationVisibility()
        }
    }

    private fun scrollToNearestAnswerAbove() {
        // Current visible range
        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()

        // Find the nearest pending answer above the visible range
        val items = questionsAdapter.getCurrentItems()
        var targetIndex = -1
        // The loop stops at the first item whose position reaches the visible range and keeps the
        // last match before it, which is the nearest one above. For example, with firstVisible 10
        // and pending items at indices 2 and 6, it targets index 6 and scrolls to position 7.
        for ((index, item) in items.withIndex()) {
            if (index + 1 >= firstVisible) break
            if (item is LiveQuestionsListItem.Content) {
                 if (pendingAnswersAbove.contains(item.contentUUID)) {
                     targetIndex = index
                 }
            }
        }
        
        if (targetIndex >= 0) {
            questionsList.smoothScrollToPosition(targetIndex + 1) // +1 for header
        }
        
        // All pending answers above are dropped after the scroll, not only the one scrolled to.
        pendingAnswersAbove.clear()
        updateAnswerNotificationVisibility()
    }

    /**
     * Skips items up to the last fully visible position and scrolls to the first pending match
     * after it. For example, with lastVisible 8 and pending items at indices 9 and 12, it scrolls
     * to position 10, then clears the whole below set.
     */
    private fun scrollToNearestAnswerBelow() {
        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
        val items = questionsAdapter.getCurrentItems()
        
        for ((index, item) in items.withIndex()) {
             if (index + 1 <= lastVisible) continue
             if (item is LiveQuestionsListItem.Content) {
                 if (pendingAnswersBelow.contains(item.contentUUID)) {
                     questionsList.smoothScrollToPosition(index + 1) // +1 for header
                     break
                 }
             }
        }
        
        pendingAnswersBelow.clear()
        updateAnswerNotificationVisibility()
    }

    /**
     * Reconciles both sets with the current viewport. A visible item leaves both sets, an item
     * above leaves only the below set, and an item below leaves only the above set. A UUID not in
     * the current list stays where it is.
     */
    private fun updateAnswerNotificationVisibility() {
        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
        
        val items = questionsAdapter.getCurrentItems()

        items.forEachIndexed { index, item ->
            // List index 0 is RecyclerView position 1 (position 0 is the header)
            if (item is LiveQuestionsListItem.Content) {
                val contentUUID = item.contentUUID
                
                if (index + 1 in firstVisible..lastVisible) {
                    pendingAnswersAbove.remove(contentUUID)
                    pendingAnswersBelow.remove(contentUUID)
                }     else if (index + 1 < firstVisible) {
                    pendingAnswersBelow.remove(contentUUID)
                     // keep tracking as above
                } else {
                     // keep tracking as below
                     pendingAnswersAbove.remove(contentUUID)
                }
            }
        }
        
        val countAbove = pendingAnswersAbove.size
        val countBelow = pendingAnswersBelow.size
        
        answerNotificationTop.visibility = if (countAbove > 0) View.VISIBLE else View.GONE
        if (countAbove > 0) {
            // The label adds "s" for counts above one, so 1 gives "1 new answer above" and 3 gives
            // "3 new answers above".
            answerNotificationTopLabel.text = getString("livequestions_answer_above", "$countAbove new answer${if (countAbove > 1) "s" else ""} above")
        }

        answerNotificationBottom.visibility = if (countBelow > 0) View.VISIBLE else View.GONE
        if (countBelow > 0) {
            answerNotificationBottomLabel.text = getString("livequestions_answer_below", "$countBelow new answer${if (countBelow > 1) "s" else ""} below")
        }
    }

    // MARK: - Actions

    private fun submitContent(text: String) {
        // With no content container nothing is posted, and promptCreateContainer decides what the
        // user sees instead.
        val containerUUID = viewModel.contentContainerUUID?.toString() ?: run {
            promptCreateContainer(text)
            return
        }

        // While loading, the send icon turns into a spinner and sendHolder stops taking clicks, so
        // a second tap cannot post again.
        setSendLoading(true)
        // Trigger send haptic
        view?.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY)

        val articleTitle = articleMetadata.title
        val articleUrl = articleMetadata.url?.toString()
        val articleThumbnail = articleMetadata.thumbnailUrl?.toString()
        val articleDescription = articleMetadata.subtitle
        val sectionUUID = viewModel.sectionUUID.toString()
        // The site UUID is sent in upper case, and the section UUID as the view model's string
        // form.
        val siteUUID = DorvoLia.siteUUID.uppercase()

        // Capture flags BEFORE posting (callback resets them)
        val shouldAutoPinAnnouncement = composerIsAnnouncement

        // Both methods hand their work to the UI thread. If the fragment is no longer attached to
        // an activity, the result is dropped.
        val callback = object : LiveQuestionsService.CreateContentCallback {
            override fun onSuccess(contentUUID: String) {
                val ctx = activity ?: return
                // Clears the composer text, reply label, answer toggle, parent and flags, so the
                // next post starts as a top-level question.
                ctx.runOnUiThread {
                    composerText.setText("")
                    composerText.hint = localizedText(StringKey.liveQuestionsComposerQuestion)
                    composerReplyLabel.visibility = View.GONE
                    answerTypeToggle.visibility = View.GONE
                    composerParentUUID = null
                    composerIsAnswer = false
                    composerIsAnnouncement = false
                    setSendLoading(false)
                    updateAnnouncementToggle()

                    // Auto-pin announcements
                    if (shouldAutoPinAnnouncement) {
                        // Pinning uses the UUID the server returned for the new post.
                        viewModel.pinContent(contentUUID)
                    }

                    // The list is reloaded with the fragment's limits instead of inserting the new
                    // post locally.
                    viewModel.load(limit, replyLimit)
                }
            }

            override fun onError(error: NetworkError) {
                val ctx = activity ?: return
                ctx.runOnUiThread {
                    // The send spinner is cleared on every error path before the status code is
                    // checked.
                    setSendLoading(false)
                    when (error.statusCode) {
                        403 -> {
                            // 403 marks the user as banned through the view model's
                            // loadedInterface, which setupViewModel set to this fragment, so
                            // onBanStatusChanged(true) hides the composer.
                            viewModel.loadedInterface?.onBanStatusChanged(true)
                            showErrorToast(getString("livequestions_error_banned", "You are not allowed to post"))
                        }
                        401 -> {
                            promptAuth(VFAuthPromptType.postContent)
                        }
                        else -> {
                            showErrorToast(getString("livequestions_error_post", "Failed to post"))
                        }
                    }
                }
            }
        }

        // Route to createAnswer if answer toggle is active and we have a parent
        if (composerParentUUID != null && composerIsAnswer) {
            viewModel.liveQuestionsService.createAnswer(
                siteUUID, containerUUID, composerParentUUID!!, text,
                articleTitle, articleUrl, articleThumbnail, articleDescription, sectionUUID, callback
            )
        } else if (composerParentUUID != null && !composerIsAnswer) {
            // Reply (not answer)
            viewModel.liveQuestionsService.createReply(
                siteUUID, containerUUID, composerParentUUID!!, text,
                articleTitle, articleUrl, articleThumbnail, articleDescription, sectionUUID, callback
            )
        } else {
            // Top-level question
            viewModel.liveQuestionsService.createQuestion(
                siteUUID, containerUUID, text,
                articleTitle, articleUrl, articleThumbnail, articleDescription, sectionUUID, callback
            )
        }
    }

    /**
     * Moderators get the setup dialog so they can create the event. Other users see nothing, and
     * the text is not posted.
     */
    private fun promptCreateContainer(pendingText: String) {
        if (viewModel.canUserModerate()) {
            showSetupDialog()
        }
    }

    /**
     * Swaps the send icon and spinner and blocks sendHolder taps while a post is in flight.
     */
    private fun setSendLoading(loading: Boolean) {
        sendIcon.visibility = if (loading) View.GONE else View.VISIBLE
        sendLoading.visibility = if (loading) View.VISIBLE else View.GONE
        sendHolder.isClickable = !loading
    }

    /**
     * Sends an authPressed action with the prompt type to the host. Without a host interface the
     * request is dropped.
     */
    internal fun promptAuth(type: VFAuthPromptType) {
        val actionsInterface = actionsInterface ?: return

        val data = VFActionData()
        data.authPromptType = type
        actionsInterface.onNewAction(VFActionType.authPressed, data)
    }

    internal fun showErrorToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Falls back to the key's enum name when the translation is missing, blank or throws. For
     * example, an untranslated liveQuestionsTabQuestions shows as "liveQuestionsTabQuestions".
     */
    internal fun localizedText(key: StringKey): String {
        return try {
            DorvoLia.translationsService.getLocalizedString(key)?.takeIf { it.isNotBlank() } ?: key.name
        } catch (e: Exception) {
            key.name
        }
    }

    /**
     * Colors the empty-state title and subtitle for the dark or light theme and makes the subtitle
     * fully visible.
     */
    private fun showEmptyState(title: String, subtitle: String) {
        val isDark = settings.colors.theme == VFTheme.dark
        val titleColor = if (isDark) Color.WHITE else Color.parseColor("#1C1C1E")
        val bodyColor = if (isDark) Color.parseColor("#AEAEB2") else Color.parseColor("#6B7280")

        emptyViewText.text = title
        emptyViewText.setTextColor(titleColor)
        emptyViewSubtitle.text = subtitle
        emptyViewSubtitle.setTextColor(bodyColor)
        emptyViewSubtitle.alpha = 1.0f
        emptyViewSubtitle.visibility = View.VISIBLE
    }

    // MARK: - LiveQuestionsLoadedInterface
    override fun liveQuestionsLoading(isLoading: Boolean) {
        // The list itself shows loading. The separate loading view is always hidden, and four
        // skeleton rows of different heights stand in for content. When isLoading is false nothing
        // changes here, and the loaded callback replaces the skeletons.
        loadingView.visibility = View.GONE
        questionsList.visibility = View.VISIBLE

        if (isLoading) {
            emptyView.visibility = View.GONE
            questionsAdapter.updateItems(listOf(
                LiveQuestionsListItem.Skeleton(80),
                LiveQuestionsListItem.Skeleton(60),
                LiveQuestionsListItem.Skeleton(100),
                LiveQuestionsListItem.Skeleton(70)
            ))
        }
    }

    override fun liveQuestionsLoaded(itemList: List<LiveQuestionsListItem>) {
        // A load that completes after the page has left its screen has nothing to show.
        if (!isAdded) return
        // An empty result becomes a single Empty row inside the list. The separate empty views
        // stay hidden so the header row stays visible above it.
        val isEmpty = itemList.isEmpty()
        
        when (viewModel.currentSection) {
            LiveQuestionsSection.questions -> {
                emptyView.visibility = View.GONE 
                emptyModerationView.visibility = View.GONE

                if (isEmpty) {
                    val title: String
                    val subtitle: String
                    // The text depends on the filter and role. The answered filter gets the
                    // no-answer text, and otherwise moderators get the admin subtitle while others
                    // get the default one.
                    if (viewModel.questionsFilter == LiveQuestionsFilter.answered) {
                        title = localizedText(StringKey.liveQuestionsEmptyTitleNoAnswer)
                        subtitle = localizedText(StringKey.liveQuestionsEmptyTextNoAnswer)
                    } else {
                        title = localizedText(StringKey.liveQuestionsEmptyTitle)
                        subtitle = if (viewModel.canUserModerate()) {
                            localizedText(StringKey.liveQuestionsEmptyTextForAdmin)
                        } else {
                            localizedText(StringKey.liveQuestionsEmptyTextDefault)
                        }
                    }
                    questionsAdapter.updateItems(listOf(LiveQuestionsListItem.Empty(title, subtitle)))
                } else {
                    questionsAdapter.updateItems(itemList)
                }
            }
            LiveQuestionsSection.moderation -> {
                emptyView.visibility = View.GONE
                emptyModerationView.visibility = View.GONE
                if (isEmpty) {
                    val title = localizedText(StringKey.liveQuestionsModerationEmptyTitle)
                    val subtitle = localizedText(StringKey.liveQuestionsModerationEmptyText)
                    questionsAdapter.updateItems(listOf(LiveQuestionsListItem.Empty(title, subtitle)))
                } else {
                    questionsAdapter.updateItems(itemList)
                }
            }
            else -> {}
        }

        // A load can change the container, roles, hosts and row positions, so every header field
        // and both answer banners are refreshed after each load.
        updateAdminActionsVisibility()
        updateAnnouncementToggle()
        updateFilterTabsVisibility()
        updateStatusChip()
        updateHostsStrip()
        updateComposerVisibility()
        updateAnswerNotificationVisibility()
        updateLoginButton()
    }

    /**
     * A failed load shows the same empty row as an empty questions list. For a moderator it also
     * opens the setup dialog so the event can be created.
     */
    override fun liveQuestionsFailedToLoad() {
        if (!isAdded) return
        val title = localizedText(StringKey.liveQuestionsEmptyTitle)
        val subtitle = localizedText(
            if (viewModel.canUserModerate()) StringKey.liveQuestionsEmptyTextForAdmin
            else StringKey.liveQuestionsEmptyTextDefault
        )
        
        emptyView.visibility = View.GONE
        loadingView.visibility = View.GONE
        questionsList.visibility = View.VISIBLE
        questionsAdapter.updateItems(listOf(LiveQuestionsListItem.Empty(title, subtitle)))

        // Showing a DialogFragment after the state is saved throws IllegalStateException, so the
        // setup dialog is skipped then.
        if (viewModel.canUserModerate() && !isStateSaved) {
            showSetupDialog()
        }
    }

    override fun liveQuestionsLoadingMore(isLoading: Boolean) {
        loadMoreFooter.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * rebuildAdminControls calls updateStatusChip again, so the chip is refreshed twice on each
     * container update.
     */
    override fun liveQuestionsContainerUpdated() {
        updateStatusChip()
        updateComposerVisibility()
        rebuildAdminControls()
    }

    /**
     * A new answer is sorted by where its content row is. A row above the first visible position
     * goes to the above set, while a missing, visible or lower row goes to the below set. For
     * example, with firstVisible 5, index 2 (position 3) counts as above. Index 6 counts as below,
     * and the update call drops it again if that row is fully visible.
     */
    override fun liveQuestionsNewAnswerArrived(contentUUID: String) {
        val items = questionsAdapter.getCurrentItems()
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        
        var contentIndex = -1
        for ((iter, item) in items.withIndex()) {
            if (item is LiveQuestionsListItem.Content && item.contentUUID == contentUUID) {
                contentIndex = iter
                break
            }
        }
        
        if (contentIndex < 0) {
            pendingAnswersBelow.add(contentUUID)
        } else if (contentIndex + 1 < firstVisible) {
            pendingAnswersAbove.add(contentUUID)
        } else {
            pendingAnswersBelow.add(contentUUID)
        }
        updateAnswerNotificationVisibility()
    }

    override fun moderationUnreadCountChanged(count: Int) {
        // Counts are ignored for users who cannot moderate, so they never see the badge or the
        // bar.
        if (!viewModel.canUserModerate()) return
        if (::questionsAdapter.isInitialized) {
            questionsAdapter.headerModerationCount = count
            questionsAdapter.notifyHeaderChanged()
        }
        // Only shows the bar. A count of zero leaves it as it is, and only a tap on the bar hides
        // it.
        if (viewModel.currentSection == LiveQuestionsSection.questions && count > 0) {
            moderationRealtimeBar.visibility = View.VISIBLE
        }
    }

    override fun onBanStatusChanged(isBanned: Boolean) {
        // This flag adds to the view model's own ban state, so either one hides the composer.
        postingBanned = isBanned
        updateBanState()
        updateComposerVisibility()
    }

    override fun authStateChanged() {
        // A refused post only blocks the account that was logged in at the time, so a login or
        // logout clears the flag before the views refresh.
        postingBanned = false
        updateAvatarForCurrentUser()
        updateAdminActionsVisibility()
        updateBanState()
        updateComposerVisibility()
        updateAnnouncementToggle()
        updateLoginButton()
        // setupTabs runs again after every auth change, to show or hide the tabs and register tab
        // text and handlers.
        setupTabs() // Update tab visibility and callbacks
    }

    // MARK: - LiveQuestionsAdapter.LiveQuestionsViewHolderListener — route to ViewModel

    override fun onLikeClicked(contentUUID: String) {
        // Logged-out users get the attempt logged and an auth prompt instead of a like.
        if (!SessionManager.getInstance().isLoggedIn) {
            viewModel.logAttemptedLike()
            promptAuth(VFAuthPromptType.like)
            return
        }
        viewModel.toggleLike(contentUUID)
    }

    override fun onDislikeClicked(contentUUID: String) {
        if (!SessionManager.getInstance().isLoggedIn) {
            viewModel.logAttemptedDislike()
            // Dislikes use the same like prompt type when asking the host to authenticate.
            promptAuth(VFAuthPromptType.like)
            return
        }
        viewModel.toggleDislike(contentUUID)
    }

    override fun onReplyClicked(contentUUID: String) {
        // A reply needs a logged-in user, content the view model knows, and reply rights. A failed
        // check after login does nothing.
        if (!SessionManager.getInstance().isLoggedIn) {
            viewModel.logAttemptedReply()
            promptAuth(VFAuthPromptType.postContent)
            return
        }
        val content = viewModel.contentsById[contentUUID] ?: return
        if (viewModel.canReply(content)) {
            showComposerFor(contentUUID, asAnswer = false)
        }
    }

    override fun onAnswerClicked(contentUUID: String) {
        // An answer attempt while logged out is logged as an attempted post, not a reply.
        // Otherwise it follows the same checks as a reply.
        if (!SessionManager.getInstance().isLoggedIn) {
            viewModel.logAttemptedPost()
            promptAuth(VFAuthPromptType.postContent)
            return
        }
        val content = viewModel.contentsById[contentUUID] ?: return
        if (viewModel.canReply(content)) {
            showComposerFor(contentUUID, asAnswer = true)
        }
    }

    override fun onOptionsClicked(contentUUID: String, anchorView: View) {
        val content = viewModel.contentsById[contentUUID] ?: return
        showContentOptions(content, anchorView)
    }

    override fun onAvatarClicked(actorUUID: String) {
        // Needs a host interface. UUID.fromString throws IllegalArgumentException if actorUUID is
        // not a valid UUID string.
        val actionsInterface = actionsInterface ?: return

        val data = VFActionData()
        data.openProfileAction = VFOpenProfileAction(UUID.fromString(actorUUID))
        actionsInterface.onNewAction(VFActionType.openProfilePressed, data)
    }

    override fun onApproveClicked(contentUUID: String) {
        // Approving moderated content enables it.
        viewModel.enableContent(contentUUID)
    }

    override fun onSpamClicked(contentUUID: String) {
        viewModel.spamContent(contentUUID)
    }

    override fun onViolationClicked(contentUUID: String) {
        // The attempt is logged first, then the content is flagged with the fixed reason
        // "violation".
        viewModel.logAttemptedFlag()
        viewModel.flagContent(contentUUID, "violation")
    }

    override fun onLoadMoreRepliesClicked(parentUUID: String, kind: LoadMoreKind) {
        when (kind) {
            // SHOW_NEW reveals replies that have already arrived. Any other kind fetches more from
            // the view model.
            LoadMoreKind.SHOW_NEW -> viewModel.showNewReplies(parentUUID)
            else -> viewModel.loadMoreReplies(parentUUID)
        }
    }

    override fun onReportedToggleClicked(contentUUID: String) {
        viewModel.toggleReportedContent(contentUUID)
        // The adapter reads the hidden state through a lambda, so every row is rebound to pick up
        // the toggle.
        questionsAdapter.notifyDataSetChanged()
    }

    // MARK: - Private delegation helpers

    private fun showComposerFor(parentUUID: String, asAnswer: Boolean) {
        // Opens the full-featured composer dialog
        openComposerDialog(parentUUID, asAnswer)
    }

    /**
     * Builds the menu from the view model's permission checks, and shows it only if at least one
     * item was added. Moderators get pin, enable or disable, clear flags, spam or unspam, and copy
     * console URL.
     */
    private fun showContentOptions(content: LiveQuestionsContentResponse, anchorView: View) {
        val popup = PopupMenu(requireContext(), anchorView)

        if (viewModel.canEditContent(content)) {
            popup.menu.add(localizedText(StringKey.liveQuestionsActionEdit))
                .setOnMenuItemClickListener {
                    showEditDialog(content)
                    true
                }
        }
        if (viewModel.canDeleteContent(content)) {
            popup.menu.add(localizedText(StringKey.liveQuestionsActionDelete))
                .setOnMenuItemClickListener {
                    viewModel.deleteContent(content.contentUUID)
                    true
                }
        }
        if (viewModel.canUserModerate()) {
            val isPinned = content.isPinned
            // Pin
            if (!isPinned || content.contentType == LiveQuestionsContentType.ANSWER) {
                popup.menu.add(localizedText(StringKey.liveQuestionsActionPin))
                    .setOnMenuItemClickListener {
                        viewModel.pinContent(content.contentUUID)
                        true
                    }
            }
            
            // Disable/Enable
            if (!isPinned && content.contentType != LiveQuestionsContentType.ANSWER) {
                if (content.state != LiveQuestionsState.DISABLED) {
                    popup.menu.add(localizedText(StringKey.liveQuestionsActionDisable))
                        .setOnMenuItemClickListener {
                            viewModel.disableContent(content.contentUUID)
                            true
                        }
                } else {
                    popup.menu.add(localizedText(StringKey.liveQuestionsActionEnable))
                        .setOnMenuItemClickListener {
                            viewModel.enableContent(content.contentUUID)
                            true
                        }
                }
            }
            
            // Clear Flags
            popup.menu.add(localizedText(StringKey.liveQuestionsActionClearFlags))
                .setOnMenuItemClickListener {
                    viewModel.clearFlags(content.contentUUID)
                    true
                }
            
            // Spam/Unspam
            if (content.state != LiveQuestionsState.SPAM) {
                popup.menu.add(localizedText(StringKey.liveQuestionsActionSpam))
                    .setOnMenuItemClickListener {
                        viewModel.spamContent(content.contentUUID)
                        true
                    }
            } else {
                popup.menu.add(localizedText(StringKey.liveQuestionsActionUnspam))
                    .setOnMenuItemClickListener {
                        viewModel.unspamContent(content.contentUUID)
                        true
                    }
            }
            
            // Copy console URL
            popup.menu.add(localizedText(StringKey.liveQuestionsCopyConsoleUrl))
                .setOnMenuItemClickListener {
                    copyConsoleUrl(content.contentUUID)
                    true
                }
        }
        // Report
        if (viewModel.canReportContent(content)) {
            popup.menu.add(localizedText(StringKey.liveQuestionsActionReport))
                .setOnMenuItemClickListener {
                    showReportDialog(content.contentUUID)
                    true
                }
        }

        if (popup.menu.size() > 0) popup.show()
    }

    /**
     * Builds a filter list matching this content's UUID with a question content source, and copies
     * a console search link with it to the clipboard under the label "Console URL".
     */
    private fun copyConsoleUrl(contentUUID: String) {
        val filter = """{"field":"content_id","operator":"equals","values":["$contentUUID"]}"""
        val extra = """,{"field":"content_source","operator":"equals","values":["question"]}"""
        val filters = "[$filter$extra]"
        val url = "https://console.example/moderation/quick_search?filters=$filters"

        val clipboard = requireContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE)
                as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Console URL", url))
    }

    /**
     * Labels and reason codes are built as parallel lists so the tapped index picks the code. For
     * example, the third label sends "spam".
     */
    private fun showReportDialog(contentUUID: String) {
        viewModel.logAttemptedFlag()

        val options = mutableListOf(
            localizedText(StringKey.reportDisagreeTitle),
            localizedText(StringKey.reportHarassmentTitle),
            localizedText(StringKey.reportSpamTitle),
            localizedText(StringKey.reportInappropiateTitle),
            localizedText(StringKey.reportThreateningTitle),
            localizedText(StringKey.reportImpersonationTitle),
            localizedText(StringKey.reportPrivateTitle)
        )
        val reasonCodes = mutableListOf(
            "disagree",
            "harassment",
            "spam",
            "inappropriate",
            "threatening",
            "impersonation",
            "private"
        )
        // Append custom reasons enabled in the bootstrap settings
        val bStrap = DorvoLia.bootstrapService.getBootstrapResponse()
        // A custom reason is added to both lists only when its flag equals 1 and its name is
        // non-blank, which keeps indexes aligned. With only the first custom reason enabled, index
        // 7 sends "custom_1".
        bStrap?.settings?.let { s ->
            if (s.enableReportingReasonsCustom1 == 1 && !s.reportingReasonsCustom1Name.isNullOrBlank()) {
                options.add(s.reportingReasonsCustom1Name!!)
                reasonCodes.add("custom_1")
            }
            if (s.enableReportingReasonsCustom2 == 1 && !s.reportingReasonsCustom2Name.isNullOrBlank()) {
                options.add(s.reportingReasonsCustom2Name!!)
                reasonCodes.add("custom_2")
            }
        }

        AlertDialog.Builder(requireContext())
            .setTitle(localizedText(StringKey.reportReasonTitle))
            .setItems(options.toTypedArray()) { _, which ->
                val reason = reasonCodes[which]
                viewModel.flagContent(contentUUID, reason)
            }
            .setNegativeButton(localizedText(StringKey.reportCancel), null)
            .show()
    }

    /**
     * The field is prefilled with the current text and the cursor at its end. The submitted text
     * is trimmed, and blank text closes the dialog without an edit.
     */
    private fun showEditDialog(content: LiveQuestionsContentResponse) {
        val editText = EditText(requireContext()).apply {
            setText(content.content)
            setSelection(content.content.length)
        }

        AlertDialog.Builder(requireContext())
            .setTitle(localizedText(StringKey.liveQuestionsActionEdit))
            .setView(editText)
            .setPositiveButton(localizedText(StringKey.reportSubmit)) { _, _ ->
                val newText = editText.text?.toString()?.trim()
                if (!newText.isNullOrBlank()) {
                    viewModel.editContent(content.contentUUID, newText)
                }
            }
            .setNegativeButton(localizedText(StringKey.reportCancel), null)
            .show()
    }

    private fun animateComposerTap() {
    }

    // Returns the fallback text; the key is not looked up.
    internal fun getString(key: String, fallback: String): String {
        return fallback
    }

    /**
     * These keys are shared by newInstance, which writes them, and onCreate, which reads them.
     * Renaming one side breaks reading the arguments.
     */
    companion object {
        private const val ARG_CONTAINER_ID = "containerId"
        private const val ARG_ARTICLE_METADATA = "articleMetadata"
        private const val ARG_SETTINGS = "settings"
        private const val ARG_LIMIT = "limit"
        private const val ARG_REPLY_LIMIT = "replyLimit"
        private const val ARG_SECTION_UUID = "sectionUUID"

        /**
         * Builds a fragment with the arguments onCreate needs. sectionUUID is stored only when
         * non-null, so onCreate's getString returns null and no override applies.
         */
        @JvmStatic
        fun newInstance(
            containerId: String,
            articleMetadata: VFArticleMetadata,
            settings: VFSettings,
            limit: Int = 20,
            replyLimit: Int = 2,
            sectionUUID: String? = null
        ) = VFLiveQuestionsFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CONTAINER_ID, containerId)
                putSerializable(ARG_ARTICLE_METADATA, articleMetadata)
                putSerializable(ARG_SETTINGS, settings)
                putInt(ARG_LIMIT, limit)
                putInt(ARG_REPLY_LIMIT, replyLimit)
                sectionUUID?.let { putString(ARG_SECTION_UUID, it) }
            }
        }
    }
}
