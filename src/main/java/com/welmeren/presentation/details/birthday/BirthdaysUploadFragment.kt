/*
 * Runs the birthdays entry form. onViewCreated builds the injector and view model, then wires the
 * terms checkbox, the image picker and the submit button. A picked image is shown at once and
 * handed to the view model to encode; the encoded text comes back through encodedImage and is
 * cached here for submit. The view model's submission status then either swaps this fragment for
 * the success page or shows its message in a toast.
 */
package com.welmeren.presentation.details.birthday

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welmeren.common.SSApplication
import com.welmeren.common.di.SSViewModelFactory
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.databinding.BirthdaysUploadFragmentBinding
import uk.selrivik.app.R

/**
 * The birthdays entry form: the child's picture and details and a parent's contact details. A
 * sent entry makes way for the success page; a refused one shows its reason.
 */
class BirthdaysUploadFragment : Fragment() {

    lateinit var resourceProvider: ResourceProvider
    lateinit var binding: BirthdaysUploadFragmentBinding
    private lateinit var viewModel: BirthdaysUploadViewModel
    /**
     * Stays empty until the view model reports an encoded image, and submit refuses to send while
     * it is empty.
     */
    private var encodedImage = ""
    private var agreed = false

    /**
     * Registered as a field initializer so it exists before the fragment starts, which
     * registerForActivityResult requires.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        binding.profilePicture.setImageURI(uri)
        viewModel.encodeImage(context, uri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BirthdaysUploadFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // resourceProvider and viewModel are set only from here on, so nothing earlier in the
        // lifecycle may use them.
        val component = DaggerBirthdaysUploadActivityComponent.builder()
            .setComponent(SSApplication.getAppComponent(context))
            .build()
        component.injectUploadFragment(this)
        viewModel = ViewModelProvider(this, SSViewModelFactory(component))[BirthdaysUploadViewModel::class.java]

        // The checkbox state is mirrored into agreed, which submit reads.
        binding.agreeToTerms.setOnCheckedChangedListener { _, checked -> agreed = checked }
        binding.birthdaysUploadImageButton.setOnClickListener { pickImage.launch("image/*") }
        binding.submit.setOnClickListener { submit() }

        viewModel.encodedImage.observe(viewLifecycleOwner) { encodedImage = it ?: "" }
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.progressBar.visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        viewModel.submissionStatus.observe(viewLifecycleOwner) { status ->
            if (status.code == "1000") {
                parentFragmentManager.beginTransaction()
                    .replace((view.parent as View).id, BirthdaysSuccessFragment())
                    .commit()
            } else {
                Toast.makeText(requireContext(), status.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun submit() {
        // Example: agreed but no image yet sets a null error, clearing the checkbox's message, and
        // still returns without sending.
        if (!agreed || encodedImage.isEmpty()) {
            binding.agreeToTerms.setError(if (agreed) null else resourceProvider.getString(R.string.birthday_rules))
            return
        }
        viewModel.submit(
            binding.childFirstName.text.toString(),
            binding.childDob.text.toString(),
            binding.parentFirstName.text.toString() + " " + binding.parentLastName.text.toString(),
            binding.parentPhoneNumber.text.toString(),
            binding.parentEmail.text.toString(),
            encodedImage
        )
    }
}
