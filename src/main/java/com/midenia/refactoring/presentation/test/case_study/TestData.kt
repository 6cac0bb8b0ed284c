package com.midenia.refactoring.presentation.test.case_study

import com.midenia.theorytest.model.QuestionResult

/**
 * A case study test's state: the chosen case studies, the question shown, the results given and
 * the results stored before the test began.
 */
class TestData(
    val caseStudyIds: List<Int>,
    var currentQuestion: Int = 0,
    var testResults: List<QuestionResult> = emptyList(),
    var prevResults: IntArray = IntArray(0),
    var wasInit: Boolean = false,
)
