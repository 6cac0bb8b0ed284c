package com.midenia.refactoring.data.hpt.statistics

/**
 * The stored score of one HPT clip.
 */
data class StatisticsItem(val name: String, val score: Int)
