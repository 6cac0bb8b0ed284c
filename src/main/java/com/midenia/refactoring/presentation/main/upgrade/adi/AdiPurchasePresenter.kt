package com.midenia.refactoring.presentation.main.upgrade.adi

import android.content.Context
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.purchase.PurchaseService
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.upgrade.BasePurchasePresenter

/**
 * The ADI paywall sells adiLiteEverything; a failed purchase shows the error's text.
 */
class AdiPurchasePresenter(
    view: AdiPurchaseContract.View,
    navigator: Navigator,
    purchaseService: PurchaseService,
    analytics: Analytics,
    config: Config,
    context: Context,
) : BasePurchasePresenter(view, navigator, purchaseService, config.purchasesInfo.adiLiteEverything, context),
    AdiPurchaseContract.Presenter
