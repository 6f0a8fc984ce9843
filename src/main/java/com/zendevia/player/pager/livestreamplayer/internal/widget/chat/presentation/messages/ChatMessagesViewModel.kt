/*
 * Turns repository chat data into a list of message items and a view UI state for a livestream
 * chat widget. At construction, the init block starts several collectors in viewModelScope. One
 * loads the latest history, one batches live and restreamed messages, one applies moderator
 * deletes and restores, and one replaces the list on resets. Each of them changes the shared
 * MessageSource and then publishes its messages to messagesFlow. Coupon messages are enriched from
 * livestream details, and the missed-message counter grows with every appended batch or reset.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.channelconn.deal.DiscountType
import com.zendevia.channelconn.product.toMoney
import com.zendevia.common.feed.Streamable
import com.zendevia.common.livestream.LivestreamMessageModerator
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.restream.RestreamMessageRepository
import com.zendevia.player.pager.livestreamplayer.internal.utils.PoolUtil
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessage
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatUserType
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessagesView.MessageItem
import com.zendevia.shopping.internal.getFormattedPriceOrNull
import com.zendevia.utility.SingleEventFlow
import java.text.NumberFormat
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal class ChatMessagesViewModel(
    private val streamable: Streamable,
    private val chatMessagesRepository: ChatMessagesRepository,
    private val detailRepository: LivestreamDetailsRepository,
    private val localeProvider: LocaleProvider,
    private val reStreamRepository: RestreamMessageRepository?,
    private val isReplay: Boolean,
    private val timeHelper: TimeHelper
): ViewModel() {

    /**
     * Batch size limit for live messages, minimum pause in milliseconds between batches, and the
     * number of newest messages kept when the list is reset.
     */
    companion object {
        internal const val NEW_MESSAGE_BUFFER_CAPACITY = 200
        internal const val NEW_MESSAGE_CHECK_INTERVAL = 400L
        internal const val RESET_MESSAGE_BUFFER_CAPACITY = 1000
    }

    /**
     * Built lazily, so the locale is read on first use. With two minimum fraction digits, a 15
     * percent deal formats as 15.00% in a US locale.
     */
    private val percentFormat: NumberFormat by lazy {
        NumberFormat.getPercentInstance(localeProvider.locale)
            .apply {
                minimumFractionDigits = 2
            }
    }

    private val _messagesFlow: MutableStateFlow<List<MessageItem>> = MutableStateFlow(emptyList())

    /**
     * Splits each list the restream repository emits into single messages, in order. Without a
     * restream repository, it contributes nothing to the merge.
     */
    private val restreamMessagesFlow = reStreamRepository?.messagesFlow?.flatMapConcat {
        it.asFlow()
    } ?: emptyFlow()
    private val _actionsFlow: MutableSharedFlow<UiAction> = SingleEventFlow()

    /**
     * Shared message store that every collector below changes before publishing its messages. The
     * collectors all run in viewModelScope, whose dispatcher is the main thread, so these changes
     * do not overlap.
     */
    private var messageSource: MessageSource = MessageSource()

    /**
     * Replays start in the replay state and live streams start expanded.
     */
    private val _chatMessageUiStateFlow = MutableStateFlow(
        if (isReplay) ChatMessageViewUiState.replay()
        else ChatMessageViewUiState.expanded()
    )
    internal val actionsFlow: Flow<UiAction>
        get() = _actionsFlow
    val chatMessageUiStateFlow: StateFlow<ChatMessageViewUiState>
        get() = _chatMessageUiStateFlow
    internal val messagesFlow: MutableStateFlow<List<MessageItem>>
        get() = _messagesFlow

    init {
        viewModelScope.launch {
            // Requests the livestream details once; the result is not used here.
            detailRepository.getLivestreamDetail()
        }

        // collectLatest keeps only the newest enabled flag, which sets only the visibility of the
        // current state.
        viewModelScope.launch {
            chatMessagesRepository.chatEnabledFlow
                .collectLatest { isChatEnabled ->
                    _chatMessageUiStateFlow.update { currentState ->
                        currentState.copy(
                            isVisible = isChatEnabled
                        )
                    }
                }
        }

        // Computed once, so the history load and restream polling both start from the same offset
        // in seconds.
        val livestreamDuration: Double = getElapsedTime()

        viewModelScope.launch {
            val items = chatMessagesRepository.loadLatestMessages(elapsedTime = livestreamDuration).mapNotNull { chatMessage ->
                toMessageItem(chatMessage)
            }
            // History is inserted, while live batches are appended. Coupon messages that cannot be
            // resolved are already dropped by mapNotNull.
            messageSource.insertMessageList(items)
            _messagesFlow.value = messageSource.messages
        }

        // Groups incoming messages into chunks of at most NEW_MESSAGE_BUFFER_CAPACITY,
        // emitting at most once per NEW_MESSAGE_CHECK_INTERVAL milliseconds.
        val newMessagesFlow: Flow<List<ChatMessage>> = channelFlow {
            // A full channel makes send suspend the collector below. The buffer in front of it
            // then drops the oldest messages beyond 200.
            val buffer = Channel<ChatMessage>(NEW_MESSAGE_BUFFER_CAPACITY)
            launch {
                // flowOn moves only the merge and null filter to IO. Sending into the channel
                // happens in this producer coroutine.
                merge(chatMessagesRepository.chatMessagesFlow, restreamMessagesFlow)
                    .filterNotNull()
                    .flowOn(Dispatchers.IO)
                    .buffer(capacity = NEW_MESSAGE_BUFFER_CAPACITY, onBufferOverflow = BufferOverflow.DROP_OLDEST)
                    .collect { chatMessage ->
                        buffer.send(chatMessage)
                    }
            }

            launch {
                // Each pass suspends for one message, then drains whatever is already queued
                // without suspending. For example, 350 queued messages go out as a batch of 200
                // and then, at least 400 ms later, a batch of 150.
                while (false == buffer.isClosedForReceive) {
                    val list: LinkedList<ChatMessage> =
                        PoolUtil.getInstance().pool.acquire() as? LinkedList<ChatMessage> ?: LinkedList()
                    // When the channel is closed, receiveCatching yields null. An empty list is
                    // still sent, and the loop then ends.
                    buffer.receiveCatching().getOrNull()?.let { chatMessage ->
                        list.add(chatMessage)
                        while (list.size < NEW_MESSAGE_BUFFER_CAPACITY) {
                            buffer.tryReceive().getOrNull()?.let { chatMessage ->
                                list.add(chatMessage)
                            } ?: break
                        }
                    }
                    // A copy is sent so the pooled list can be released after the delay without
                    // changing the emitted batch.
                    send(list.toList())
                    delay(NEW_MESSAGE_CHECK_INTERVAL)
                    PoolUtil.releaseList(list)
                }
            }

            // Closing the channel on cancellation lets the batching loop end.
            awaitClose {
                buffer.close()
            }
        }

        newMessagesFlow
            .onEach { messageList ->
                messageSource.appendMessageList(
                    messageList.mapNotNull { chatMessage ->
                        toMessageItem(chatMessage)
                    }
                )
                _messagesFlow.value = messageSource.messages
                // The raw batch size is counted, including coupon messages that were dropped in
                // the mapping. For example, with 3 missed and a batch of 5, the count becomes 8.
                updateMissedMessagesViewUiState(messageList.size)
            }
            .launchIn(viewModelScope)

        chatMessagesRepository.chatControlledMessagesFlow
            .filterNotNull()
            .onEach { moderator ->
                when (moderator) {
                    is LivestreamMessageModerator.ChatDeleteMessage -> {
                        messageSource.removeMessageById(moderator.id)
                    }

                    is LivestreamMessageModerator.ChatUnDeleteMessage -> {
                        val chatMessage = ChatMessage(
                            id = moderator.id,
                            elapsedTime = moderator.elapsedTime,
                            username = moderator.username,
                            userType = ChatUserType.from(moderator.userType),
                            messageText = moderator.text,
                        )
                        toMessageItem(chatMessage)?.let {
                            messageSource.recoverMessage(it)
                        }
                    }

                    else -> return@onEach
                }
                _messagesFlow.value = messageSource.messages
            }
            .launchIn(viewModelScope)

        observeMessagesReset(chatMessagesRepository.chatMessagesReset)

        // Polling runs in viewModelScope and starts from the same elapsed time used for the
        // history load.
        reStreamRepository?.startPollingChatMessages(viewModelScope, livestreamDuration)
    }

    private fun enableMissingMessages(): Boolean = !isReplay

    private fun getElapsedTime(): Double {
        return timeHelper.millisToSecondsAndMicrosecondsPrecision(getLiveDuration() - 0)
    }

    /**
     * Milliseconds since the stream started. The result is 0 when there is no start string or it
     * cannot be parsed.
     */
    private fun getLiveDuration(): Long = streamable
        .startedAtStr
        ?.let { dateStr ->
            timeHelper.parseUTCDate(dateStr)?.let {
                timeHelper.currentTime() - it.time
            }
        } ?: 0

    /**
     * Returns null for any user type other than host, moderator and AI assistant, so those rows
     * get no icon.
     */
    private fun getUserIcon(userType: ChatUserType): Int? {
        return when (userType) {
            ChatUserType.HOST -> R.drawable.fw_livestream_player__ic_chat_host
            ChatUserType.MODERATOR -> R.drawable.fw_livestream_player__ic_chat_moderator
            ChatUserType.AI_ASSISTANT -> R.drawable.fw_livestream_player__ic_chat_ai_assistant_v2
            else -> null
        }
    }

    private fun isAutoScrollAlwaysOn(): Boolean = _chatMessageUiStateFlow.value.isAutoScrollAlwaysOn

    fun isAutoScrollable(): Boolean = _chatMessageUiStateFlow.value.isAutoScrollable

    /**
     * Changes only an expanded state. Visibility and the missed-message state carry over into the
     * collapsed state.
     */
    fun onCollapse() {
        _chatMessageUiStateFlow.update { currentState ->
            if (currentState.isExpanded) {
                val collapseMessageViewUiState = ChatMessageViewUiState.collapsed(
                    isVisible = currentState.isVisible,
                    missedMessagesViewUiState = currentState.missedMessagesViewUiState
                )
                collapseMessageViewUiState
            } else currentState
        }
    }

    /**
     * Mirrors onCollapse. A state that is not expanded becomes expanded, keeping visibility and
     * missed messages.
     */
    fun onExpand() {
        _chatMessageUiStateFlow.update { currentState ->
            if (currentState.isExpanded) {
                currentState
            } else {
                ChatMessageViewUiState.expanded(
                    isVisible = currentState.isVisible,
                    missedMessagesViewUiState = currentState.missedMessagesViewUiState
                )
            }
        }
    }

    /**
     * Clears the counter and turns auto-scroll back on. This undoes what onScrollUp turned off.
     */
    fun onMarkAsReadMissingMessages() {
        _chatMessageUiStateFlow.value = _chatMessageUiStateFlow.value.copy(
            missedMessagesViewUiState = MissedMessageViewUiState(
                isVisible = false,
                numberOfMissedMessages = 0
            ),
            isAutoScrollAlwaysOn = true
        )
    }

    fun onScrollUp() {
        _chatMessageUiStateFlow.value = _chatMessageUiStateFlow.value.copy(
            isAutoScrollAlwaysOn = false
        )
    }

    fun sendUiAction(action: UiAction) {
        _actionsFlow.tryEmit(action)
    }

    /**
     * Copies fields one to one and picks the icon from the user type. Coupon fields are left for
     * toMessageItem to fill.
     */
    private fun mapToMessageItem(chatMessage: ChatMessage): MessageItem {
        return MessageItem(
            id = chatMessage.id,
            username = chatMessage.username,
            message = chatMessage.messageText,
            elapsedTime = chatMessage.elapsedTime,
            iconRes = getUserIcon(chatMessage.userType),
            privateThreadOwnerId = chatMessage.privateThreadOwnerId,
            reply = chatMessage.reply?.let {
                MessageItem.Reply(
                    messageId = it.messageId,
                    text = it.text,
                    username = it.username
                )
            }
        )
    }

    private fun observeMessagesReset(messageFlow: Flow<List<ChatMessage>>) {
        viewModelScope.launch {
            // Each reset replaces the whole list. Only the last 1000 messages are kept, so 1500
            // become 1000. The counter is bumped only if something survives the mapping.
            messageFlow.collect { value ->
                val accumulator = mutableListOf<MessageItem>()
                value.takeLast(RESET_MESSAGE_BUFFER_CAPACITY)
                    .forEach { chatMessage ->
                        toMessageItem(chatMessage)?.let {
                            accumulator.add(it)
                        }
                    }

                messageSource.clearAndAppend(accumulator)
                _messagesFlow.value = messageSource.messages

                if (accumulator.isNotEmpty()) {
                    updateMissedMessagesViewUiState(accumulator.size)
                }
            }
        }
    }

    /**
     * Plain messages pass through unchanged. A coupon message needs the livestream details, a deal
     * and a product with its product id, a numeric amount and a formatted discount. If any of
     * these is missing, it returns null, and callers drop the message.
     */
    private suspend fun toMessageItem(chatMessage: ChatMessage): MessageItem? {
        val defaultMessageItem = mapToMessageItem(chatMessage)
        if (!MessageItem.isCouponMessageId(defaultMessageItem.id)) {
            return defaultMessageItem
        }
        val detail = detailRepository.getLivestreamDetail()?.getOrNull() ?: return null
        val deal = detail.deals?.find {
            it.productId == defaultMessageItem.productId
        } ?: return null
        val product = detail.products?.find {
            it.id == defaultMessageItem.productId
        } ?: return null
        val dealAmount: Double = deal.discountAmount.toDoubleOrNull() ?: return null
        // A percentage amount is stored in whole percent, so 20 becomes 0.2 before formatting. Any
        // other discount type is formatted as money in the product's currency.
        val discount = if (deal.discountType == DiscountType.PERCENTAGE) {
            percentFormat.format(dealAmount / 100.0)
        } else {
            dealAmount.toMoney(product.productCurrency).getFormattedPriceOrNull(localeProvider.locale)
        } ?: return null
        // The Android context comes from the global DI scope. If it has none, this throws instead
        // of returning null.
        val context = GlobalDiScope.provide(createKey("", Context::class.java), ParametersHolder())
            ?: error("No value found for type ${Context::class.java}")
        val discountText = (context as Context).getString(
            R.string.fw_livestream_player__discount_description, discount, product.productName
        )
        return defaultMessageItem.copy(
            couponCode = deal.couponCode,
            discountDescription = discountText
        )
    }

    /**
     * Adds to the existing count rather than replacing it. The banner is shown only in live mode,
     * because enableMissingMessages is false for replays.
     */
    private fun updateMissedMessagesViewUiState(newMessages: Int) {
        val numberOfMissedMessages: Int = _chatMessageUiStateFlow.value
            .missedMessagesViewUiState
            .numberOfMissedMessages

        _chatMessageUiStateFlow.value = _chatMessageUiStateFlow.value.copy(
            missedMessagesViewUiState = MissedMessageViewUiState(
                isVisible = enableMissingMessages(),
                numberOfMissedMessages = numberOfMissedMessages + newMessages
            )
        )
    }
}
