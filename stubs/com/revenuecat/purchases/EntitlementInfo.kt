// Stand-in for RevenueCat's EntitlementInfo: one entitlement and the product that grants it.
package com.revenuecat.purchases

data class EntitlementInfo(val identifier: String, val productIdentifier: String, val isActive: Boolean)
