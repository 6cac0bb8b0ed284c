/*
 * Gives InAppProducts a store that answers every query immediately: no products, no purchases, a
 * subscription check of OK, and an error from each of the three buy calls.
 */
package com.midenia.refactoring.data.purchase

import android.app.Activity
import com.midenia.refactoring.data.config.SkuInfo
import io.reactivex.Notification
import io.reactivex.Observable

/**
 * The store of a configuration with nothing to buy: it holds no products and no purchases.
 */
class FakeInAppProducts : InAppProducts {

    /**
     * There is no connection to open or close, so start and destroy do nothing.
     */
    override fun start() {}

    override fun destroy() {}

    override fun productsDetails(): Observable<ProductsDetails> = Observable.just(ProductsDetails(emptyList()))

    /**
     * never() emits nothing and never completes, so subscribers to purchase results simply wait.
     */
    override fun purchaseResults(): Observable<Notification<PurchaseResult>> = Observable.never()

    override fun buyFullVersion(activity: Activity): Observable<Unit> = itemUnavailable()

    override fun buyItem(activity: Activity, item: SkuInfo): Observable<Unit> = itemUnavailable()

    override fun buySubscription(activity: Activity): Observable<Unit> = itemUnavailable()

    /**
     * An empty PurchaseResult: no items, both flags false, and subscriptionDays null.
     */
    override fun restore(): Observable<PurchaseResult> = Observable.just(PurchaseResult())

    /**
     * Answers OK rather than EXPIRED, so callers do not treat access as lapsed.
     */
    override fun checkSubscription(): Observable<InAppProducts.SubscriptionCheck> =
        Observable.just(InAppProducts.SubscriptionCheck.OK)

    /**
     * Answers false, meaning there is no active subscription.
     */
    override fun checkPurchases(): Observable<Boolean> = Observable.just(false)

    override fun consumeAllProducts(): Observable<List<Int>> = Observable.just(emptyList())

    /**
     * Each buy call fails with an InAppBillingServiceException that carries ITEM_UNAVAILABLE.
     */
    private fun itemUnavailable(): Observable<Unit> =
        Observable.error(InAppProducts.InAppBillingServiceException(ITEM_UNAVAILABLE))

    companion object {
        /**
         * The store's answer for a product it does not hold.
         */
        private const val ITEM_UNAVAILABLE = 4
    }
}
