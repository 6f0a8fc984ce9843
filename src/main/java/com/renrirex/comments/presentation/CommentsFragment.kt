package com.renrirex.comments.presentation

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.descendants
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.renrirex.comments.R
import com.renrirex.comments.utils.commentsDarkBackgroundColor
import com.renrirex.comments.utils.commentsTheme
import com.renrirex.comments.utils.defaultVFSettings
import com.renrirex.comments.utils.doWithAttachedActivity
import com.renrirex.comments.utils.isNightMode
import com.renrirex.comments.utils.toArticleMetadata
import com.renrirex.core.navigation.MainNavigator
import com.renrirex.domain.repositories.UserRepository
import com.dorvolia.src.DorvoLia
import com.dorvolia.src.fragments.previewcomments.PreviewCommentsViewModel
import com.dorvolia.src.fragments.previewcomments.VFPreviewCommentsFragment
import com.dorvolia.src.interfaces.VFActionsInterface
import com.dorvolia.src.interfaces.VFCustomUIInterface
import com.dorvolia.src.model.local.VFActionData
import com.dorvolia.src.model.local.VFActionType
import com.dorvolia.src.model.local.VFCommentsContainerType
import com.dorvolia.src.model.local.VFCustomViewType
import com.dorvolia.src.model.local.VFNotificationPresentationAction
import com.dorvolia.src.model.local.VFSortType
import com.dorvolia.src.model.local.VFTheme
import com.dorvolia.src.model.network.websocket.event.EventActionType
import com.dorvolia.src.services.network.VFWebSocket
import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.comments.utils.toBundle
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hosts the SDK comment preview and receives its action and custom-UI callbacks. The EMBEDDED
 * argument switches between the in-screen preview and the full-screen layout with system-bar
 * padding.
 */
@AndroidEntryPoint
class CommentsFragment : Hilt_CommentsFragment(), VFActionsInterface, VFCustomUIInterface {


    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var userRepository: UserRepository

    /** Watches the SDK preview draw and hides the sticky "Write a new Comment?"
     *  bar. It keeps watching while attached and is stopped in [onDestroyView]. */
    private var writePromptHider: PreDrawWhileAttached? = null

    /** Switches the SDK preview onto its "All Comments" tab. */
    private var allCommentsTabSelector: PreDrawWhileAttached? = null

    /** Switches the preview's filter-tab pill backgrounds to the app's darkInputGrey
     *  in dark mode. */
    private var darkTabStyler: PreDrawWhileAttached? = null

    /** `true` when the comments are embedded in another screen rather than opened
     *  full-screen. Passed in as a bundle argument. */
    private val embedded: Boolean get() = arguments?.getBoolean("EMBEDDED") == true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_comments, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (embedded) {
            // The embedded preview doesn't show the SDK's sticky "Write a new Comment?" prompt.
            hideSdkWritePrompt(view)
        } else {
            applySystemBarInsets(view)
        }
        // Start on the full list when the user has just posted a comment or when the
        // arguments ask for it (embedded, first creation, non-premium only). The
        // just-posted flag lives in [CommentJustPosted] and is always consumed here.
        val justCommented = CommentJustPosted.consume()
        if (embedded && savedInstanceState == null
            && !userRepository.isPremium.value
            && (justCommented || arguments?.getBoolean("OPEN_ON_ALL_COMMENTS") == true)
        ) {
            // Started before the SDK fragment is added, so the watcher is already listening when
            // the filter row first lays out.
            openOnAllCommentsTab(view)
        }
        applyCommentsFragment()
        styleFilterTabsForDarkMode(view)
    }

    override fun onDestroyView() {
        // Stop the draw watchers — they hold refs into the SDK view tree, so they
        // must be torn down here.
        darkTabStyler?.stop()
        darkTabStyler = null
        allCommentsTabSelector?.stop()
        allCommentsTabSelector = null
        writePromptHider?.stop()
        writePromptHider = null
        // When embedded, remove this fragment from the parent FragmentManager if it is
        // not already being removed, so it isn't left behind after its view is gone.
        if (embedded && !isRemoving) {
            // commitAllowingStateLoss because the view can be destroyed after the host's state has
            // been saved.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
        super.onDestroyView()
    }

    private fun hideSdkWritePrompt(root: View) {
        val observer = android.view.ViewTreeObserver.OnPreDrawListener {
            val holder = root.findViewById<View?>(com.viafoura.dorvolia.R.id.preview_comments_write_holder_card)
            if (holder != null && holder.visibility != View.GONE) {
                holder.visibility = View.GONE
                // Returning false cancels this frame so the prompt is never drawn. The next frame
                // draws without it. The listener keeps running because the SDK can show the card
                // again.
                false
            } else {
                true
            }
        }
        // Detach-aware: the repeating draw watcher only runs while the view is attached.
        writePromptHider = PreDrawWhileAttached(root, observer).also { it.start() }
    }

    /**
     * Selects the SDK preview's "All Comments" tab once the filter row with both the
     * "Featured Comments" and "All Comments" tabs has been laid out.
     */
    private fun openOnAllCommentsTab(root: View) {
        // Watch the draw until the filters row holds "Featured Comments" at or before
        // "All Comments", then click the "All Comments" holder. Stops itself after the
        // switch and is also torn down in [onDestroyView].
        val watcher = object : android.view.ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val pills = root.findViewById<ViewGroup?>(com.viafoura.dorvolia.R.id.preview_comments_filters) ?: return true
                val featured = root.findViewById<View?>(com.viafoura.dorvolia.R.id.preview_comments_featured) ?: return true
                val all = root.findViewById<View?>(com.viafoura.dorvolia.R.id.preview_comments_allcomments) ?: return true
                val featuredIndex = pills.indexOfChild(featured)
                val allActive = pills.indexOfChild(all)
                // Requires both tabs to be direct children of the filters row with Featured first.
                // indexOfChild gives -1 for a missing child, so the check fails until both are
                // laid out.
                if (featuredIndex >= 0 && featuredIndex <= allActive) {
                    val target = all.findViewById<View?>(com.viafoura.dorvolia.R.id.all_comments_holder)
                    if (target != null) {
                        // Stopped before the click so later frames can't click again.
                        allCommentsTabSelector?.stop()
                        allCommentsTabSelector = null
                        // Posted so the click runs after the current draw pass rather than inside
                        // the pre-draw callback.
                        target.post { target.performClick() }
                    }
                }
                return true
            }
        }
        // Detach-aware: the repeating draw watcher only runs while the view is attached.
        allCommentsTabSelector = PreDrawWhileAttached(root, watcher).also { it.start() }
    }

    /**
     * Restyles the SDK's filter-tab pills (Featured Comments / All Comments) with the
     * app's darkInputGrey background and white text/icons in dark mode. The SDK applies
     * its own colours when it repaints the pills, so watch the draw and (re)apply while
     * attached. No-op in light mode.
     */
    private fun styleFilterTabsForDarkMode(root: View) {
        val ctx = requireContext()
        if (!isNightMode(ctx)) return
        val darkInput = ContextCompat.getColor(requireContext(), R.color.darkInputGrey)
        // Per-pill guard: re-style only when the pill's background drawable changes
        // (a real SDK repaint), never for our own recolor.
        val styled = mutableMapOf<View, android.graphics.drawable.GradientDrawable>()
        // The two pill views are looked up until they are found.
        var pills: List<ViewGroup> = emptyList()
        val observer = android.view.ViewTreeObserver.OnPreDrawListener {
            // Lookup is retried on each frame until at least one pill exists. After that the list
            // is fixed.
            if (pills.isEmpty()) {
                pills = listOfNotNull(
                    root.findViewById<ViewGroup?>(com.viafoura.dorvolia.R.id.preview_comments_featured),
                    root.findViewById<ViewGroup?>(com.viafoura.dorvolia.R.id.preview_comments_allcomments),
                )
            }
            for (pill in pills) {
                val bg = pill.background as? GradientDrawable ?: continue
                // The pill is skipped while its background is the same drawable instance already
                // handled. setColor below recolours that instance in place, so our own change
                // never re-triggers styling; only a fresh drawable from an SDK repaint does.
                if (styled[pill] === bg) continue
                val texts = pill.descendants.filterIsInstance<TextView>().toList()
                // This check must run before the texts are whitened below. It recolours the
                // background only when one of the pill's texts currently uses darkInputGrey.
                if (texts.any { it.currentTextColor == darkInput }) {
                    bg.setColor(darkInput)
                }
                texts.forEach { it.setTextColor(Color.WHITE) }
                pill.descendants.filterIsInstance<ImageView>().forEach {
                    it.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                }
                styled[pill] = bg
            }
            true
        }
        // Detach-aware and stopped by onDestroyView.
        darkTabStyler = PreDrawWhileAttached(root, observer).also { it.start() }
    }

    /**
     * Pads the fragment's content by the status bar height on top and by the largest
     * bottom system inset.
     */
    private fun applySystemBarInsets(view: View) {
        // Captured once so repeated inset dispatches don't stack. For example, an initial padding
        // of 8 and a status bar of 24 always give 32, never 56. Bottom padding is replaced by the
        // inset, not added to it.
        val initialTop = view.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val statusTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // In some nav modes (e.g. gesture nav) the nav-bar inset is 0 while
            // the bottom "gesture"/tappable inset isn't — clip on the max.
            val bottomInset = maxOf(
                navBottom,
                insets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures()).bottom,
                insets.getInsets(WindowInsetsCompat.Type.tappableElement()).bottom,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            )
            v.updatePadding(left = v.paddingLeft, top = initialTop + statusTop, right = v.paddingRight, bottom = bottomInset)
            // Returned unconsumed so child views still receive the insets.
            insets
        }
        // Asks for a dispatch so the padding is applied even if insets were already delivered
        // before the listener was set.
        ViewCompat.requestApplyInsets(view)
    }

    override fun customizeView(
        theme: VFTheme?,
        customViewType: VFCustomViewType?,
        view: View?,
    ) {
        // In dark mode, give the preview and trending backgrounds the app's dark
        // comments background colour.
        if (theme == VFTheme.dark && customViewType in listOf(
                VFCustomViewType.previewBackgroundView,
                VFCustomViewType.trendingVerticalBackground,
                VFCustomViewType.trendingCarouselBackground,
            )
        ) {
            doWithAttachedActivity { view?.setBackgroundColor(commentsDarkBackgroundColor(this)) }
        }
    }

    override fun onNewAction(actionType: VFActionType?, action: VFActionData?) {
        when (actionType) {
            VFActionType.authPressed -> {
                startLogin(action)
            }

            VFActionType.trendingArticlePressed -> {
                openArticle(action)
            }

            VFActionType.writeNewCommentPressed -> {
                startNewComment(action)
            }

            VFActionType.openProfilePressed -> {
                showProfile(action)
            }

            VFActionType.notificationPressed -> {
                when (action?.notificationPresentationAction?.notificationPresentationType) {
                    VFNotificationPresentationAction.VFNotificationPresentationType.profile -> {
                        // Copied so this fragment's own arguments stay unchanged for the next
                        // screen.
                        val args = arguments?.deepCopy() ?: bundleOf()
                        args.remove("CONTAINER_ID")
                        args.putString("CONTAINER_ID",
                            action.notificationPresentationAction?.userUUID.toString())
                        mainNavigator.navigateToCommentsProfile(
                            requireActivity(), args
                        )
                    }

                    VFNotificationPresentationAction.VFNotificationPresentationType.content -> {
                        val args = arguments?.deepCopy() ?: bundleOf()
                        args.remove("FOCUS_CONTENT_UUID")
                        args.putString("FOCUS_CONTENT_UUID",
                            action.notificationPresentationAction?.contentUUID.toString())
                        mainNavigator.navigateToComments(requireActivity(), args)
                    }

                    else -> {}
                }

            }


            else -> {}
        }
    }

    private fun openArticle(actionData: VFActionData?) {
        actionData?.trendingPressedAction?.let { trending ->
            lifecycleScope.launch {
                mainNavigator.navigateToMain(
                    requireActivity(),
                    "newsapp://articles/${trending.articleMetadata.url}"
                )
            }
        }
    }

    private fun startLogin(@Suppress("UNUSED_PARAMETER") actionData: VFActionData?) {
        lifecycleScope.launch {
            mainNavigator.navigateToAuthenticationFromComments(requireActivity())
        }
    }

    private fun showProfile(actionData: VFActionData?) {
        val args = arguments?.deepCopy() ?: bundleOf()
        args.remove("CONTAINER_ID")
        args.remove("USER_PRESENTATION_TYPE")
        // The key is always present, holding an empty string when the action carries no user UUID.
        args.putString("CONTAINER_ID", actionData?.openProfileAction?.userUUID?.toString() ?: "")
        //Set the user type here
        actionData?.openProfileAction?.let { profileAction ->
            args.putString("USER_PRESENTATION_TYPE", profileAction.presentationType.toString())
        }
        mainNavigator.navigateToCommentsProfile(
            requireActivity(), args
        )
    }

    private fun startNewComment(actionData: VFActionData?) {
        // A fresh bundle: only the keys below are carried over, and absent string arguments are
        // stored as null.
        val args = bundleOf()
        //Pass in existing links for consistency
        args.putString("CONTAINER_ID", arguments?.getString("CONTAINER_ID"))
        args.putString("STORY_LINK", arguments?.getString("STORY_LINK"))
        args.putString("STORY_PICTUREURL", arguments?.getString("STORY_PICTUREURL"))
        args.putString("STORY_TITLE", arguments?.getString("STORY_TITLE"))
        args.putString("STORY_DESC", arguments?.getString("STORY_DESC"))
        args.putBoolean(
            "SENSITIVE_CONTENT", arguments?.getBoolean("SENSITIVE_CONTENT") ?: false
        )

        // A missing action or type is stored as the string "null".
        args.putString("NEW_COMMENT_ACTION", actionData?.newCommentAction?.type.toString())
        actionData?.newCommentAction?.content?.let {
            args.putString("NEW_COMMENT_CONTENT", it.toString())
        }
        mainNavigator.navigateToNewComment(
            requireActivity(), args
        )
    }

    private fun applyCommentsFragment() {
        arguments?.let {
            // Without article metadata no SDK fragment is added and the container stays empty.
            val metaData = it.toArticleMetadata()
            metaData?.let { articleMetadata ->
                val settings = defaultVFSettings(requireContext())
               val previewCommentsFragment = VFPreviewCommentsFragment.newInstance(
                    it.getString("CONTAINER_ID") ?: "",
                    articleMetadata,
                    settings,
                    10,
                   VFSortType.newest,
                    0, 10,
                    null,
                    VFCommentsContainerType.conversations,
                    null
                )
                if (it.containsKey("FOCUS_CONTENT_UUID")) {
                    // The stored value must be a valid UUID string. Otherwise UUID.fromString
                    // throws and view creation fails.
                    previewCommentsFragment.setFocusContent(UUID.fromString(arguments?.getString("FOCUS_CONTENT_UUID")))
                }
                previewCommentsFragment.setActionCallback(this)
                previewCommentsFragment.setCustomUICallback(this)
                previewCommentsFragment.setTheme(commentsTheme(requireActivity()))
                // Embedded preview: filter our OWN typing events out of the SDK's
                // typing socket (see ignoreOwnTypingEvents).
                if (embedded) ignoreOwnTypingEvents(previewCommentsFragment)
                childFragmentManager.beginTransaction()
                    .replace(R.id.article_comments_container, previewCommentsFragment)
                    .commitAllowingStateLoss()
            }
        }

    }

    /**
     * Drops the current user's own "is typing" events before the SDK renders them.
     *
     * The SDK owns the typing websocket internally (not exposed by VFPreviewCommentsFragment)
     * and routes its events through its [VFWebSocket]'s interface to
     * [PreviewCommentsViewModel.onNewEvent]. Once the SDK fragment is created, the view model
     * and its VFWebSocket are reached via reflection and the socket's interface is replaced
     * by one that swallows own typing events and forwards all other events unchanged.
     */
    private fun ignoreOwnTypingEvents(sdkFragment: VFPreviewCommentsFragment) {
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                // The callback fires for every fragment the child manager creates, so it acts only
                // on this SDK instance and unregisters on first sight, installing the filter at
                // most once. It is registered before the replace in applyCommentsFragment is
                // committed, which is what lets it see the creation.
                if (f !== sdkFragment) return
                fm.unregisterFragmentLifecycleCallbacks(this)
                runCatching {
                    // Only fields declared on the fragment's own class are searched, and the first
                    // one of the view-model type wins. Fields inherited from a superclass are
                    // never found.
                    val vmField = sdkFragment.javaClass.declaredFields
                        .firstOrNull { it.type == PreviewCommentsViewModel::class.java }
                        ?.apply { isAccessible = true }
                    val viewModel = vmField?.get(sdkFragment) as? PreviewCommentsViewModel
                    val wsField = viewModel?.javaClass?.declaredFields
                        ?.firstOrNull { it.type == VFWebSocket::class.java }
                        ?.apply { isAccessible = true }
                    val webSocket = wsField?.get(viewModel) as? VFWebSocket
                    if (viewModel == null || webSocket == null) {
                        Timber.tag("CommentsTyping").w("filter not installed: viewModel=%s webSocket=%s", viewModel, webSocket)
                        // This return leaves onFragmentCreated, since runCatching is inline. The
                        // SDK keeps its original socket listener in this case.
                        return
                    }
                    // Replace the socket's listener with one that filters own typing.
                    webSocket.setWebSocketInterface { response ->
                        val event = response?.event
                        // Only started_typing events from the current user are dropped. Null
                        // responses, events without a body and every other action are forwarded
                        // unchanged.
                        if (event != null && event.action == EventActionType.started_typing && isOwnTyping(event.actorUUID)) return@setWebSocketInterface
                        // Forward unchanged to the SDK view model.
                        viewModel.onNewEvent(response)
                    }
                    Timber.tag("CommentsTyping").i("filter installed")
                }.onFailure { Timber.tag("CommentsTyping").w(it, "could not filter own typing events") }
            }
        }, false)
    }

    internal fun isOwnTyping(actorUUID: String?): Boolean {
        val me = currentViafouraUserUUID()
        val own = if (actorUUID.isNullOrBlank()) {
            // Blank actor: nothing to compare, so fall back to OwnTypingReports.
            OwnTypingReports.consumeEcho()
        } else {
            // Both sides are trimmed and compared ignoring case, so " AB-1 " matches "ab-1". When
            // no user UUID is known, this is always false.
            actorUUID.trim().equals(me?.trim(), ignoreCase = true)
        }
        Timber.tag("CommentsTyping").i("typing event actor=%s ownUser=%s -> own=%s", actorUUID, me, own)
        return own
    }

    private fun currentViafouraUserUUID(): String? {
        var userUUID: String? = null
        // The result is whatever the callback has set by the time getUserLoginStatus returns. It
        // is null when the user is logged out.
        DorvoLia.auth().getUserLoginStatus { loggedIn, uuid -> if (loggedIn) userUUID = uuid }
        return userUUID
    }
}

private const val TypingLogTag = "CommentsTyping"

private const val FeaturedTabThreshold = 10

private const val DefaultPagingSize = 10

fun newEmbeddedCommentsFragment(
    destination: CommentsDestination.Comments,
    openOnAllComments: Boolean = false,
): Fragment = CommentsFragment().apply {
    // Adds two flags to the destination bundle: one marks the fragment as embedded, the other
    // decides whether it opens on all comments.
    arguments = destination.toBundle().apply {
        putBoolean("EMBEDDED", true)
        putBoolean("OPEN_ON_ALL_COMMENTS", openOnAllComments)
    }
}

/**
 * Matches only a declared field whose type is exactly T, taking the first if several match.
 * Returns null when no field matches or the cast fails.
 */
private inline fun <reified T> Any.privateField(): T? {
    val field = javaClass.declaredFields.firstOrNull { it.type == T::class.java }
    return if (field != null) {
        field.isAccessible = true
        field.get(this) as? T
    } else null
}
