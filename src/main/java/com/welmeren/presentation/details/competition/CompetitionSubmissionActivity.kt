/*
 * Collects a child's and a parent's details for a competition entry, has the view model encode the
 * chosen media, and submits the entry once the encoded result arrives. Another screen opens it
 * through start with a result launcher, passing the competition id, a media URI and optional media
 * types as extras that onCreate reads back. The submit button only starts encoding. Submission
 * runs in the encodedImage observer, and the returned submissionStatus code decides between
 * finishing with RESULT_OK and showing an error dialog. The loading observer disables the button
 * while work is in progress.
 */
package com.welmeren.presentation.details.competition

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import com.welmeren.common.SSApplication
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.common.data.models.api.CompetitionSubmissionRequestBody
import com.welmeren.databinding.ActivityCompetitionSubmissionBinding
import com.welmeren.presentation.base.BaseActivity
import java.util.Calendar
import uk.selrivik.app.R

class CompetitionSubmissionActivity : BaseActivity() {

    private lateinit var component: CompetitionSubmissionActivityComponent
    /**
     * Assigned in initContent. onCreate reads it for every hint and observer, so initContent must
     * have run before onCreate reaches those lines.
     */
    private lateinit var viewModel: CompetitionsViewModel
    private lateinit var binding: ActivityCompetitionSubmissionBinding

    companion object {
        /**
         * The extra keys here must match the ones onCreate checks. mediaTypes is copied into an
         * ArrayList before it goes into the intent, and a null list stays null.
         */
        fun start(
            activity: Activity,
            competitionId: String,
            uriAsString: String,
            mediaTypes: List<String>?,
            activityResultLauncher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(activity, CompetitionSubmissionActivity::class.java).apply {
                putExtra("COMPETITION_ID", competitionId)
                putExtra("URI", uriAsString)
                putExtra("MEDIA_TYPES", mediaTypes?.toCollection(java.util.ArrayList()))
            }
            activityResultLauncher.launch(intent)
        }
    }

    override fun initContent() {
        // The activity component is built on top of the application's component, so the view model
        // factory can use app-wide dependencies.
        component = DaggerCompetitionSubmissionActivityComponent.newBuilder().setAppComponent(SSApplication.getAppComponent(this)).build()
        component.injectCompetitionSubmissionActivity(this)
        viewModel = SSViewModelUtils.getViewModel(CompetitionsViewModel::class.java, component, this)
    }

    fun hideKeyboard() {
        val inputMethodManager = getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            currentFocus?.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    fun showErrorDialog(errorMessage: String) {
        val alertDialog =
            AlertDialog.Builder(this).setMessage(errorMessage).setCancelable(false)
        alertDialog.setPositiveButton(
            viewModel.resourceProvider.getString(R.string.dialog_ok_text)
        ) { dialog, _ ->
            dialog.dismiss()
        }.show()
    }

    /**
     * Pads single-digit values to two characters, so 7 becomes "07" while 12 stays "12".
     */
    fun addLeadingZero(selectedDate: Int) = if (selectedDate < 10) "0$selectedDate" else "$selectedDate"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCompetitionSubmissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupActionBar("")

        // Get the competition id and the selected media from the intent
        var competitionId: String? = ""
        var uri: Uri? = null
        var mediaTypes: java.util.ArrayList<String>? = null
        // Any missing extra keeps its default: uri and mediaTypes stay null. competitionId can
        // also become null, because getStringExtra returns a nullable String.
        intent?.let {
            if (it.hasExtra("COMPETITION_ID")) {
                competitionId = it.getStringExtra("COMPETITION_ID")
            }

            if (it.hasExtra("URI")) {
                uri = Uri.parse(it.getStringExtra("URI"))
            }

            if (it.hasExtra("MEDIA_TYPES")) {
                mediaTypes = it.getStringArrayListExtra("MEDIA_TYPES")
            }
        }

        // Stays null until a date has been picked
        var formattedDateOfBirth: String? = null

        // Initialisation of the UI components
        with(binding) {
            // Child data section
            childFirstName.setHint(viewModel.resourceProvider.getString(R.string.firstName))
            childDob.setHint(viewModel.resourceProvider.getString(R.string.dateOfBirth))
            // Each tap opens the picker on today's date rather than on a date picked earlier.
            childDob.setOnClickListener {
                // Show a dialog to pick a date
                val calendar: Calendar = Calendar.getInstance()
                val year: Int = calendar.get(Calendar.YEAR)
                val month: Int = calendar.get(Calendar.MONTH)
                val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
                // date picker dialog
                val datePickerDialog = DatePickerDialog(this@CompetitionSubmissionActivity, { _, year, monthOfYear, dayOfMonth ->
                    val dayOfMonthWithZeroPrefixed: String = addLeadingZero(dayOfMonth)
                    // Picker months are zero-based, so March arrives as 2 and is shown as "03".
                    val monthOfYearWithZeroPrefixed: String = addLeadingZero(monthOfYear + 1)

                    // Picking 5 March 2010 displays "05-03-2010", while the request gets
                    // "2010-03-05".
                    val dateForDisplay =
                        "$dayOfMonthWithZeroPrefixed-$monthOfYearWithZeroPrefixed-$year"
                    formattedDateOfBirth =
                        "$year-$monthOfYearWithZeroPrefixed-$dayOfMonthWithZeroPrefixed"

                    binding.childDob.setText(dateForDisplay)
                }, year, month, day)
                datePickerDialog.show()
            }

            // Parent data section
            parentFirstName.setHint(viewModel.resourceProvider.getString(R.string.firstName))
            parentLastName.setHint(viewModel.resourceProvider.getString(R.string.lastName))
            parentPhoneNumber.setHint(viewModel.resourceProvider.getString(R.string.phoneNumber))
            parentEmail.setHint(viewModel.resourceProvider.getString(R.string.email))

            // Header texts
            childInfoHeader.text = viewModel.resourceProvider.getString(R.string.childInfoHeader)
            parentInfoHeader.text = viewModel.resourceProvider.getString(R.string.parentInfoHeader)

            agreeToTerms.text = viewModel.resourceProvider.getString(R.string.agreeToTerms)
            // Tapping the checkbox only hides the keyboard. Its checked state is read when the
            // request body is built.
            agreeToTerms.setOnClickListener {
                hideKeyboard()
            }

            // Continue submitting the entry
            submit.text = viewModel.resourceProvider.getString(R.string.continueToSubmit)
            submit.setOnClickListener {
                hideKeyboard()
                // Only encoding starts here; the request is sent later by the encodedImage
                // observer.
                viewModel.encodeImage(this@CompetitionSubmissionActivity, uri, mediaTypes)
            }
        }

        // Submit the entry once the media upload result arrives
        viewModel.encodedImage.observe(this@CompetitionSubmissionActivity) {
            // The form fields are read when the encoded result arrives, not when submit was
            // tapped. If no date was ever picked, the date of birth is null.
            val competitionSubmissionRequestBody = CompetitionSubmissionRequestBody(
                competitionId,
                binding.childFirstName.getText().toString(),
                formattedDateOfBirth,
                binding.parentFirstName.getText().toString(),
                binding.parentLastName.getText().toString(),
                binding.parentPhoneNumber.getText().toString(),
                binding.parentEmail.getText().toString(),
                binding.agreeToTerms.isChecked,
                it
            )
            viewModel.submitCompetitionEntry(competitionSubmissionRequestBody)
        }

        // Check and display result
        viewModel.submissionStatus.observe(this@CompetitionSubmissionActivity) {
            // Only the code "1000" counts as success and returns RESULT_OK to the launcher. Any
            // other code keeps the screen open.
            if (it.code == "1000") {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                // A null message gives an empty dialog text. The dialog cannot be cancelled, so
                // only its OK button closes it.
                showErrorDialog(it.message ?: "")
            }
        }

        // Observe the state of the loading spinner
        viewModel.loading.observe(this@CompetitionSubmissionActivity) { isLoading ->
            if (isLoading == true) {
                // While loading, the button is dimmed to half opacity and disabled, so another
                // encode cannot start.
                binding.progressBar.visibility = View.VISIBLE
                binding.submit.alpha = 0.5f
                binding.submit.isEnabled = false
            } else {
                // A false or null loading value restores the button, so it also starts enabled
                // before any loading value has been posted.
                binding.progressBar.visibility = View.GONE
                binding.submit.alpha = 1f
                binding.submit.isEnabled = true
            }
        }
    }
}
