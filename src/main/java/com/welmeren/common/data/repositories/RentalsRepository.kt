/*
 * Holds the user's rentals in a BehaviorSubject and refreshes them from PurchaseDataSource,
 * choosing the V2 or V3 endpoint by feature flag. Fetches are fire-and-forget: results arrive
 * through onNext on the subject, errors are only printed, and callers observe rentals instead of
 * receiving a return value. clearRentals resets the list to empty.
 */
package com.welmeren.common.data.repositories

import android.annotation.SuppressLint
import com.welmeren.common.data.datasources.PurchaseDataSource
import com.welmeren.common.data.models.api.models.RentalModel
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import com.welmeren.common.data.datasources.FeatureFlagDataSource
import com.welmeren.common.data.datasources.SharedPrefDataSource

class RentalsRepository(
    private val purchaseDataSource: PurchaseDataSource?,
    private val userDataSource: SharedPrefDataSource?,
    private val featureFlagDataSource: FeatureFlagDataSource
) {
    /**
     * Seeded with an empty list so observers get a value before any fetch finishes.
     */
    private var rentalsSubject: BehaviorSubject<List<RentalModel>> =
        BehaviorSubject.createDefault(ArrayList())

    /**
     * Exposes the subject itself, so holders can both observe and emit into it.
     */
    val rentals: BehaviorSubject<List<RentalModel>>
        get() {
            return rentalsSubject
        }

    @SuppressLint("CheckResult")
    fun fetchRentals(clientUuid: String) {
        // The flag is read on every call, so a flag change applies from the next fetch.
        if (featureFlagDataSource.isRentalsV3Enabled()) {
            fetchRentalsV3(clientUuid)
        } else {
            fetchRentalsV2(clientUuid)
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchRentalsV2(clientUuid: String) {
        // Nothing is requested when purchaseDataSource is null.
        purchaseDataSource?.getRentalsV2(
            clientUuid,
            userDataSource?.userId,
            "Bearer ${userDataSource?.mmAuthToken}"
        )
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({
                // On error the subject keeps its last list.
                rentals.onNext(it)
            }, {
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    private fun fetchRentalsV3(clientUuid: String) {
        purchaseDataSource?.getRentalsV3(
            clientUuid,
            userDataSource?.userId,
            "Bearer ${userDataSource?.mmAuthToken}"
        )
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({
                // V3 wraps the list in a response field; a null response leaves the subject
                // unchanged.
                it.response?.let { rentalsList ->
                    rentals.onNext(rentalsList)
                }
            }, {
                it.printStackTrace()
            })
    }

    fun clearRentals() {
        // A fetch still in flight can overwrite this empty list when it completes.
        rentalsSubject.onNext(ArrayList())
    }

}
