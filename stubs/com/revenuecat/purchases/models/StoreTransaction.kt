// Stand-in for RevenueCat's StoreTransaction: the store's record of a purchase.
package com.revenuecat.purchases.models

data class StoreTransaction(val orderId: String?)
