/*
 * Runs a one-shot activation check as soon as an InitTask is constructed. A background coroutine
 * POSTs device and app details to the backend and maps the reply to YES, NO or FAILED. It then
 * tries to load the native library whatever the backend said. Both outcomes are combined into a
 * status that is stored in initResult and passed to the listener on the main thread. cancel()
 * stops the coroutine.
 */
package io.dravoza.dna.core

import android.content.Context
import io.dravoza.dna.core.context.loader.JSON
import io.dravoza.dna.core.http.circuitbreaker.InvalidResponseBodyException
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.system.SystemInformationService
import io.dravoza.dna.core.utils.loadBodyString
import io.dravoza.dna.core.utils.packageInfo
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

internal class InitTask(
    val context: Context,
    val deliveryClientKey: String,
    val backendUrl: String,
    val libLoader: LibLoader,
    val listener: (DnaClientInitizationStatus) -> Unit
) {
    /**
     * Stays null until end() runs, and can be read from any thread.
     */
    val initResult = AtomicReference<DnaClientInitizationStatus>(null)

    val initTimeMs = System.currentTimeMillis()

    /**
     * Starts during construction, after the properties declared above it are already set.
     */
    private val initJob = GlobalScope.launch(Dispatchers.Default) {

        Logger.i("[DC_ACTIVATION] - Starting")
        Logger.i("[DC_ACTIVATION] - Contacting backend")

        val res = suspendCancellableCoroutine<DnaClientInitStatusBackend> { continuation ->
            try {
                // The 6000 ms call timeout bounds the whole call, and running out of time arrives
                // in onFailure as FAILED.
                val client = OkHttpClient
                    .Builder()
                    .callTimeout(6000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(MyLoggingInterceptor())
                    .build()

                client
                    .newCall(buildDCActivationRequest())
                    .enqueue(object : Callback {

                        override fun onResponse(call: Call, response: Response) {

                            // Any failure while reading or parsing the body is reported as FAILED
                            val res = runCatching {
                                // If reading the body throws, runCatching also turns that into
                                // FAILED.
                                val body = response.loadBodyString()

                                try {
                                    val json = JSONObject(body)
                                    // A reply of {"activateDeliveryClient":true} gives YES and
                                    // false gives NO. A missing key or a non-boolean value such as
                                    // "true" throws here, so getOrNull yields null and the result
                                    // becomes FAILED.
                                    val authorized = json["activateDeliveryClient"] as Boolean

                                    if (authorized)
                                        DnaClientInitStatusBackend.YES
                                    else
                                        DnaClientInitStatusBackend.NO
                                } catch (e: Exception) {
                                    throw InvalidResponseBodyException(message = "$response, body=$body", e = e)
                                }

                            }.getOrNull() ?: DnaClientInitStatusBackend.FAILED

                            Logger.i("[DC_ACTIVATION] - Contacting backend SUCCESS -> result = ${res.name}")

                            // Resumes on an OkHttp thread, and the coroutine continues from there.
                            continuation.resume(res) { cause -> }
                        }

                        override fun onFailure(call: Call, e: IOException) {
                            Logger.i("[DC_ACTIVATION] - Contacting backend FAILED -> $e")

                            continuation.resume(DnaClientInitStatusBackend.FAILED) { cause -> }
                        }

                    })
            } catch (e: Throwable) {
                // Catches anything thrown while building the client or the request, for example an
                // invalid backendUrl rejected by Request.Builder.url.
                continuation.resume(DnaClientInitStatusBackend.FAILED) { cause -> }
            }

        }

        Logger.i("[DC_ACTIVATION] - Contacting backend ENDED, result = ${res.name}")

        Logger.i("[DC_ACTIVATION] - Backend failed -> activating anyway (default)")

        // The library load is attempted for all three backend results.
        val loaded = libLoader.loadNativeIfNeeded(context)
        if (loaded) {
            end(DnaClientInitStatusLibLoad.SUCCESS, res)
        } else {
            Logger.i("[DC_ACTIVATION] - Loading shared webrtc lib FAILED")

            end(DnaClientInitStatusLibLoad.FAILED, res)
        }

    }

    private suspend fun end(
        initLibLoad: DnaClientInitStatusLibLoad,
        backend: DnaClientInitStatusBackend
    ) {

        val status = DnaClientInitizationStatus(backend, initLibLoad)
        // Set before the listener is called, so the listener can read initResult.
        initResult.set(status)

        Logger.i("[DC_ACTIVATION] - Ending with final state => ${initLibLoad.name} / ${backend.name}, activated ? ${status.activated}, success ? ${status.successful}; took ${(System.currentTimeMillis() - initTimeMs)} ms")
        withContext(Dispatchers.Main) {
            listener(status)
        }
    }

    /**
     * Logs the time taken by chain.proceed, which includes the network round trip.
     */
    private inner class MyLoggingInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()

            val t1 = System.currentTimeMillis()

            val response = chain.proceed(request)

            val t2 = System.currentTimeMillis()
            Logger.i("[DC_ACTIVATION] - Backend request done in ${(t2 - t1)} ms")

            return response
        }
    }

    /**
     * If the request is still pending, cancelling ends the coroutine at its suspension point, so
     * that run never reaches end().
     */
    fun cancel() {
        Logger.i("[DC_ACTIVATION] - An init task was cancelled")
        initJob.cancel()
    }

    private fun buildDCActivationRequest(): Request {
        val req = Request.Builder()
        val body = JSONObject()
        body.put("dcKey", deliveryClientKey)
        body.put("platform", "android")
        body.put("sdkVersion", "3.22.0")

        // When os.arch is unavailable, the "arch" key is simply left out.
        runCatching { System.getProperty("os.arch")?.let { body.put("arch", it) } }
        val systemInformationService = SystemInformationService(context.packageInfo())
        // This call is not wrapped, so a failure here aborts the request and ends up as FAILED.
        body.put("osName", systemInformationService.osCommercialName)

        // Each optional field is wrapped on its own, so one failing getter drops only its own key.
        runCatching { body.put("appHostVersion", systemInformationService.getApplicationVersion()) }
        runCatching { body.put("osVersion", systemInformationService.osVersion) }
        runCatching { body.put("bundleId", systemInformationService.getApplicationBundleId()) }
        runCatching { body.put("model", systemInformationService.deviceModel) }

        return req.post(RequestBody.create(JSON, body.toString())).url(backendUrl).build()
    }
}
