/*
 * Adapts the RevenueCat Purchases SDK to the suspend, Either-returning PurchaseService interface.
 * Each public method wraps one SDK callback in suspendCoroutine, which resumes with either a
 * converted error or a result. Offerings are fetched lazily and stored in a field, so getPrices
 * and purchaseSubscription share one fetch once it has succeeded. Customer info from a purchase,
 * restore or check goes through processCustomerInfo, which passes the active entitlement product
 * ids to AccessManager. Failures are logged and sent to analytics with a source label, then mapped
 * to NetworkError or SimpleError.
 */
package com.midenia.refactoring.data.purchase

import android.app.Activity
import android.util.Log
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.midenia.hpt.logger.Logger
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.analytics.CustomEvent
import com.midenia.refactoring.data.analytics.PurchaseEvent
import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.refactoring.data.config.productsById
import com.midenia.theorytest.app.AccessManager
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.googleProduct
import com.revenuecat.purchases.restorePurchasesWith
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RevenuecatPurchaseService(
    val accessManager: AccessManager,
    val analytics: Analytics,
    val logger: Logger,
) : PurchaseService {

    // Cached after the first successful fetch
    private var offerings: Offerings? = null

    /**
     * Only the success callback stores the offerings, so a failed fetch leaves the field null and
     * the next caller fetches again.
     */
    private suspend fun getOfferings() = suspendCoroutine { c: Continuation<Either<PurchaseService.PurchaseError, Offerings>> ->
        Purchases.sharedInstance.getOfferingsWith(
            { error: PurchasesError ->
                Log.v("Development", "get offerings error $error")
                logger.print("get offerings: $error")
                sendToAnalytics(error, "get offerings")

                c.resume(convert(error).left())
            },
            { offerings: Offerings ->
                Log.v("Development", "get offerings: $offerings")
                this@RevenuecatPurchaseService.offerings = offerings
                c.resume(offerings.right())
            },
        )
    }

    override suspend fun getPrices(skuIds: List<String>): Either<PurchaseService.PurchaseError, Map<String, String>> {
        // Cached offerings are wrapped as Right so both paths give the same Either type; only a
        // null field starts a fetch.
        val offerings = offerings?.right() ?: getOfferings()
        val offeringsResult = when (offerings) {
            is Either.Left -> return offerings.value.left()
            is Either.Right -> offerings.value
        }

        // Packages from every offering are flattened into one list, so an sku is matched whichever
        // offering holds it; if two offerings hold the same product, the first one in map
        // iteration wins.
        val packages = offeringsResult.all.values.flatMap { it.availablePackages }
        // Skus with no matching Google product are dropped rather than reported, so the map may
        // hold fewer entries than skuIds, and an empty list gives an empty map. Example: for ["a",
        // "b"] where only "a" matches, the result is {"a" to its formatted price}.
        return skuIds.mapNotNull { s ->
            val p = packages.firstOrNull { it.product.googleProduct?.productId == s }
            p?.let { s to it.product.price.formatted }
        }.toMap().right()
    }

    override suspend fun purchaseSubscription(activity: Activity, skuInfo: SkuInfo): Either<PurchaseService.PurchaseError, PurchaseResult> {
        val offerings = offerings?.right() ?: getOfferings()
        // Offerings are loaded before this check, so a null subSku still causes a fetch when
        // nothing is cached, then ends with a SimpleError before any package lookup.
        val subSku = skuInfo.subSku ?: return PurchaseService.SimpleError("Subscription sku is not set up").left()
        val offeringsResult = when (offerings) {
            is Either.Left -> return offerings.value.left()
            is Either.Right -> offerings.value
        }
        val packages = offeringsResult.all.values.flatMap { it.availablePackages }

        // Packages are matched by Google product id; with no match, the purchase ends with a
        // SimpleError naming the sku.
        val p = packages.find { it.product.googleProduct?.productId == subSku }
            ?: return PurchaseService.SimpleError("Not found product $subSku").left()

        // The purchase callback resumes the coroutine from either onError or onCompleted.
        return suspendCoroutine { continuation ->
            Log.v("Development", "purchasePackage")
            Purchases.sharedInstance.purchase(
                PurchaseParams.Builder(activity, p).build(),
                object : PurchaseCallback {
                    override fun onError(error: PurchasesError, userCancelled: Boolean) {
                        Log.v("Development", "onError ${error.message}")
                        // One error event per product in skuInfo is logged before the error is
                        // classified, so user cancellations are recorded here too.
                        skuInfo.products.forEach { product ->
                            val event = "${product.id}_pay_b-subscribe_error"

                            analytics.logEvent(CustomEvent(event, mapOf("error" to error.message, "code" to error.code.code.toString())))
                        }
                        when(error.code) {
                            // A user cancellation resumes with an empty PurchaseResult on the
                            // Right side, so the caller sees no error, and the logger and
                            // error_android event are skipped.
                            PurchasesErrorCode.PurchaseCancelledError -> continuation.resume(PurchaseResult().right())
                            else -> {
                                Log.v("Development", "purchase subscription $error")
                                logger.print("purchase subscription: $error")
                                sendToAnalytics(error, "purchase subscription")
                                continuation.resume(convert(error).left())
                            }
                        }
                    }

                    override fun onCompleted(transaction: StoreTransaction, customerInfo: CustomerInfo) {
                        Log.v("Development", "onCompleted ${customerInfo.entitlements.all}")
                        // The SDK price is in micros: 4_990_000 micros gives 4.99.
                        val amount = p.product.price.amountMicros / 1_000_000.0
                        // Both a custom event and a PurchaseEvent are logged for every product in
                        // skuInfo, so a sku with two products logs two PurchaseEvents for one
                        // transaction; a null orderId is sent as an empty string.
                        skuInfo.products.forEach { product ->
                            val event = "${product.id}_pay_b_subscribe"
                            analytics.logEvent(CustomEvent(event, mapOf("orderId" to (transaction.orderId ?: ""),
                                "currency" to p.product.price.currencyCode,
                                "price" to amount.toString(), "productId" to subSku, "productName" to p.product.title,
                                "offering" to p.offering, "entitlement" to product.id, "entitlementTitle" to product.title)))

                            analytics.logEvent(PurchaseEvent(transaction.orderId ?: "", p.product.price.currencyCode, amount, subSku, p.product.title))
                        }

                        // The result is built from the entitlements in customerInfo, which also
                        // updates AccessManager; the boolean is not used here.
                        val (purchaseResult, _) = processCustomerInfo(customerInfo)

                        continuation.resume(purchaseResult.right())
                    }
                })
        }
    }

    override suspend fun restore(): Either<PurchaseService.PurchaseError, PurchaseResult> {
        return suspendCoroutine { c: Continuation<Either<PurchaseService.PurchaseError, PurchaseResult>> ->
            Purchases.sharedInstance.restorePurchasesWith(
                { error: PurchasesError ->
                    Log.v("Development", "restore $error")
                    logger.print("restore: $error")
                    sendToAnalytics(error, "restore")
                    c.resume(convert(error).left())
                },
                { customerInfo: CustomerInfo ->
                    val (result, _) = processCustomerInfo(customerInfo)
                    c.resume(result.right())
                }
            )
        }
    }

    override suspend fun checkPurchases(): Either<PurchaseService.PurchaseError, Boolean> {
        return suspendCoroutine { c: Continuation<Either<PurchaseService.PurchaseError, Boolean>> ->

            Purchases.sharedInstance.getCustomerInfoWith(
                { error: PurchasesError ->
                    Log.v("Development", "checkPurchases $error")
                    logger.print("check purchases: $error")
                    sendToAnalytics(error, "check purchases")
                    c.resume(convert(error).left())
                },
                { customerInfo: CustomerInfo ->
                    val (_, hasPurchase) = processCustomerInfo(customerInfo)
                    c.resume(hasPurchase.right())
                }
            )
        }
    }

    private fun processCustomerInfo(
        customerInfo: CustomerInfo
    ): Pair<PurchaseResult, Boolean> {
        Log.v("Development", "processCustomerInfo ${customerInfo.entitlements.all}")

        // Product ids of active entitlements only; if none are active, an empty list is still
        // passed to AccessManager.
        val subscriptions = customerInfo.entitlements.active.values.map { it.productIdentifier }

        val purchasedItems = customerInfo.entitlements.active.values.map {
            // The title comes from productsById, keyed by entitlement identifier, and falls back
            // to the identifier itself; the third field is always empty.
            PurchasedItem(it.productIdentifier, productsById[it.identifier]?.title ?: it.identifier, "")
        }

        // AccessManager both takes the subscription list and supplies the hasPurchase flag, so
        // every caller of this method updates access state.
        val hasPurchase = accessManager.updatePurchasedSubscriptions(subscriptions)
        return PurchaseResult(subscriptionIds = purchasedItems.toMutableList()) to hasPurchase
    }

    private fun convert(error: PurchasesError): PurchaseService.PurchaseError {
        return when (error.code) {
            // Only NetworkError gets its own type; every other code becomes a SimpleError carrying
            // the SDK message.
            PurchasesErrorCode.NetworkError -> PurchaseService.NetworkError
            else -> PurchaseService.SimpleError(error.message)

        }
    }

    private fun sendToAnalytics(error: PurchasesError, source: String) {
        // Every source shares the error_android event name and is told apart by the source
        // parameter; a null underlying message is sent as an empty string.
        val params: Map<String, String> = mapOf(
            "type" to "revenuecat_error",
            "source" to source,
            "app" to ConfigImpl.appType.toString(),
            "error" to error.message,
            "code" to error.code.code.toString(),
            "underlyingErrorMessage" to (error.underlyingErrorMessage ?: "")
        )

        analytics.logEvent(CustomEvent("error_android", params))
    }
}
