/*
 * Shows the confirmation screen after a birthday upload. It builds an upload-activity Dagger
 * component from the app component and injects itself through injectSuccessFragment. Then it sets
 * the header and the completion text from localised strings. The resource provider is only
 * available after that injection, so the text lookups must stay below it.
 */
package com.welmeren.presentation.details.birthday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.welmeren.common.SSApplication
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.databinding.BirthdaysSuccessFragmentBinding

import uk.selrivik.app.R

class BirthdaysSuccessFragment : Fragment() {

    lateinit var component: BirthdaysUploadActivityComponent
    lateinit var resourceProvider: ResourceProvider
    lateinit var binding: BirthdaysSuccessFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BirthdaysSuccessFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment builds its own component from the application component instead of taking
        // one from its host activity.
        component = DaggerBirthdaysUploadActivityComponent
                .builder()
                .setComponent(SSApplication.getAppComponent(context))
                .build()

        component.injectSuccessFragment(this)

        binding.header.text = resourceProvider.getLocalisedString(R.string.birthday_title)
        binding.description.text = resourceProvider.getLocalisedString(R.string.complete_description)
    }
}
