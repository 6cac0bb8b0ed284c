package com.midenia.refactoring.data.hpt.statistics

import android.content.Context

/**
 * Reads the HPT results kept in the "hpt_statistics" preferences: the score of each clip under
 * the clip's name.
 */
class HptStatisticsImpl(context: Context) : HptStatistics {

    private val preferences = context.getSharedPreferences("hpt_statistics", Context.MODE_PRIVATE)

    override fun getResults(): Map<String, StatisticsItem> =
        preferences.all.mapValues { (name, score) -> StatisticsItem(name, score as Int) }
}
