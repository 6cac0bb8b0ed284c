package com.midenia.refactoring.data.case_studies

interface CaseStudiesStatistics {
    /**
     * The last result of the question: 1 passed, -1 failed, 0 never answered.
     */
    fun getResult(identifier: String): Int

    /**
     * Stores passed (true) or failed by question identifier.
     */
    fun putResults(results: Map<String, Boolean>)
}
