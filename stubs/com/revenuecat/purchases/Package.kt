// Stand-in for RevenueCat's Package: one store product offered inside an offering.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

data class Package(val identifier: String, val product: StoreProduct, val offering: String)
