// Stand-in for RevenueCat's GoogleStoreProduct: a Play Store product, and the googleProduct
// extension that gives it back from a StoreProduct (null for other stores' products).
package com.revenuecat.purchases.models

data class GoogleStoreProduct(
    val productId: String,
    override val title: String,
    override val price: Price,
) : StoreProduct

val StoreProduct.googleProduct: GoogleStoreProduct?
    get() = this as? GoogleStoreProduct
