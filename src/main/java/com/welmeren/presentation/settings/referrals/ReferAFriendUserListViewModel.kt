/*
 * Serves the list of referred users as a PagedList backed by paged repo requests. loadPagedList
 * builds a page-keyed data source and configures pages of 10 with placeholders. Data loading runs
 * on a single-thread executor, and list updates are delivered on the main looper. The finished
 * list is posted to pagedList. onCleared disposes every in-flight request and shuts the executor
 * down, so the list stops loading after that.
 */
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
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralsUser
import com.welmeren.common.presentation.base.BaseViewModel
import com.welmeren.common.di.component.SSActivityComponent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import uk.selrivik.app.R
import java.util.concurrent.Executors
import javax.inject.Inject

class ReferAFriendUserListViewModel : BaseViewModel() {
    val pagedList = MutableLiveData<PagedList<SaaSquatchReferralsUser>>()
    private val disposables = CompositeDisposable()
    private val fetchExecutor = Executors.newSingleThreadExecutor()
    @Inject
    lateinit var saaSquatchRepo: SaaSquatchRepo

    override fun inject(component: SSActivityComponent) {
        (component as ReferAFriendActivityComponent).injectReferAFriendUserListViewModel(this)
        loadPagedList()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        fetchExecutor.shutdown()
    }

    /**
     * Each call builds a new data source and list and posts it, replacing what observers saw.
     */
    fun loadPagedList() {
        val dataSource = object : PageKeyedDataSource<Int, SaaSquatchReferralsUser>() {
            // Page 1 is placed at position 0, and the server total sizes the list, which is needed
            // because placeholders are enabled. The previous key is 0 and the next key is 2, so
            // the first loadAfter asks for page 2. On failure the callback is never called, and
            // only an error message is posted.
            override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, SaaSquatchReferralsUser>) {
                disposables.add(saaSquatchRepo
                        .fetchReferrals(1)
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            callback.onResult(it.referrals, 0, it.paginationInfo.total, 0, 2)
                        }, {
                            it.printStackTrace()
                            errorLiveData.postValue(resourceProvider.getString(R.string.unknown_error))
                        }))
            }

            // Nothing precedes position 0, so no earlier page is ever loaded.
            override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, SaaSquatchReferralsUser>) {

            }

            // Each page stores the next key as its own key plus one. For example, key 2 fetches
            // page 2 and stores 3 for the following load. params.requestedLoadSize is ignored, so
            // the server decides how many users each page returns.
            override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, SaaSquatchReferralsUser>) {
                disposables.add(saaSquatchRepo
                        .fetchReferrals(params.key)
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            callback.onResult(it.referrals, params.key + 1)
                        }, {
                            it.printStackTrace()
                            errorLiveData.postValue(resourceProvider.getString(R.string.unknown_error))
                        }))
            }
        }

        // The page size and hints are all 10, but the requests pass only a page number, so these
        // settings only affect when PagedList asks for more data.
        val pagedListConfig = PagedList.Config.Builder()
                .setPageSize(10)
                .setInitialLoadSizeHint(10)
                .setPrefetchDistance(10)
                .setEnablePlaceholders(true)
                .build()

        val list = PagedList.Builder(dataSource, pagedListConfig)
                .setFetchExecutor(fetchExecutor)
                .setNotifyExecutor(HandlerExecutor(Looper.getMainLooper()))
                .build()

        pagedList.postValue(list)
    }
}
