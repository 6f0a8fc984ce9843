/*
 * Holds the state for a competition details screen in three LiveData streams fed from background
 * work. encodeImage reads a chosen content URI on the IO scheduler and posts a base64 data URI
 * string. getCompetition loads a competition by URL, and submitCompetitionEntry sends an entry
 * while toggling the inherited loading flag. Load failures and submission results both land in
 * submissionStatus, and competitionsRepository must be set through inject before either repository
 * call runs.
 */
package com.welmeren.presentation.details.competition

import io.reactivex.Observable
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.welmeren.common.data.models.api.CompetitionSubmissionRequestBody
import com.welmeren.common.data.models.api.models.competitions.CompetitionSubmissionStatus
import com.welmeren.common.data.repositories.CompetitionsRepository
import com.welmeren.common.presentation.models.CompetitionUiModel
import com.welmeren.presentation.base.SSMobileActivityComponent
import com.welmeren.common.di.component.SSActivityComponent
import io.reactivex.functions.Consumer
import java.io.ByteArrayOutputStream
import java.io.IOException
import io.reactivex.schedulers.Schedulers
import uk.selrivik.app.R

class CompetitionsViewModel : PopFeaturesBaseViewModel() {

    val competitionLiveData = MutableLiveData<CompetitionUiModel>()
    val submissionStatus = MutableLiveData<CompetitionSubmissionStatus>()
    val encodedImage = MutableLiveData<String>()

    lateinit var competitionsRepository: CompetitionsRepository

    override fun inject(component: SSActivityComponent) {
        (component as SSMobileActivityComponent)
            .injectCompetitionsViewModel(this)
    }

    /**
     * Posts null when uri is null, and an empty string when the MIME type does not match
     * mediaTypes or reading fails; otherwise it posts a full data URI. mediaTypes is matched by
     * whole element, so it must hold the plain strings "image" or "video".
     */
    fun encodeImage(context: Context?, uri: Uri?, mediaTypes: ArrayList<String>?) {
        val disposable = Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .subscribe {
                var imageEncoded: String? = null
                if (uri != null) {
                    imageEncoded = ""
                    val mimeType = context?.contentResolver?.getType(uri)

                    if (mediaTypes?.contains("image") == true && mimeType?.startsWith("image") == true) {
                        try {
                            val imageStream = context!!.contentResolver.openInputStream(uri)
                            // use closes the stream even when decoding fails, and a null bitmap
                            // becomes an IOException, so it reaches the same catch as read errors
                            // and leaves the empty string.
                            val bitmap = imageStream.use { BitmapFactory.decodeStream(it) }
                                ?: throw IOException("Unable to decode image")

                            val byteArrayOutputStream = ByteArrayOutputStream()
                            bitmap.compress(
                                Bitmap.CompressFormat.PNG, 100,
                                byteArrayOutputStream
                            )
                            // Every image is re-encoded as PNG, so the prefix is fixed at
                            // image/png whatever the source type was.
                            imageEncoded = "data:image/png;base64," + Base64.encodeToString(
                                byteArrayOutputStream.toByteArray(),
                                Base64.NO_WRAP
                            )
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    } else if (mediaTypes?.contains("video") == true && mimeType?.startsWith(
                            "video",
                            ignoreCase = false
                        ) == true
                    ) {
                        try {
                            // Video bytes are copied unchanged in 1024-byte chunks, so the whole
                            // file is held in memory and then again as base64; the prefix keeps
                            // the source MIME type.
                            val videoStream = context?.contentResolver?.openInputStream(uri)
                            var bytesRead: Int
                            val buffer = ByteArray(1024)
                            val byteArrayOutputStream = ByteArrayOutputStream()
                            // A missing stream counts as end of data
                            videoStream.use {
                                while ((videoStream?.read(buffer) ?: -1).also {
                                        bytesRead = it
                                    } != -1) {
                                    byteArrayOutputStream.write(
                                        buffer, 0, bytesRead
                                    )
                                }
                            }
                            imageEncoded = "data:$mimeType;base64," + Base64.encodeToString(
                                byteArrayOutputStream.toByteArray(),
                                Base64.NO_WRAP
                            )


                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                // This runs on the IO thread, which is why postValue is used rather than setValue.
                encodedImage.postValue(imageEncoded)
            }

        addDisposable(disposable)
    }

    fun getCompetition(url: String) {
        val disposable = competitionsRepository.getCompetition(url)
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer {
                competitionLiveData.postValue(it)
            },
                Consumer { throwable ->
                    postSubmissionError(throwable, submissionStatus)
                })
        addDisposable(disposable)
    }

    fun submitCompetitionEntry(body: CompetitionSubmissionRequestBody) {
        loading.postValue(true)
        // The safe calls let submitCompetition return null; in that case nothing is subscribed and
        // the else branch below handles it.
        val disposable = competitionsRepository.submitCompetition(body)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(Consumer {
                // Both callbacks clear loading before posting a status, so the flag is reset on
                // success and on error alike.
                loading.postValue(false)
                submissionStatus.postValue(
                    CompetitionSubmissionStatus(code = "1000")
                )
            },
                Consumer {
                    loading.postValue(false)
                    postSubmissionError(it, submissionStatus)
                })

        if (disposable != null)
            addDisposable(disposable)
        else {
            // With nothing subscribed, loading is cleared here and a status with code 2000 and the
            // localized unknown_error text is posted instead.
            loading.postValue(false)
            val message = resourceProvider.getLocalisedString(R.string.unknown_error)
            submissionStatus.postValue(
                CompetitionSubmissionStatus(
                    code = "2000",
                    message = message
                )
            )
        }
    }
}
