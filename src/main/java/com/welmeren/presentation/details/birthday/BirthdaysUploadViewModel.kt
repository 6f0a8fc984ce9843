/*
 * Holds the state for the birthday upload screen. It turns a picked image into a base64 PNG data
 * string and sends an entry to a birthdays endpoint built from a base URL. Both jobs run on the io
 * scheduler and report through LiveData with postValue. Their subscriptions share one
 * CompositeDisposable, which is released in onCleared.
 */
package com.welmeren.presentation.details.birthday

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.webkit.URLUtil

import androidx.lifecycle.MutableLiveData

import com.welmeren.common.data.models.api.models.competitions.CompetitionSubmissionStatus
import com.welmeren.common.data.repositories.BirthdaysRepository
import com.welmeren.presentation.details.competition.PopFeaturesBaseViewModel

import com.welmeren.common.di.component.SSActivityComponent

import java.io.ByteArrayOutputStream
import java.io.IOException

import uk.selrivik.app.R

class BirthdaysUploadViewModel : PopFeaturesBaseViewModel() {

    private val disposables = CompositeDisposable()
    val submissionStatus = MutableLiveData<CompetitionSubmissionStatus>()
    val encodedImage = MutableLiveData<String>()

    /**
     * The cast throws ClassCastException if the provider is any other component type.
     */
    override fun inject(componentProvider: SSActivityComponent) {
        (componentProvider as BirthdaysUploadActivityComponent).injectViewModel(this)
    }

    /**
     * Every call ends with one post to encodedImage. The value is an empty string for a missing
     * URI, a non-image type or a decode failure; otherwise it is the data string.
     */
    fun encodeImage(context: Context?, uri: Uri?) {
        if (uri == null || uri.toString().isEmpty()) {
            encodedImage.postValue("")
            return
        }
        disposables.add(
            Observable.just<Uri>(uri)
                .subscribeOn(Schedulers.io())
                .subscribe { onEncode ->
                    var encoded = ""
                    // The content type comes from the resolver, and a null context or an unknown
                    // type counts as not an image.
                    if (context?.contentResolver?.getType(uri)?.contains("image") ?: false) {
                        try {
                            val outputStream = ByteArrayOutputStream()
                            val inputStream = context?.contentResolver?.openInputStream(uri)
                            // use closes the stream even when decoding fails. A null bitmap is
                            // turned into an IOException, so the catch below leaves the result
                            // empty.
                            var bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                                ?: throw IOException("Image could not be decoded")
                            bitmap = scaleBitmap(bitmap)
                            // PNG is lossless, so the quality argument of 100 does not change the
                            // output.
                            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                            val encodeType = "data:image/png;base64,"
                            // NO_WRAP keeps the base64 text on one line, so the data string
                            // contains no line breaks.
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
        // Cancels outstanding encode and upload subscriptions when the view model is cleared.
        disposables.dispose()
    }

    fun submit(childName: String, dateOfBirth: String, parentName: String, phoneNumber: String, email: String, base64Image: String) {
        loading.postValue(true)
        // The URL from account settings wins, and a null or blank one falls back to the string
        // resource. A missing trailing slash is then added, so base/api becomes base/api/.
        val url = accountDataSource.settings.competitionSettingsUrl.birthdaysBaseUrl.let {
            if (it.isNullOrBlank()) {
                return@let resourceProvider.getString(R.string.pop_birthdays_base_url)
            }
            it
        }.let {
            if (it.endsWith("/").not()) return@let "$it/"
            it
        }?.let {
            // An invalid URL goes to postSubmissionError with the unknown_error message instead of
            // starting a request.
            if (it.isBlank() || URLUtil.isValidUrl(it).not()) {
                val errorMessage = resourceProvider.getString(R.string.unknown_error)
                postSubmissionError(RuntimeException(errorMessage), submissionStatus)
            } else {
                disposables.add(
                    BirthdaysRepository(it).uploadAndSubmitEntry(
                        childName,
                        dateOfBirth,
                        parentName,
                        phoneNumber,
                        email,
                        base64Image
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                loading.postValue(false)
                                submissionStatus.postValue(CompetitionSubmissionStatus("1000"))
                            },
                            {
                                loading.postValue(false)
                                postSubmissionError(it, submissionStatus)
                            }
                        )
                )
            }
        }
    }

    /**
     * Shrinks images larger than 1200 px on either side to fit a 1200 by 1200 box, keeping the
     * aspect ratio. Smaller images are returned unchanged.
     */
    private fun scaleBitmap(originalImage: Bitmap): Bitmap {
        val maxWidth = 1200
        val maxHeight = 1200
        val width = originalImage.width
        val height = originalImage.height

        return if (width > maxWidth || height > maxHeight) {
            val ratio = width.toFloat() / height.toFloat()

            // Comparing with the box ratio 1.0 picks the limiting side. 3000x1500 has ratio 2.0,
            // giving 1200 wide by 600 high; 1000x2000 has ratio 0.5, giving 600 wide by 1200 high.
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
