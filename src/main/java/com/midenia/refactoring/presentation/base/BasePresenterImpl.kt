/*
 * Gives presenters empty onResume and onPause, so each subclass overrides only the hooks it uses,
 * and calling super does nothing.
 */
package com.midenia.refactoring.presentation.base

open class BasePresenterImpl : BasePresenter {
    override fun onResume() {}

    override fun onPause() {}
}
