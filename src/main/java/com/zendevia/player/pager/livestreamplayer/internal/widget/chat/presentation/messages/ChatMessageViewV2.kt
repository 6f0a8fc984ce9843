/*
 * Shows a livestream chat as a bottom-anchored RecyclerView inside an expandable layout, driven by
 * a ChatMessagesViewModel that is resolved lazily through the DI factory and the nearest
 * ViewModelStoreOwner. Once init() has run, three coroutines on the lifecycle owner's scope
 * collect messages, actions and UI state. Message lists go through submitList. UI states go
 * through render, which shows or hides the chat, expands or collapses it, and marks missed
 * messages as read once the last item is completely visible. The Adapter gives each item a reply,
 * coupon or normal holder. A scroll-to-last button is shown whenever the last item is not
 * completely visible.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.chat.ChatStyle
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerItemChatMessageV2Binding
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerItemCouponMessageBinding
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerItemReplyBinding
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewChatMessageV2Binding
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModelProvider
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessagesView.MessageItem
import com.zendevia.uikit.widget.doOnScrollStateChanged
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class ChatMessageViewV2(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayoutCompat(context, attributeSet), ViewScopeComponent {

    /**
     * View type ids used by the Adapter, the wait used before reading layout positions, and UP, a
     * positive direction for canScrollVertically that checks whether the list can still move
     * toward its last item.
     */
    private companion object {
        private const val ITEM_NORMAL_MESSAGE = 0
        private const val ITEM_REPLY = 1
        private const val ITEM_COUPON_MESSAGE = 2
        private const val DEFAULT_DELAY_MS = 250L
        private const val UP = 1

        /**
         * Sets the drawable's bounds to its intrinsic size because ImageSpan draws within those
         * bounds; a drawable left with empty bounds would draw nothing.
         */
        private fun getIcon(text: ChatMessagesView.MessageItem, context: Context): Drawable? {
            val icon = getIconResV2(text)?.let { replacement ->
                ContextCompat.getDrawable(context, replacement)?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }
            }

            return icon
        }

        /**
         * Only the three listed iconRes values give a drawable; any other value gives null, so the
         * message gets no icon and no leading spaces.
         */
        private fun getIconResV2(message: MessageItem): Int? {
            return when (message.iconRes) {
                R.drawable.fw_livestream_player__ic_chat_host -> R.drawable.fw_livestream_player__ic_chat_host_v2
                R.drawable.fw_livestream_player__ic_chat_moderator -> R.drawable.fw_livestream_player__ic_chat_moderator_v2
                R.drawable.fw_livestream_player__ic_chat_ai_assistant_v2 -> R.drawable.fw_livestream_player__ic_chat_ai_assistant_v2
                else -> null
            }
        }

        /**
         * Any reply, private or not, sends the item to the reply layout.
         */
        private fun getHasReply(message: MessageItem): Boolean {
            return message.reply != null
        }

        /**
         * Needs an owner id that is not null, blank or "0", plus a reply; for example, owner id
         * "0" with a reply gives false and hides the private label.
         */
        private fun isPrivateReply(message: MessageItem): Boolean {
            return !message.privateThreadOwnerId.isNullOrBlank() && message.privateThreadOwnerId != "0" && message.reply != null
        }
    }

    /**
     * Built on first access: the empty-qualifier key and the DI factory feed a ViewModelProvider
     * on the nearest store owner. requireNotNull throws if no owner is found, so nothing may touch
     * viewModel before the view can find one.
     */
    internal val viewModel: ChatMessagesViewModel by SynchronizedLazyImpl<ChatMessagesViewModel>({
        val paramsHolder = ParametersHolder()
        val key = createKey("", ChatMessagesViewModel::class.java)
        val factory = summonFactory(this, key, paramsHolder) as ViewModelProvider.Factory
        val owner = requireNotNull(findNearestViewModelStoreOwner(view)) { "Cannot find ViewModelStoreOwner" }
        ScopedViewModelProvider.obtainScopedViewModel(
            this,
            key,
            ViewModelProvider(owner, factory),
            ChatMessagesViewModel::class.java
        ) as ChatMessagesViewModel
    }, null)

    /**
     * Looked up once under its qualifier, giving null when the scope has no style; init() hands
     * the value to the adapter.
     */
    private val chatStyle: ChatStyle? by lazy {
        scope.provideOrNull(createKey("CHAT_STYLE_QUALIFIER", ChatStyle::class.java), ParametersHolder()) as ChatStyle?
    }

    override val view: View = this
    override val scope: DiScope = EmptyScope()
    private val messageAdapter = Adapter()

    /**
     * Inflated and attached to this layout while properties initialize, which runs before the init
     * block below, so recyclerView and the other views are ready there.
     */
    private val childBinding = FwLivestreamPlayerViewChatMessageV2Binding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    interface ChatMessageUiStateChangeListener {
        fun onExpandedStateChanged(isExpanded: Boolean)
    }

    interface ChatMessagesClickListener {
        fun onChatMessagesClick()
    }

    var onChatMessageStateChangeListener: ChatMessageUiStateChangeListener? = null
    var onChatMessagesClickListener: ChatMessagesClickListener? = null

    internal val recyclerView: RecyclerView
        get() = childBinding.recyclerView

    private val scrollToLast: View
        get() = childBinding.scrollToLast

    /**
     * A gesture recognised on the list sends Expand; expand() and collapse() switch its vertical
     * scrolling. It is registered in init() and removed in onScopeUnBinding().
     */
    private val onRecyclerViewGestureTouchListener =
        RecyclerViewGestureTouchListener(context) { viewModel.sendUiAction(UiAction.Expand) }

    init {
        // Bottom gravity keeps the chat pinned to the lower edge when it is shorter than the
        // layout.
        gravity = Gravity.START or Gravity.BOTTOM
        orientation = VERTICAL
        initRecyclerView()
        initMissingMessagesView()
        // A toggle tap is turned into a UiAction for the view model; the resulting state comes
        // back through chatMessageUiStateFlow into render, which calls expand() or collapse().
        childBinding.expandLayout.setToggleInterceptor {
            viewModel.sendUiAction(
                if (it.isExpanded) UiAction.Collapse else UiAction.Expand
            )
            return@setToggleInterceptor
        }
        childBinding.expandLayout.addExpandableLayoutChangeListener { isExpanded ->
            onChatMessageStateChangeListener?.onExpandedStateChanged(isExpanded)
        }

        // An empty list leaves the click without effect. Otherwise the click jumps to the last
        // item. The visibility check is posted because scrollToPosition only takes effect on the
        // next layout pass.
        childBinding.scrollToLast.setOnClickListener {
            val itemCount = recyclerView.adapter?.itemCount ?: 0
            val hasUnreadMessage = itemCount > 0
            if (!hasUnreadMessage) return@setOnClickListener

            scrollToEnd(itemCount)
            recyclerView.post {
                updateScrollToLastIconVisible()
            }
        }
    }

    /**
     * A hidden state returns early, so expansion and missed-message handling are skipped until the
     * chat is visible again.
     */
    private suspend fun render(chatMessageViewUiState: ChatMessageViewUiState) {
        if (!chatMessageViewUiState.isVisible) {
            childBinding.root.visibility = View.GONE
            return
        }
        childBinding.root.visibility = View.VISIBLE
        if (chatMessageViewUiState.isExpanded) {
            expand()
        } else {
            collapse()
        }
        render(chatMessageViewUiState.missedMessagesViewUiState)
    }

    /**
     * The state argument is not read. After the shared delay, missed messages are marked read only
     * when the last item is completely visible. Because the caller uses collectLatest, a newer
     * state cancels this during the delay.
     */
    private suspend fun render(missedMessagesViewUiState: MissedMessageViewUiState) {
        if (shouldDrawMissingMessages().not()) {
            viewModel.onMarkAsReadMissingMessages()
        }
    }

    /**
     * Scrolling is disabled before collapsing. After the delay, the list scrolls to the item that
     * is then the last visible one, so the collapsed view keeps showing it.
     */
    private suspend fun collapse() {
        onRecyclerViewGestureTouchListener.enableVerticalScroll(false)
        childBinding.expandLayout.collapse()
        scrollToLastVisibleChatMessage()
    }

    private fun expand() {
        onRecyclerViewGestureTouchListener.enableVerticalScroll(true)
        childBinding.expandLayout.expand()
    }

    private fun initMissingMessagesView() {
        // Do nothing
    }

    /**
     * stackFromEnd fills the list from the bottom the way a chat does. The item animator is
     * cleared so new rows appear without animation.
     */
    private fun initRecyclerView() {
        val newLayoutManager = LinearLayoutManager(context).apply {
            stackFromEnd = true
        }
        recyclerView.layoutManager = newLayoutManager
        recyclerView.adapter = messageAdapter
        recyclerView.itemAnimator = null

        // Reaching the end in any scroll state marks missed messages read; button visibility is
        // only recomputed once scrolling has settled to idle.
        recyclerView.doOnScrollStateChanged { recyclerView, newState ->
            val hasReachedEnd = recyclerView.canScrollVertically(UP).not()
            if (hasReachedEnd) {
                viewModel.onMarkAsReadMissingMessages()
            }
            val notScrolling = newState == RecyclerView.SCROLL_STATE_IDLE
            if (notScrolling) {
                updateScrollToLastIconVisible()
            }
        }
    }

    /**
     * Skipped while the user is dragging, so incoming messages do not pull the list away from the
     * finger, and skipped for a count of zero or less. Five messages scroll to position 4, then
     * missed messages are marked read.
     */
    internal fun scrollToEnd(numberOfMessages: Int) {
        val disableScroll = recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
        if (disableScroll || numberOfMessages <= 0) return
        recyclerView.scrollToPosition(numberOfMessages - 1)
        viewModel.onMarkAsReadMissingMessages()
    }

    /**
     * The layout manager is read only after DEFAULT_DELAY_MS, so the position comes from the
     * layout as it stands once the collapse has been requested.
     */
    private suspend fun scrollToLastVisibleChatMessage() {
        delay(DEFAULT_DELAY_MS)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        recyclerView.scrollToPosition(layoutManager.findLastVisibleItemPosition())
    }

    /**
     * With 10 items and the last completely visible at 7, 9 > 7 gives true. An empty list gives -1
     * against the layout manager's -1 for no position, which is false.
     */
    private suspend fun shouldDrawMissingMessages(): Boolean {
        delay(DEFAULT_DELAY_MS)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastMessagePosition = recyclerView.adapter?.itemCount?.minus(1) ?: 0
        val lastVisibleChatMessagePosition = layoutManager.findLastCompletelyVisibleItemPosition()
        return lastMessagePosition > lastVisibleChatMessagePosition
    }

    /**
     * Routes through the view model like the toggle, so the collapse arrives via render.
     */
    fun collapseView() {
        viewModel.sendUiAction(UiAction.Collapse)
    }

    /**
     * The commit callback runs once the diff is applied; post defers the follow-up until after the
     * next layout. With auto-scroll the list jumps to messages.size - 1; otherwise only the button
     * is updated.
     */
    internal fun submitList(messages: List<MessageItem>, enableAutoScroll: Boolean) {
        messageAdapter.submitList(messages) {
            post {
                if (enableAutoScroll) {
                    scrollToEnd(messages.size)
                } else {
                    updateScrollToLastIconVisible()
                }
            }
        }
    }

    /**
     * With 10 items, a last completely visible position of 9 hides the button and 8 shows it. A
     * layout manager that is not a LinearLayoutManager yields -1, so the button shows.
     */
    private fun updateScrollToLastIconVisible() {
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        val recyclerViewEmpty = itemCount == 0
        if (recyclerViewEmpty) {
            scrollToLast.visibility = View.GONE
            return
        }
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        val lastCompletelyVisibleItemPosition =
            layoutManager?.findLastCompletelyVisibleItemPosition() ?: -1

        val allItemsAreVisible = lastCompletelyVisibleItemPosition == itemCount - 1
        scrollToLast.isVisible = allItemsAreVisible.not()
    }

    /**
     * Must run once the view sits in a tree with a LifecycleOwner, otherwise requireNotNull
     * throws. chatStyle is handed to the adapter before collection starts, so holders created for
     * the first messages get it. Each call launches three more collectors and adds the touch
     * listener again.
     */
    fun init() {
        val lifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }

        bindDiToViewLifecycle()

        messageAdapter.chatStyle = chatStyle

        lifecycleOwner.lifecycleScope.launch {
            viewModel.messagesFlow.collect(MessageListCollector(this@ChatMessageViewV2))
        }

        lifecycleOwner.lifecycleScope.launch {
            viewModel.actionsFlow.collect(ActionCollector(this@ChatMessageViewV2))
        }

        lifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a render still waiting in its delays when a newer state
            // arrives; the message and action collectors above process every emission.
            viewModel.chatMessageUiStateFlow.collectLatest { render(it) }
        }

        recyclerView.addOnItemTouchListener(
            onRecyclerViewGestureTouchListener
        )
    }

    /**
     * Undoes the listener registration made in init().
     */
    override fun onScopeUnBinding() {
        recyclerView.removeOnItemTouchListener(
            onRecyclerViewGestureTouchListener
        )
    }

    /**
     * chatStyle is passed into each MessageViewHolder when it is created, so a later change does
     * not restyle holders that already exist.
     */
    class Adapter :
        ListAdapter<MessageItem, RecyclerView.ViewHolder>(MessageDiffCallback()) {
        var chatStyle: ChatStyle? = null

        /**
         * An unknown view type gets a bare Space holder, which onBindViewHolder leaves unbound.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                ITEM_NORMAL_MESSAGE -> MessageViewHolder(
                    parent,
                    chatStyle
                )
                ITEM_REPLY -> ReplyViewHolder(parent)
                ITEM_COUPON_MESSAGE -> CouponMessageHolder(parent)
                else -> createEmptyViewHolder(parent.context)
            }
        }

        private fun createEmptyViewHolder(context: Context): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(Space(context)) {}

        /**
         * The reply check comes first, so an item with both a reply and the coupon flag renders as
         * a reply.
         */
        override fun getItemViewType(position: Int) = when {
            getHasReply(getItem(position)) -> ITEM_REPLY
            getItem(position).isCouponMessage -> ITEM_COUPON_MESSAGE
            else -> ITEM_NORMAL_MESSAGE
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            when (holder) {
                is MessageViewHolder -> holder.bind(item)
                is ReplyViewHolder -> holder.bind(item)
                is CouponMessageHolder -> holder.bind(item)
            }
        }
    }

    /**
     * Same id means the same row; a content change on the same id makes the row rebind in place
     * instead of being removed and re-added.
     */
    class MessageDiffCallback : DiffUtil.ItemCallback<MessageItem>() {
        override fun areContentsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean {
            return oldItem.id == newItem.id
        }
    }

    class MessageViewHolder private constructor(
        private val binding: FwLivestreamPlayerItemChatMessageV2Binding,
        private val chatStyle: ChatStyle?
    ) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup, chatStyle: ChatStyle?) :
            this(
                FwLivestreamPlayerItemChatMessageV2Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                chatStyle
            )

        /**
         * A null style leaves the inflated text color and shadow untouched. A style without
         * textShadow still gets radius 7, offset (0, 0.5) and the default shadow color.
         */
        private fun applyChatStyle() {
            val style = chatStyle ?: return

            with(binding.messageDetail) {
                style.textColor?.let {
                    this.setTextColor(it)
                }

                setShadowLayer(
                    style.textShadow?.radius ?: 7f,
                    style.textShadow?.offsetX ?: 0f,
                    style.textShadow?.offsetY ?: 0.5f,
                    style.textShadow?.color ?: Color.parseColor("#66000000")
                )
            }
        }

        /**
         * For username "ann", message "hi" and an icon, the text is "  ann: hi". Bold covers 0..7
         * ("  ann: "), and the ImageSpan replaces the first space with the icon, leaving the
         * second space as a gap.
         */
        private fun formatMessageContent(text: MessageItem): CharSequence {
            val context = binding.root.context
            val icon = getIcon(text, context)

            val prefix = buildString {
                if (icon != null) {
                    append("  ")
                }
                append(text.username)
                append(": ")
            }
            val message = prefix + text.message

            val spannableString = SpannableString(message)
            val boldSpan = StyleSpan(Typeface.BOLD)
            spannableString.setSpan(
                boldSpan,
                0,
                prefix.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            if (icon != null) {
                spannableString.setSpan(
                    ImageSpan(icon, ImageSpan.ALIGN_BOTTOM),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            return spannableString
        }

        /**
         * The style is reapplied on every bind because holders are recycled across items.
         */
        fun bind(item: MessageItem) {
            binding.messageDetail.text = formatMessageContent(item)
            applyChatStyle()
        }
    }

    class ReplyViewHolder private constructor(private val binding: FwLivestreamPlayerItemReplyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) :
            this(
                FwLivestreamPlayerItemReplyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        /**
         * Here the bold falls on the message instead of the prefix. A null username is appended by
         * the StringBuilder as the text "null".
         */
        private fun formatMessageContent(
            icon: Drawable?,
            username: String?,
            message: String
        ): CharSequence {
            val prefix = buildString {
                if (icon != null) {
                    append("  ")
                }
                append(username)
                append(": ")
            }
            val text = prefix + message

            val spannableString = SpannableString(text)
            // The message part after the "username: " prefix is shown in bold
            if (message.isNotEmpty()) {
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    prefix.length,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            if (icon != null) {
                spannableString.setSpan(
                    ImageSpan(icon, ImageSpan.ALIGN_BOTTOM),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            return spannableString
        }

        fun bind(item: MessageItem) {
            // The quoted reply is formatted without an icon; a null reply clears the field.
            binding.replyContent.text = item.reply?.let {
                formatMessageContent(
                    icon = null,
                    username = it.username,
                    message = it.text
                )
            }

            val context = binding.root.context
            val icon = getIcon(item, context)
            binding.messageContent.text = formatMessageContent(
                icon,
                item.username,
                item.message
            )

            binding.visibility.isVisible = isPrivateReply(item)
        }
    }

    class CouponMessageHolder private constructor(private val binding: FwLivestreamPlayerItemCouponMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) :
            this(
                FwLivestreamPlayerItemCouponMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        /**
         * Holds the pending restore action, so a rebind can cancel it before it fires against a
         * different item.
         */
        private var runnable: Runnable? = null

        private val context: Context
            get() = binding.root.context

        fun bind(item: ChatMessagesView.MessageItem) {
            binding.useCode.text = context.getString(R.string.fw_livestream_player__use_code, item.couponCode.orEmpty())
            binding.discountDescription.text = item.discountDescription
            bindCopyAction(item)
        }

        /**
         * Cancels any restore still pending from a previous bind of this recycled holder; the
         * field is cleared only when removeCallbacks reports that it removed something. The copy
         * icon and click handler are then reset for this item.
         */
        private fun bindCopyAction(item: MessageItem) {
            runnable?.let {
                if (binding.copy.removeCallbacks(it)) {
                    runnable = null
                }
            }
            binding.copy.setImageResource(R.drawable.fw_livestream_player__ic_copy)
            binding.copy.setOnClickListener {
                // A null coupon code makes the click do nothing.
                item.couponCode?.let {
                    val success = copyToClipboard(it)
                    if (success) {
                        bindCopySuccess(item)
                    }
                }
            }
        }

        /**
         * Shows the success icon and blocks repeat taps, then restores the copy action after 1000
         * ms. The runnable is kept only if posting succeeded, so bindCopyAction has something to
         * cancel.
         */
        private fun bindCopySuccess(item: MessageItem) {
            binding.copy.setImageResource(R.drawable.fw_livestream_player__ic_status_success)
            binding.copy.setOnClickListener(null)
            val restoreCopyAction = Runnable {
                bindCopyAction(item)
            }
            val success = binding.copy.postDelayed(restoreCopyAction, 1000)
            if (success) {
                runnable = restoreCopyAction
            }
        }

        /**
         * Any exception from the clipboard service becomes false, so the success state is not
         * shown.
         */
        private fun copyToClipboard(text: String): Boolean {
            return try {
                val clipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("coupon code", text)
                clipboardManager.setPrimaryClip(clip)
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}
