// Stand-in for RevenueCat's CustomerInfo: what the customer is entitled to.
package com.revenuecat.purchases

data class CustomerInfo(val entitlements: EntitlementInfos)
