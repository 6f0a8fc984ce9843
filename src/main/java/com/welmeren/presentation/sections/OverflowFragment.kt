/*
 * Hosts a child container that starts with the overflow item list and can swap in a downloads page
 * for one series. The fragment waits for the activity's onCreate, then registers a back handler
 * and adds the first child. The back handler works down the child back stack and restores the
 * bottom navigation when it leaves the downloads page. The DownloadsListener callbacks reach the
 * downloads child through its "downloads" tag.
 */
package com.welmeren.presentation.sections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welmeren.presentation.main.MainActivity
import com.welmeren.presentation.base.BaseFragment
import com.welmeren.presentation.downloads.DownloadsFragment
import uk.selrivik.app.R

class OverflowFragment : BaseFragment(), DownloadsFragment.DownloadsListener {

    companion object {
        @JvmStatic
        fun newInstance(menuItemTitle: String?): OverflowFragment {
            val overflowFragment = OverflowFragment()
            val args = Bundle()
            args.putString("MENU_ITEM_TITLE", menuItemTitle)
            overflowFragment.arguments = args
            return overflowFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.overflow_section_fragment, container, false)
    }

    /**
     * Does nothing while no downloads child is shown.
     */
    override fun refreshDownloads() {
        //Refresh current items in downloads screen
        val fragment = childFragmentManager.findFragmentByTag("downloads")
        if (fragment != null) {
            (fragment as DownloadsFragment).refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the activity has already passed onCreate, the lifecycle delivers onCreate to this
        // observer straight away. The observer removes itself, so the setup runs once.
        val localActivity = activity as ComponentActivity?
        localActivity?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                val title = arguments?.getString("MENU_ITEM_TITLE", "")

                val localActivity = activity as ComponentActivity?
                localActivity?.onBackPressedDispatcher?.addCallback(
                    viewLifecycleOwner,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            // With more than one entry, only pop. With exactly one entry (the
                            // downloads page over the base list), show the bottom navigation
                            // again, then pop. With none, pass the press on.
                            if (childFragmentManager.backStackEntryCount > 1) {
                                childFragmentManager.popBackStack()
                            } else if (childFragmentManager.backStackEntryCount > 0) {
                                onFullScreenChanged(false)
                                childFragmentManager.popBackStack()
                            } else {
                                // The callback turns itself off before dispatching again.
                                // Otherwise the dispatcher would call it again, and it would
                                // recurse.
                                this.isEnabled = false
                                val localActivity = activity as ComponentActivity?
                                localActivity?.onBackPressedDispatcher?.onBackPressed()
                            }
                        }
                    })

                // The item list is added without a back-stack entry, so it is the base state that
                // a count of zero means.
                childFragmentManager.beginTransaction()
                    .add(R.id.sectionFragmentContainer, OverflowItemsFragment.newInstance(title), "")
                    .commit()
            }
        })
    }

    /**
     * A true value hides the bottom navigation and false shows it. Hosts other than MainActivity
     * are ignored.
     */
    fun onFullScreenChanged(fullScreen: Boolean) {
        if (activity is MainActivity) {
            (activity as MainActivity).setBottomNavVisible(!fullScreen)
        }
    }

    override fun showDownloads(seriesId: String) {
        // Added to the back stack so the back handler can pop it. The "downloads" tag lets
        // refreshDownloads find it.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right
            )
            .replace(
                R.id.sectionFragmentContainer,
                DownloadsFragment.newInstanceForSeries(seriesId),
                "downloads"
            ).addToBackStack("")
            .commit()
    }

    override fun updateMainActivity(showDownload: Boolean) {
        // The edit action is offered while the downloads page shows downloads.
        (activity as? MainActivity)?.setOptionsHidden(showDownload)
    }

    /**
     * Does nothing when no downloads child is present.
     */
    override fun onEditClicked() {
        (childFragmentManager.findFragmentByTag("downloads") as DownloadsFragment?)?.toggleEdit()
    }
}
