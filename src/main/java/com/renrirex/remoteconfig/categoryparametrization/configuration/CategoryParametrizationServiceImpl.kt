/*
 * Fetches the top stories category list from Firebase Remote Config and passes it to a callback.
 * Three asynchronous steps run in order: register the default list, serialized by the Moshi
 * adapter, as the key's default; fetch; then activate, read the key and map it to domain form. A
 * failed fetch, a null parse or a JSON or IO exception each deliver the built-in
 * topStoriesDefaultCategoryList instead.
 */
package com.renrirex.remoteconfig.categoryparametrization.configuration

import com.renrirex.data.service.CategoryParametrizationService
import com.renrirex.domain.models.ParametrizedCategories
import com.renrirex.domain.models.topStoriesDefaultCategoryList
import com.renrirex.remoteconfig.categoryparametrization.data.ParametrizedCategoriesResponse
import com.renrirex.remoteconfig.categoryparametrization.mappers.ParametrizedCategoriesMapper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

class CategoryParametrizationServiceImpl @Inject constructor(
    private val moshi: Moshi,
    private val mapper: ParametrizedCategoriesMapper,
) : CategoryParametrizationService {
    private val jsonAdapter: JsonAdapter<ParametrizedCategoriesResponse> =
        moshi.adapter(ParametrizedCategoriesResponse::class.java)
    /**
     * Computed once at construction and only serialized as the config default.
     */
    private val defaultData = mapper.mapToApiModel(topStoriesDefaultCategoryList)

    override fun getTopStoriesCategories(onComplete: ((ParametrizedCategories) -> Unit)) {
        val config = FirebaseRemoteConfig.getInstance()

        // Registering defaults first means getString returns this serialized list when no fetched
        // value is active.
        config.setDefaultsAsync(
            mapOf(KEY_CATEGORIES_PARAMETRIZATION to jsonAdapter.toJson(defaultData))
        ).addOnCompleteListener {
            // The interval is in seconds, so values cached longer than one second are fetched
            // again.
            config.fetch(MINIMUM_FETCH_INTERVAL).addOnCompleteListener { fetchTask ->
                if (fetchTask.isSuccessful) {
                    // Runs whether activation succeeded or not; the read gets whichever value is
                    // active.
                    config.activate().addOnCompleteListener {
                        try {
                            val parametrizationData = jsonAdapter
                                .fromJson(config.getString(KEY_CATEGORIES_PARAMETRIZATION))
                            // A JSON null literal parses to null and falls back without the
                            // mapper.
                            val result = if (parametrizationData != null) {
                                mapper.mapToDomainModel(parametrizationData)
                            } else {
                                ParametrizedCategories(topStoriesDefaultCategoryList)

                            }

                            onComplete.invoke(result)
                        } catch (exception: JsonDataException) {
                            // Reached when the JSON does not match the response classes.
                            onComplete.invoke(ParametrizedCategories(topStoriesDefaultCategoryList))
                            Timber.e("Firebase RemoteConfig - couldn't parse JSON file")
                        } catch (exception: IOException) {
                            onComplete.invoke(ParametrizedCategories(topStoriesDefaultCategoryList))
                            Timber.e("Firebase RemoteConfig - couldn't parse JSON file")
                        }
                    }
                } else {
                    Timber.e("Firebase RemoteConfig - couldn't fetch config properties")
                    onComplete.invoke(ParametrizedCategories(topStoriesDefaultCategoryList))
                }
            }
        }
    }

    companion object {
        private const val KEY_CATEGORIES_PARAMETRIZATION = "categories_parametrization"
        private const val MINIMUM_FETCH_INTERVAL = 1L
    }
}
