/*
 * Defines the two-way contract the purchase screens build on. The presenter takes buy, restore and
 * success-acknowledged events from the view. The view shows a wait state, the price, purchase or
 * restoration outcomes, a consumed-product count and error text.
 */
package com.midenia.refactoring.presentation.main.upgrade

import android.app.Activity
import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.presentation.base.BasePresenter

/**
 * What the paywalls (ADI, PCV, CPC case studies) share.
 */
interface PurchaseContract {

    interface View {
        fun setWaitScreen(set: Boolean)

        fun showSuccessfulPurchaseMessage(item: PurchasedItem)

        fun showProductsWasConsumedMessage(count: Int)

        fun showSuccessRestorationMessage(items: List<PurchasedItem>)

        fun showEmptyRestorationMessage()

        fun showError(msg: String)

        fun setPrice(price: String)
    }

    interface Presenter : BasePresenter {
        fun onBuyItemClick(activity: Activity, skuInfo: SkuInfo)

        fun onRestoreClick()

        fun onSuccessMessageWasShowed()
    }
}
