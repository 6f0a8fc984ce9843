/*
 * Checks the sections of an auth form and writes each result back into that section's own view.
 * The sections can hold a text input, a checkbox or a button. validateAll picks a validator by
 * view type and combines the results. Each validator reads isEnabled, isMandatory and the view's
 * current value, then shows either the description in a neutral colour or the mandatory message in
 * the error colour. The checkbox path uses appendStyledText to put its message inside the checkbox
 * label. findInputText reads back a text input's value. Everything sits in a companion object and
 * keeps no state.
 */
package com.welmeren.auth

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.welmeren.common.data.models.api.MmAuthConfigSectionUiModel
import uk.selrivik.app.R

class AuthValidator {

    companion object {

        // Every section is validated so that each one shows its own state.
        fun validateAll(authConfigSections: List<MmAuthConfigSectionUiModel?>): Boolean {
            // An empty list, null sections and views of other types leave this true.
            var isValid = true
            authConfigSections.forEach {
                // The validator call sits on the left of && so it still runs after an earlier
                // failure. For example, with sections [invalid, valid], the second is still
                // validated and the total stays false.
                isValid = when (it?.view) {
                    is TextInputLayout -> validateTextInput(it) && isValid
                    is CheckBox -> validateCheckBox(it) && isValid
                    is Button -> validateButton(it) && isValid
                    else -> isValid
                }
            }
            return isValid
        }

        fun validateTextInput(authConfigSection: MmAuthConfigSectionUiModel?) : Boolean {
            // The section must be non-null and hold a TextInputLayout, or this cast throws.
            // Disabled sections always pass.
            val inputLayout = authConfigSection?.view as TextInputLayout
            var isValid = true
            if (authConfigSection.isEnabled == true) {
                val value = inputLayout.editText?.text.toString()
                if (authConfigSection.isMandatory == true && TextUtils.isEmpty(value)) {
                    isValid = false
                }
            }
            // The error slot is set on success as well, so the description shows in the neutral
            // colour when the field is valid.
            if (isValid) {
                inputLayout.error = authConfigSection.description
                inputLayout.setErrorTextColor(ContextCompat.getColorStateList(inputLayout.context, R.color.color_text_60))
            } else {
                inputLayout.error = authConfigSection.mandatoryMessage
                inputLayout.setErrorTextColor(ContextCompat.getColorStateList(inputLayout.context, R.color.color_error_100))
            }
            return isValid
        }

        fun validateCheckBox(authConfigSection: MmAuthConfigSectionUiModel?): Boolean {
            val checkBox = authConfigSection?.view as CheckBox
            // Only an enabled, mandatory, unchecked box fails.
            var isValid = if (authConfigSection.isEnabled == true && authConfigSection.isMandatory == true) {
                checkBox.isChecked
            } else {
                true
            }
            val errorMessage = authConfigSection.mandatoryMessage
            if (isValid) {
                // editableText is null unless the checkbox text was set as editable. In that case
                // the message is neither added nor removed.
                val editableText = checkBox.editableText
                editableText?.let {
                    if (errorMessage != null) {
                        val message = "\n\n$errorMessage"
                        // Looks for the separator and message that appendStyledText added, and
                        // deletes from there to the end of the label.
                        val index = it.toString().indexOf(message)
                        if (index > -1) {
                            editableText.delete(index, it.length)
                        }
                    }
                }
            } else {
                val editableText = checkBox.editableText
                if (editableText != null && errorMessage != null) {
                    // Skips the append if the message is already present, so repeated validation
                    // does not stack copies.
                    if (editableText.toString().indexOf(errorMessage) < 0) {
                        appendStyledText(editableText, errorMessage, checkBox.context, R.color.color_error_100)
                        // Gives the edited buffer back as EDITABLE so later calls still get it
                        // through editableText.
                        checkBox.setText(editableText, TextView.BufferType.EDITABLE)
                    }
                }
            }
            return isValid
        }

        fun validateButton(authConfigSection: MmAuthConfigSectionUiModel?): Boolean {
            val choice = authConfigSection?.view as Button
            val description = authConfigSection.errorView as TextView
            // A mandatory choice is valid only when the button text equals one of the option
            // values. An optional choice is also valid when empty. Null options fail. For example,
            // options {k→"X"} and text "X" pass, but text "Y" fails.
            var isValid = if (authConfigSection.isEnabled == true) {
                if (authConfigSection.isMandatory == true) {
                    authConfigSection.options?.containsValue(choice.text.toString()) ?: false
                } else {
                    if (TextUtils.isEmpty(choice.text)) true else authConfigSection.options?.containsValue(choice.text.toString()) ?: false
                }
            } else {
                true
            }
            // The separate errorView shows the description or the mandatory message, and is hidden
            // when that text is empty.
            if (isValid) {
                if (!TextUtils.isEmpty(authConfigSection.description)) {
                    description.visibility = View.VISIBLE
                    description.text = authConfigSection.description
                    description.setTextColor(ContextCompat.getColor(description.context, R.color.color_text_60))
                } else {
                    description.visibility = View.GONE
                }
            } else {
                val mandatoryMessage = authConfigSection.mandatoryMessage
                if (!TextUtils.isEmpty(mandatoryMessage)) {
                    description.visibility = View.VISIBLE
                    description.text = mandatoryMessage
                    description.setTextColor(ContextCompat.getColor(description.context, R.color.color_error_100))
                } else {
                    description.visibility = View.GONE
                }
            }
            return isValid
        }

        fun appendStyledText(editable: Editable,
                             message: String?,
                             context: Context,
                             @ColorRes colorResId: Int) {
            // A null or empty message leaves the editable unchanged.
            if (!TextUtils.isEmpty(message)) {
                editable.append("\n\n").append(message)

                // Shrinks the separator and colours the appended message.
                val index = editable.toString().lastIndexOf("\n\n")
                editable.setSpan(AbsoluteSizeSpan(8, true), index, index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                editable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorResId)),
                        index + 2, editable.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * Returns null when no section matches both type and name. The matched section's view must
         * be a TextInputLayout. The return inside let exits the whole function.
         */
        fun findInputText(authConfigSections: List<MmAuthConfigSectionUiModel?>, type: String, name: String): String? {
            return authConfigSections.firstOrNull {
                type == it?.type && name == it?.name
            }?.let {
                val inputLayout = it.view as TextInputLayout
                return inputLayout.editText?.text.toString()
            }
        }
    }

}
