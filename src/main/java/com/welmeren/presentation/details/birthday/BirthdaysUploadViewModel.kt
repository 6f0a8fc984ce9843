package com.welmeren.presentation.details.birthday

import ac.m_2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.webkit.URLUtil

import androidx.lifecycle.MutableLiveData

import com.welmeren.common.data.models.api.models.competitions.CompetitionSubmissionStatus
import com.welmeren.common.data.repositories.BirthdaysRepository
import com.welmeren.presentation.details.competition.BaseCompetitionViewModel

import di.ComponentProvider

import java.io.ByteArrayOutputStream
import java.io.IOException

import uk.selrivik.app.R

class BirthdaysUploadViewModel : BaseCompetitionViewModel() {

    /**
     * Every subscription is added here and disposed in onCleared.
     */
    private val disposables = ec.a_2()
    val submissionStatus = MutableLiveData<CompetitionSubmissionStatus>()
    val encodedImage = MutableLiveData<String>()

    override fun inject(componentProvider: ComponentProvider?) {
        (componentProvider as BirthdaysUploadActivityComponent).inject(this)
    }

    fun encodeImage(context: Context?, uri: Uri?) {
        // A missing or empty uri still posts a result ("") so observers are not left waiting.
        if (uri == null || uri.toString().isEmpty()) {
            encodedImage.postValue("")
            return
        }
        // Encoding runs off the main thread, hence postValue.
        disposables.b(
            m_2.just<Uri>(uri)
                .subscribeOn(mc.a_2.b())
                .subscribe { onEncode ->
                    var encoded = ""
                    // Only content whose MIME type contains "image" is encoded. Anything else, or
                    // an IOException, posts "".
                    if (context?.contentResolver?.getType(uri)?.contains("image") ?: false) {
                        try {
                            val outputStream = ByteArrayOutputStream()
                            val inputStream = context?.contentResolver?.openInputStream(uri)
                            var bitmap = BitmapFactory.decodeStream(inputStream)
                            bitmap = scaleBitmap(bitmap)
                            // PNG is lossless, so the quality value 100 has no effect.
                            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                            val encodeType = "data:image/png;base64,"
                            // Produces a data URI. NO_WRAP keeps the Base64 on one line.
                            encoded = encodeType + Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    encodedImage.postValue(encoded)
                }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.d()
    }

    fun submit(childName: String, dateOfBirth: String, parentName: String, phoneNumber: String, email: String, base64Image: String) {
        getLoading().postValue(true)
        // Falls back to the string resource when the configured base URL is blank, then makes sure
        // it ends in "/" (for example "base" becomes "base/").
        val url = getConfigProvider().getAppConfig().getCompetitionSettingsUrl().getBirthdaysBaseUrl().let {
            if (it.isNullOrBlank()) {
                return@let getResourceProvider().getString(R.string.pop_birthdays_base_url)
            }
            it
        }.let {
            if (it.endsWith("/").not()) return@let "$it/"
            it
        }?.let {
            // For an invalid URL, the error goes to submissionStatus and no request is made.
            if (it.isBlank() || URLUtil.isValidUrl(it).not()) {
                val errorMessage = getResourceProvider().getString(R.string.unknown_error)
                handleError(RuntimeException(errorMessage), submissionStatus)
            } else {
                disposables.b(
                    BirthdaysRepository(it).uploadAndSubmitEntry(
                        childName,
                        dateOfBirth,
                        parentName,
                        phoneNumber,
                        email,
                        base64Image
                    )
                        .p(mc.a_2.b())
                        .k(dc.a_2.a())
                        .n(
                            {
                                // Loading is cleared on both success and failure.
                                getLoading().postValue(false)
                                // Success is reported as a status built from the code "1000".
                                submissionStatus.postValue(CompetitionSubmissionStatus("1000"))
                            },
                            {
                                getLoading().postValue(false)
                                handleError(it, submissionStatus)
                            }
                        )
                )
            }
        }
    }

    /**
     * Fits the image within 1200x1200 and keeps its aspect ratio. For example, 3000x2000 (ratio
     * 1.5) becomes 1200x800, and 2000x3000 becomes 800x1200. Images already inside both limits are
     * returned as is.
     */
    private fun scaleBitmap(originalImage: Bitmap): Bitmap {
        val maxWidth = 1200
        val maxHeight = 1200
        val width = originalImage.width
        val height = originalImage.height

        return if (width > maxWidth || height > maxHeight) {
            val ratio = width.toFloat() / height.toFloat()

            val (newWidth, newHeight) = if (maxWidth.toFloat() / maxHeight.toFloat() > ratio) {
                ((maxHeight.toFloat() * ratio).toInt()) to (maxHeight)
            } else {
                (maxWidth) to ((maxWidth.toFloat() / ratio).toInt())
            }

            Bitmap.createScaledBitmap(originalImage, newWidth, newHeight, true)
        } else {
            originalImage
        }
    }
}
