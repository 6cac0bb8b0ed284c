/*
 * Records what the stores report as bought, through AccessService.
 */
package com.midenia.theorytest.app

import android.content.Context
import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.hpt.video.HptVideoRepository

class AccessManager(
    context: Context,
    private val accessService: AccessService,
    hptVideoRepo: HptVideoRepository,
) {

    /**
     * Stores the active subscriptions; true when there is any.
     */
    fun updatePurchasedSubscriptions(ids: List<String>): Boolean {
        accessService.setActiveSubscriptions(ids)
        return ids.isNotEmpty()
    }

    /**
     * Stores the bought one-time products; true when there is any.
     */
    fun updatePurchasedItems(ids: List<String?>): Boolean {
        val bought = ids.filterNotNull()
        bought.forEach(accessService::setPurchased)
        return bought.isNotEmpty()
    }

    fun itemWasPurchased(id: String) {
        accessService.setPurchased(id)
    }

    fun fullTopicsWerePurchased() {
        accessService.isFullVersion = true
    }

    fun setSubscriptionValid(valid: Boolean) {
        accessService.isSubscriptionValid = valid
    }
}
