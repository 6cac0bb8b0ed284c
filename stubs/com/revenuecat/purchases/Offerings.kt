// Stand-in for RevenueCat's Offerings: every offering the store holds, by identifier.
package com.revenuecat.purchases

data class Offerings(val all: Map<String, Offering>)
