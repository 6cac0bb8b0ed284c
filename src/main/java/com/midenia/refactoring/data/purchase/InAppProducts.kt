package com.midenia.refactoring.data.purchase

import android.app.Activity
import com.midenia.refactoring.data.config.SkuInfo
import io.reactivex.Notification
import io.reactivex.Observable

/**
 * The one-time products and the on-device checked subscription of the app store.
 */
interface InAppProducts {

    class InAppBillingServiceException(val code: Int) : Exception("Billing response code $code")

    class AlreadyOwnedException(val purchased: List<PurchasedItem>) : Exception("Already owned")

    class DateManipulationException : Exception("The device's clock was set back")

    enum class SubscriptionCheck { OK, EXPIRED }

    /**
     * Connects to the store; the other calls wait for the connection.
     */
    fun start()

    fun destroy()

    fun productsDetails(): Observable<ProductsDetails>

    /**
     * The purchases the store reports after a purchase flow, or its error.
     */
    fun purchaseResults(): Observable<Notification<PurchaseResult>>

    fun buyFullVersion(activity: Activity): Observable<Unit>

    fun buyItem(activity: Activity, item: SkuInfo): Observable<Unit>

    fun buySubscription(activity: Activity): Observable<Unit>

    fun restore(): Observable<PurchaseResult>

    fun checkSubscription(): Observable<SubscriptionCheck>

    fun checkPurchases(): Observable<Boolean>

    fun consumeAllProducts(): Observable<List<Int>>
}
