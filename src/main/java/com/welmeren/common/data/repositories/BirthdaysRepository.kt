/*
 * Builds a Retrofit client for the birthday service and offers one call that chains an image
 * upload into an entry submission. The constructor sets up OkHttp, lenient Gson and the RxJava2
 * adapter once, and each call then reuses the generated BirthdaysApi.
 */
package com.welmeren.common.data.repositories

import com.google.gson.GsonBuilder
import com.welmeren.common.data.models.api.models.competitions.CompetitionSubmissionStatus

import io.reactivex.Single

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

class BirthdaysRepository(baseUrl: String) {

    companion object {
        /**
         * Sends OkHttp log lines to Timber, tagged with the interceptor's class name.
         */
        fun logMessage(message: String) {
            Timber.tag(HttpLoggingInterceptor::class.java.simpleName).d(message)
        }
    }

    private val api: BirthdaysApi
    private val retrofit: Retrofit

    init {
        val logging = HttpLoggingInterceptor { message -> logMessage(message) }
        val builder = OkHttpClient.Builder()
        // At level NONE the interceptor logs nothing, so logMessage is not called until this level
        // is raised.
        logging.level = HttpLoggingInterceptor.Level.NONE
        builder.addInterceptor(logging)
        retrofit = Retrofit.Builder()
            .client(builder.build())
            .baseUrl(baseUrl)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setLenient().create()
                )
            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        api = retrofit.create(BirthdaysApi::class.java)
    }

    fun uploadAndSubmitEntry(
        childName: String,
        dateOfBirth: String,
        parentName: String,
        phoneNumber: String,
        email: String,
        base64Image: String
    ): Single<CompetitionSubmissionStatus> {
        // Nothing is sent until the Single is subscribed. The entry is posted only after the
        // upload succeeds and uses the upload's ref as imageName; if the upload fails, the chain
        // ends with that error and no entry is submitted.
        return api.uploadImage(base64Image)
            .flatMap { api.submitEntry(childName, dateOfBirth, parentName, phoneNumber, email, it.ref) }
    }

}
