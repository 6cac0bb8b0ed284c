// Stand-in for RevenueCat's lambda-taking extension functions on Purchases; each answers from
// the stand-in store's state on the calling thread, or fails with Purchases.queryError when set.
package com.revenuecat.purchases

fun Purchases.getOfferingsWith(
    onError: (error: PurchasesError) -> Unit = {},
    onSuccess: (offerings: Offerings) -> Unit,
) {
    val error = queryError
    if (error != null) onError(error) else onSuccess(currentOfferings())
}

fun Purchases.restorePurchasesWith(
    onError: (error: PurchasesError) -> Unit = {},
    onSuccess: (customerInfo: CustomerInfo) -> Unit,
) {
    val error = queryError
    if (error != null) onError(error) else onSuccess(currentCustomerInfo())
}

fun Purchases.getCustomerInfoWith(
    onError: (error: PurchasesError) -> Unit = {},
    onSuccess: (customerInfo: CustomerInfo) -> Unit,
) {
    val error = queryError
    if (error != null) onError(error) else onSuccess(currentCustomerInfo())
}
