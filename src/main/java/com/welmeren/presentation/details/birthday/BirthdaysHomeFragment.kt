/*
 * Shows the birthdays intro screen and sends the user either to the upload activity or to a web
 * page with the rules. Once the view exists, onViewCreated builds a Dagger component and injects
 * the resource provider into this fragment. It then fills the header, the descriptions and a bold
 * bullet list from localised strings, and wires both buttons. Every text lookup relies on the
 * injection having run first.
 */
package com.welmeren.presentation.details.birthday

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.BulletSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.welmeren.common.SSApplication
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.databinding.BirthdaysHomeFragmentBinding
import com.welmeren.presentation.webview.WebViewActivity

import uk.selrivik.app.R

class BirthdaysHomeFragment : Fragment() {

    /**
     * Set only by component.inject, so it must not be read before onViewCreated has injected it.
     */
    lateinit var resourceProvider: ResourceProvider
    lateinit var binding: BirthdaysHomeFragmentBinding
    lateinit var component: BirthdaysFragmentComponent

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BirthdaysHomeFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The component is built here instead of in onCreateView, so the lateinit fields are empty
        // until the view exists.
        component = DaggerBirthdaysFragmentComponent
                .builder()
                .setAppComponent(SSApplication.getAppComponent(context))
                .build()

        component.inject(this)

        binding.header.text = resourceProvider.getLocalisedString(R.string.birthday_title)

        // Two localised fragments are joined with one space into a single paragraph.
        binding.description.text = resourceProvider.getLocalisedString(R.string.birthday_description_1) +
                " " + resourceProvider.getLocalisedString(R.string.birthday_description_2)

        // TextUtils.concat keeps the spans on each SpannableString, so the bullets and bold
        // styling survive the join; newlines put each bullet on its own line.
        binding.birthdayBullets.text = TextUtils.concat(
                createBulletText(R.string.birthday_bullet_1), "\n",
                createBulletText(R.string.birthday_bullet_2), "\n",
                createBulletText(R.string.birthday_bullet_3), "\n",
                createBulletText(R.string.birthday_bullet_4)
        )

        // Paragraphs three to five are joined with spaces, and a blank line separates them from
        // the sixth.
        binding.description2.text = resourceProvider.getLocalisedString(R.string.birthday_description_3) +
                " " + resourceProvider.getLocalisedString(R.string.birthday_description_4) +
                " " + resourceProvider.getLocalisedString(R.string.birthday_description_5) + "\n\n" +
                resourceProvider.getLocalisedString(R.string.birthday_description_6)

        binding.continueToSubmit.text = resourceProvider.getLocalisedString(R.string.birthday_continue)
        binding.rulesButton.text = resourceProvider.getLocalisedString(R.string.birthday_rules)

        binding.continueToSubmit.setOnClickListener(this::onUploadClick)
        binding.rulesButton.setOnClickListener(this::onRulesClick)

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Builds one bold bullet item from a localised string. Any literal bullet characters are
     * removed and the text is trimmed first, so the only bullet shown is the one BulletSpan draws.
     * Both spans cover the whole text, from 0 to its length.
     */
    fun createBulletText(id: Int) : SpannableString {
        val text = resourceProvider.getLocalisedString(id)
                .replace("•", "")
                .trim()

        val spannableText = SpannableString(text)

        // The BulletSpan constructor that takes a bullet radius exists only from API 28, one level
        // above O_MR1. Older devices get the default bullet size with the same 20 px gap and
        // colour.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            spannableText.setSpan(
                    BulletSpan(20, ResourcesCompat.getColor(resources, R.color.color_text_100, null), resources.getDimension(R.dimen.spacing_base).toInt()),
                    0, text.length, 0
            )
        } else {
            spannableText.setSpan(
                    BulletSpan(20, ResourcesCompat.getColor(resources, R.color.color_text_100, null)),
                    0, text.length, 0
            )
        }

        spannableText.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, 0)
        return spannableText
    }

    /**
     * Does nothing if the fragment is detached and context is null.
     */
    private fun onUploadClick(v: View) {
        context?.startActivity(Intent(
                context, BirthdaysUploadActivity::class.java
        ))
    }

    /**
     * Opens the rules page in the in-app web view, titled with the same localised label as the
     * button. If no activity can handle the launch, the user sees a short toast instead of a
     * crash.
     */
    private fun onRulesClick(v: View) {
        try {
            val link = ("https://www.channel.example/birthday-rules/")
            context?.let {
                WebViewActivity.start(
                        it,
                        link,
                        resourceProvider.getLocalisedString(R.string.birthday_rules),
                        false
                )
            }
        } catch (exception: ActivityNotFoundException) {
            // requireContext throws if the fragment has been detached by then.
            Toast.makeText(
                    requireContext(),
                    "Could not open link",
                    Toast.LENGTH_SHORT
            ).show()
        }
    }
}
