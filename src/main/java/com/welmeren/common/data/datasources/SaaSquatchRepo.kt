package com.welmeren.common.data.datasources

import io.reactivex.Observable

import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralCode
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralsList

import com.welmeren.common.data.datasources.SharedPrefDataSource

/**
 * Fetches the signed-in user's referral code and a page of referrals through MmAuthV3DataSource.
 * The auth token and user id are read from SharedPrefDataSource when each method is called. They
 * are not read later, on subscription.
 */
class SaaSquatchRepo(
    private val mmAuthV3DataSource: MmAuthV3DataSource,
    private val sharedPrefDataSource: SharedPrefDataSource
) {

    fun fetchReferralCode(): Observable<SaaSquatchReferralCode> {
        // The stored token gets a Bearer prefix before it is sent.
        return mmAuthV3DataSource.saaSquatchCode("Bearer ${sharedPrefDataSource.mmAuthToken}", sharedPrefDataSource.userId)
    }

    fun fetchReferrals(page: Int): Observable<SaaSquatchReferralsList> {
        // The result is mapped to its data field, so subscribers receive only the referrals list.
        return mmAuthV3DataSource.saaSquatchReferrals("Bearer ${sharedPrefDataSource.mmAuthToken}", sharedPrefDataSource.userId, page).map {
            it.data
        }
    }

}
