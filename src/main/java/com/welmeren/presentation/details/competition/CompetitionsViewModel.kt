package com.welmeren.presentation.details.competition

import ac.m_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.u_2
import com.welmeren.common.data.models.api.CompetitionSubmissionRequestBody
import com.welmeren.common.data.models.api.models.competitions.CompetitionSubmissionStatus
import com.welmeren.common.data.repositories.CompetitionsRepository
import com.welmeren.common.presentation.models.CompetitionUiModel
import com.welmeren.presentation.base.SSMobileActivityComponent
import di.ComponentProvider
import fc.g_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import mc.a_2
import uk.selrivik.app.R

class CompetitionsViewModel : BaseViewModel() {

    val competitionLiveData = u_2<CompetitionUiModel>()
    val submissionStatus = u_2<CompetitionSubmissionStatus>()
    val encodedImage = u_2<String>()

    lateinit var competitionsRepository: CompetitionsRepository

    override fun inject(component: ComponentProvider?) {
        (component as SSMobileActivityComponent)
            .inject(this)
    }

    /**
     * The result is always posted to encodedImage: null when uri is null, an empty string when the
     * type does not match or reading fails, otherwise a data URI.
     */
    fun encodeImage(context: Context?, uri: Uri?, mediaTypes: ArrayList<String>?) {
        val disposable = m_2.just(uri)
            .subscribeOn(a_2.b())
            .subscribe {
                var imageEncoded: String? = null
                if (uri != null) {
                    imageEncoded = ""
                    val mimeType = context?.contentResolver?.getType(uri)

                    // Both the allowed mediaTypes and the resolved MIME type must agree; a null
                    // mediaTypes or an unresolved type matches neither branch.
                    if (mediaTypes?.contains("image") == true && mimeType?.startsWith("image") == true) {
                        try {
                            val imageStream = context!!.contentResolver.openInputStream(uri)
                            val bitmap = BitmapFactory.decodeStream(imageStream)

                            val byteArrayOutputStream = ByteArrayOutputStream()
                            // Every accepted image is re-encoded as PNG whatever its source
                            // format, which is why the prefix below is fixed to image/png.
                            bitmap.compress(
                                Bitmap.CompressFormat.PNG, 100,
                                byteArrayOutputStream
                            )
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
                            val videoStream = context?.contentResolver?.openInputStream(uri)
                            var bytesRead: Int
                            val buffer = ByteArray(1024)
                            val byteArrayOutputStream = ByteArrayOutputStream()
                            // A missing stream counts as end of data
                            while ((videoStream?.read(buffer) ?: -1).also {
                                    bytesRead = it
                                } != -1) {
                                byteArrayOutputStream.write(
                                    buffer, 0, bytesRead
                                )
                            }
                            // Video bytes are copied unchanged, so the prefix carries the resolved
                            // MIME type instead of a fixed one.
                            imageEncoded = "data:$mimeType;base64," + Base64.encodeToString(
                                byteArrayOutputStream.toByteArray(),
                                Base64.NO_WRAP
                            )


                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                encodedImage.postValue(imageEncoded)
            }

        addDisposable(disposable)
    }

    fun getCompetition(url: String) {
        val disposable = competitionsRepository.getCompetition(url)
            .subscribeOn(a_2.b())
            .subscribe(g_2 {
                competitionLiveData.postValue(it)
            },
                g_2 { throwable ->
                    handleError(throwable, submissionStatus)
                })
        addDisposable(disposable)
    }

    fun submitCompetitionEntry(body: CompetitionSubmissionRequestBody) {
        loading.postValue(true)
        val disposable = competitionsRepository.submitCompetition(body)
            ?.subscribeOn(a_2.b())
            ?.subscribe(g_2 {
                loading.postValue(false)
                // The success path posts code "1000"; the null-repository path below posts "2000"
                // with a message.
                submissionStatus.postValue(
                    CompetitionSubmissionStatus(code = "1000")
                )
            },
                g_2 {
                    loading.postValue(false)
                    handleError(it, submissionStatus)
                })

        // submitCompetition may return null; then nothing is subscribed, so loading must be reset
        // here or it would stay true.
        if (disposable != null)
            addDisposable(disposable)
        else {
            loading.postValue(false)
            val message = resourceProvider.getLocalizedString(R.string.unknown_error)
            submissionStatus.postValue(
                CompetitionSubmissionStatus(
                    code = "2000",
                    message = message
                )
            )
        }
    }
}
