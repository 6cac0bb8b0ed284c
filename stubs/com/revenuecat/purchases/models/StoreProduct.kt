// Stand-in for RevenueCat's StoreProduct and Price: a product's title and price.
package com.revenuecat.purchases.models

interface StoreProduct {
    val title: String
    val price: Price
}

data class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)
