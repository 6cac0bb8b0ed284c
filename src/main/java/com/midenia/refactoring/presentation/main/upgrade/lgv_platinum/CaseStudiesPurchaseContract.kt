/*
 * Extends the shared purchase view with a showPurchaseError call that takes no message; the
 * presenter adds nothing.
 */
package com.midenia.refactoring.presentation.main.upgrade.lgv_platinum

import com.midenia.refactoring.presentation.main.upgrade.PurchaseContract

interface CaseStudiesPurchaseContract {
    interface View : PurchaseContract.View {
        fun showPurchaseError()
    }

    interface Presenter : PurchaseContract.Presenter
}
