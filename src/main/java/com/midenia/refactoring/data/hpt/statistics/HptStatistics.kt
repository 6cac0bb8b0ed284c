package com.midenia.refactoring.data.hpt.statistics

interface HptStatistics {
    /**
     * The stored results by clip name.
     */
    fun getResults(): Map<String, StatisticsItem>
}
