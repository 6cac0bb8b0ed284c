/*
 * Sets up the shared base purchase presenter with config.purchasesInfo.pcvLiteEverything as the
 * product it sells, and overrides how a failed purchase reaches the view.
 */
package com.midenia.refactoring.presentation.main.upgrade.pcv

import android.content.Context
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.purchase.PurchaseService
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.upgrade.BasePurchasePresenter

/**
 * The PCV paywall sells pcvLiteEverything.
 */
class PcvPurchasePresenter(
    private val view: PcvPurchaseContract.View,
    navigator: Navigator,
    purchaseService: PurchaseService,
    analytics: Analytics,
    config: Config,
    context: Context,
) : BasePurchasePresenter(view, navigator, purchaseService, config.purchasesInfo.pcvLiteEverything, context),
    PcvPurchaseContract.Presenter {

    /**
     * The error argument is ignored, so every failure kind shows through the same parameterless
     * showPurchaseError call.
     */
    override fun showPurchaseError(error: PurchaseService.PurchaseError) {
        view.showPurchaseError()
    }
}
