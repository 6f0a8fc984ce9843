/*
 * Backs a fragment-state pager with a list of PagerItem that AsyncListDiffer diffs in the
 * background and commits to this adapter. Item count, ids, membership checks and fragment creation
 * all read asyncDiffer.currentList, so they always agree with the last committed list. setItems is
 * the only way the list changes. The private createFragment picks a fragment class from the item
 * type, and the two flags choose between the V2 and the older fragment of each type.
 */
package com.zendevia.player.pager.internal.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AsyncListDiffer
import com.zendevia.common.feed.Livestream
import com.zendevia.player.common.widget.OrientationAwareFragmentStateAdapter
import com.zendevia.player.pager.PagerItem
import com.zendevia.player.pager.livestreamplayer.completed.CompletedFragment
import com.zendevia.player.pager.livestreamplayer.live.LiveFragment
import com.zendevia.player.pager.livestreamplayer.live.LiveFragmentV2
import com.zendevia.player.pager.livestreamplayer.replay.ReplayFragment
import com.zendevia.player.pager.livestreamplayer.replay.ReplayFragmentV2
import com.zendevia.player.pager.livestreamplayer.trailer.TrailerFragment
import com.zendevia.player.pager.livestreamplayer.trailer.TrailerFragmentV2
import com.zendevia.player.pager.videoplayer.VideoPlayerFragment
import com.zendevia.player.pager.videoplayer.VideoPlayerFragmentV2

internal class ViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val parentScopeId: String,
    private val isNewLivestreamPlayerEnabled: Boolean,
    private val isNewVideoPlayerEnabled: Boolean,
) : OrientationAwareFragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The adapter itself receives the diff's insert, remove, move and change updates, so the pager
     * animates list changes instead of rebinding everything.
     */
    private val asyncDiffer = AsyncListDiffer(this, PagerDiffUtil())

    override fun createFragment(position: Int): Fragment = with(asyncDiffer.currentList[position]) {
        createFragment(this)
    }

    /**
     * Returns 0 before the first list is committed, so the pager shows nothing until then.
     */
    override fun getItemCount(): Int = asyncDiffer.currentList.size

    /**
     * FragmentStateAdapter keys fragments by this id, so each item needs a stable id that is
     * unique in the list.
     */
    override fun getItemId(position: Int): Long = asyncDiffer.currentList[position].id

    /**
     * Must agree with getItemId: an id missing here lets FragmentStateAdapter remove that fragment
     * and its saved state.
     */
    override fun containsItem(itemId: Long): Boolean = asyncDiffer.currentList.any { it.id == itemId }

    /**
     * Guards only the upper bound: with 3 items, position 3 returns null, but a negative position
     * still throws.
     */
    fun getItem(position: Int): PagerItem? =
        if (position < itemCount) asyncDiffer.currentList[position] else null

    /**
     * The callback runs after the new list is committed, so code in it can rely on getItem and
     * itemCount showing the new items.
     */
    fun setItems(newItems: List<PagerItem>, onSetItemsCallback: Runnable) =
        asyncDiffer.submitList(newItems, onSetItemsCallback)

    /**
     * The `when` covers every ItemType with no else branch, so adding an enum value will not
     * compile until it gets a case here.
     */
    private fun createFragment(pagerItem: PagerItem): Fragment = with(pagerItem) {
        when (type) {
            PagerItem.ItemType.VIDEO -> {
                if (isNewVideoPlayerEnabled) {
                    VideoPlayerFragmentV2.newInstance(feedElement.id, parentScopeId)
                } else {
                    VideoPlayerFragment.newInstance(feedElement.id, parentScopeId)
                }
            }

            PagerItem.ItemType.LIVE -> {
                // Throws ClassCastException if a LIVE item does not carry a Livestream.
                val livestream = (feedElement as Livestream)

                if (isNewLivestreamPlayerEnabled) {
                    // The same livestream id is passed as both streamableId and videoId.
                    LiveFragmentV2.newInstance(
                        parentScopeId = parentScopeId,
                        streamableId = feedElement.id,
                        videoId = feedElement.id,
                        isRestream = livestream.isReStreamEvent()
                    )
                } else {
                    LiveFragment.newInstance(
                        parentScopeId = parentScopeId,
                        streamableId = feedElement.id,
                        videoId = feedElement.id,
                        isRestream = livestream.isReStreamEvent()
                    )
                }
            }

            PagerItem.ItemType.REPLAY -> {
                if (isNewLivestreamPlayerEnabled) {
                    ReplayFragmentV2.newInstance(
                        parentScopeId = parentScopeId,
                        streamableId = feedElement.id,
                        videoId = feedElement.id,
                    )
                } else {
                    ReplayFragment.newInstance(
                        parentScopeId = parentScopeId,
                        streamableId = feedElement.id,
                        videoId = feedElement.id,
                    )
                }
            }

            // Trailers are gated by the video player flag, not the livestream flag, and play the
            // trailer's own id while keeping the livestream id for context.
            PagerItem.ItemType.TRAILER -> {
                val livestream = (feedElement as Livestream)

                if (isNewVideoPlayerEnabled) {
                    TrailerFragmentV2.newInstance(
                        parentScopeId = parentScopeId,
                        videoId = livestream.trailer.id,
                        livestreamId = feedElement.id
                    )
                } else {
                    TrailerFragment.newInstance(
                        parentScopeId = parentScopeId,
                        videoId = livestream.trailer.id,
                        livestreamId = feedElement.id
                    )
                }
            }

            PagerItem.ItemType.COMPLETED -> {
                CompletedFragment.newInstance(
                    parentScopeId = parentScopeId,
                    videoInfoId = feedElement.id,
                )
            }
        }
    }
}
