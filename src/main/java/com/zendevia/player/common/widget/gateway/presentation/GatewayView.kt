/*
 * A FrameLayout overlay that blocks the content beneath it until an access code is accepted.
 * Calling init once the view is attached resolves a GatewayViewModel through the DI scope. It then
 * collects the model's uiState for the lifecycle owner's lifetime and maps each state to the
 * visibility of the code field, label, progress and button. Enter clicks or keyboard Done send the
 * trimmed code back to the view model. Every handler first calls resetUiState and then adjusts
 * from that baseline.
 */
package com.zendevia.player.common.widget.gateway.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.R
import com.zendevia.player.common.databinding.FwPlayerCommonViewGatewayBinding
import com.zendevia.player.common.widget.gateway.gatewayFeatureScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
internal class GatewayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = -1,
    defStyleRes: Int = -1
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes),
    ViewScopeComponent {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout
     * and binding is usable from construction.
     */
    private val binding = FwPlayerCommonViewGatewayBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )
    /**
     * Set only in init; the listeners that read it are also registered there, so it is always
     * assigned before any input reaches it.
     */
    private lateinit var viewModel: GatewayViewModel

    override val view: View = this
    /**
     * The scope id also goes into the ViewModel key in init, so the stored instance is tied to
     * this scope within a given ViewModelStoreOwner.
     */
    override val scope: DiScope = gatewayFeatureScope

    /**
     * onUnlocked runs on every Unlocked state collected, receiving that state's wasUnlockedBefore
     * flag.
     */
    fun init(onUnlocked: (wasUnlockedBefore: Boolean) -> Unit = {}) {
        // Returns null until the view is attached to a tree with a lifecycle owner, so calling
        // init earlier throws IllegalArgumentException.
        val lifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }

        bindDiToViewLifecycle()
        val viewModelKey = createKey<GatewayViewModel>()
        val viewModelFactory = summonFactory(viewModelKey, ParametersHolder()) as ViewModelProvider.Factory
        val viewModelStoreOwner =
            requireNotNull(view.findNearestViewModelStoreOwner()) { "Cannot find ViewModelStoreOwner" }
        val viewModelProvider = ViewModelProvider(viewModelStoreOwner, viewModelFactory)
        viewModel =
            viewModelProvider[viewModelKey.getViewModelKey(scope.scopeId), GatewayViewModel::class.java]

        lifecycleOwner.lifecycleScope.launch {
            // Collection runs while the owner is at least CREATED and is cancelled when it is
            // destroyed.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collectLatest { uiState ->
                    when (uiState) {
                        is GatewayViewModel.UiState.Checking -> handleCheckingUiState()
                        is GatewayViewModel.UiState.Error.UnknownError -> handleUnknownErrorUiState()
                        is GatewayViewModel.UiState.Error.WrongPassword -> handleWrongPasswordUiState()
                        is GatewayViewModel.UiState.Locked -> handleLockedUiState(uiState.isPip)
                        is GatewayViewModel.UiState.Unlocked -> {
                            // The callback fires before the gate is hidden.
                            onUnlocked.invoke(uiState.wasUnlockedBefore)
                            handleUnlockedUiState()
                        }
                    }
                }
            }
        }

        binding.btnEnter.setOnClickListener {
            onEnterClicked()
        }
        binding.etAccessCode.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                onEnterClicked()
                true
            } else {
                false
            }
        }

        // Prevent any click and drag event from going through and touching underlying views
        binding.gatewayContainer.setOnClickListener { }
        // Returning false declines drag events on the container.
        binding.gatewayContainer.setOnDragListener { _, _ -> false }
    }

    private fun onEnterClicked() {
        // Trimmed, so "  1234 " is sent as "1234".
        viewModel.onEnterClicked(binding.etAccessCode.text.toString().trim())
    }

    /**
     * Baseline for every state: the gate is shown, any error and the progress are cleared, and the
     * field, label and button are visible. In PiP those three are GONE and the field is disabled,
     * leaving only the container.
     */
    private fun resetUiState(isPip: Boolean = false) {
        binding.gatewayContainer.visibility = View.VISIBLE
        binding.etAccessCode.isEnabled = !isPip
        binding.etAccessCode.visibility = if (isPip) View.GONE else View.VISIBLE
        binding.tvLabel.visibility = if (isPip) View.GONE else View.VISIBLE
        binding.etAccessCode.error = null
        binding.progress.visibility = View.GONE
        binding.btnEnter.visibility = if (isPip) View.GONE else View.VISIBLE
    }

    private fun handleLockedUiState(isPip: Boolean) {
        resetUiState(isPip)
    }

    private fun handleCheckingUiState() {
        resetUiState()
        binding.etAccessCode.isEnabled = false
        binding.progress.visibility = View.VISIBLE
        // INVISIBLE keeps the button's layout space while the progress shows.
        binding.btnEnter.visibility = View.INVISIBLE
    }

    private fun handleWrongPasswordUiState() {
        resetUiState()
        // The message appears on the code field, and focus returns to it for another attempt.
        binding.etAccessCode.error = context.getString(R.string.fw_player_common__wrong_access_code)
        binding.etAccessCode.requestFocus()
    }

    private fun handleUnknownErrorUiState() {
        // No message is shown; the gate just returns to the editable, non-PiP baseline.
        resetUiState()
    }

    private fun handleUnlockedUiState() {
        resetUiState()
        // Applied after reset, this hides the whole overlay, including its click-blocking
        // container.
        binding.gatewayContainer.visibility = View.GONE
    }

}
