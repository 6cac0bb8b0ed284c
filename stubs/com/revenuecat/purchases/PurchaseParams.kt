// Stand-in for RevenueCat's PurchaseParams: which package to buy, from which activity.
package com.revenuecat.purchases

import android.app.Activity

class PurchaseParams private constructor(
    internal val activity: Activity,
    internal val packageToPurchase: Package,
) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build(): PurchaseParams = PurchaseParams(activity, packageToPurchase)
    }
}
