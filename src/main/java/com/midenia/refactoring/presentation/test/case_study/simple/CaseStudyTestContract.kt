/*
 * Pairs the case study test screen with its presenter. The presenter owns the TestData and answers
 * the view's position-based queries. It also records answer taps, flag toggles and grading, and
 * signals the view through initTest.
 */
package com.midenia.refactoring.presentation.test.case_study.simple

import com.midenia.refactoring.data.case_studies.CaseStudyQuestion
import com.midenia.refactoring.presentation.base.BasePresenter
import com.midenia.refactoring.presentation.test.case_study.TestData
import com.midenia.theorytest.TestController
import com.midenia.theorytest.model.Question
import com.midenia.theorytest.model.QuestionResult

interface CaseStudyTestContract {

    interface View {
        /**
         * The questions are loaded; show the current one.
         */
        fun initTest()
    }

    interface Presenter : BasePresenter {
        fun getTestData(): TestData
        fun getQuestion(position: Int): Question?
        fun getCurrentQuestion(): Question?
        fun getQuestionResult(position: Int): QuestionResult?
        fun getCurrentQuestionResult(): QuestionResult?
        fun getQuestionPreviouslyResult(position: Int): Int
        fun getQuestionPosition(question: Question): Int
        fun getNumberOfQuestions(): Int
        fun setQuestionScrolling(isScrolling: Boolean)
        fun isQuestionScrolling(): Boolean
        fun getCurrentQuestionIndex(): Int
        /**
         * Takes a zero-based index; the fragment only passes values within 0 until
         * getNumberOfQuestions().
         */
        fun setCurrentQuestion(position: Int)
        fun getCurrentCaseStudyQuestion(): CaseStudyQuestion?
        fun getPositionOfScrollingQuestion(): Int
        fun isQuestionChecked(): Boolean
        fun isLastQuestion(): Boolean
        /**
         * Takes the answer's on-screen index and returns what the screen should do next, NOTHING
         * or SHOW_RESULT.
         */
        fun clickAnswer(position: Int): Set<TestController.Action>
        fun checkQuestion()
        fun changeFlagged()
        /**
         * The fragment calls this, then reads testResults from getTestData and counts results
         * above zero as passed.
         */
        fun finishTest()
    }
}
