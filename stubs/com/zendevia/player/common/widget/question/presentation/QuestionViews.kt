// Stand-in for the video page's question views (player/common/widget/question/presentation, left
// out: their view models call question events, use cases and a view binding that are absent or of
// another version): the question is not drawn, so the page shows no question and sends no answer.
package com.zendevia.player.common.widget.question.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zendevia.player.common.widget.question.data.model.QuestionAnswerTracking

internal class QuestionViewForVideoV1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    fun init(
        onOpened: (Boolean) -> Unit = {},
        onVisibilityChanged: (Boolean) -> Unit = {},
        onQuestionAnswered: (QuestionAnswerTracking) -> Unit,
    ) {
        onVisibilityChanged(false)
    }

    fun onScreenOrientationChanged() {}
}

internal class QuestionViewForVideoV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** No question is drawn, so [onVisibilityChanged] is told it is hidden. */
    fun init(
        onOpened: (Boolean) -> Unit = {},
        onVisibilityChanged: (Boolean) -> Unit = {},
        onQuestionAnswered: (QuestionAnswerTracking) -> Unit,
    ) {
        onVisibilityChanged(false)
    }

    fun onScreenOrientationChanged() {}

    fun onFragmentAspectRatioChanged(aspectRatio: Float, parentWidth: Int) {}
}
