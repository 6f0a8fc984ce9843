/*
 * Hosts the new-comment screen of the VF library as a child fragment and wires its callbacks back
 * to this fragment. Arguments choose the article metadata, container id and create/reply/edit
 * mode, and they must parse to an action for anything to appear. Library events come back through
 * onNewAction: a posted comment or reply may record a loyalty event, then calls
 * CommentJustPosted.mark() and leaves the screen. A login request or a trending-article tap is
 * handed to MainNavigator. customizeView recolours some backgrounds in dark theme.
 */
package com.renrirex.comments.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.renrirex.comments.R
import com.renrirex.comments.utils.applyStatusBarTopInset
import com.renrirex.comments.utils.commentsDarkBackgroundColor
import com.renrirex.comments.utils.commentsTheme
import com.renrirex.comments.utils.defaultVFSettings
import com.renrirex.comments.utils.doWithAttachedActivity
import com.renrirex.comments.utils.toArticleMetadata
import com.renrirex.core.navigation.MainNavigator
import com.renrirex.domain.usecases.TrackLoyaltyEventUseCase
import com.dorvolia.src.fragments.newcomment.VFNewCommentFragment
import com.dorvolia.src.interfaces.VFActionsInterface
import com.dorvolia.src.interfaces.VFCustomUIInterface
import com.dorvolia.src.model.local.VFActionData
import com.dorvolia.src.model.local.VFActionType
import com.dorvolia.src.model.local.VFCustomViewType
import com.dorvolia.src.model.local.VFNewCommentAction
import com.dorvolia.src.model.local.VFNewCommentAction.VFNewCommentActionType
import com.dorvolia.src.model.local.VFTheme
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NewCommentFragment : Hilt_NewCommentFragment(), VFActionsInterface, VFCustomUIInterface {

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var trackLoyaltyEventUseCase: TrackLoyaltyEventUseCase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_new_comments, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyStatusBarTopInset()
        // Runs on every view creation; because the child is added with replace, a recreated view
        // gets one fresh library fragment rather than a stacked copy.
        addNewCommentsFragment()
    }

    override fun onNewAction(actionType: VFActionType?, action: VFActionData?) {
        if (actionType == VFActionType.commentPosted || actionType == VFActionType.replyPosted) {
            // An absent SENSITIVE_CONTENT key or missing arguments reads as false, so tracking
            // goes ahead; only an explicit true skips it.
            if (arguments?.getBoolean("SENSITIVE_CONTENT") != true) {
                lifecycleScope.launch {
                    // Only the container id "watch-live" maps to "yoursay"; any other id, or none,
                    // counts as "article".
                    val containerType = if (arguments?.getString("CONTAINER_ID") ==
                        "watch-live"
                    ) {
                        "yoursay"
                    } else {
                        "article"
                    }

                    val current = System.currentTimeMillis()
                    // The id joins the story link and the current time, e.g. "news/x" at 5000
                    // gives "news/x-5000"; without a link it becomes "5000-5000".
                    val articlePath = arguments?.getString("STORY_LINK") ?: current.toString()
                    val commentId = "$articlePath-$current"

                    trackLoyaltyEventUseCase.track("comment", containerType, commentId)
                }
            }

            // Runs for every posted comment or reply, whether or not tracking was skipped.
            CommentJustPosted.mark()
            requireActivity().onBackPressed()
        }
        // The checks are separate ifs, but each compares against a different action type, so at
        // most one branch runs per event.
        if (actionType == VFActionType.authPressed) {
            startLogin(action)
        }
        if (actionType == VFActionType.trendingArticlePressed) {
            openArticle(action)
        }
    }

    private fun startLogin(action: VFActionData?) {
        // Launched in lifecycleScope, so the navigation is cancelled if the fragment's lifecycle
        // ends first.
        lifecycleScope.launch {
            mainNavigator.navigateToAuthenticationFromComments(requireActivity())
        }
    }

    private fun openArticle(action: VFActionData?) {
        action?.let {
            it.trendingPressedAction?.let { trendingPressedAction ->
                lifecycleScope.launch {
                    mainNavigator.navigateToMain(
                        requireActivity(),
                        "selrivik://articles/" + trendingPressedAction.articleMetadata.url
                    )
                }
            }
        }
    }

    override fun customizeView(theme: VFTheme?, customViewType: VFCustomViewType?, view: View?) {
        if (theme == VFTheme.dark) {
            val darkCustomizedViews = listOf(
                VFCustomViewType.previewBackgroundView,
                VFCustomViewType.trendingVerticalBackground,
                VFCustomViewType.trendingCarouselBackground,
                VFCustomViewType.postBackgroundView
            )
            // Light theme and all other view types leave the library's own colours untouched.
            if (darkCustomizedViews.contains(customViewType)) {
                doWithAttachedActivity {
                    view?.setBackgroundColor(commentsDarkBackgroundColor(this))
                }
            }
        }
    }

    private fun addNewCommentsFragment() {
        // If the arguments are missing or do not convert to metadata, no child fragment is added
        // and the container stays empty.
        val articleMetadata = arguments?.toArticleMetadata()

        articleMetadata?.let {
            val vfSettings = defaultVFSettings(requireContext())
            val newCommentAction = getNewCommentrAction()

            // An unrecognised or absent NEW_COMMENT_ACTION also leaves the screen empty.
            if (newCommentAction != null) {
                val vfNewCommentFragment = VFNewCommentFragment.newInstance(
                    newCommentAction,
                    arguments?.getString("CONTAINER_ID") ?: "",
                    it,
                    vfSettings
                )
                // Registering this fragment is what routes library events to onNewAction and view
                // styling to customizeView.
                vfNewCommentFragment.setActionCallback(this)
                vfNewCommentFragment.setCustomUICallback(this)
                vfNewCommentFragment.setTheme(commentsTheme(requireActivity()))

                val fragmentManager = childFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.new_comment_container, vfNewCommentFragment)
                transaction.commit()
            }
        }
    }

    private fun getNewCommentrAction(): VFNewCommentAction? {
        val actionLabel: String? = arguments?.getString("NEW_COMMENT_ACTION")
        var newCommentAction: VFNewCommentAction? = null
        // The label must equal the enum constant's toString() exactly; anything else yields null.
        if (actionLabel == VFNewCommentActionType.create.toString()) {
            newCommentAction = VFNewCommentAction(VFNewCommentActionType.create)
        } else if (actionLabel == VFNewCommentActionType.reply.toString()) {
            newCommentAction = VFNewCommentAction(VFNewCommentActionType.reply)
        } else if (actionLabel == VFNewCommentActionType.edit.toString()) {
            newCommentAction = VFNewCommentAction(VFNewCommentActionType.edit)
        }

        // UUID.fromString throws IllegalArgumentException for a malformed string. The parse
        // happens even when no action was matched, but its result is then dropped by the safe
        // call.
        if (arguments?.getString("NEW_COMMENT_CONTENT") != null) {
            newCommentAction?.content = UUID.fromString(arguments!!.getString("NEW_COMMENT_CONTENT"))
        }

        return newCommentAction
    }
}
