/*
 * Hosts a profile fragment from the VF library and turns its callbacks into app navigation.
 * onViewCreated applies the status bar inset and then builds the child fragment from this
 * fragment's arguments. While doing so it registers itself as both the action callback and the
 * custom UI callback. Actions arrive in onNewAction, which maps login, article, close and
 * notification events onto MainNavigator calls, while customizeView recolors some backgrounds in
 * dark theme. The arguments must carry a UUID string under CONTAINER_ID before the view is
 * created.
 */
package com.renrirex.comments.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.renrirex.comments.R
import com.renrirex.comments.utils.applyStatusBarTopInset
import com.renrirex.comments.utils.commentsDarkBackgroundColor
import com.renrirex.comments.utils.commentsTheme
import com.renrirex.comments.utils.defaultVFSettings
import com.renrirex.comments.utils.doWithAttachedActivity
import com.renrirex.core.navigation.MainNavigator
import com.dorvolia.src.fragments.profile.VFProfileFragment
import com.dorvolia.src.interfaces.VFActionsInterface
import com.dorvolia.src.interfaces.VFCustomUIInterface
import com.dorvolia.src.model.local.VFActionData
import com.dorvolia.src.model.local.VFActionType
import com.dorvolia.src.model.local.VFCustomViewType
import com.dorvolia.src.model.local.VFNotificationPresentationAction
import com.dorvolia.src.model.local.VFProfilePresentationType
import com.dorvolia.src.model.local.VFTheme

import dagger.hilt.android.AndroidEntryPoint

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class CommentsProfileFragment : Hilt_CommentsProfileFragment(), VFActionsInterface, VFCustomUIInterface {

  @Inject
  lateinit var mainNavigator: MainNavigator

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? = inflater.inflate(R.layout.fragment_comments_profile, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.applyStatusBarTopInset()
    addProfileFragment()
  }

  /**
   * A null type and any action type not listed here are ignored, as are notification presentation
   * types other than profile and content.
   */
  override fun onNewAction(actionType: VFActionType?, action: VFActionData?) {
    when (actionType) {
      VFActionType.authPressed -> startLogin(action)
      VFActionType.trendingArticlePressed -> openArticle(action)
      VFActionType.closeProfilePressed -> requireActivity().onBackPressed()
      VFActionType.notificationPressed -> {
        when (action?.notificationPresentationAction?.notificationPresentationType) {
          VFNotificationPresentationAction.VFNotificationPresentationType.profile -> {
            // The new screen gets a bundle holding only CONTAINER_ID, set from the notification's
            // user UUID.
            mainNavigator.navigateToCommentsProfile(
              activity = requireActivity(),
              bundle = bundleOf(
                "CONTAINER_ID" to action?.notificationPresentationAction?.userUUID.toString(),
              ),
            )
          }

          VFNotificationPresentationAction.VFNotificationPresentationType.content -> {
            mainNavigator.navigateToComments(
              activity = requireActivity(),
              bundle = (arguments?.deepCopy() ?: bundleOf()).apply {
                remove("CONTAINER_ID")
                remove("FOCUS_CONTENT_UUID")
                putString("CONTAINER_ID", action?.notificationPresentationAction?.containerId)
                putString(
                  "FOCUS_CONTENT_UUID",
                  action?.notificationPresentationAction?.contentUUID?.toString() ?: "",
                )
              },
            )
          }
          else -> {}
        }
      }
      else -> {}
    }
  }

  private fun startLogin(action: VFActionData?) {
    // The coroutine runs in lifecycleScope, so it is cancelled when this fragment's lifecycle is
    // destroyed.
    lifecycleScope.launch {
      mainNavigator.navigateToAuthenticationFromComments(activity = requireActivity())
    }
  }

  private fun openArticle(action: VFActionData?) {
    action?.trendingPressedAction?.let { trending ->
      lifecycleScope.launch {
        mainNavigator.navigateToMain(
          activity = requireActivity(),
          deeplink = "selrivik://articles/${trending.articleMetadata.url}",
        )
      }
    }
  }

  override fun customizeView(
    theme: VFTheme?,
    customViewType: VFCustomViewType?,
    view: View?,
  ) {
    // Only the dark theme and these three background view types are recolored. Every other view
    // keeps the library's own styling.
    if (theme == VFTheme.dark &&
      (
        customViewType == VFCustomViewType.previewBackgroundView ||
          customViewType == VFCustomViewType.trendingVerticalBackground ||
          customViewType == VFCustomViewType.trendingCarouselBackground
        )
    ) {
      doWithAttachedActivity {
        view?.apply {
          // The receiver of doWithAttachedActivity supplies the context for the color lookup.
          setBackgroundColor(commentsDarkBackgroundColor(this@doWithAttachedActivity))
        }
      }
    }
  }

  private fun addProfileFragment() {
    val configuration = defaultVFSettings(requireContext())
    // The stored string is matched against the enum names, and a missing or unrecognised value
    // falls back to profile.
    val profileType = when (arguments?.getString("USER_PRESENTATION_TYPE")) {
      VFProfilePresentationType.profile.toString() -> VFProfilePresentationType.profile
      VFProfilePresentationType.feed.toString() -> VFProfilePresentationType.feed
      else -> VFProfilePresentationType.profile
    }
    // UUID.fromString throws if CONTAINER_ID is absent or is not a valid UUID string.
    val viaFourChat = VFProfileFragment.newInstance(
      UUID.fromString(arguments?.getString("CONTAINER_ID")),
      profileType,
      configuration,
    )
    // Registering this fragment routes the child's actions to onNewAction and its view hooks to
    // customizeView.
    viaFourChat.setActionCallback(this)
    viaFourChat.setCustomUICallback(this)
    viaFourChat.setTheme(commentsTheme(requireActivity()))
    // replace swaps out any fragment already in profile_container, so a new one is not stacked
    // each time the view is created.
    childFragmentManager.beginTransaction()
      .replace(R.id.profile_container, viaFourChat)
      .commit()
  }
}
