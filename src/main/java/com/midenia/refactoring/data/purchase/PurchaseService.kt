package com.midenia.refactoring.data.purchase

import android.app.Activity
import arrow.core.Either
import com.midenia.refactoring.data.config.SkuInfo

/**
 * The subscription store of the paywalls.
 */
interface PurchaseService {

    sealed class PurchaseError

    object NetworkError : PurchaseError()

    data class SimpleError(val message: String) : PurchaseError()

    /**
     * The formatted price of each of the given products that the store holds.
     */
    suspend fun getPrices(skuIds: List<String>): Either<PurchaseError, Map<String, String>>

    /**
     * Buys skuInfo's subscription; a cancelled purchase gives an empty result.
     */
    suspend fun purchaseSubscription(activity: Activity, skuInfo: SkuInfo): Either<PurchaseError, PurchaseResult>

    suspend fun restore(): Either<PurchaseError, PurchaseResult>

    /**
     * True when the user holds an active subscription.
     */
    suspend fun checkPurchases(): Either<PurchaseError, Boolean>
}
