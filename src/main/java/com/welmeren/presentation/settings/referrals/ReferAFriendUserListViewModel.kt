package com.welmeren.presentation.settings.referrals

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import androidx.paging.PagedList
import com.google.android.gms.common.util.concurrent.HandlerExecutor
import com.welmeren.common.data.datasources.SaaSquatchRepo
import com.welmeren.common.presentation.base.BaseViewModel
import injection.ComponentProvider
import uk.selrivik.app.R
import java.util.concurrent.Executors
import javax.inject.Inject

class ReferAFriendUserListViewModel : BaseViewModel() {
    val pagedList = MutableLiveData<PagedList<Any>>()
    val errorLiveData = MutableLiveData<String>()
    private val disposables = ec.a_2()
    @Inject
    lateinit var saaSquatchRepo: SaaSquatchRepo

    override fun inject(component: ComponentProvider) {
        (component as ReferralsComponent).inject(this)
        // Builds the list only once saaSquatchRepo is injected, because the data source reads it.
        loadPagedList()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.d()
    }

    fun loadPagedList() {
        val dataSource = object : PageKeyedDataSource<Int, Any>() {
            override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>) {
                disposables.b(saaSquatchRepo
                        .fetchReferrals(1)
                        .subscribeOn(mc.a_2.b())
                        .subscribe({
                            // Page keys start at 1. This first page reports position 0, the total
                            // for placeholders, previous key 0 and next key 2.
                            callback.onResult(it.referrals, 0, it.paginationInfo.total, 0, 2)
                        }, {
                            it.printStackTrace()
                            errorLiveData.postValue(getResourceProvider().getString(R.string.unknown_error))
                        }))
            }

            override fun m(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {

            }

            override fun k(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
                disposables.b(saaSquatchRepo
                        .fetchReferrals(params.key)
                        .subscribeOn(mc.a_2.b())
                        .subscribe({
                            // The next key is the requested key plus one, so key 2 is followed by
                            // 3.
                            callback.onResult(it.referrals, params.key + 1)
                        }, {
                            it.printStackTrace()
                            errorLiveData.postValue(getResourceProvider().getString(R.string.unknown_error))
                        }))
            }
        }

        // With placeholders on, items not yet loaded read as null, so consumers of pagedList must
        // handle null entries.
        val pagedListConfig = PagedList.Config.Builder()
                .d(10)
                .c(10)
                .e(10)
                .setEnablePlaceholders(true)
                .build()

        val list = PagedList.Builder(dataSource, pagedListConfig)
                .b(Executors.newSingleThreadExecutor())
                .c(HandlerExecutor(Looper.getMainLooper()))
                .build()

        // postValue works from any thread. Each call builds a fresh data source and list that
        // replace the previous value.
        pagedList.postValue(list)
    }
}
