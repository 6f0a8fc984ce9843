package com.welmeren.presentation.settings.referrals

import androidx.lifecycle.MutableLiveData
import com.welmeren.common.data.datasources.SaaSquatchRepo
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralCode
import com.welmeren.common.presentation.base.BaseViewModel
import injection.ComponentProvider
import uk.selrivik.app.R
import javax.inject.Inject

class ReferAFriendCodeViewModel : BaseViewModel() {
    val errorLiveData = MutableLiveData<String>()
    val codeLiveData = MutableLiveData<SaaSquatchReferralCode>()
    val totalLiveData = MutableLiveData<Int>()
    private val disposables = ec.a_2()
    @Inject
    lateinit var saaSquatchRepo: SaaSquatchRepo

    /**
     * Requests start only after injection because they read the lateinit saaSquatchRepo. A
     * component that is not a ReferralsComponent throws here.
     */
    override fun inject(component: ComponentProvider) {
        (component as ReferralsComponent).inject(this)
        subscribeToData()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.d()
    }

    /**
     * Each call starts both requests again. Either failure posts the same generic message, so the
     * UI cannot tell which one failed.
     */
    fun subscribeToData() {
        disposables.b(saaSquatchRepo
                .fetchReferralCode()
                .subscribeOn(mc.a_2.b())
                .subscribe({
                    codeLiveData.postValue(it)
                }, {
                    it.printStackTrace()
                    errorLiveData.postValue(getResourceProvider().getString(R.string.unknown_error))
                }))
        // Only page 1 is fetched, and its paginationInfo.total is used as the full referral count.
        disposables.b(saaSquatchRepo
                .fetchReferrals(1)
                .subscribeOn(mc.a_2.b())
                .subscribe({
                    totalLiveData.postValue(it.paginationInfo.total)
                }, {
                    it.printStackTrace()
                    errorLiveData.postValue(getResourceProvider().getString(R.string.unknown_error))
                }))
    }
}
