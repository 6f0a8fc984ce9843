/*
 * Pairs a check box with a separate text view that can carry spans. Text, movement method, error
 * and check-listener calls are forwarded to the inflated binding, and tapping the text toggles the
 * box.
 */
package com.welmeren.presentation.components

import android.content.Context
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton

import androidx.constraintlayout.widget.ConstraintLayout

import com.welmeren.databinding.SpannableCheckBoxBinding

class SpannableCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding = SpannableCheckBoxBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Flipping isChecked here also fires any listener set through setOnCheckedChangedListener,
        // just as a direct tap on the box does.
        binding.spannableTextView.setOnClickListener {
            binding.spannableCheckBox.isChecked = !binding.spannableCheckBox.isChecked
        }
    }

    fun setMovementMethod(movementMethod: MovementMethod) {
        binding.spannableTextView.movementMethod = movementMethod
    }

    fun setText(text: CharSequence) {
        binding.spannableTextView.text = text
    }

    fun getText(): CharSequence {
        return binding.spannableTextView.text
    }

    fun setError(message: CharSequence?) {
        binding.spannableCheckBox.error = message
    }

    fun setOnCheckedChangedListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.spannableCheckBox.setOnCheckedChangeListener(listener)
    }
}
