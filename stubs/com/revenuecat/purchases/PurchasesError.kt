// Stand-in for RevenueCat's PurchasesError and PurchasesErrorCode: an error code, its
// description as the message, and the store's own message when there is one.
package com.revenuecat.purchases

class PurchasesError(
    val code: PurchasesErrorCode,
    val underlyingErrorMessage: String? = null,
) {
    val message: String = code.description

    override fun toString(): String =
        "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}

enum class PurchasesErrorCode(val code: Int, val description: String) {
    UnknownError(0, "Unknown error."),
    PurchaseCancelledError(1, "Purchase was cancelled."),
    StoreProblemError(2, "There was a problem with the store."),
    ProductNotAvailableForPurchaseError(5, "The product is not available for purchase."),
    NetworkError(10, "Error performing request."),
    PaymentPendingError(20, "The payment is pending."),
}
