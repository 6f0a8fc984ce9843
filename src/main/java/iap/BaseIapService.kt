/*
 * Gives each store's billing implementation one set of Rx channels. Subclasses push results in
 * through the protected publish methods, and callers subscribe to the public subjects. onDestroy
 * completes the PublishSubjects so their subscribers finish.
 */
package iap

import android.app.Activity

import com.android.vending.billing.IabResult
import com.billing.InAppPurchaseModel

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import receipt.ReceiptMetadata

/**
 * A store's billing service: it reports through these channels what the store answers. The
 * active purchase is an empty list when the user has none.
 */
abstract class BaseIapService {

    val setupErrors: PublishSubject<IabResult> = PublishSubject.create()
    /**
     * As a BehaviorSubject, it replays the latest purchase list to late subscribers, as
     * productDetails does below.
     */
    val activePurchase: BehaviorSubject<List<InAppPurchaseModel>> = BehaviorSubject.create()
    val newPurchases: PublishSubject<InAppPurchaseModel> = PublishSubject.create()
    val purchaseCanceled: PublishSubject<Unit> = PublishSubject.create()
    val productDetails: BehaviorSubject<Map<String, InAppPurchaseModel>> = BehaviorSubject.create()

    abstract fun initialize(s: String?)

    abstract fun consumePurchase(purchaseToken: String): Single<Boolean>

    abstract fun subscribe(activity: Activity, receiptMetadata: ReceiptMetadata, i: Int)

    abstract fun setDebugLogging(enabled: Boolean)

    /**
     * Completes only the three PublishSubjects. The two BehaviorSubjects stay open and keep their
     * last value.
     */
    open fun onDestroy() {
        setupErrors.onComplete()
        newPurchases.onComplete()
        purchaseCanceled.onComplete()
    }

    protected fun publishSetupError(result: IabResult) = setupErrors.onNext(result)

    /**
     * listOfNotNull turns null into an empty list, so subscribers get [] instead of null when
     * there is no purchase.
     */
    protected fun publishActivePurchase(purchase: InAppPurchaseModel?) = activePurchase.onNext(listOfNotNull(purchase))

    protected fun publishNewPurchase(purchase: InAppPurchaseModel) = newPurchases.onNext(purchase)

    protected fun publishPurchaseCanceled() = purchaseCanceled.onNext(Unit)

    protected fun publishProductDetailsResult(details: Map<String, InAppPurchaseModel>) = productDetails.onNext(details)
}
