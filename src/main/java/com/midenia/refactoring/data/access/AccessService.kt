package com.midenia.refactoring.data.access

/**
 * What the user has bought, kept between starts.
 */
interface AccessService {
    fun isPurchased(productId: String): Boolean

    fun setPurchased(productId: String)

    /**
     * The given subscriptions are the active ones; every other subscription of the app is not.
     */
    fun setActiveSubscriptions(ids: List<String>)

    var isFullVersion: Boolean

    var isSubscriptionValid: Boolean
}
