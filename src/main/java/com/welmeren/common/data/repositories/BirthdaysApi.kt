/*
 * Retrofit interface for a birthday entry service. Both calls POST form-encoded fields and return
 * RxJava Singles, and the repository calls uploadImage before submitEntry.
 */
package com.welmeren.common.data.repositories

import com.welmeren.common.data.models.api.models.competitions.CompetitionSubmissionStatus

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BirthdaysApi {
    /**
     * The image is sent as a base64 string in the form field qqfile, not as a multipart part.
     */
    @FormUrlEncoded
    @POST("upload-image")
    fun uploadImage(@Field("qqfile") base64Image: String): Single<BirthdayImageUploadResponse>

    /**
     * imageName takes the ref returned by uploadImage.
     */
    @FormUrlEncoded
    @POST("entry")
    fun submitEntry(
        @Field("name") childName: String,
        @Field("dateOfBirth") dateOfBirth: String,
        @Field("parentsName") parentsName: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("email") email: String,
        @Field("imageName") imageName: String
    ): Single<CompetitionSubmissionStatus>
}
