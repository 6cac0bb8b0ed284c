/*
 * Defines the store's view of products: the raw data of a purchase, and each product's details
 * with its price string and a one-time or subscription type.
 */
package com.midenia.refactoring.data.purchase

import java.io.Serializable

data class PurchaseData(
    val productId: String?,
    val orderId: String?,
    val purchaseTime: Long,
    val purchaseState: Int,
    val purchaseToken: String?,
) : Serializable

data class ProductsDetails(val list: List<ProductInfo>)

data class ProductInfo(val productId: String, val price: String, val title: String, val type: ProductType)

sealed class ProductType

/**
 * A subscription, period in ISO 8601 (e.g. "P1M").
 */
data class Subs(val period: String) : ProductType()

/**
 * Marks a one-time product.
 */
object InApp : ProductType()
