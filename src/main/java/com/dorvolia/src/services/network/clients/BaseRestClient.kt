package com.dorvolia.src.services.network.clients

import android.os.Handler
import android.os.Looper
import com.dorvolia.src.model.local.VFAuthType
import com.dorvolia.src.services.network.DynamicLoggingInterceptor
import com.dorvolia.src.services.network.SessionRequestInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A REST client of one of the comments servers: Retrofit over the server's base path, with the
 * SDK's headers and the session's token (SessionRequestInterceptor) and optional body logging.
 */
abstract class BaseRestClient {
  abstract val apiBaseUrl: String

  abstract val authType: VFAuthType?

  private val retrofit: Retrofit by lazy {
    val client = OkHttpClient.Builder()
      .addInterceptor(SessionRequestInterceptor(authType))
      .addInterceptor(DynamicLoggingInterceptor())
      .build()
    Retrofit.Builder()
      .baseUrl(apiBaseUrl)
      .client(client)
      .addConverterFactory(GsonConverterFactory.create())
      // answers reach the pages on the main thread, as Retrofit does by itself on a device
      .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
      .build()
  }

  fun retrofit(): Retrofit = retrofit

  fun <S> createService(serviceClass: Class<S>): S = retrofit.create(serviceClass)
}
