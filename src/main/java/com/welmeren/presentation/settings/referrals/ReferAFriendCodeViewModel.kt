/*
 * Loads the user's referral code and the total count of referrals, and publishes each on its own
 * LiveData. Injection and loading happen together. inject fills saaSquatchRepo, then starts two
 * independent background requests whose results or errors are posted from the io thread. onCleared
 * disposes both requests, so results that arrive after the view model is cleared are never posted.
 */
package com.welmeren.presentation.settings.referrals

import androidx.lifecycle.MutableLiveData
import com.welmeren.common.data.datasources.SaaSquatchRepo
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralCode
import com.welmeren.common.presentation.base.BaseViewModel
import com.welmeren.common.di.component.SSActivityComponent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import uk.selrivik.app.R
import javax.inject.Inject

class ReferAFriendCodeViewModel : BaseViewModel() {
    val codeLiveData = MutableLiveData<SaaSquatchReferralCode>()
    val totalLiveData = MutableLiveData<Int>()
    private val disposables = CompositeDisposable()
    @Inject
    lateinit var saaSquatchRepo: SaaSquatchRepo

    /**
     * The cast throws if this view model is given a component other than
     * ReferAFriendActivityComponent. subscribeToData must come after injection because it reads
     * the lateinit repo.
     */
    override fun inject(component: SSActivityComponent) {
        (component as ReferAFriendActivityComponent).injectReferAFriendCodeViewModel(this)
        subscribeToData()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Each call adds two new subscriptions, and the two requests run concurrently, so codeLiveData
     * and totalLiveData may update in either order. If both requests fail, errorLiveData is posted
     * twice.
     */
    fun subscribeToData() {
        disposables.add(saaSquatchRepo
                .fetchReferralCode()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    codeLiveData.postValue(it)
                }, {
                    it.printStackTrace()
                    errorLiveData.postValue(resourceProvider.getString(R.string.unknown_error))
                }))
        // Only the pagination total from page 1 is used here, not the referral entries.
        disposables.add(saaSquatchRepo
                .fetchReferrals(1)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    totalLiveData.postValue(it.paginationInfo.total)
                }, {
                    it.printStackTrace()
                    errorLiveData.postValue(resourceProvider.getString(R.string.unknown_error))
                }))
    }
}
