/*
 * Fires tracking beacons for server-side inserted ads as playback moves through them. The
 * constructor flattens every ad's beacons into one pending list and builds a Retrofit client for
 * the requests. Each fireBeacon call turns a position inside one ad into an absolute stream time,
 * then removes and requests at most one matching beacon. Requests run on the IO scheduler, and
 * their results go to the companion's handlers.
 */
package com.welmeren.common.presentation.newexoplayer

import com.welmeren.common.data.repositories.AmazonSsaiAd
import com.welmeren.common.data.repositories.SsaiBeacon
import com.welmeren.common.data.repositories.trackingEvents
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import timber.log.Timber

class SsaiBeaconTrackerHelper(val ads: List<AmazonSsaiAd>, val updateFrequencyMs: Long) {

    // All beacons of all ads, flattened into one list in ad order
    var beacons: MutableList<SsaiBeacon> = ads.map { it.beacons.toMutableList() }
        .fold(mutableListOf<SsaiBeacon>()) { acc, i -> (acc + i).toMutableList() }
    /**
     * Start time of the first ad's "start" beacon, or 0.0 if it has none; ads must not be empty,
     * or ads[0] throws.
     */
    var startTimeMs: Double = ads[0].beacons.firstOrNull { it.eventType == "start" }?.startTimeMs ?: 0.0
    var api: BeaconingApi

    init {
        val interceptor = HttpLoggingInterceptor { message ->
            log(message)
        }
        val httpClient = OkHttpClient.Builder()

        interceptor.level = HttpLoggingInterceptor.Level.NONE
        httpClient.addInterceptor(interceptor)
        // Retrofit.Builder needs a base URL before it can build, so a fixed local one is set here.
        val retrofit = Retrofit.Builder()
                .client(httpClient.build())
                .baseUrl("http://localhost/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        api = retrofit.create(BeaconingApi::class.java)
    }

    fun fireBeacon(adNumber: Int, timeInAdMs: Long) {
        // Sums the durations of all earlier ads, then adds the offset and the stream start; e.g.
        // earlier ads of 30000 and 15000 ms, timeInAdMs 5000 and startTimeMs 1000 give 51000.
        val timeIn = ads.subList(0, adNumber).asReversed().sumByDouble { it.getDurationInMs() } + timeInAdMs + startTimeMs
        // A passed tracking event, or a "complete" event within one update interval of the current position
        val beacon = beacons.firstOrNull {
            (it.startTimeMs < timeIn && it.eventType in trackingEvents) || ("complete" == it.eventType && it.startTimeMs > (timeIn - updateFrequencyMs) && it.startTimeMs < (timeIn + updateFrequencyMs))
        }
        // Removing the beacon before the request means each beacon fires once at most; several
        // passed beacons need several calls.
        beacon?.let { ssaiBeacon ->
            beacons.remove(ssaiBeacon)
            // Only the first URL of the beacon is requested.
            ssaiBeacon.beaconUrls.firstOrNull()?.let { api.callBeacon(it).subscribeOn(Schedulers.io())
                    .subscribe({ response ->  logResponse(response)}) { error ->  logError(error)} }
        }
    }

    companion object {
        fun log(message: String) {
            Timber.tag(BeaconingApi::class.java.simpleName).d(message)
        }

        fun logResponse(response: Response<*>) {
            val status = "beacon response status: ${response.code()}"
        }

        fun logError(error: Throwable) {
            error.printStackTrace()
        }
    }
}
