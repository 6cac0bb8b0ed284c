package com.midenia.refactoring.presentation.base

/**
 * The screen passes its own onResume and onPause on to its presenter.
 */
interface BasePresenter {
    fun onResume()
    fun onPause()
}
