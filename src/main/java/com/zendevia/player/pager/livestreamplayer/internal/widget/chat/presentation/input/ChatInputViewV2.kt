/*
 * A livestream chat input bar inflates its layout at construction and stays inert until init wires
 * it up. init installs the view listeners, then starts coroutines that collect the chat view
 * model's action and UI state, the username view model's dialog state and the shared username
 * config flow. Hint text and the edit-username icon depend on that config flow's current value, so
 * several paths re-read it. The username dialog is built lazily and driven only through handle,
 * from each DialogState emission. onScopeUnBinding releases the keyboard observer and any open
 * dialog.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.input

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zendevia.common.getActivity
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.lazyInject
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.R.layout.fw_livestream_player__dialog_update_username
import com.zendevia.player.pager.livestreamplayer.R.string.fw_livestream_player__chat_input_hint
import com.zendevia.player.pager.livestreamplayer.R.string.fw_livestream_player__default_username
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerChatInputViewV2Binding
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModelProvider
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UpdateUsernameObserver
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.presentation.UpdateUsernameViewModel
import com.zendevia.uikit.util.KeyboardUtils
import com.zendevia.utility.setOnSingleClick
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class ChatInputViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {

    /**
     * Single-method callback so callers can pass a lambda; it receives every focus change of the
     * inner text field, after this view's own reactions have run.
     */
    fun interface OnFocusChangedListener {
        fun onFocusChanged(hasFocus: Boolean)
    }

    override val view: View = this

    override val scope: DiScope = EmptyScope()

    /**
     * attachToParent is true, so the inflated layout is added as this FrameLayout's child during
     * construction and binding.root belongs to this view.
     */
    internal val binding = FwLivestreamPlayerChatInputViewV2Binding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    // Resolves the view model through the DI factory and the nearest ViewModelStoreOwner of this view
    internal val viewModel: ChatInputViewModel by SynchronizedLazyImpl<ChatInputViewModel>({
        val key = createKey("", ChatInputViewModel::class.java)
        // The cast throws ClassCastException if the factory registered for this key is not a
        // ViewModelProvider.Factory.
        val factory = summonFactory(key, ParametersHolder()) as ViewModelProvider.Factory
        // Throws IllegalArgumentException when no owner is found, so the first read of viewModel
        // must happen once the view is in a tree that has one.
        val owner = requireNotNull(view.findNearestViewModelStoreOwner()) {
            "Cannot find ViewModelStoreOwner"
        }
        ScopedViewModelProvider.obtainScopedViewModel(this, key, ViewModelProvider(owner, factory), ChatInputViewModel::class.java)
    }, null)

    private val keyboardUtils: KeyboardUtils by lazyInject()

    /**
     * Same lazy resolution as viewModel, keyed by UpdateUsernameViewModel; it carries the same
     * precondition of an available ViewModelStoreOwner at first access.
     */
    internal val updateUsernameViewModel: UpdateUsernameViewModel by SynchronizedLazyImpl<UpdateUsernameViewModel>({
        val key = createKey("", UpdateUsernameViewModel::class.java)
        val factory = summonFactory(key, ParametersHolder()) as ViewModelProvider.Factory
        val owner = requireNotNull(view.findNearestViewModelStoreOwner()) {
            "Cannot find ViewModelStoreOwner"
        }
        ScopedViewModelProvider.obtainScopedViewModel(this, key, ViewModelProvider(owner, factory), UpdateUsernameViewModel::class.java)
    }, null)

    /**
     * Non-null only between createDialog and the next hidden DialogState or scope unbinding;
     * updateDialog relies on it to find the views.
     */
    private var dialog: Dialog? = null

    /**
     * Set by observeViewStatus and invoked from sendMessage only for accepted, non-blank messages.
     */
    private var onMessageSent: (() -> Unit)? = null

    private var focusChangedListener: OnFocusChangedListener? = null

    private fun createDialog() {
        // The cancel listener routes a back press or outside tap to the view model's cancel path,
        // the same as the Cancel button.
        val dialog = AlertDialog.Builder(context).setView(
            fw_livestream_player__dialog_update_username
        ).setOnCancelListener {
            updateUsernameViewModel.onDialogCancelClicked()
        }.create()

        dialog.apply {
            // show() runs before the lookups below, so the content view set on the builder is in
            // place when findViewById searches it.
            show()

            val username = findViewById<EditText>(R.id.etUsername)
            username.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                // Every edit is forwarded; the view model's resulting state comes back through
                // handle to update the error text and the Save button.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    updateUsernameViewModel.onUsernameTextChanged(s.toString())
                }

                override fun afterTextChanged(s: Editable) {
                }
            })

            val btnSave = findViewById<Button>(R.id.btnSave)
            btnSave.setOnSingleClick {
                updateUsernameViewModel.onSaveClicked()
            }

            val btnCancel = findViewById<Button>(R.id.btnCancel)
            btnCancel.setOnSingleClick {
                updateUsernameViewModel.onDialogCancelClicked()
            }
        }

        this.dialog = dialog
    }

    /**
     * Reconciles the dialog with the state: hidden dismisses and drops it, visible creates it if
     * absent and then refreshes its views. A hidden state followed by a visible one therefore
     * builds a fresh dialog, so any text typed into the earlier instance is gone.
     */
    internal fun handle(dialogState: UpdateUsernameViewModel.UiState.DialogState) {
        if (!dialogState.isVisible) {
            dialog?.dismiss()
            dialog = null
            return
        }

        if (dialogState.isVisible) {
            if (dialog == null) {
                createDialog()
            }
        }

        if (dialogState.isVisible) {
            val currentDialog = dialog
            if (currentDialog != null) {
                updateDialog(
                    currentUsername = dialogState.currentUsername,
                    errorMessage = dialogState.errorMessage,
                    isSaveAllowed = dialogState.isSaveEnabled,
                )
            }
        }
    }

    /**
     * The cast is nullable, so a missing input service makes this a no-op; the token is this
     * view's window.
     */
    private fun hideKeyboard() {
        context.getSystemService(Context.INPUT_METHOD_SERVICE)
            .let { it as InputMethodManager? }
            ?.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun observeKeyboardStatus() {
        // Nothing is observed if no activity is found. On close the field loses focus and
        // collapses to one line only when empty, so a half-typed message stays multi-line.
        getActivity()?.let { activity ->
            keyboardUtils.observerKeyboardStateChanges(activity) { isOpen ->
                if (!isOpen) {
                    clearFocus()
                    binding.etChatInput.toSingleLineIfNoText()
                } else {
                    binding.etChatInput.toMultipleLines()
                }
            }
        }
    }

    private fun observeStatusEvents(lifecycleOwner: LifecycleOwner) {
        // These first two collectors live as long as lifecycleScope, while the third below runs
        // only while STARTED.
        lifecycleOwner.lifecycleScope.launch {
            // Any emission, whatever its value, clears input focus.
            viewModel.actionFlow
                .collect {
                    clearInputFocus()
                }
        }

        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                binding.root.visibility = if (uiState.isVisible) View.VISIBLE else View.GONE

                // Reads a snapshot of the config, so a config change alone does not re-run this;
                // observeUpdateUsername covers that case.
                val updateUsernameConfigState = UpdateUsernameObserver.updateUsernameConfigFlow.value
                if (!updateUsernameConfigState.isHidden) {
                    // For example, a null username falls back to the default-username string, and
                    // that is substituted into the hint format.
                    val hint = context.getString(
                        fw_livestream_player__chat_input_hint,
                        uiState.username
                            ?: context.getString(fw_livestream_player__default_username)
                    )
                    binding.etChatInput.hint = hint
                } else {
                    binding.etChatInput.hint = ""
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            // The collector is cancelled on stop and restarted on start, so the latest dialog
            // state is re-applied when the screen returns.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                updateUsernameViewModel.uiState.collect { uiState ->
                    handle(uiState.dialogState)
                }
            }
        }
    }

    private fun observeUpdateUsername(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            // Mirrors the hint logic in observeStatusEvents but reacts to config changes, reading
            // the chat state's current username.
            UpdateUsernameObserver.updateUsernameConfigFlow.collectLatest { uiState ->
                if (!uiState.isHidden) {
                    val hint = context.getString(
                        fw_livestream_player__chat_input_hint,
                        viewModel.uiState.value.username
                            ?: context.getString(fw_livestream_player__default_username)
                    )
                    binding.etChatInput.hint = hint
                } else {
                    binding.etChatInput.hint = ""
                }

                // Only hides the icon; it is shown again only by the focus listener, which also
                // checks isEditable.
                if (!uiState.isEditable) {
                    updateEditUsernameVisibility(false)
                }
            }
        }
    }

    private fun observeViewStatus(
        onMessageSent: (() -> Unit)?,
        onEmojiSent: (() -> Unit)?,
    ) {
        // The edit-username icon appears only when the field is focused and the config allows
        // edits; the send icon follows focus alone.
        binding.etChatInput.setOnFocusChangeListener { _, hasFocus ->
            val updateUsernameConfigState =
                UpdateUsernameObserver.updateUsernameConfigFlow.value

            updateEditUsernameVisibility(
                isVisible = hasFocus && updateUsernameConfigState.isEditable
            )

            updateIvSendMessageVisibility(isVisible = hasFocus)

            if (hasFocus) {
                showKeyboard()
            } else {
                hideKeyboard()
            }

            // Adjusts only the end padding, so the trailing controls get room according to focus.
            binding.etChatInput.updateChatInputFocusedPadding(hasFocus)

            // Runs after the internal reactions, so an external listener sees the updated icons
            // and keyboard request.
            focusChangedListener?.onFocusChanged(hasFocus)
        }

        binding.ivSendMessage.setOnSingleClick { sendMessage() }

        binding.ivEmoji.setOnClickListener {
            binding.emojisView.toggleVisibility()
        }

        binding.ivUpdateUsername.setOnSingleClick {
            updateUsernameViewModel.onUpdateClicked()
        }

        // The panel gets the emoji-sent callback and a handle to updateEmojiVisibility for
        // swapping itself with the text field.
        binding.emojisView.init(
            { onEmojiSent?.invoke() },
            ::updateEmojiVisibility
        )

        // Sends on the IME Send action or on a hardware Enter key-down and consumes it; any other
        // action, including Enter key-up, returns false for default handling.
        binding.etChatInput.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null &&
                        event.action == KeyEvent.ACTION_DOWN &&
                        event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                sendMessage()
                return@setOnEditorActionListener true
            }
            false
        }

        this.onMessageSent = onMessageSent
    }

    /**
     * Clearing depends only on the view model's answer. For example, "  " that onSendClicked
     * accepts is cleared without invoking onMessageSent, and a rejected message stays in the
     * field.
     */
    private fun sendMessage() {
        val message = binding.etChatInput.text?.toString().orEmpty()
        if (viewModel.onSendClicked(message)) {
            if (message.isNotBlank()) {
                onMessageSent?.invoke()
            }
            binding.etChatInput.text?.clear()
        }
    }

    /**
     * Requests the soft keyboard for the chat field; like hideKeyboard, it does nothing if the
     * service is unavailable.
     */
    private fun showKeyboard() {
        context.getSystemService(Context.INPUT_METHOD_SERVICE)
            .let { it as InputMethodManager? }
            ?.showSoftInput(binding.etChatInput, 0)
    }

    /**
     * Removes the ellipsis along with single-line mode so the expanded field wraps instead of
     * truncating.
     */
    private fun EditText.toMultipleLines() {
        ellipsize = null
        setSingleLine(false)
    }

    /**
     * Non-empty text leaves the field in its current multi-line mode.
     */
    private fun EditText.toSingleLineIfNoText() {
        if (text.isEmpty()) {
            ellipsize = TextUtils.TruncateAt.END
            setSingleLine(true)
        }
    }

    /**
     * setPaddingRelative keeps start, top and bottom, and applies the new value as end padding,
     * which is the left side in RTL layouts.
     */
    private fun AppCompatEditText.updateChatInputFocusedPadding(hasFocus: Boolean) {
        val paddingRight = if (hasFocus) {
            resources.getDimensionPixelSize(com.zendevia.uikit.R.dimen.fw__space_normal)
        } else {
            resources.getDimensionPixelSize(com.zendevia.uikit.R.dimen.fw__padding_36)
        }
        setPaddingRelative(
            paddingStart,
            paddingTop,
            paddingRight,
            paddingBottom
        )
    }

    /**
     * Returns early when no dialog exists. The current username is set as the hint, not the text,
     * so the field starts empty.
     */
    private fun updateDialog(
        currentUsername: String?,
        errorMessage: String?,
        isSaveAllowed: Boolean
    ) {
        val currentDialog = dialog ?: return

        val username = currentDialog.findViewById<EditText>(R.id.etUsername)
        username.hint = currentUsername
            ?: context.getString(fw_livestream_player__default_username)

        val error = currentDialog.findViewById<TextView>(R.id.tvError)

        // The error is visible whenever the message is non-null, including an empty string.
        error.visibility = errorMessage?.let {
            View.VISIBLE
        } ?: View.GONE

        error.text = errorMessage

        val btnSave = currentDialog.findViewById<Button>(R.id.btnSave)
        btnSave.isEnabled = isSaveAllowed
    }

    /**
     * Internal so callers outside the class can force the icon state; the focus listener and
     * config observer use it too.
     */
    internal fun updateEditUsernameVisibility(isVisible: Boolean) {
        binding.ivUpdateUsername.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The emoji panel replaces the text field and the emoji button; opening it also schedules a
     * focus clear, which hides the keyboard through the focus listener.
     */
    private fun updateEmojiVisibility(isVisible: Boolean) {
        binding.emojisView.visibility = when (isVisible) {
            true -> VISIBLE
            else -> GONE
        }

        when (isVisible) {
            true -> {
                binding.etChatInput.visibility = GONE
                binding.ivEmoji.visibility = GONE
            }

            else -> {
                binding.etChatInput.visibility = VISIBLE
                binding.ivEmoji.visibility = VISIBLE
            }
        }

        if (isVisible) {
            clearInputFocus()
        }
    }

    private fun updateIvSendMessageVisibility(isVisible: Boolean) {
        binding.ivSendMessage.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The clear is posted with a short delay rather than run immediately; calling this repeatedly
     * queues one clear per call.
     */
    fun clearInputFocus() {
        binding.etChatInput.postDelayed({
            binding.etChatInput.clearFocus()
        }, CLEAR_FOCUS_DELAY)
    }

    /**
     * Needs an attached view with a LifecycleOwner, or it throws. Each call installs another set
     * of collectors, so it is meant to run once. bindDiToViewLifecycle runs before anything reads
     * the injected fields.
     */
    fun init(
        onMessageSent: (() -> Unit)? = null,
        onEmojiSent: (() -> Unit)? = null
    ) {
        val ownerLifecycle = findViewTreeLifecycleOwner()
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")

        bindDiToViewLifecycle()

        observeViewStatus(
            onMessageSent = onMessageSent,
            onEmojiSent = onEmojiSent
        )

        observeStatusEvents(ownerLifecycle)

        observeKeyboardStatus()

        observeUpdateUsername(ownerLifecycle)
    }

    /**
     * Releases the keyboard observer and closes any open username dialog so it does not outlive
     * the scope.
     */
    override fun onScopeUnBinding() {
        keyboardUtils.destroy()
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Holds one listener; a later call replaces the earlier one. This overload takes
     * OnFocusChangedListener, so it is separate from View's own focus listener.
     */
    fun setOnFocusChangeListener(listener: OnFocusChangedListener) {
        this.focusChangedListener = listener
    }

    companion object {
        /**
         * Delay in milliseconds for the posted clearFocus in clearInputFocus.
         */
        private const val CLEAR_FOCUS_DELAY = 100L
    }
}
