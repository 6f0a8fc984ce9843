/*
 * Shows the viewer's chat name as a label and drives a save-or-cancel dialog from a view model's
 * state. init() binds DI to the view's lifecycle, wires the tap and collects the state for as long
 * as the lifecycle owner's scope lives. Each state rewrites the label and then lets render() open,
 * update or close the single dialog. Edits, save, cancel and back-press all go only to the view
 * model, which answers with a new state.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.username.presentation

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModelProvider
import kotlinx.coroutines.launch

/** The live page's chat name: it shows the viewer's name, and a tap opens the dialog that changes it. */
internal class UpdateUsernameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = EmptyScope()

    /**
     * Built on first read from the factory that Di.kt registers under this key. That first read
     * happens inside init(), after bindDiToViewLifecycle, and needs a ViewModelStoreOwner up the
     * view tree.
     */
    private val viewModel: UpdateUsernameViewModel by SynchronizedLazyImpl({
        val key = createKey("", UpdateUsernameViewModel::class.java)
        val factory = summonFactory(key, ParametersHolder()) as ViewModelProvider.Factory
        val owner = requireNotNull(view.findNearestViewModelStoreOwner()) { "Cannot find ViewModelStoreOwner" }
        ScopedViewModelProvider.obtainScopedViewModel(this, key, ViewModelProvider(owner, factory), UpdateUsernameViewModel::class.java)
    })

    private var dialog: AlertDialog? = null
    private val label: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.fw_livestream_player__view_update_username, this)
        label = findViewById(R.id.lblUpdateUsername)
    }

    /**
     * Must run once the view is attached, because the lifecycle owner and the view model store
     * owner are both found through the view tree. A missing one throws IllegalArgumentException.
     */
    fun init() {
        val lifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }
        bindDiToViewLifecycle()
        setOnClickListener { viewModel.onUpdateClicked() }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                label.text = context.getString(R.string.fw_livestream_player__update_username_text, state.username.orEmpty())
                render(state.dialogState)
            }
        }
    }

    private fun render(state: UpdateUsernameViewModel.UiState.DialogState) {
        if (!state.isVisible) {
            dialog?.dismiss()
            dialog = null
            return
        }
        // The dialog is built once per opening, and currentUsername fills the text field only
        // then. Later states never call setText, which would fire doAfterTextChanged and loop back
        // into the view model.
        val shown = dialog ?: createDialog(state.currentUsername).also { dialog = it }
        // Both null and empty messages hide the error line.
        shown.findViewById<TextView>(R.id.tvError).apply {
            text = state.errorMessage
            isVisible = !state.errorMessage.isNullOrEmpty()
        }
        shown.findViewById<Button>(R.id.btnSave).isEnabled = state.isSaveEnabled
    }

    private fun createDialog(username: String): AlertDialog {
        val content = LayoutInflater.from(context).inflate(R.layout.fw_livestream_player__dialog_update_username, null)
        content.findViewById<EditText>(R.id.etUsername).apply {
            setText(username)
            doAfterTextChanged { viewModel.onUsernameTextChanged(it?.toString().orEmpty()) }
        }
        content.findViewById<Button>(R.id.btnSave).setOnClickListener { viewModel.onSaveClicked() }
        content.findViewById<Button>(R.id.btnCancel).setOnClickListener { viewModel.onDialogCancelClicked() }
        // A back press or outside tap cancels the dialog. Reporting that resets the state to a
        // closed dialog, so render() drops the reference and the next tap builds a new dialog.
        return AlertDialog.Builder(context).setView(content)
            .setOnCancelListener { viewModel.onDialogCancelClicked() }
            .show()
    }
}
