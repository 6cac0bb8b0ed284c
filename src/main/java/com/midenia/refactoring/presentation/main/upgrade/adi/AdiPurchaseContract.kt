/*
 * Ties its View and Presenter to the shared purchase contract without adding members.
 */
package com.midenia.refactoring.presentation.main.upgrade.adi

import com.midenia.refactoring.presentation.main.upgrade.PurchaseContract

interface AdiPurchaseContract {
    interface View : PurchaseContract.View

    interface Presenter : PurchaseContract.Presenter
}
