/*
 * Stores each case-study question's last result as an int under "caseStudyResult_" plus its
 * identifier: 1 for passed, -1 for failed. An absent key reads as 0.
 */
package com.midenia.refactoring.data.case_studies

import com.midenia.refactoring.data.preferences.Preferences

class CaseStudiesStatisticsImpl(private val preferences: Preferences) : CaseStudiesStatistics {

    override fun getResult(identifier: String): Int = preferences.intValue(KEY + identifier, 0)

    override fun putResults(results: Map<String, Boolean>) {
        // Each entry overwrites the earlier result, so only the latest attempt is kept.
        results.forEach { (identifier, passed) -> preferences.changeValue(KEY + identifier, if (passed) 1 else -1) }
    }

    companion object {
        private const val KEY = "caseStudyResult_"
    }
}
