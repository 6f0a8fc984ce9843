/*
 * Builds an authentication or account form at runtime inside a ConstraintLayout, using the section
 * list that the stored auth config holds for one scenario. buildForm looks up that list and hands
 * each enabled section to a builder chosen by its type string. It then chains every child of the
 * layout vertically. Each builder appends its views to the end of the parent, so screen order
 * follows section order, and a view added as the parent's first child gets no top margin from the
 * margin-checking builders. Input, select and checkbox builders store their main view in the
 * section's view field, and the select builder also stores its description view in errorView, so
 * holders of the returned list can reach those views. Prefilled values come from the same
 * preferences source: email, user id, account creation time, favourite county and the two opt-in
 * flags.
 */
package com.welmeren.auth

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.welmeren.common.data.datasources.SharedPrefDataSource
import com.welmeren.common.data.models.api.MmAuthConfigResponseUiModel
import com.welmeren.common.data.models.api.MmAuthConfigSectionUiModel
import com.welmeren.common.data.models.api.MmAuthConfigUiModel
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.presentation.sections.SeriesPickerDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import uk.selrivik.app.R

class AuthFormBuilder {

    companion object {

        /**
         * Returns the scenario's section list whenever the stored config has one, even when parent
         * is null, in which case no views are built. A missing source, an empty config map, an
         * unknown scenario or a null section list all give an empty list. Disabled sections stay
         * in the returned list but get no view.
         */
        @JvmStatic
        fun buildForm(
            scenario: String?,
            parent: ConstraintLayout?,
            resourceProvider: ResourceProvider?,
            sourceDataSource: SharedPrefDataSource?,
            resources: Resources
        ): List<MmAuthConfigSectionUiModel> {
            var sections: List<MmAuthConfigSectionUiModel> = emptyList()
            val config: MmAuthConfigResponseUiModel? = sourceDataSource?.authConfig
            // isNullOrEmpty is also true when config itself is null, so a missing source goes
            // straight to the empty result.
            if (!config?.data.isNullOrEmpty()) {
                val scenarioConfig: MmAuthConfigUiModel? = config?.data?.get(scenario)
                if (scenarioConfig != null) {
                    val sectionList = scenarioConfig.data
                    if (sectionList != null) {
                        if (parent != null) {
                            // Views are added first because arrangeVertically chains whatever
                            // children the parent has at that moment, including any it held before
                            // this call.
                            sectionList.run {
                                addSections(this, parent, resourceProvider, sourceDataSource, resources)
                                arrangeVertically(parent)
                            }
                        }
                        sections = sectionList
                    }
                }
            }
            return sections
        }

        private fun addSections(
            sections: List<MmAuthConfigSectionUiModel?>,
            parent: ConstraintLayout,
            resourceProvider: ResourceProvider?,
            sourceDataSource: SharedPrefDataSource?,
            resources: Resources
        ) {
            // Null sections, disabled sections and enabled ones whose type matches no branch add
            // nothing.
            for (section in sections) {
                if (section?.isEnabled == true) {
                    // "label" and "data" share one builder. The password type sums TYPE_CLASS_TEXT
                    // and TYPE_TEXT_VARIATION_PASSWORD, whose bits do not overlap, so the sum
                    // equals their bitwise or.
                    when (section.type) {
                        "label", "data" -> addDataField(
                            section,
                            parent,
                            resourceProvider,
                            sourceDataSource,
                            resources
                        )
                        "select" -> addSelectField(section, parent, sourceDataSource, resources)
                        "text" -> addInputField(parent, section, InputType.TYPE_CLASS_TEXT, resources)
                        "phone_number" -> addInputField(parent, section, InputType.TYPE_CLASS_PHONE, resources)
                        "password" -> addInputField(
                            parent,
                            section,
                            InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD,
                            resources
                        )
                        "checkbox" -> addCheckboxField(section, parent, resources, sourceDataSource)
                    }
                }
            }
        }

        /**
         * Adds one checkbox whose text holds the label and, when present, a dimmer description
         * below it. The box starts checked only for the two known opt-in names, and only when the
         * stored flag is true.
         */
        private fun addCheckboxField(section: MmAuthConfigSectionUiModel, parent: ConstraintLayout, resources: Resources, sourceDataSource: SharedPrefDataSource?) {
            val checkBox = CheckBox(parent.context)
            checkBox.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // Every generated view gets a fresh id because the ConstraintSet in arrangeVertically
            // finds views only by id.
            checkBox.id = View.generateViewId()
            checkBox.buttonTintList = ContextCompat.getColorStateList(parent.context, R.color.highlight_100)
            checkBox.gravity = Gravity.TOP
            checkBox.setTextColor(
                ContextCompat.getColor(
                    parent.context,
                    R.color.highlight_100
                )
            )
            // The text opens with a newline that the span below shrinks to 8dip, so the label
            // starts slightly below the top-aligned box instead of at its very top.
            val text = SpannableStringBuilder()
            text.append("\n").append(section.label)
            val good: String = text.toString()
            // good is a plain snapshot taken before the description is appended; its first newline
            // is the leading one at index 0, so the span covers exactly that character.
            text.setSpan(
                AbsoluteSizeSpan(8, true),
                good.indexOf("\n"),
                good.indexOf("\n") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            appendDescriptionSpans(
                text,
                section.description,
                parent.context,
                R.color.highlight_40
            )
            checkBox.setText(text, TextView.BufferType.EDITABLE)
            checkBox.setPadding(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt(), 0, 0, 0)

            // Any other name, a missing source and a null flag all leave the box unchecked.
            val checked = when (section.name) {
                "newsletter_opt_in" -> sourceDataSource?.isNewsletterOptIn?: false
                "marketing_opt_in" -> sourceDataSource?.isMarketingOptIn?: false
                else -> false
            }
            checkBox.isChecked = checked
            // The cast holds because ConstraintLayout.LayoutParams extends MarginLayoutParams. The
            // 20dip top margin is skipped when this is the first child, so the form starts flush
            // with the parent top.
            if (parent.childCount > 0) {
                val layoutParams = checkBox.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                    0, TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        20f,
                        resources.displayMetrics
                    ).toInt(),
                    0, 0
                )
            }
            parent.addView(checkBox, parent.childCount)
            // Storing the checkbox on the section lets code holding the returned list read its
            // checked state later.
            section.view = checkBox
        }

        /**
         * Appends a blank line and the description to text, shrinks the two separator newlines to
         * 8dip and colors everything after them with the given color resource. An empty or null
         * description leaves text unchanged.
         */
        private fun appendDescriptionSpans(
            text: SpannableStringBuilder,
            description: String?,
            context: Context,
            @ColorRes color: Int
        ) {
            if (!TextUtils.isEmpty(description)) {
                text
                    .append("\n")
                    .append("\n")
                    .append(description)
                // The offsets come from a snapshot taken after appending, and indexOf finds the
                // first blank line anywhere in the text, so the two spans start at the separator
                // only when the earlier text has no "\n\n" of its own.
                val text1 = text.toString()
                text.setSpan(
                    AbsoluteSizeSpan(8, true),
                    text1.indexOf("\n\n"),
                    text1.indexOf("\n\n") + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The color span runs from just after the separator to the current end. For label
                // "A" and description "Bc" the text is "\nA\n\nBc"; the separator sits at 2..4 and
                // the color covers 4..6.
                text.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            color
                        )
                    ),
                    text1.indexOf("\n\n") + 2,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        /**
         * Adds a read-only pair for a "label" or "data" section: a bold centered label, then a
         * centered value read from preferences. Only "email" and "user_id" get both label text and
         * a value. "member_since" gets a value but no label view, and any other name still adds a
         * label view and a value view, both without text.
         */
        private fun addDataField(
            section: MmAuthConfigSectionUiModel?,
            parent: ConstraintLayout,
            resourceProvider: ResourceProvider?,
            sourceDataSource: SharedPrefDataSource?,
            resources: Resources
        ) {
            //Add label data
            if ("member_since" != section?.name) {
                val labelTextView = TextView(parent.context)
                labelTextView.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                labelTextView.id = View.generateViewId()
                labelTextView.text =
                    if (section?.name == "email" || section?.name == "user_id")
                        section?.label
                    else
                        null
                labelTextView.textSize = 16f
                labelTextView.setTypeface(labelTextView.typeface, Typeface.BOLD)
                labelTextView.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                labelTextView.setTextColor(
                    ContextCompat.getColor(
                        parent.context,
                        R.color.color_text_100
                    )
                )

                // The 40dip gap separates this pair from whatever came before; the value below
                // uses a smaller 12dip gap.
                if (parent.childCount > 0) {
                    val layoutParams = labelTextView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(
                        0, TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            40f,
                            resources.displayMetrics
                        ).toInt(),
                        0, 0
                    )
                }

                parent.addView(labelTextView, parent.childCount)
            }

            //Add value data
            val valueTextView = TextView(parent.context)
            valueTextView.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            valueTextView.id = View.generateViewId()
            // The user id shown here is read once; the copy action reads userId from preferences
            // again instead of taking it from this view.
            valueTextView.text = when (section?.name) {
                "email" -> sourceDataSource?.userEmail
                "user_id" -> sourceDataSource?.userId
                "member_since" -> getMemberSinceText(resourceProvider, sourceDataSource)
                else -> null
            }
            valueTextView.textSize = 16f
            valueTextView.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
            valueTextView.setTextColor(
                ContextCompat.getColor(
                    parent.context,
                    R.color.color_text_100
                )
            )
            // For user_id the params are replaced with wrap-content width and pinned between the
            // parent's start and end, so the view is centered and its touch background and copy
            // icon follow the text width. This happens before the margin step below, so the 12dip
            // margin lands on the new params; doing it after would drop that margin.
            if (section?.name == "user_id") {
                val params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                valueTextView.layoutParams = params
                val outValue = TypedValue()
                // With resolveRefs set to true, outValue.resourceId receives the theme's
                // selectable background drawable, which gives the view touch feedback.
                valueTextView.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                valueTextView.background = ResourcesCompat.getDrawable(resources, outValue.resourceId, valueTextView.context.theme)
                valueTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.copy_icon, 0)
                // Leaves an 8dip gap between the text and the copy icon drawn at its end.
                valueTextView.compoundDrawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, resources.displayMetrics).toInt()
                valueTextView.setOnClickListener { copyToClipboard(valueTextView, sourceDataSource, resourceProvider, it) }
            }
            // For member_since this 12dip gap is the only spacing, since no label view comes
            // before the value.
            if (parent.childCount > 0) {
                val layoutParams = valueTextView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                    0, TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        12f,
                        resources.displayMetrics
                    ).toInt(),
                    0, 0
                )
            }

            parent.addView(valueTextView, parent.childCount)
        }

        /**
         * Puts the stored user id, not the view's text, on the clipboard as plain text with no
         * label. Then it shows a short confirmation toast whose text comes from resourceProvider.
         */
        private fun copyToClipboard(
            valueTextView: TextView,
            sourceDataSource: SharedPrefDataSource?,
            resourceProvider: ResourceProvider?,
            it: View?,
        ) {
            val clipboard =
                valueTextView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(null, sourceDataSource?.userId)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(valueTextView.context, resourceProvider?.getString(R.string.referAFriendCopiedClipboard), Toast.LENGTH_SHORT).show()
        }

        /**
         * Turns the stored account creation time into the member-since line. It returns "" when
         * there is no stored value or the value does not parse with the yyyy-MM-dd'T'HH:mm:ss
         * pattern. It returns null when resourceProvider is missing.
         */
        private fun getMemberSinceText(resourceProvider: ResourceProvider?, sourceDataSource: SharedPrefDataSource?): String? {
            val sourceFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val accountCreatedAt = sourceDataSource?.accountCreatedAt ?: return ""
            // parse throws ParseException on text it cannot read, and runCatching turns that into
            // null, so the else branch returns "". parse reads from the start of the string and
            // may ignore trailing characters.
            val date: Date? = runCatching { sourceFormat.parse(accountCreatedAt) }.getOrNull()
            return if (date != null) {
                // applyPattern reuses the same formatter for output, so weekday and month names
                // follow the default locale. The result has an abbreviated weekday and month, a
                // two-digit day and a four-digit year.
                sourceFormat.applyPattern("EEE MMM dd yyyy")
                val formattedDateStr = sourceFormat.format(date)
                resourceProvider?.getFormattedString(R.string.my_account_member_since, formattedDateStr)
            } else {
                ""
            }
        }

        /**
         * Builds a select control: a label, a 45dip-high button that shows the current choice and
         * opens SeriesPickerDialog, and a description view below. The button becomes section.view
         * and the description becomes section.errorView.
         */
        private fun addSelectField(
            section: MmAuthConfigSectionUiModel,
            parent: ConstraintLayout,
            sourceDataSource: SharedPrefDataSource?,
            resources: Resources
        ) {
            addLabelField(parent, section, resources)
            val pickerButton = Button(parent.context)
            val paddingHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                45f,
                resources.displayMetrics
            ).toInt()
            pickerButton.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                paddingHeight
            )
            pickerButton.id = View.generateViewId()
            pickerButton.background = ContextCompat.getDrawable(
                parent.context,
                R.drawable.county_picker_background
            )
            pickerButton.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            pickerButton.isAllCaps = false
            pickerButton.setTextColor(
                ContextCompat.getColor(
                    parent.context,
                    R.color.highlight_100
                )
            )
            // Only the "county" section is prefilled, from the stored favourite county; other
            // selects start blank.
            pickerButton.text = if (section.name == "county") sourceDataSource?.favouriteCounty else ""
            // selectedPosition is one mutable box shared by the click listener and the dialog
            // callback. A choice made in the dialog therefore becomes the preselected row the next
            // time the dialog opens. It starts at 0.
            val selectedPosition = Ref.IntRef()
            if (!section.options.isNullOrEmpty()) {
                val options = section.options?.values?.toList()
                if (!TextUtils.isEmpty(pickerButton.text)) {
                    // The prefilled text is compared by equality against the option values in map
                    // iteration order. A missing value gives -1 and leaves the position at 0; for
                    // example, options a, b, c with text "b" give 1.
                    val selectedCardPosition = options?.indexOf(pickerButton.text) ?: 0
                    if (selectedCardPosition > -1) {
                        selectedPosition.element = selectedCardPosition
                    }
                }
            }
            // The listener rebuilds the options list on each click, so the dialog uses the
            // section's options as they are at that moment.
            pickerButton.setOnClickListener { onPickerClick(section, pickerButton, selectedPosition, it) }
            val sidePadding =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
            pickerButton.setPadding(sidePadding, 0, sidePadding, 0)
            // This 10dip top margin is always set; the label added just before means the button is
            // never the parent's first child.
            val pickerButtonLayoutParams = pickerButton.layoutParams as ViewGroup.MarginLayoutParams
            pickerButtonLayoutParams.setMargins(
                0, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    resources.displayMetrics
                ).toInt(),
                0, 0
            )

            parent.addView(pickerButton, parent.childCount)
            section.view = pickerButton
            addDescriptionView(section, parent, resources)
        }

        /**
         * Does nothing when the section has no options; otherwise it opens the dialog with the
         * stored position preselected.
         */
        private fun onPickerClick(
            section: MmAuthConfigSectionUiModel,
            pickerButton: Button,
            selectedPosition: Ref.IntRef,
            it: View?
        ) {
            if (!section.options.isNullOrEmpty()) {
                val options = section.options?.values?.toList()
                val dialog =
                    SeriesPickerDialog(
                        pickerButton.context,
                        options,
                        selectedPosition.element) { position, dialog ->
                        onPickerItemSelected(dialog, selectedPosition, position, pickerButton, options)
                    }
                dialog.show()
            }
        }

        /**
         * Dismisses the dialog, records the chosen position and shows that option's text on the
         * button. position must index into options, the same list the dialog was given.
         */
        private fun onPickerItemSelected(
            dialog: Dialog,
            selectedPosition: Ref.IntRef,
            position: Int,
            pickerButton: Button,
            options: List<String>?
        ) {
            dialog.dismiss()
            selectedPosition.element = position
            pickerButton.text = options?.get(position)
        }

        /**
         * Builds a label and then an outlined TextInputLayout wrapping a 45dip-high
         * TextInputEditText with the given input type. The wrapper, not the edit text, becomes
         * section.view.
         */
        private fun addInputField(
            parent: ConstraintLayout,
            section: MmAuthConfigSectionUiModel,
            inputType: Int,
            resources: Resources
        ) {
            addLabelField(parent, section, resources)
            val fieldWrapper = TextInputLayout(parent.context)
            fieldWrapper.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            fieldWrapper.id = View.generateViewId()
            fieldWrapper.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE)
            // The description goes into the error slot, tinted with the muted text color, so it
            // shows under the box as helper text from the start; a null or empty description shows
            // nothing there.
            fieldWrapper.error = section.description
            fieldWrapper.setErrorTextColor(
                ContextCompat.getColorStateList(
                    parent.context,
                    R.color.color_text_60
                )
            )
            // Hints are turned off, so the separate label view above is the only caption.
            fieldWrapper.isHintEnabled = false
            val fieldWrapperParams = fieldWrapper.layoutParams as ViewGroup.MarginLayoutParams
            fieldWrapperParams.setMargins(
                0, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    resources.displayMetrics
                ).toInt(),
                0, 0
            )
            // The wrapper joins the parent before the edit text is placed inside it; only the
            // wrapper takes part in the vertical chain.
            parent.addView(fieldWrapper, parent.childCount)

            val inputField = TextInputEditText(parent.context)
            val paddingHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                45f,
                resources.displayMetrics
            ).toInt()
            // LinearLayout params are used because the edit text is placed inside TextInputLayout,
            // which extends LinearLayout, rather than in the ConstraintLayout.
            inputField.layoutParams = LinearLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                paddingHeight
            )
            inputField.id = View.generateViewId()
            inputField.inputType = inputType
            inputField.background = ContextCompat.getDrawable(
                parent.context,
                R.drawable.auth_input_field_background
            )
            inputField.setTextColor(
                ContextCompat.getColor(
                    parent.context,
                    R.color.black
                )
            )
            val inputFieldSidePadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5f,
                resources.displayMetrics
            ).toInt()
            inputField.setPadding(
                inputFieldSidePadding,
                inputFieldSidePadding,
                inputFieldSidePadding,
                inputFieldSidePadding
            )
            // textCursorDrawable has a setter only from API 29, hence the version check; older
            // devices keep the theme's cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                inputField.textCursorDrawable = null
            }
            fieldWrapper.addView(inputField, 0)

            section.view = fieldWrapper
        }

        /**
         * Adds a caption in the highlight color above an input or select. Its 20dip top margin is
         * skipped only when it is the parent's first child.
         */
        private fun addLabelField(parent: ConstraintLayout, section: MmAuthConfigSectionUiModel, resources: Resources) {
            val labelTextView = TextView(parent.context)
            labelTextView.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            labelTextView.id = View.generateViewId()
            labelTextView.text = section.label
            labelTextView.setTextColor(
                ContextCompat.getColor(
                    parent.context,
                    R.color.highlight_100
                )
            )
            if (parent.childCount > 0) {
                val layoutParams = labelTextView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                    0, TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        20f,
                        resources.displayMetrics
                    ).toInt(),
                    0, 0
                )
            }

            parent.addView(labelTextView, parent.childCount)
        }

        /**
         * Adds a 12sp muted description under a select button and stores it as section.errorView.
         * It is hidden with GONE when the description is null or empty.
         */
        private fun addDescriptionView(
            section: MmAuthConfigSectionUiModel,
            parent: ConstraintLayout,
            resources: Resources
        ) {
            val descriptionTextView = TextView(parent.context)
            descriptionTextView.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            descriptionTextView.id = View.generateViewId()
            descriptionTextView.textSize = 12f
            descriptionTextView.text = section.description
            descriptionTextView.setTextColor(
                ContextCompat.getColor(
                    parent.context,
                    R.color.color_text_60
                )
            )
            val sidePadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                resources.displayMetrics
            ).toInt()
            descriptionTextView.setPadding(
                sidePadding,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    resources.displayMetrics
                ).toInt(),
                sidePadding,
                0
            )
            // A GONE view is still a child, so arrangeVertically still includes it in the chain.
            descriptionTextView.visibility = if (TextUtils.isEmpty(descriptionTextView.text)) View.GONE else View.VISIBLE
            parent.addView(descriptionTextView, parent.childCount)
            section.errorView = descriptionTextView
        }

        /**
         * Links every child of the layout, in child order, into one packed vertical chain. Each
         * child's top connects to the previous child or the parent top, and each child's bottom
         * connects to the next child's top or the parent bottom. This must run after all views are
         * added, and every child needs an id for ConstraintSet.clone.
         */
        private fun arrangeVertically(constraintSetLayout: ConstraintLayout) {
            // count is read once, while the last-child test below reads childCount again; both
            // agree because nothing is added inside the loop.
            val count = constraintSetLayout.childCount
            for (i in 0 until count) {
                val child = constraintSetLayout.getChildAt(i)
                val top: Int
                val bottom: Int

                // Parent top
                val parentTop = constraintSetLayout.id
                // Parent bottom
                val parentBottom = constraintSetLayout.id

                // Constraint set
                val set =
                    ConstraintSet()

                // Clone the current constraints of the layout
                set.clone(constraintSetLayout)
                // ConstraintSet.TOP + 1 equals ConstraintSet.BOTTOM, so this joins the child's top
                // to the previous child's bottom. That is the reverse of the link the previous
                // pass made from that child's bottom, and the two links together form the chain.
                if (i > 0) {
                    // Child top is previous child's bottom
                    top = constraintSetLayout.getChildAt(i - 1).id

                    // Set child top
                    set.connect(child.id, ConstraintSet.TOP, top, ConstraintSet.TOP + 1)
                } else {
                    // First child is attached to the parent top
                    top = parentTop
                    // A 0 bias on the chain head, together with the packed style, pushes the whole
                    // group to the top of the parent instead of centering it.
                    set.setVerticalBias(child.id, 0f)
                    // Set child top
                    set.connect(child.id, ConstraintSet.TOP, top, ConstraintSet.TOP)
                }

                // If is not last one
                if (i < constraintSetLayout.childCount - 1) {
                    // Set child bottom
                    bottom = constraintSetLayout.getChildAt(i + 1).id
                    set.connect(child.id, ConstraintSet.BOTTOM, bottom, ConstraintSet.TOP)
                } else {
                    // Set child bottom
                    bottom = parentBottom
                    set.connect(child.id, ConstraintSet.BOTTOM, bottom, ConstraintSet.BOTTOM)
                }

                // Each pass clones the layout's current constraints, including those applied on
                // earlier passes, and then applies the set at once, so the links build up child by
                // child.
                set.setVerticalChainStyle(child.id, ConstraintSet.CHAIN_PACKED)
                // Apply new set to constraint layout
                set.applyTo(constraintSetLayout)
            }
        }
    }


}
