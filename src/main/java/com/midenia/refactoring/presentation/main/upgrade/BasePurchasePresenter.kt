/*
 * The paywalls' logic: the price of the screen's subscription on resume, buying it behind the
 * wait screen, restoring purchases, and going back once a success message was seen.
 */
package com.midenia.refactoring.presentation.main.upgrade

import android.app.Activity
import android.content.Context
import com.midenia.motolite.R
import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.refactoring.data.purchase.PurchaseService
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.base.BasePresenterImpl
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

abstract class BasePurchasePresenter(
    private val view: PurchaseContract.View,
    private val navigator: Navigator,
    private val purchaseService: PurchaseService,
    private val skuInfo: SkuInfo?,
    private val context: Context,
) : BasePresenterImpl(), PurchaseContract.Presenter {

    private val scope = MainScope()

    /**
     * An answer waits until the screen is resumed: one that comes while the store's screen covers
     * the paywall is shown on its return, one for a paywall that was left is dropped.
     */
    private val resumed = MutableStateFlow(false)

    private suspend fun <T> onScreen(answer: T): T = answer.also { resumed.first { it } }

    override fun onResume() {
        super.onResume()
        resumed.value = true
        val subSku = skuInfo?.subSku ?: return
        scope.launch {
            onScreen(purchaseService.getPrices(listOf(subSku))).onRight { prices ->
                prices[subSku]?.let(view::setPrice)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        resumed.value = false
    }

    override fun onBuyItemClick(activity: Activity, skuInfo: SkuInfo) {
        view.setWaitScreen(true)
        scope.launch {
            onScreen(purchaseService.purchaseSubscription(activity, skuInfo)).fold(
                { showPurchaseError(it) },
                { result ->
                    // A cancelled purchase gives an empty result.
                    val item = result.subscriptionIds.firstOrNull { it.productId == skuInfo.subSku }
                    if (item != null) view.showSuccessfulPurchaseMessage(item) else view.setWaitScreen(false)
                },
            )
        }
    }

    override fun onRestoreClick() {
        view.setWaitScreen(true)
        scope.launch {
            onScreen(purchaseService.restore()).fold(
                {
                    view.setWaitScreen(false)
                    view.showError(it.toMessage())
                },
                { result ->
                    if (result.subscriptionIds.isEmpty()) {
                        view.showEmptyRestorationMessage()
                    } else {
                        view.showSuccessRestorationMessage(result.subscriptionIds)
                    }
                },
            )
        }
    }

    override fun onSuccessMessageWasShowed() {
        navigator.back()
    }

    /**
     * Shows the error's text; paywalls with a purchase error message of their own override it.
     */
    protected open fun showPurchaseError(error: PurchaseService.PurchaseError) {
        view.setWaitScreen(false)
        view.showError(error.toMessage())
    }

    private fun PurchaseService.PurchaseError.toMessage(): String = when (this) {
        PurchaseService.NetworkError -> context.getString(R.string.Network_error_message)
        is PurchaseService.SimpleError -> message
    }
}
