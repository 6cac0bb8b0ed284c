// Stand-in for RevenueCat's Purchases: a billing service answering unpaid. The store's state
// (offerings, the customer's entitlements, what a purchase does) lives here and tests may set it.
package com.revenuecat.purchases

import android.util.Log
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.googleProduct

class Purchases private constructor() {

    /** What a purchase does. */
    sealed class PurchaseOutcome {
        /** Not paid: onError with StoreProblemError, userCancelled = false. The default. */
        data object NotPaid : PurchaseOutcome()

        /** The user backs out: onError with PurchaseCancelledError, userCancelled = true. */
        data object Cancelled : PurchaseOutcome()

        /** Fails with the given error (userCancelled is true only for PurchaseCancelledError). */
        data class Fails(val error: PurchasesError) : PurchaseOutcome()

        /**
         * Paid: the entitlement with this identifier becomes active for the purchased product,
         * and onCompleted gets a transaction with an order id.
         */
        data class Pays(val entitlementIdentifier: String) : PurchaseOutcome()
    }

    /** The offerings the store holds, by offering identifier. Empty until a test adds one. */
    val storeOfferings: MutableMap<String, Offering> = LinkedHashMap()

    /** The customer's entitlements, by entitlement identifier. None by default. */
    val entitlements: MutableMap<String, EntitlementInfo> = LinkedHashMap()

    /** What the next purchases do. */
    var purchaseOutcome: PurchaseOutcome = PurchaseOutcome.NotPaid

    /** When set, getOfferingsWith, restorePurchasesWith and getCustomerInfoWith fail with it. */
    var queryError: PurchasesError? = null

    private var lastOrderNumber = 0

    /** Puts the store back to its start: no offerings, no entitlements, purchases unpaid. */
    @Synchronized
    fun reset() {
        storeOfferings.clear()
        entitlements.clear()
        purchaseOutcome = PurchaseOutcome.NotPaid
        queryError = null
    }

    @Synchronized
    internal fun currentOfferings(): Offerings = Offerings(LinkedHashMap(storeOfferings))

    @Synchronized
    internal fun currentCustomerInfo(): CustomerInfo = CustomerInfo(EntitlementInfos(LinkedHashMap(entitlements)))

    /** Answers on the calling thread. */
    fun purchase(purchaseParams: PurchaseParams, callback: PurchaseCallback) {
        val pkg = purchaseParams.packageToPurchase
        val held = synchronized(this) {
            storeOfferings.values.any { offering -> pkg in offering.availablePackages }
        }
        if (!held) {
            callback.onError(
                PurchasesError(PurchasesErrorCode.ProductNotAvailableForPurchaseError, "Package ${pkg.identifier} is not in the store's offerings"),
                false,
            )
            return
        }
        when (val outcome = purchaseOutcome) {
            PurchaseOutcome.NotPaid -> callback.onError(
                PurchasesError(PurchasesErrorCode.StoreProblemError, "The store did not take the payment"),
                false,
            )
            PurchaseOutcome.Cancelled -> callback.onError(PurchasesError(PurchasesErrorCode.PurchaseCancelledError), true)
            is PurchaseOutcome.Fails -> callback.onError(
                outcome.error,
                outcome.error.code == PurchasesErrorCode.PurchaseCancelledError,
            )
            is PurchaseOutcome.Pays -> {
                val productId = pkg.product.googleProduct?.productId ?: pkg.identifier
                val transaction = synchronized(this) {
                    entitlements[outcome.entitlementIdentifier] =
                        EntitlementInfo(outcome.entitlementIdentifier, productId, isActive = true)
                    lastOrderNumber++
                    StoreTransaction(orderId = "GPA.0000-0000-0000-%05d".format(lastOrderNumber))
                }
                Log.i("Purchases", "purchase of $productId paid, order ${transaction.orderId}")
                callback.onCompleted(transaction, currentCustomerInfo())
            }
        }
    }

    companion object {
        /** The one instance; usable without configuration. */
        @get:JvmStatic
        val sharedInstance: Purchases = Purchases()
    }
}
