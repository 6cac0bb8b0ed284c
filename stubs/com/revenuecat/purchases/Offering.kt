// Stand-in for RevenueCat's Offering: a named group of packages for sale.
package com.revenuecat.purchases

data class Offering(val identifier: String, val availablePackages: List<Package>)
