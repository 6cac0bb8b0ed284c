/*
 * Sets up the shared base purchase presenter with config.purchasesInfo.caseStudies as the product
 * it sells, and overrides how a failed purchase reaches the view.
 */
package com.midenia.refactoring.presentation.main.upgrade.lgv_platinum

import android.content.Context
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.purchase.PurchaseService
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.upgrade.BasePurchasePresenter

/**
 * The CPC Module 2 paywall sells the case studies.
 */
class CaseStudiesPurchasePresenter(
    private val view: CaseStudiesPurchaseContract.View,
    navigator: Navigator,
    purchaseService: PurchaseService,
    analytics: Analytics,
    config: Config,
    context: Context,
) : BasePurchasePresenter(view, navigator, purchaseService, config.purchasesInfo.caseStudies, context),
    CaseStudiesPurchaseContract.Presenter {

    /**
     * The error argument is ignored, so every kind of purchase failure reaches the view as the
     * same parameterless showPurchaseError call.
     */
    override fun showPurchaseError(error: PurchaseService.PurchaseError) {
        view.showPurchaseError()
    }
}
