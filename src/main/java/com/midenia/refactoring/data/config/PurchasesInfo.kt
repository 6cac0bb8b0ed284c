package com.midenia.refactoring.data.config

/**
 * A store item: its one-time product sku_v2 (empty when it is sold only as a subscription), its
 * subscription subSku, and the products (entitlements) it unlocks.
 */
data class SkuInfo(
    val sku_v2: String,
    val subSku: String?,
    val products: List<Product>,
)

data class Product(val id: String, val title: String)

/**
 * A subscription whose purchase is checked on the device against its length in days.
 */
data class TopicsSubscription(val name: String, val days: Int)

data class PurchasesInfo(
    val topics: SkuInfo? = null,
    val silver: SkuInfo? = null,
    val gold: SkuInfo? = null,
    val platinum: SkuInfo? = null,
    val caseStudies: SkuInfo? = null,
    val adiLiteEverything: SkuInfo? = null,
    val pcvLiteEverything: SkuInfo? = null,
    val topicsSubscription: TopicsSubscription? = null,
) {
    val items: List<SkuInfo>
        get() = listOfNotNull(topics, silver, gold, platinum, caseStudies, adiLiteEverything, pcvLiteEverything)

    fun hasSomethingToBuy(): Boolean = items.isNotEmpty() || topicsSubscription != null

    fun hasSubscriptionsToBuy(): Boolean = topicsSubscription != null || items.any { it.subSku != null }
}
