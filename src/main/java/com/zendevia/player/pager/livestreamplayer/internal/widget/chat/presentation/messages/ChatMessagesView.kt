package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerItemChatMessageBinding
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerMissedMessagesBinding
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModelProvider
import com.zendevia.uikit.util.FadingEdgeLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class ChatMessagesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FadingEdgeLayout(context, attrs), ViewScopeComponent {

    override val view: View = this

    override val scope: DiScope = EmptyScope()

    private val messageAdapter = Adapter()
    private val holder =
        ParametersHolder()
    /**
     * Resolved on first access. It throws when no ViewModelStoreOwner is found for this view.
     */
    private val viewModel: ChatMessagesViewModel by SynchronizedLazyImpl({
        val key = createKey("", ChatMessagesViewModel::class.java)
        val factory = summonFactory(this, key, holder) as ViewModelProvider.Factory
        val owner = findNearestViewModelStoreOwner(view)
            ?: throw IllegalArgumentException("Cannot find ViewModelStoreOwner")
        ScopedViewModelProvider.obtainScopedViewModel(
            this,
            key,
            ViewModelProvider(owner, factory),
            ChatMessagesViewModel::class.java
        ) as ChatMessagesViewModel
    }, null)

    var onChatMessagesClickListener: ChatMessagesClickListener? = null
    var onChatMessageStateChangeListener: ChatMessageUiStateChangeListener? = null

    private val recyclerView: RecyclerView
    private val missingMessagesBinding: FwLivestreamPlayerMissedMessagesBinding

    /**
     * Touch listener of the messages list that can enable or disable its vertical scroll
     */
    private val onRecyclerViewGestureTouchListener: RecyclerViewGestureTouchListener

    init {
        gravity = Gravity.START or Gravity.BOTTOM
        orientation = LinearLayoutCompat.VERTICAL

        recyclerView = initRecyclerView()

        missingMessagesBinding = initMissingMessagesView()

        // The list is added first so the missed-messages label sits below it.
        this.addView(recyclerView)
        this.addView(missingMessagesBinding.root)

        // stackFromEnd keeps short lists anchored to the bottom, next to the newest message.
        recyclerView.layoutManager = LinearLayoutManager(context).apply {
            stackFromEnd = true
        }
        recyclerView.adapter = messageAdapter

        onRecyclerViewGestureTouchListener = RecyclerViewGestureTouchListener(context) { expandView() }
    }

    private suspend fun render(state: ChatMessageViewUiState) {
        if (state.isExpanded) expand() else collapse()
        render(state.missedMessagesViewUiState)
    }

    private suspend fun render(state: MissedMessageViewUiState) {
        // True only when some item after the last fully visible one remains, measured after the
        // resize delay.
        val numberVisibleLastItems = shouldDrawMissingMessages()
        missingMessagesBinding.root.visibility =
            if (state.isVisible && numberVisibleLastItems) View.VISIBLE else View.GONE

        missingMessagesBinding.root.text =
            when {
                // Above 9 the fixed max text replaces the count, exactly 1 uses the singular
                // string, and 0 or 2..9 use the plural string with the number.
                state.numberOfMissedMessages > MAX_NUMBER_DISPLAYED_FOR_MISSED_MESSAGES -> {
                    resources.getString(
                        R.string.fw_livestream_player__missed_messages,
                        resources.getString(R.string.fw_livestream_player__missed_messages_max_display_value)
                    )
                }
                state.numberOfMissedMessages == 1 -> {
                    resources.getString(
                        R.string.fw_livestream_player__missed_message,
                        state.numberOfMissedMessages.toString()
                    )
                }
                else -> {
                    resources.getString(
                        R.string.fw_livestream_player__missed_messages,
                        state.numberOfMissedMessages.toString()
                    )
                }
            }

        // Mark as read when all messages are visible
        if (!numberVisibleLastItems) {
            viewModel.onMarkAsReadMissingMessages()
        }
    }

    private suspend fun collapse() {
        onRecyclerViewGestureTouchListener.enableVerticalScroll(false)

        // The params are changed and then reassigned because setLayoutParams requests a new layout
        // and changing the field alone does not.
        val layoutParams = layoutParams
        layoutParams.height = getPercentageHeightFromParent(COLLAPSED_HEIGHT_PERCENTAGE)

        this@ChatMessagesView.layoutParams = layoutParams

        onChatMessageStateChangeListener?.onExpandedStateChanged(false)

        scrollToLastVisibleChatMessage()
    }

    private fun expand() {
        onRecyclerViewGestureTouchListener.enableVerticalScroll(true)

        val layoutParams = layoutParams
        layoutParams.height = getPercentageHeightFromParent(EXPANDED_HEIGHT_PERCENTAGE)

        this@ChatMessagesView.layoutParams = layoutParams

        onChatMessageStateChangeListener?.onExpandedStateChanged(true)
    }

    private fun getPercentageHeightFromParent(percentage: Float): Int {
        // With a parent height of 2000 px this gives 200 px collapsed (0.1) and 500 px expanded
        // (0.25). A parent not yet laid out yields 0.
        val parentHeight = (parent as View).height
        return (parentHeight * percentage).toInt()
    }

    private fun initMissingMessagesView(): FwLivestreamPlayerMissedMessagesBinding {
        return FwLivestreamPlayerMissedMessagesBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        ).also {
            it.root.layoutParams =
                LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                ).also { layoutParam ->
                    layoutParam.topMargin =
                        resources.getDimensionPixelSize(com.zendevia.uikit.R.dimen.fw__space_normal)
                }
            it.root.setOnClickListener {
                // Scrolls to the end of the list as it is when the label is clicked.
                viewModel.sendUiAction(UiAction.ScrollToEnd(viewModel.messagesFlow.value.size))
            }
        }
    }

    private fun initRecyclerView(): RecyclerView {
        val newRecyclerView = RecyclerView(context)
        // Zero height with weight 1 lets the list take the space the label leaves.
        newRecyclerView.layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            0
        ).apply {
            weight = 1f
        }
        newRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reaching the end of the list counts as reading the missed messages.
                if (!recyclerView.canScrollVertically(UP)) {
                    viewModel.onMarkAsReadMissingMessages()
                }
            }
        })

        return newRecyclerView
    }

    private fun scrollToEnd(numberOfMessages: Int) {
        // make sure to scroll when not user is scrolling to avoid disturbing the scroll gesture
        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_DRAGGING && numberOfMessages > 0) {
            // The last index is count - 1, and the check above rules out a negative position.
            recyclerView.scrollToPosition(numberOfMessages - 1)
            viewModel.onMarkAsReadMissingMessages()
        }
    }

    override fun onScopeUnBinding() {
        recyclerView.removeOnItemTouchListener(onRecyclerViewGestureTouchListener)
    }

    fun collapseView() {
        viewModel.sendUiAction(UiAction.Collapse)
    }

    fun expandView() {
        viewModel.onExpand()
    }

    /**
     * Must be called once the view is attached to a tree with a LifecycleOwner, otherwise it
     * throws. All collectors stop with that lifecycle.
     */
    fun init() {
        val lifecycleOwner = findViewTreeLifecycleOwner()
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")

        bindDiToViewLifecycle()

        val lifecycleScope = lifecycleOwner.lifecycleScope

        lifecycleScope.launch {
            // The auto-scroll flag is read before the new list is submitted, so the view follows
            // new messages only if the user was already at the end.
            viewModel.messagesFlow.collect { messages ->
                submitList(messages, !recyclerView.canScrollVertically(UP))
            }
        }

        lifecycleScope.launch {
            viewModel.actionsFlow.collect { action ->
                when (action) {
                    is UiAction.ScrollToEnd -> scrollToEnd(action.numberOfMessages)
                    UiAction.Collapse -> viewModel.onCollapse()
                    else -> Unit
                }
            }
        }

        lifecycleScope.launch {
            // collectLatest cancels a render still waiting in its 250 ms delays when a newer state
            // arrives, so only the latest state finishes rendering.
            viewModel.chatMessageUiStateFlow.collectLatest { state ->
                render(state)
            }
        }

        // Added here and removed in onScopeUnBinding so the pair stays balanced.
        recyclerView.addOnItemTouchListener(onRecyclerViewGestureTouchListener)
    }

    private suspend fun scrollToLastVisibleChatMessage() {
        // Giving enough time for the resize of the view
        delay(DEFAULT_DELAY_MS)

        val lastVisibleItem =
            (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // Scrolling to the item that was last visible after the height shrinks keeps it on screen.
        recyclerView.scrollToPosition(lastVisibleItem)
    }

    private suspend fun shouldDrawMissingMessages(): Boolean {
        // Giving enough time for the resize of the view
        delay(DEFAULT_DELAY_MS)

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // An empty adapter gives -1, and findLastCompletelyVisibleItemPosition returns -1 when
        // nothing is visible, so -1 > -1 is false and no banner shows. With 20 items and item 15
        // the last fully visible, 19 > 15 gives true.
        val itemBound = (recyclerView.adapter?.itemCount ?: 1) - 1
        return itemBound > layoutManager.findLastCompletelyVisibleItemPosition()
    }

    private fun submitList(
        messages: List<ChatMessagesView.MessageItem>,
        enableAutoScroll: Boolean
    ) {
        messageAdapter.submitList(messages)

        if (enableAutoScroll) {
            // ListAdapter diffs asynchronously, so the new items may not be in the adapter yet
            // when submitList returns; the scroll is deferred by 100 ms.
            postDelayed({
                scrollToEnd(messages.size)
            }, SCROLL_TO_END_DELAY_MS)
        }
    }

    class Adapter : ListAdapter<MessageItem, MessageViewHolder>(MessageDiffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
            val binding = FwLivestreamPlayerItemChatMessageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MessageViewHolder(binding)
        }

        override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
            val message = getItem(position)
            holder.bind(message)
        }
    }

    class MessageDiffCallback : DiffUtil.ItemCallback<MessageItem>() {
        /**
         * Identity is the id alone. Contents use data class equality, so any changed field rebinds
         * the row.
         */
        override fun areItemsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean =
            oldItem == newItem
    }

    class MessageViewHolder(private val binding: FwLivestreamPlayerItemChatMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MessageItem) {
            binding.tvUserName.text = item.username
            binding.tvMessage.text = item.message
            // Visibility is reset on every bind because recycled holders may still show a previous
            // icon.
            binding.ivIcon.isVisible = item.iconRes != null
            item.iconRes?.let { binding.ivIcon.setImageResource(it) }
        }
    }

    data class MessageItem(
        val id: String,
        val username: String,
        val message: String,
        val elapsedTime: Double,
        @DrawableRes val iconRes: Int? = null,
        val privateThreadOwnerId: String? = null,
        val reply: Reply? = null,
        val couponCode: String? = null,
        val discountDescription: String? = null
    ) {
        companion object {
            private const val COUPON_MESSAGE_PREFIX = "coupon_message"

            fun isCouponMessageId(messageId: String): Boolean {
                return messageId.startsWith(COUPON_MESSAGE_PREFIX)
            }
        }

        data class Reply(
            val messageId: String,
            val text: String,
            val username: String
        )

        /**
         * For coupon ids the message text carries the product id. All other ids give null.
         */
        val productId: String?
            get() {
                if (isCouponMessageId(id)) {
                    return message
                }
                return null
            }

        /**
         * A coupon id alone is not enough; the code and the description must both be present.
         */
        val isCouponMessage: Boolean
            get() {
                return isCouponMessageId(id) &&
                    this.couponCode != null &&
                    this.discountDescription != null
            }
    }

    interface ChatMessagesClickListener {
        fun onChatMessagesClick()
    }

    interface ChatMessageUiStateChangeListener {
        fun onExpandedStateChanged(isExpanded: Boolean)
    }

    companion object {
        private const val COLLAPSED_HEIGHT_PERCENTAGE = 0.1f
        private const val EXPANDED_HEIGHT_PERCENTAGE = 0.25f
        private const val DEFAULT_DELAY_MS = 250L
        private const val SCROLL_TO_END_DELAY_MS = 100L
        /**
         * canScrollVertically with a positive direction checks whether more content lies toward
         * the end of the list, so a false result means the list already shows its last item.
         */
        private const val UP = 1
        private const val MAX_NUMBER_DISPLAYED_FOR_MISSED_MESSAGES = 9
    }
}
