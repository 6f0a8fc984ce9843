/*
 * Shows one competition's entry screen and takes the user from picking a file to a submission
 * screen. The competition arrives either as a parcelable extra or, for a deeplink, as an id that
 * the view model loads and returns through `competitionLiveData`. `bindCompetition` chooses which
 * entry controls to show from `mediaTypes` and `entryType`. Upload opens a system picker, and
 * `onMediaPicked` checks the file size, draws a thumbnail and enables Continue. `onContinueClick`
 * compares the picked MIME type with the expected types, then launches
 * `CompetitionSubmissionActivity`, whose OK result swaps the controls for a confirmation.
 * `competition`, `selectedUri` and `artpadUrl` are shared between these steps, and injection must
 * run before any of them is used.
 */
package com.welmeren.presentation.details.competition

import com.welmeren.common.data.datasources.AccountDataSource
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.welmeren.presentation.base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welmeren.common.SSApplication
import com.welmeren.common.presentation.models.CompetitionUiModel
import com.welmeren.presentation.artpad.ArtPadActivity
import com.welmeren.databinding.ActivityCompetitionBinding
import java.io.FileNotFoundException
import javax.inject.Inject
import uk.selrivik.app.R
import com.welmeren.common.di.SSViewModelUtils

class CompetitionActivity : BaseActivity() {
    /**
     * Built on first access, which is the `inject` call in `initContent`, from the
     * application-wide component.
     */
    private val component: CompetitionActivityComponent by lazy {
        DaggerCompetitionActivityComponent.newBuilder().setAppComponent(SSApplication.getAppComponent(this)).build()
    }

    private lateinit var viewModel: CompetitionsViewModel
    private lateinit var binding: ActivityCompetitionBinding

    /**
     * Filled by `component.inject(this)`, so it can't be read before `initContent` has run.
     */
    @Inject
    lateinit var accountDataSource: AccountDataSource

    /**
     * Null until it is read from the intent or delivered by the view model for a deeplink.
     */
    private var competition: CompetitionUiModel? = null
    /**
     * The last URI the picker returned; it is kept when the picker is cancelled later.
     */
    private var selectedUri: Uri? = null
    private var artpadUrl: String? = null

    /**
     * Both launchers are registered as property initializers, so registration happens during
     * construction, before the activity starts, as the result API requires.
     */
    private val mediaPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onMediaPicked(result)
    }

    private val submissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onSubmissionResult(result)
    }



    override fun initContent() {
        // Must come first, because the view model factory and `accountDataSource` both depend on
        // the injected graph.
        component.inject(this)
        viewModel = SSViewModelUtils.getViewModel(CompetitionsViewModel::class.java, component, this)

        binding = ActivityCompetitionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupActionBar("")

        // Null when the activity was opened through `createDeeplinkIntent`, which sets only the
        // deeplink extra.
        competition = intent.extractCompetition()

        // Stays null if any link in the chain is missing, and `bindCompetition` then leaves the
        // artpad button without a click listener.
        accountDataSource.getSettings()?.competitionSettingsUrl?.artpadUrl?.let {
            artpadUrl = it
        }

        if (competition != null) {
            binding.bindCompetition()
        } else {
            // The observer is attached before the fetch is requested, and each emission replaces
            // `competition` and rebinds the whole screen.
            intent?.extras?.let { bundle ->
                bundle.getString(COMPETITION_DEEPLINK)?.let { deeplink ->
                    viewModel.competitionLiveData.observe(this) { competition ->
                        this.competition = competition
                        binding.apply {
                            competitionInfoGroup.visibility = View.VISIBLE
                            progressBar.visibility = View.GONE
                            bindCompetition()
                        }
                    }

                    // The competition id is the URI path without its leading slash. For example, a
                    // path of "/42" gives the id "42". If the path is null, nothing is requested
                    // and the progress state is never shown.
                    Uri.parse(deeplink)
                        .path?.let { path ->
                            path.removePrefix("/").let { competitionId ->
                                binding.apply {
                                    // Hides the content while loading; `bindCompetition` later
                                    // sets the visibility of artpad, upload and thumbnail again
                                    // for the loaded competition.
                                    competitionInfoGroup.visibility = View.GONE
                                    artpad.visibility = View.GONE
                                    upload.visibility = View.GONE
                                    thumbnail.visibility = View.GONE
                                    progressBar.visibility = View.VISIBLE
                                }
                                viewModel.getCompetition(competitionId)
                            }
                        }
                }
            }
        }
    }

    /**
     * Only an OK result changes the screen; a cancelled submission leaves the controls as they
     * were so the user can try again.
     */
    private fun onSubmissionResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            binding.apply {
                artpad.visibility = View.GONE
                upload.visibility = View.GONE
                thumbnail.visibility = View.GONE
                continueToSubmit.visibility = View.GONE
                submissionConfirmation.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Handles the picker result. Inside the non-null-URI branch, every path (success, missing
     * file, oversized) sets `isBitmapSet` to true, so the toast at the end fires only when the
     * result carried no URI. Exceptions other than `FileNotFoundException` are not caught here.
     */
    private fun onMediaPicked(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            selectedUri = result.data?.data

            var isBitmapSet = false

            selectedUri?.let { uri ->
                val sizeLimit = resources.getInteger(R.integer.uploadSizeLimit)

                // The size is compared in decimal megabytes. For example, 25,000,000 bytes gives
                // 25.0, which fails a limit of 20. A size that can't be read comes back as 0.0 and
                // always passes.
                if (uri.getFileSizeMb() <= sizeLimit) {
                    isBitmapSet = try {
                        val type = contentResolver.getType(uri)
                        // For a type that is neither image nor video, `bitmap` is null, yet
                        // Continue is still enabled; the type check happens later, in
                        // `onContinueClick`.
                        val bitmap = when {
                            type?.startsWith(_IMAGE) == true -> BitmapFactory.decodeStream(contentResolver.openInputStream(uri))
                            // With no time argument, `getFrameAtTime` picks the frame itself, and
                            // that frame becomes the thumbnail.
                            type?.startsWith(_VIDEO) == true -> MediaMetadataRetriever().run {
                                setDataSource(this@CompetitionActivity, uri)
                                getFrameAtTime()
                            }

                            else -> null
                        }

                        Glide.with(this)
                            .load(bitmap)
                            .into(binding.thumbnail)
                        binding.continueToSubmit.isEnabled = true
                        binding.continueToSubmit.alpha = 1.0f
                        true
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        Toast.makeText(
                            this,
                            viewModel.resourceProvider.getString(R.string.contentSelectionError),
                            Toast.LENGTH_LONG
                        ).show()
                        binding.continueToSubmit.isEnabled = false
                        binding.continueToSubmit.alpha = 0.4f
                        true
                    }
                } else {
                    AlertDialog.Builder(this).setMessage(
                        viewModel.resourceProvider.getFormattedString(R.string.uploadSizeLimitError ,sizeLimit)
                    ).setCancelable(false).setPositiveButton(viewModel.resourceProvider.getString(R.string.dialog_ok_text)) { dialog, _ ->
                        dialog.dismiss()
                    }.show()

                    // The oversized file is now selectedUri, so Continue is turned off. Set true so
                    // the generic selection-error toast does not appear on top of the size dialog.
                    binding.continueToSubmit.isEnabled = false
                    binding.continueToSubmit.alpha = 0.4f
                    isBitmapSet = true
                }
            }

            if (!isBitmapSet) {
                Toast.makeText(
                    this,
                    viewModel.resourceProvider.getString(R.string.contentSelectionError),
                    Toast.LENGTH_LONG
                ).show()

                binding.continueToSubmit.isEnabled = false
                binding.continueToSubmit.alpha = 0.4f
            }

        } else if (binding.thumbnail.drawable == null) {
            binding.continueToSubmit.isEnabled = false
            binding.continueToSubmit.alpha = 0.4f

        }
    }

    /**
     * API 33 and later use the typed `getParcelable` overload; older versions fall back to the
     * deprecated untyped call.
     */
    @Suppress("DEPRECATION")
    private fun Intent.extractCompetition(): CompetitionUiModel? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras?.getParcelable(COMPETITION, CompetitionUiModel::class.java)
        } else {
            extras?.getParcelable(COMPETITION)
        }
    }

    /**
     * Returns the size in megabytes of 1,000,000 bytes. For example, 2,500,000 bytes gives 2.5. A
     * null descriptor, a missing file or a non-positive `statSize` (negative when the size is
     * unknown) all give 0.0.
     */
    private fun Uri.getFileSizeMb(): Double {
        var fileSize = try {
            contentResolver.openFileDescriptor(this, "r").run {
                val size = this?.statSize ?: 0L; this?.close(); size }

        } catch (e: FileNotFoundException) {
            0L
        }

        return if (fileSize > 0) fileSize / 1_000.0 / 1_000.0 else 0.0
    }


    /**
     * Three layouts. Artpad plus upload appears only when `mediaTypes` lists "image" and
     * `entryType` is artpad. A list that is empty or holds an `EMPTY_STRING` entry means either no
     * upload at all (entry type none, Continue enabled at once) or upload alone. Every other case
     * shows upload alone, moved up under the description.
     */
    private fun ActivityCompetitionBinding.bindCompetition() {
        Glide.with(this@CompetitionActivity)
            .load(competition?.backgroundImage)
            .into(backgroundImage)

        Glide.with(this@CompetitionActivity)
            .load(competition?.competitionPagePromoImage)
            .apply(RequestOptions().transform(RoundedCorners(10)))
            .into(headerImage)

        header.text = competition?.introHeader
        description.text = competition?.introBody

        val types = competition?.mediaTypes
        // This is exact list membership, while the picked file's type is matched by prefix, such
        // as "image/png".
        val mediaTypeIsImage = types?.contains(_IMAGE) == true

        when {
            mediaTypeIsImage
                    && competition?.entryType
                ?.equals(ENTRY_TYPE_ARTPAD, true) == true -> {

                artpad.visibility = View.VISIBLE
                artpad.text = viewModel.resourceProvider.getString(R.string.artpad)
                if(artpadUrl?.isNotEmpty() == true){
                    artpad.setOnClickListener(this@CompetitionActivity::onArtpadClick)
                }
                upload.visibility = View.VISIBLE
                thumbnail.visibility = View.VISIBLE
            }

            types?.contains(EMPTY_STRING) == true || types?.isEmpty() == true -> {
                if(competition?.entryType
                        ?.equals(ENTRY_TYPE_NONE, true) == true) {
                    artpad.visibility = View.GONE
                    upload.visibility = View.GONE
                    continueToSubmit.isEnabled = true
                    continueToSubmit.alpha = 1.0f
                    thumbnail.visibility = View.GONE
                } else{
                    artpad.visibility = View.GONE
                    (upload.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin =
                            resources.getDimensionPixelSize(R.dimen.spacing_huge)
                        topToBottom = description.id
                    }

                    upload.visibility = View.VISIBLE
                    thumbnail.visibility = View.VISIBLE
                }
            }
            else -> {
                artpad.visibility = View.GONE
                (upload.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin =
                        resources.getDimensionPixelSize(R.dimen.spacing_huge)
                    topToBottom = description.id
                }

                upload.visibility = View.VISIBLE
                thumbnail.visibility = View.VISIBLE
            }
        }

        // Labels and listeners are set in every branch, including the one where upload is hidden.
        upload.text = viewModel.resourceProvider.getString(R.string.upload)
        upload.setOnClickListener(this@CompetitionActivity::onUploadClick)
        continueToSubmit.text = viewModel.resourceProvider.getString(R.string.continueToSubmit)
        continueToSubmit.setOnClickListener(this@CompetitionActivity::onContinueClick)

        submissionConfirmation.text =
            viewModel.resourceProvider.getString(R.string.competitionSubmissionConfirmation)
    }

    /**
     * Reachable only when `artpadUrl` was non-empty at bind time, because the listener is attached
     * only then.
     */
    private fun onArtpadClick(view: View) {
        artpadUrl?.let { artpadUrl ->
            ArtPadActivity.start(
                this,
                artpadUrl
            )
        }
    }

    /**
     * Accepts any MIME type; size is checked in `onMediaPicked` and media type in
     * `onContinueClick`.
     */
    private fun onUploadClick(view: View) {
        Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }.also { intent ->
            mediaPickerLauncher.launch(Intent.createChooser(intent, "File Browser"))
        }
    }

    /**
     * Example: with types ["image"] and a picked "video/mp4", `expectingPhoto` and
     * `selectedIsVideo` are true but `expectingVideo` is false. No submit case matches, so the
     * dialog asks for a photo.
     */
    private fun onContinueClick(view: View) {
        val type = selectedUri?.let { contentResolver.getType(it) }
        val types = competition?.mediaTypes

        val selectedIsPhoto = type?.startsWith(_IMAGE) == true
        val selectedIsVideo = type?.startsWith(_VIDEO) == true
        val expectingPhoto = types?.contains(_IMAGE) == true
        val expectingVideo = types?.contains(_VIDEO) == true
        val isNone = competition?.entryType
            ?.equals(ENTRY_TYPE_NONE, true) == true
        val isEmpty = types?.contains(EMPTY_STRING) == true || types?.isEmpty() == true

        // Submission is allowed when the picked type matches an expected type, or with no file
        // needed when the types are empty and the entry type is none.
        when {
            (expectingPhoto && selectedIsPhoto) ||
                    (expectingVideo && selectedIsVideo) ||
                    (isEmpty && isNone)-> CompetitionSubmissionActivity.start(
                this,
                competition?.id ?: "",
                selectedUri.toString(),
                types,
                submissionLauncher
            )

            else -> {
                // Stays empty when neither mismatch rule applies, for example when nothing was
                // picked or `types` is null, so the dialog then has no message.
                var message: String = EMPTY_STRING
                if(types != null && !expectingPhoto && selectedIsPhoto)
                    message = viewModel.resourceProvider.getString(R.string.please_upload_video)
                else if (types != null && !expectingVideo && selectedIsVideo)
                    message = viewModel.resourceProvider.getString(R.string.please_upload_photo)
                AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                    .setPositiveButton(viewModel.resourceProvider.getString(R.string.dialog_ok_text)) { dialog, _ ->
                        dialog.dismiss()
                    }.show()
            }
        }
    }

    /**
     * The extra keys are shared by the intent builders and `initContent`; the other constants are
     * matched against `mediaTypes`, MIME prefixes and `entryType`.
     */
    companion object {
        private const val COMPETITION = "COMPETITION"
        private const val COMPETITION_DEEPLINK = "COMPETITION_DEEPLINK"
        private const val _IMAGE = "image"
        private const val _VIDEO = "video"
        private const val EMPTY_STRING = ""
        private const val ENTRY_TYPE_ARTPAD = "artpad"
        private const val ENTRY_TYPE_NONE = "none"

        /**
         * Used when the caller already holds the model; `initContent` then binds at once, with no
         * network load.
         */
        fun createIntent(
            context: Context,
            competition: CompetitionUiModel?
        ) = Intent(
            context,
            CompetitionActivity::class.java
        ).putExtra(COMPETITION, competition)

        @JvmStatic
        fun createDeeplinkIntent(
            context: Context,
            deeplink: String?
        ) = Intent(
            context,
            CompetitionActivity::class.java
        ).putExtra(COMPETITION_DEEPLINK, deeplink)
    }
}
