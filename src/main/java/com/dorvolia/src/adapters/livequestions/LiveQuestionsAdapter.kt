/*
 * Feeds a RecyclerView with a fixed header row at position 0, the caller's LiveQuestionsListItem
 * rows, and a footer row at the last position, and gives each row its own view holder type. Each
 * content row looks up its response in contentsById when it is bound, and asks the supplied
 * lambdas about hosts, users, pending reactions and permissions at that moment. The header holder
 * reads the adapter's mutable header fields and callbacks during bind, so callers set the fields
 * first and then call notifyHeaderChanged to rebind position 0. updateItems replaces the whole
 * list and redraws every row, and a detached header row has its pulse animation stopped.
 */
package com.dorvolia.src.adapters.livequestions

import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.viafoura.dorvolia.R
import com.dorvolia.src.fragments.livequestions.LiveQuestionsListItem
import com.dorvolia.src.fragments.livequestions.LoadMoreKind
import com.dorvolia.src.model.local.VFDefaultColors
import com.dorvolia.src.model.local.VFSettings
import com.dorvolia.src.model.network.authentication.UserResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentResponse
import com.dorvolia.src.view.VFImageView
import com.dorvolia.src.view.VFTextView
import com.dorvolia.src.view.VFUserAvatarView

/**
 *  RecyclerView.Adapter for the Live Questions screen.
 *  Position 0 is the header row, followed by the [LiveQuestionsListItem] rows and a
 *  "Powered by Viafoura" footer row as the last position.
 */
internal class LiveQuestionsAdapter(
    private val items: MutableList<LiveQuestionsListItem> = mutableListOf(),
    private val contentsById: Map<String, LiveQuestionsContentResponse>,
    private val listener: LiveQuestionsViewHolderListener,
    private val hostUUIDs: () -> List<String> = { emptyList() },
    private val usersById: () -> Map<String, UserResponse> = { emptyMap() },
    private val isReactionPending: (contentUUID: String) -> Boolean = { false },
    private val canReply: (LiveQuestionsContentResponse) -> Boolean = { false },
    private val isDislikeEnabled: () -> Boolean = { true },
    private val isReportedContentHidden: (LiveQuestionsContentResponse) -> Boolean = { false },
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // View type codes returned by getItemViewType and switched on in onCreateViewHolder; only the
    // header and footer codes are tied to fixed positions, the rest follow the item subclass.
    companion object {
        private const val VIEW_TYPE_CONTENT = 0
        /**
         * onCreateViewHolder has no explicit branch for this code; it reaches the load-more holder
         * through the else branch, so any unknown code also gets a load-more holder.
         */
        private const val VIEW_TYPE_LOAD_MORE = 1
        private const val VIEW_TYPE_TYPING = 2
        private const val VIEW_TYPE_HEADER = 3
        private const val VIEW_TYPE_SKELETON = 4
        private const val VIEW_TYPE_FOOTER = 5
        private const val VIEW_TYPE_EMPTY = 6
    }

    /** Header fields — applied when the header row is bound; call [notifyHeaderChanged] after changing them. */
    var headerTitle: String = ""
    // The header fields below are read only inside HeaderViewHolder.bind, so changing one has no
    // visible effect until the header row is rebound.
    var headerStatusText: String = ""
    var headerStatusVisible: Boolean = false
    var headerIsLive: Boolean = false
    var headerAdminVisible: Boolean = false
    var headerEventStatusVisible: Boolean = false
    var headerIsEventLive: Boolean = false
    var headerHostsManageVisible: Boolean = false
    var headerCreateEventVisible: Boolean = false
    var headerHostsStripVisible: Boolean = false
    var headerComposerVisible: Boolean = false
    var headerComposerHint: String = ""
    var headerLoginVisible: Boolean = false

    /** Primary colour used for the active section tab label and underlines. */
    var colorPrimary: Int = android.graphics.Color.parseColor("#EE3B30")
    // Chooses dark or light colours for the header, the filter pills and the Empty row's VFTheme;
    // like the header fields, it takes effect only on rebind.
    var isDarkTheme: Boolean = false
    /** Section tabs on the header (Questions / Moderation). */
    var headerSectionTabsVisible: Boolean = false
    var headerSectionIsQuestions: Boolean = true
    // Badge count for the Moderation tab; the badge is shown only for values above zero, so zero
    // or a negative count hides it.
    var headerModerationCount: Int = 0
    var headerQuestionsTabText: String = "Questions"
    var headerModerationTabText: String = "Moderation"
    /** Filter pills on the header (All / Answered). */
    var headerFilterVisible: Boolean = false
    // True makes the All pill active and false makes the Answered pill active, so exactly one pill
    // is styled as active on each bind.
    var headerFilterIsAll: Boolean = true

    /** Header tap callbacks. */
    var onHeaderLoginTapped: (() -> Unit)? = null
    var onHeaderEventStatusTapped: (() -> Unit)? = null
    var onHeaderHostsManageTapped: (() -> Unit)? = null
    var onHeaderCreateEventTapped: (() -> Unit)? = null
    var onHeaderComposerTapped: (() -> Unit)? = null
    var onHeaderQuestionsTabTapped: (() -> Unit)? = null
    var onHeaderModerationTabTapped: (() -> Unit)? = null
    var onHeaderFilterAllTapped: (() -> Unit)? = null
    var onHeaderFilterAnsweredTapped: (() -> Unit)? = null
    /** Called with the LinearLayout container for the hosts strip. */
    var onHeaderBuildHostsStrip: ((strip: android.widget.LinearLayout) -> Unit)? = null
    /** Binds the header [VFUserAvatarView] when [headerComposerVisible] is true. */
    var onHeaderAvatarBind: ((avatarView: com.dorvolia.src.view.VFUserAvatarView, avatarPhoto: ImageView) -> Unit)? = null

    /** Settings for the footer "Powered by Viafoura" view. */
    var settings: VFSettings? = null

    // Two extra rows wrap the items. With 3 items the count is 5: position 0 is the header,
    // positions 1 to 3 map to items[0] to items[2], and position 4 is the footer.
    override fun getItemCount(): Int = items.size + 2  // header + footer

    // Maps positions in the same layout as getItemCount; items are read at position - 1 because
    // the header takes slot 0.
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return VIEW_TYPE_HEADER
        // With an empty list the footer is position 1, so only the header and footer appear.
        if (position == items.size + 1) return VIEW_TYPE_FOOTER
        // The when has no else branch, so it covers each LiveQuestionsListItem subclass shown; a
        // new subclass has to be given a view type here as well as in onCreateViewHolder and
        // onBindViewHolder.
        return when (items[position - 1]) {
            is LiveQuestionsListItem.Content -> VIEW_TYPE_CONTENT
            is LiveQuestionsListItem.LoadMoreReplies -> VIEW_TYPE_LOAD_MORE
            is LiveQuestionsListItem.TypingIndicator -> VIEW_TYPE_TYPING
            is LiveQuestionsListItem.Skeleton -> VIEW_TYPE_SKELETON
            is LiveQuestionsListItem.Empty -> VIEW_TYPE_EMPTY
        }
    }

    // Every layout is inflated with the parent and attachToRoot false, so the row gets layout
    // params from the RecyclerView without being added to it twice.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_live_questions_header, parent, false)
            )
            // The content and load-more holders both receive the shared listener; the other
            // holders take no callbacks from it.
            VIEW_TYPE_CONTENT -> LiveQuestionsContentViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_live_question, parent, false),
                listener
            )
            VIEW_TYPE_TYPING -> LiveQuestionsTypingViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_live_question_typing, parent, false)
            )
            VIEW_TYPE_SKELETON -> SkeletonViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_live_question_skeleton, parent, false)
            )
            VIEW_TYPE_FOOTER -> FooterViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_live_questions_powered_by, parent, false)
            )
            VIEW_TYPE_EMPTY -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_live_question_empty, parent, false)
            )
            else -> LiveQuestionsLoadMoreViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_live_question_load_more, parent, false),
                listener
            )
        }

    // Uses the same position rules as getItemViewType, and the casts depend on RecyclerView
    // passing a holder created for the view type of that position.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            (holder as HeaderViewHolder).bind()
            return
        }
        if (position == items.size + 1) {
            (holder as FooterViewHolder).bind()
            return
        }
        // items is indexed at position - 1 to skip the header row.
        when (val item = items[position - 1]) {
            is LiveQuestionsListItem.Content -> {
                // If contentsById has no entry for the UUID, the method returns before the holder
                // is bound.
                val data = contentsById[item.contentUUID] ?: return
                // The hosts, users and flags below come from lambdas called at bind time, so a
                // change in their sources shows only on rows that are rebound.
                val hosts = hostUUIDs.invoke()
                // With no hosts no actor can be a host, so the membership test is skipped.
                val isHost = if (hosts.isEmpty()) false else data.actorUUID in hosts
                // The users lambda is called once for the actor and again for the parent actor;
                // either lookup gives null when the user is not in the map.
                val avatarActor = usersById.invoke()[data.actorUUID]
                // The parent avatar is looked up only when the content has a parentActorUUID;
                // otherwise it stays null.
                val avatarParent = data.parentActorUUID?.let { usersById.invoke()[it] }
                (holder as LiveQuestionsContentViewHolder).bind(
                    data,
                    item.indentLevel,
                    isHost,
                    avatarActor,
                    avatarParent,
                    isReactionPending.invoke(item.contentUUID),
                    canReply.invoke(data),
                    isDislikeEnabled.invoke(),
                    isReportedContentHidden.invoke(data),
                )
            }
            is LiveQuestionsListItem.LoadMoreReplies -> {
                (holder as LiveQuestionsLoadMoreViewHolder).bind(item)
            }
            is LiveQuestionsListItem.TypingIndicator -> {
                (holder as LiveQuestionsTypingViewHolder).bind(item.indentLevel)
            }
            is LiveQuestionsListItem.Skeleton -> {
                (holder as SkeletonViewHolder).bind(item.heightDp)
            }
            is LiveQuestionsListItem.Empty -> {
                (holder as EmptyViewHolder).bind(item)
            }
        }
    }

    /** Stops the header's LIVE-dot animation when the header row is detached. */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // The super call comes first, then only a HeaderViewHolder has its pulse stopped. Other
        // holder types pass the safe cast as null and are left as they are. The pulse restarts
        // only when bind runs again with headerIsLive true.
        super.onViewDetachedFromWindow(holder)
        (holder as? HeaderViewHolder)?.stopPulse()
    }

    /** Rebinds the header row (adapter position 0). */
    fun notifyHeaderChanged() = notifyItemChanged(0)

    /** Snapshot of the current item list. */
    fun getCurrentItems(): List<LiveQuestionsListItem> = items.toList()

    /** Replaces the full item list and refreshes the adapter. */
    fun updateItems(newItems: List<LiveQuestionsListItem>) {
        // Clears and refills the list it owns, so getCurrentItems snapshots taken earlier keep
        // their old contents.
        items.clear()
        items.addAll(newItems)
        // Every row, including the header and footer, is redrawn because the whole data set is
        // reported as changed.
        notifyDataSetChanged()
    }

    // ── Listener interface ────────────────────────────────────────────────────

    internal interface LiveQuestionsViewHolderListener {
        /**
         * These callbacks are passed into the content and load-more holders created in
         * onCreateViewHolder.
         */
        fun onLikeClicked(contentUUID: String)
        fun onDislikeClicked(contentUUID: String)
        fun onReportedToggleClicked(contentUUID: String)
        fun onSpamClicked(contentUUID: String)
        fun onViolationClicked(contentUUID: String)
        fun onReplyClicked(contentUUID: String)
        fun onOptionsClicked(contentUUID: String, view: View)
        fun onApproveClicked(contentUUID: String)
        fun onAvatarClicked(actorUUID: String)
        fun onLoadMoreRepliesClicked(
            parentUUID: String,
            kind: LoadMoreKind,
        )

        /**
         * Called by the content holder created in onCreateViewHolder with the UUID of the row's
         * content.
         */
        fun onAnswerClicked(contentUUID: String)
    }

    // ── Header ViewHolder ─────────────────────────────────────────────────────

    inner class HeaderViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        /**
         * Views are looked up once when the holder is created and reused on every bind, since the
         * header holder is recycled rather than re-inflated.
         */
        val titleView: VFTextView = root.findViewById(R.id.lq_header_title)
        val loginView: VFTextView = root.findViewById(R.id.lq_header_login)
        val statusRow: LinearLayout = root.findViewById(R.id.lq_header_status_row)
        val statusChip: LinearLayout = root.findViewById(R.id.lq_header_status_chip)
        val statusDot: View = root.findViewById(R.id.lq_header_status_dot)
        val statusLabel: VFTextView = root.findViewById(R.id.lq_header_status_label)
        val adminControls: LinearLayout = root.findViewById(R.id.lq_header_admin_controls)
        val eventStatusHolder: RelativeLayout = root.findViewById(R.id.lq_header_event_status_holder)
        val eventStatusIcon: VFImageView = root.findViewById(R.id.lq_header_event_status_icon)
        val hostsManageHolder: RelativeLayout = root.findViewById(R.id.lq_header_hosts_manage_holder)
        val createEventHolder: RelativeLayout = root.findViewById(R.id.lq_header_create_event_holder)
        val hostsStripHolder: LinearLayout = root.findViewById(R.id.lq_header_hosts_strip_holder)
        val hostsStrip: LinearLayout = root.findViewById(R.id.lq_header_hosts_strip)
        val composerRow: LinearLayout = root.findViewById(R.id.lq_header_composer_row)
        val avatarHolder: RelativeLayout = root.findViewById(R.id.lq_header_avatar_holder)
        val avatarView: VFUserAvatarView = root.findViewById(R.id.lq_header_avatar_view)
        val avatarPhoto: ImageView = root.findViewById(R.id.lq_header_avatar_photo)
        val composerPill: FrameLayout = root.findViewById(R.id.lq_header_composer_pill)
        val composerHint: VFTextView = root.findViewById(R.id.lq_header_composer_hint)
        val sectionTabs: LinearLayout = root.findViewById(R.id.lq_header_section_tabs)
        val tabQuestions: LinearLayout = root.findViewById(R.id.lq_header_tab_questions)
        val tabQuestionsLabel: VFTextView = root.findViewById(R.id.lq_header_tab_questions_label)
        val tabQuestionsUnderline: View = root.findViewById(R.id.lq_header_tab_questions_underline)
        val tabModeration: LinearLayout = root.findViewById(R.id.lq_header_tab_moderation)
        val tabModerationLabel: VFTextView = root.findViewById(R.id.lq_header_tab_moderation_label)
        val tabModerationUnderline: View = root.findViewById(R.id.lq_header_tab_moderation_underline)
        val tabModerationBadge: VFTextView = root.findViewById(R.id.lq_header_tab_moderation_badge)
        val filterTabs: LinearLayout = root.findViewById(R.id.lq_header_filter_tabs)
        val filterAll: VFTextView = root.findViewById(R.id.lq_header_filter_all)
        val filterAnswered: VFTextView = root.findViewById(R.id.lq_header_filter_answered)

        // LIVE-dot pulse animator (alpha 1↔0.2 over 900ms).
        private var livePulseAnimator: android.animation.ObjectAnimator? = null

        fun bind() {
            // Density converts dp values to pixels below; for example, at density 2 the 10dp
            // corner radius becomes 20px.
            val density = root.context.resources.displayMetrics.density

            // A blank title, including one made only of spaces, hides the title view instead of
            // showing empty text.
            if (headerTitle.isNotBlank()) {
                titleView.text = headerTitle
                titleView.visibility = View.VISIBLE
            } else { titleView.visibility = View.GONE }
            titleView.setTextColor(
                if (isDarkTheme) android.graphics.Color.WHITE
                else android.graphics.Color.parseColor("#08080A")
            )

            // Login button
            loginView.text = com.dorvolia.src.DorvoLia.translationsService
                .getLocalizedString(com.dorvolia.src.services.translations.StringKey.login)
            // The label is fetched from the translations service on every bind, so a change in
            // translations shows once the header is rebound.
            loginView.visibility = if (headerLoginVisible) View.VISIBLE else View.GONE
            // The listener calls the callback through a safe call when tapped, so a callback
            // assigned after bind still runs without a rebind, and a null callback makes the tap
            // do nothing.
            loginView.setOnClickListener { onHeaderLoginTapped?.invoke() }

            // Status row: shown for the status chip, or when the admin create-event chip is visible.
            val showStatus = headerStatusVisible || (headerAdminVisible && headerCreateEventVisible)
            statusRow.visibility = if (showStatus) View.VISIBLE else View.GONE
            // The chip depends only on headerStatusVisible, so the row can be visible with the
            // chip gone when only the admin create-event button needs the row.
            if (headerStatusVisible) {
                statusChip.visibility = View.VISIBLE
                statusLabel.text = headerStatusText
                // The live branch starts the pulse and the other branches stop it, so repeated
                // binds never leave an animator running on a non-live chip.
                if (headerIsLive) {
                    // Transparent chip with a red dot and label; the dot pulses while live.
                    statusChip.setBackground(android.graphics.drawable.GradientDrawable().apply {
                        cornerRadius = 10f * density
                        setColor(android.graphics.Color.TRANSPARENT)
                    })
                    statusDot.setBackgroundColor(android.graphics.Color.parseColor("#ED4343"))
                    statusLabel.setTextColor(android.graphics.Color.parseColor("#ED4343"))
                    // Calling this on every rebind is harmless because startPulse returns early
                    // while an animator is already running.
                    startPulse()
                } else {
                    statusDot.setBackgroundColor(android.graphics.Color.GRAY)
                    statusLabel.setTextColor(android.graphics.Color.GRAY)
                    // Stopping also sets the dot back to full alpha, so a chip that leaves the
                    // live state does not freeze mid-fade.
                    stopPulse()
                    statusChip.setBackground(android.graphics.drawable.GradientDrawable().apply {
                        cornerRadius = 10f * density
                        setColor(android.graphics.Color.parseColor("#F0F0F0"))
                    })
                }
            } else {
                // With the chip hidden the pulse is stopped, since no visible dot needs it.
                statusChip.visibility = View.GONE
                stopPulse()
            }

            // Admin controls
            adminControls.visibility = if (headerAdminVisible) View.VISIBLE else View.GONE
            // The three admin buttons are set up only inside this block; when admin controls are
            // hidden their holders keep the state from the last bind.
            if (headerAdminVisible) {
                // Event status toggle: filled red while the event is live, outlined otherwise.
                eventStatusHolder.visibility = if (headerEventStatusVisible) View.VISIBLE else View.GONE
                // The click listener is attached only when the toggle is visible; a hidden toggle
                // keeps any listener set by an earlier bind.
                if (headerEventStatusVisible) {
                    eventStatusHolder.setBackground(android.graphics.drawable.GradientDrawable().apply {
                        cornerRadius = 10f * density
                        if (headerIsEventLive) {
                            setColor(android.graphics.Color.parseColor("#D94040"))
                            setStroke(0, android.graphics.Color.TRANSPARENT)
                        } else {
                            setColor(android.graphics.Color.TRANSPARENT)
                            // The stroke width is truncated to whole pixels: 1.5dp is 3px at
                            // density 2 but only 1px at density 1.
                            setStroke((1.5f * density).toInt(),
                                android.graphics.Color.parseColor("#D1D1D6"))
                        }
                    })
                    eventStatusIcon.setColorFilter(
                        if (headerIsEventLive) android.graphics.Color.WHITE
                        else android.graphics.Color.parseColor("#3C3C43")
                    )
                    eventStatusHolder.setOnClickListener {
                        onHeaderEventStatusTapped?.invoke()
                    }
                }

                // Manage Hosts button — outlined, 1.5dp stroke.
                hostsManageHolder.visibility = if (headerHostsManageVisible) View.VISIBLE else View.GONE
                // Same outlined style as the event status toggle when it is not live; the listener
                // calls the callback only when tapped.
                if (headerHostsManageVisible) {
                    hostsManageHolder.setBackground(android.graphics.drawable.GradientDrawable().apply {
                        cornerRadius = 10f * density
                        setColor(android.graphics.Color.TRANSPARENT)
                        setStroke((1.5f * density).toInt(),
                            android.graphics.Color.parseColor("#D1D1D6"))
                    })
                    hostsManageHolder.setOnClickListener {
                        onHeaderHostsManageTapped?.invoke()
                    }
                }

                // Create Event button — outlined, 1.5dp stroke.
                createEventHolder.visibility = if (headerCreateEventVisible) View.VISIBLE else View.GONE
                // Visibility of this button also affects whether the status row is shown, through
                // showStatus above.
                if (headerCreateEventVisible) {
                    createEventHolder.setBackground(android.graphics.drawable.GradientDrawable().apply {
                        cornerRadius = 10f * density
                        setColor(android.graphics.Color.TRANSPARENT)
                        setStroke((1.5f * density).toInt(),
                            android.graphics.Color.parseColor("#D1D1D6"))
                    })
                    createEventHolder.setOnClickListener {
                        onHeaderCreateEventTapped?.invoke()
                    }
                }
            }

            // Hosts strip
            hostsStripHolder.visibility = if (headerHostsStripVisible) View.VISIBLE else View.GONE
            // The builder callback gets the same strip container on every bind while the strip is
            // visible, so whatever it added on an earlier bind is still in the container.
            if (headerHostsStripVisible) {
                onHeaderBuildHostsStrip?.invoke(hostsStrip)
            }

            // Ask composer: avatar + outlined hint pill.
            if (headerComposerVisible) {
                composerRow.visibility = View.VISIBLE
                composerHint.text = headerComposerHint
                val pillBgColor = if (isDarkTheme) android.graphics.Color.TRANSPARENT else android.graphics.Color.TRANSPARENT
                val pillBorderColor = if (isDarkTheme) {
                    android.graphics.Color.parseColor("#3A3A3C")
                } else {
                    android.graphics.Color.parseColor("#E5E5EA")
                }
                composerPill.setBackground(
                    android.graphics.drawable.GradientDrawable().apply {
                        // At density 2 the pill gets a 44px corner radius and a 2px border.
                        cornerRadius = 22f * density
                        setColor(pillBgColor)
                        setStroke((1f * density).toInt(), pillBorderColor)
                    },
                )
                composerPill.setOnClickListener { onHeaderComposerTapped?.invoke() }

                // Clip the avatar holder to a circular outline, then let the caller bind the avatar.
                avatarHolder.outlineProvider = object : ViewOutlineProvider() {
                    // The oval is computed from the view's current width and height each time the
                    // outline is requested, so it follows size changes of the avatar holder.
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setOval(0, 0, view.width, view.height)
                    }
                }
                // Clipping must be turned on for the outline provider to affect drawing; without
                // it the avatar would still draw as a rectangle.
                avatarHolder.clipToOutline = true
                // The caller fills the avatar views after the circular clip is in place; a null
                // callback leaves the avatar views as they were.
                onHeaderAvatarBind?.invoke(avatarView, avatarPhoto)
            } else {
                composerRow.visibility = View.GONE
            }

            // Section tabs (Questions / Moderation): the active tab uses the primary colour
            // and shows its underline; the inactive label uses the secondary text colour.
            sectionTabs.visibility = if (headerSectionTabsVisible) View.VISIBLE else View.GONE
            if (headerSectionTabsVisible) {
                // Inactive colour for the tab labels; active labels use colorPrimary instead.
                val tabInactiveText = android.graphics.Color.parseColor(
                    if (isDarkTheme) "#8E8E93" else "#6B7280"
                )
                // Exactly one tab is active: true highlights Questions and false highlights
                // Moderation.
                val qactive = headerSectionIsQuestions
                tabQuestionsLabel.text = headerQuestionsTabText
                tabModerationLabel.text = headerModerationTabText

                tabQuestionsLabel.setTextColor(
                    if (qactive) colorPrimary else tabInactiveText
                )
                // Both underlines always get the primary colour; INVISIBLE rather than GONE keeps
                // the inactive underline's space, so the tab height stays the same when the active
                // tab changes.
                tabQuestionsUnderline.setBackgroundColor(colorPrimary)
                tabQuestionsUnderline.visibility = if (qactive) View.VISIBLE else View.INVISIBLE

                tabModerationLabel.setTextColor(
                    if (!qactive) colorPrimary else tabInactiveText
                )
                tabModerationUnderline.setBackgroundColor(colorPrimary)
                tabModerationUnderline.visibility = if (!qactive) View.VISIBLE else View.INVISIBLE

                // Moderation count badge, shown only when there is something to moderate.
                if (headerModerationCount > 0) {
                    // The count is shown as a plain integer with no upper limit on its digits.
                    tabModerationBadge.text = headerModerationCount.toString()
                    tabModerationBadge.visibility = View.VISIBLE
                    tabModerationBadge.background = android.graphics.drawable.GradientDrawable().apply {
                        cornerRadius = 10f * density
                        setColor(
                            if (isDarkTheme) android.graphics.Color.parseColor("#3A3A3C")
                            else android.graphics.Color.parseColor("#E5E5EA")
                        )
                    }
                    tabModerationBadge.setTextColor(
                        if (isDarkTheme) android.graphics.Color.WHITE
                        else android.graphics.Color.parseColor("#1C1C1E")
                    )
                } else { tabModerationBadge.visibility = View.GONE }

                // Tab listeners are set only while the tabs are visible and call the current
                // callback when tapped.
                tabQuestions.setOnClickListener { onHeaderQuestionsTabTapped?.invoke() }
                tabModeration.setOnClickListener { onHeaderModerationTabTapped?.invoke() }
            }

            // Filter pills (All / Answered): the active pill is filled and shows a check icon,
            // the inactive pill is outlined.
            filterTabs.visibility = if (headerFilterVisible) View.VISIBLE else View.GONE
            if (headerFilterVisible) {
                // Pill labels come from the translations service on each bind, the same way as the
                // login label.
                filterAll.text = com.dorvolia.src.DorvoLia.translationsService
                    .getLocalizedString(com.dorvolia.src.services.translations.StringKey.liveQuestionsFilterAll)
                filterAnswered.text = com.dorvolia.src.DorvoLia.translationsService
                    .getLocalizedString(com.dorvolia.src.services.translations.StringKey.liveQuestionsFilterAnswered)
                // The two calls receive opposite flags, so one pill is styled active and the other
                // inactive.
                applyFilterTabStyle(filterAll, headerFilterIsAll)
                applyFilterTabStyle(filterAnswered, !headerFilterIsAll)
                filterAll.setOnClickListener { onHeaderFilterAllTapped?.invoke() }
                filterAnswered.setOnClickListener { onHeaderFilterAnsweredTapped?.invoke() }
            }
        }

        /** Styles a filter pill as active (filled, with check icon) or inactive (outlined). */
        private fun applyFilterTabStyle(tab: VFTextView, isActive: Boolean) {
            // Padding, radius and icon size are all derived from density; at density 2 the padding
            // is 28px horizontal and 16px vertical.
            val density = tab.context.resources.displayMetrics.density
            // Border colour used only for the inactive, outlined pill.
            val neutral = if (isDarkTheme) android.graphics.Color.parseColor("#55FFFFFF")
                else android.graphics.Color.parseColor("#26000000")
            val active = if (isDarkTheme) android.graphics.Color.WHITE
                else android.graphics.Color.parseColor("#3C3C3E")
            // Active pills get a filled background with no stroke; inactive pills get a
            // transparent fill with a 1dp border.
            tab.setBackground(android.graphics.drawable.GradientDrawable().apply {
                cornerRadius = 16f * density
                if (isActive) {
                    setColor(active)
                    setStroke(0, android.graphics.Color.TRANSPARENT)
                } else {
                    setColor(android.graphics.Color.TRANSPARENT)
                    setStroke((1f * density).toInt(), neutral)
                }
            })
            val inactiveText = if (isDarkTheme) android.graphics.Color.WHITE
                else android.graphics.Color.parseColor("#1C1C1E")
            // Active text is the reverse of the fill, dark on the white fill in dark theme and
            // white on the dark fill in light theme; inactive text uses inactiveText.
            tab.setTextColor(if (isActive) (if (isDarkTheme) android.graphics.Color.parseColor("#1C1C1E") else android.graphics.Color.WHITE) else inactiveText)
            // Alpha is reset to 1 on every call, so earlier changes to the pill's alpha do not
            // carry over.
            tab.alpha = 1f
            val paddingHorizontal = (14f * density).toInt()
            val paddingVertical = (8f * density).toInt()
            if (isActive) {
                // mutate gives this pill its own drawable state, so the tint applied next does not
                // spread to other users of the same drawable resource.
                val checkDrawable = ContextCompat.getDrawable(tab.context, R.drawable.lq_filter_check)?.mutate()
                val targetText = if (isDarkTheme) android.graphics.Color.parseColor("#1C1C1E") else android.graphics.Color.WHITE
                checkDrawable?.colorFilter = android.graphics.PorterDuffColorFilter(
                    targetText, android.graphics.PorterDuff.Mode.SRC_IN,
                )
                // The check icon is as wide as the horizontal padding.
                checkDrawable?.setBounds(0, 0, paddingHorizontal, paddingHorizontal)
                tab.setCompoundDrawables(checkDrawable, null, null, null)
                // At density 2 the gap between icon and label is 10px and the left padding drops
                // from 28px to 16px.
                tab.compoundDrawablePadding = (5f * density).toInt()
                // Reduce the left padding so the check icon and label look balanced.
                tab.setPadding(paddingHorizontal - (6f * density).toInt(), paddingVertical, paddingHorizontal, paddingVertical)
            } else {
                // The inactive branch removes the icon and resets gap and padding, so a recycled
                // pill that was active before does not keep its check.
                tab.setCompoundDrawables(null, null, null, null)
                tab.compoundDrawablePadding = 0
                tab.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
            }
        }

        /** Starts the LIVE-dot alpha-pulse animation. No-op if already running. */
        private fun startPulse() {
            // Guards against stacking a second animator on the dot when bind runs again while
            // live.
            if (livePulseAnimator?.isRunning == true) return
            // The alpha goes from 1 to 0.2 over 900ms and back, repeating until stopPulse cancels
            // it.
            val animator = android.animation.ObjectAnimator.ofFloat(statusDot, "alpha", 1f, 0.2f).apply {
                duration = 900
                repeatCount = android.animation.ObjectAnimator.INFINITE
                repeatMode = android.animation.ObjectAnimator.REVERSE
                interpolator = android.view.animation.AccelerateDecelerateInterpolator()
            }
            animator.start()
            livePulseAnimator = animator
        }

        /** Stops the LIVE-dot pulse animator and resets dot alpha to 1. */
        fun stopPulse() {
            // Cancelling leaves alpha wherever the animation stopped, so it is set back to 1
            // explicitly below.
            livePulseAnimator?.cancel()
            livePulseAnimator = null
            statusDot.alpha = 1f
        }
    }

    // ── Empty ViewHolder ──────────────────────────────────────────────────────

    inner class EmptyViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        /**
         *  Binds the Empty item: title, icon tint, and a subtitle shown only when it is not blank.
         *  Colors come from the active `VFTheme` (`colorText1` / `colorText2`).
         */
        fun bind(item: LiveQuestionsListItem.Empty) {
            // The theme is chosen from the adapter's isDarkTheme on every bind, so a theme change
            // shows once the row is rebound.
            val theme = if (isDarkTheme) com.dorvolia.src.model.local.VFTheme.dark
                else com.dorvolia.src.model.local.VFTheme.light
            val defaultColors = VFDefaultColors.getInstance()

            // Views are looked up on every bind, and a missing view is skipped through the safe
            // calls.
            root.findViewById<VFTextView>(R.id.lq_empty_item_title)?.apply {
                text = item.title
                setTextColor(defaultColors.colorText1Default(theme))
            }
            root.findViewById<VFImageView>(R.id.lq_empty_item_icon)?.setColorFilter(
                defaultColors.colorText2Default(theme),
            )
            root.findViewById<VFTextView>(R.id.lq_empty_item_subtitle)?.apply {
                // A blank subtitle, including whitespace only, hides the view; the text and colour
                // are set only when it will be shown.
                if (item.subtitle.isNotBlank()) {
                    text = item.subtitle
                    setTextColor(defaultColors.colorText2Default(theme))
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    // ── Footer ViewHolder — hosts "Powered by Viafoura" ───────────────────────

    inner class FooterViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        fun bind() {
            val poweredByView = root.findViewById<com.dorvolia.src.view.PoweredByViafouraView?>(R.id.lq_footer_powered_by)
            // With no settings the bind returns early, and the view keeps whatever settings it was
            // last given.
            val currentSettings = settings ?: return
            poweredByView?.applySettings(currentSettings)
        }
    }

    // ── Skeleton ViewHolder ───────────────────────────────────────────────────

    inner class SkeletonViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        /**
         *  Binds a skeleton placeholder. [heightDp] comes from [LiveQuestionsListItem.Skeleton].
         *  No data to bind — purely visual.
         */
        fun bind(heightDp: Int) {
            val density = root.context.resources.displayMetrics.density
            // Converts the item's dp height to pixels, for example 80dp at density 2 gives 160px.
            val heightPx = (heightDp * density).toInt()
            // Changes the existing layout params, which come from inflating against the parent,
            // and assigns them back so the new height takes effect.
            root.layoutParams = root.layoutParams.apply { height = heightPx }
        }
    }
}
