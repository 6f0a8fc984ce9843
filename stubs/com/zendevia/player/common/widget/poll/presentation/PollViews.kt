// Stand-in for the video page's poll views (player/common/widget/poll/presentation, left out: their
// view models call poll events, use cases, adapters and a view binding that are absent or of
// another version; PollViewV1 itself is absent): the poll is not drawn, so the page shows no poll
// and reports no answer.
package com.zendevia.player.common.widget.poll.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

internal class PollViewV1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    fun init(showQuestionLabel: Boolean, onPollAnswered: (interactionId: String, selectedOption: String) -> Unit) {}

    fun requestExpand() {}
}

internal class PollViewForVideoV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** No poll is drawn, so [onVisibilityChanged] is told it is hidden. */
    fun init(
        isPermanent: Boolean,
        onVisibilityChanged: (isVisible: Boolean) -> Unit = {},
        onPollAnswered: (interactionId: String, answerId: String) -> Unit = { _, _ -> },
    ) {
        onVisibilityChanged(false)
    }

    fun requestExpand() {}

    fun onScreenOrientationChanged() {}

    fun onFragmentAspectRatioChanged(aspectRatio: Float, parentWidth: Int) {}
}
