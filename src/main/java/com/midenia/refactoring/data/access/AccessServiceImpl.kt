/*
 * Keeps the purchase and access flags as booleans in Preferences. Each product's flag lives under
 * "purchased_" plus its id, beside the full-version and subscription-valid flags, and a key that
 * was never written reads as false.
 */
package com.midenia.refactoring.data.access

import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.preferences.Preferences

class AccessServiceImpl(
    private val config: Config,
    private val preferences: Preferences,
) : AccessService {

    override fun isPurchased(productId: String): Boolean = preferences.booleanValue(PURCHASED + productId)

    override fun setPurchased(productId: String) {
        preferences.changeValue(PURCHASED + productId, true)
    }

    /**
     * Rewrites the flag of every configured subSku, so a subscription that is missing from ids is
     * switched off. For example, ids ["a_monthly"] sets purchased_a_monthly to true and every
     * other subSku's flag to false. Items with a null subSku, and ids that are not in the config,
     * are left alone.
     */
    override fun setActiveSubscriptions(ids: List<String>) {
        config.purchasesInfo.items.mapNotNull { it.subSku }.forEach {
            preferences.changeValue(PURCHASED + it, it in ids)
        }
    }

    override var isFullVersion: Boolean
        get() = preferences.booleanValue(FULL_VERSION)
        set(value) = preferences.changeValue(FULL_VERSION, value)

    override var isSubscriptionValid: Boolean
        get() = preferences.booleanValue(SUBSCRIPTION_VALID)
        set(value) = preferences.changeValue(SUBSCRIPTION_VALID, value)

    companion object {
        private const val PURCHASED = "purchased_"
        private const val FULL_VERSION = "fullVersion"
        private const val SUBSCRIPTION_VALID = "subscriptionValid"
    }
}
