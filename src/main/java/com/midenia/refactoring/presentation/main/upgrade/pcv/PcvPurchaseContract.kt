/*
 * Extends the shared purchase view with a message-free showPurchaseError call; the presenter
 * interface adds nothing.
 */
package com.midenia.refactoring.presentation.main.upgrade.pcv

import com.midenia.refactoring.presentation.main.upgrade.PurchaseContract

interface PcvPurchaseContract {
    interface View : PurchaseContract.View {
        fun showPurchaseError()
    }

    interface Presenter : PurchaseContract.Presenter
}
