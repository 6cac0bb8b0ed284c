package com.midenia.refactoring.presentation

import com.midenia.refactoring.data.hpt.statistics.StatisticsItem

/**
 * Implemented by the activity that hosts the screens; presenters and fragments open screens and
 * go back through it.
 */
interface Navigator {
    fun back()
    fun openHptVideos()
    fun openCaseStudyTest()
    fun openAdiUpgrade()
    fun openPcvUpgrade()
    fun openCaseStudiesUpgrade()
    fun openHptStatistics(results: Map<String, StatisticsItem>)

    /**
     * Asks the system for a permission; the answer comes back to the visible screen's
     * onRequestPermissionsResult with the same request code.
     */
    fun requestPermission(permission: String, requestCode: Int)
}
