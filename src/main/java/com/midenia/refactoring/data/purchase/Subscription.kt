/*
 * Keeps the bought topics subscription on the device and checks its days against the clock.
 */
package com.midenia.refactoring.data.purchase

import android.content.Context
import com.android.billingclient.api.Purchase
import com.midenia.refactoring.data.config.TopicsSubscription
import java.util.concurrent.TimeUnit

sealed class SubscriptionState

object Valid : SubscriptionState()

object Expired : SubscriptionState()

/**
 * The clock reads earlier than the purchase or than an earlier check.
 */
object DateManipulation : SubscriptionState()

object NonExist : SubscriptionState()

class Subscription(context: Context, private val subscriptionInfo: TopicsSubscription) {

    private val preferences = context.getSharedPreferences("subscription_${subscriptionInfo.name}", Context.MODE_PRIVATE)

    /**
     * The kept purchase; read it only when checkState() is not NonExist.
     */
    val purchaseData: PurchaseData
        get() = PurchaseData(
            preferences.getString(PRODUCT_ID, null),
            preferences.getString(ORDER_ID, null),
            preferences.getLong(PURCHASE_TIME, 0),
            preferences.getInt(PURCHASE_STATE, 0),
            preferences.getString(PURCHASE_TOKEN, null),
        )

    /**
     * Keeps the purchase; true when it is valid now.
     */
    fun processPurchaseData(data: PurchaseData): Boolean {
        preferences.edit()
            .putString(PRODUCT_ID, data.productId)
            .putString(ORDER_ID, data.orderId)
            .putLong(PURCHASE_TIME, data.purchaseTime)
            .putInt(PURCHASE_STATE, data.purchaseState)
            .putString(PURCHASE_TOKEN, data.purchaseToken)
            .apply()
        return checkState() == Valid
    }

    fun checkState(): SubscriptionState {
        // A purchase that is not paid yet (pending) is no subscription.
        if (!preferences.contains(PURCHASE_TIME) || preferences.getInt(PURCHASE_STATE, 0) != Purchase.PurchaseState.PURCHASED) return NonExist
        val now = System.currentTimeMillis()
        val purchaseTime = preferences.getLong(PURCHASE_TIME, 0)
        if (now < maxOf(purchaseTime, preferences.getLong(LAST_CHECK_TIME, 0))) return DateManipulation
        preferences.edit().putLong(LAST_CHECK_TIME, now).apply()
        return if (now < purchaseTime + TimeUnit.DAYS.toMillis(subscriptionInfo.days.toLong())) Valid else Expired
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    companion object {
        private const val PRODUCT_ID = "productId"
        private const val ORDER_ID = "orderId"
        private const val PURCHASE_TIME = "purchaseTime"
        private const val PURCHASE_STATE = "purchaseState"
        private const val PURCHASE_TOKEN = "purchaseToken"
        private const val LAST_CHECK_TIME = "lastCheckTime"
    }
}
