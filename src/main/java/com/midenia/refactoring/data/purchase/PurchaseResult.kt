/*
 * Mutable holders for the outcome of a purchase or restore: the subscription and one-time items
 * found, the full-version and subscription flags, and an optional subscription length in days.
 */
package com.midenia.refactoring.data.purchase

data class PurchaseResult(
    var subscriptionIds: MutableList<PurchasedItem> = mutableListOf(),
    var purchased: MutableList<PurchasedItem> = mutableListOf(),
    var isFullVersionPurchased: Boolean = false,
    var isSubscriptionPurchased: Boolean = false,
    var subscriptionDays: Int? = null,
)

data class PurchasedItem(val productId: String, val title: String?, val orderId: String?)
