/*
 * Runs a case study test. On resume it loads all case studies, keeps the questions of the case
 * studies chosen in the shared TestData and, on first load, builds one result per question before
 * telling the view to start. The view reads questions by position, converted to the generic
 * Question model, and reads their results from TestData, whose currentQuestion index drives most
 * calls. Answer clicks toggle selections and grade a question once enough answers are chosen, and
 * finishTest grades everything and stores pass or fail per identifier.
 */
package com.midenia.refactoring.presentation.test.case_study.simple

import com.midenia.refactoring.data.case_studies.CaseStudies
import com.midenia.refactoring.data.case_studies.CaseStudiesRepo
import com.midenia.refactoring.data.case_studies.CaseStudiesStatistics
import com.midenia.refactoring.data.case_studies.CaseStudyQuestion
import com.midenia.refactoring.presentation.base.BasePresenterImpl
import com.midenia.refactoring.presentation.test.case_study.TestData
import com.midenia.refactoring.utils.plusAssign
import com.midenia.theorytest.TestController
import com.midenia.theorytest.model.Answer
import com.midenia.theorytest.model.Question
import com.midenia.theorytest.model.QuestionResult
import com.midenia.theorytest.model.QuestionType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class CaseStudyTestPresenter(
    private val view: CaseStudyTestContract.View,
    private val caseStudiesRepo: CaseStudiesRepo,
    private val caseStudiesStatistics: CaseStudiesStatistics,
    private val testData: TestData
) :
    BasePresenterImpl(), CaseStudyTestContract.Presenter {

    /**
     * onResume adds the load subscription here and onPause clears it, so a load that finishes
     * after pause never reaches the view.
     */
    private var disposable = CompositeDisposable()

    private var questionScrolling = false

    /**
     * Snapshot of currentQuestion, taken each time the scrolling flag is set.
     */
    private var positionOfScrollingQuestion = 0

    /**
     * Empty until the first load completes, so getQuestion returns null and getNumberOfQuestions
     * returns 0 before then.
     */
    private var questions: List<CaseStudyQuestion> = listOf()

    override fun getTestData(): TestData {
        return testData
    }

    override fun getQuestion(position: Int): Question? {
        // Only an empty list yields null. A position outside a non-empty list throws.
        if (questions.isEmpty()) return null
        val caseStudyQuestion = questions[position]
        return Question(
            0,
            caseStudyQuestion.caseStudyId,
            position,
            caseStudyQuestion.text,
            "",
            caseStudyQuestion.numberOfCorrectAnswers,
            caseStudyQuestion.hint,
            caseStudyQuestion.answers.map {
                Answer(
                    it.text,
                    "",
                    it.isCorrect
                )
            },
            caseStudyQuestion.identifier,
            0,
            QuestionType.Normal
        )
    }

    override fun getCurrentQuestion(): Question? {
        return getQuestion(getCurrentQuestionIndex())
    }

    override fun getQuestionResult(position: Int): QuestionResult? {
        return getTestData().testResults.getOrNull(position)
    }

    override fun getCurrentQuestionResult(): QuestionResult? {
        return getQuestionResult(getCurrentQuestionIndex())
    }

    /**
     * Reads the stored statistic live, not the prevResults snapshot taken at initialisation.
     */
    override fun getQuestionPreviouslyResult(position: Int): Int {
        return caseStudiesStatistics.getResult(questions[position].identifier)
    }

    override fun getQuestionPosition(question: Question): Int {
        // Matches by identifier, and returns -1 when nothing matches, for example before questions
        // load.
        for (i in questions.indices) {
            if (questions[i].identifier == question.identifier) {
                return i
            }
        }
        return -1
    }

    override fun getNumberOfQuestions(): Int {
        return questions.size
    }

    override fun setQuestionScrolling(isScrolling: Boolean) {
        positionOfScrollingQuestion = getTestData().currentQuestion
        questionScrolling = isScrolling
    }

    override fun isQuestionScrolling(): Boolean {
        return questionScrolling
    }

    override fun getCurrentQuestionIndex(): Int {
        return getTestData().currentQuestion
    }

    override fun setCurrentQuestion(position: Int) {
        getTestData().currentQuestion = position
    }

    override fun getCurrentCaseStudyQuestion(): CaseStudyQuestion? {
        return questions.getOrNull(getTestData().currentQuestion)
    }

    override fun getPositionOfScrollingQuestion(): Int {
        return positionOfScrollingQuestion
    }

    override fun isQuestionChecked(): Boolean {
        return getQuestionResult(getTestData().currentQuestion)?.isAnswered ?: false
    }

    override fun isLastQuestion(): Boolean {
        return getTestData().currentQuestion == questions.size - 1
    }

    /**
     * A click adds an unselected answer and removes a selected one. Nothing changes once a hint is
     * used or the question is answered. With two correct answers, the first click returns NOTHING
     * and the second grades the question and returns SHOW_RESULT. Both lookups assert non-null, so
     * this must only run after loading.
     */
    override fun clickAnswer(position: Int): Set<TestController.Action> {
        val actions: Set<TestController.Action>
        val currentCaseStudyQuestion = getCurrentCaseStudyQuestion()!!
        val questionResult = getQuestionResult(getTestData().currentQuestion)!!

        // Out-of-range positions return before any result state is touched.
        if (currentCaseStudyQuestion.answers.size <= position) return setOf(TestController.Action.NOTHING)

        // The stored ids are later used by checkAnswer as indexes into question.answers.
        val answerId = questionResult.getAnswerId(position)
        if (questionResult.isHintUsed) {
            actions = setOf(TestController.Action.NOTHING)
        } else {
            if (questionResult.isAnswered) {
                actions = setOf(TestController.Action.NOTHING)
            } else {
                if (!questionResult.answers.contains(answerId)) {
                    questionResult.answers.add(answerId)
                    // The question is checked automatically once enough answers are selected
                    if (questionResult.answers.size == currentCaseStudyQuestion.numberOfCorrectAnswers) {
                        checkQuestion(currentCaseStudyQuestion, questionResult)
                        actions = setOf(TestController.Action.SHOW_RESULT)
                    } else {
                        actions = setOf(TestController.Action.NOTHING)
                    }
                } else {
                    questionResult.answers.remove(answerId)
                    actions = setOf(TestController.Action.NOTHING)
                }
            }
        }
        return actions
    }

    /**
     * Grades the current question however many answers are selected. Too few leaves the result at
     * 0 but still marks the question answered.
     */
    override fun checkQuestion() {
        val currentCaseStudyQuestion = getCurrentCaseStudyQuestion()!!
        val questionResult = getQuestionResult(getTestData().currentQuestion)!!
        checkQuestion(currentCaseStudyQuestion, questionResult)
    }

    private fun checkQuestion(
        question: CaseStudyQuestion,
        questionResult: QuestionResult
    ) {
        checkAnswer(question, questionResult)
        questionResult.isAnswered = true
    }

    /**
     * The result is 1 when exactly numberOfCorrectAnswers answers are chosen and all are correct.
     * It is -1 when the count matches but any answer is wrong, and 0 when the count differs. For
     * example, with two required and selections {0,2} where answer 2 is wrong, the result is -1.
     */
    private fun checkAnswer(
        question: CaseStudyQuestion,
        result: QuestionResult
    ) {
        result.result = 0
        if (result.answers.size == question.numberOfCorrectAnswers) {
            val correct = result.answers.all { question.answers[it].isCorrect }
            if (correct) {
                result.result = 1
            } else {
                result.result = -1
            }
        } else {
            result.result = 0
        }
    }

    override fun changeFlagged() {
        getQuestionResult(getTestData().currentQuestion)?.apply {
            changeFlagged()
        }
    }

    override fun finishTest() {
        val data = mutableMapOf<String, Boolean>()
        // Uses getQuestionResult(i) with index i, which relies on testResults being aligned with
        // questions.
        for (i in 0 until getNumberOfQuestions()) {
            val question = questions[i]
            val result = getQuestionResult(i)!!
            checkQuestion(question, result)
            val r = result.result
            // Unanswered questions count as wrong
            if (r == 0) {
                result.result = -1
            }
            // r holds the result from before the -1 overwrite, but only 1 counts as passed either
            // way.
            data[question.identifier] = r > 0
        }
        caseStudiesStatistics.putResults(data)
    }

    override fun onResume() {
        super.onResume()
        // initTest runs on the thread that emits the case studies. Only view.initTest is moved to
        // the main thread.
        disposable += caseStudiesRepo.loadCaseStudies()
            .map {
                initTest(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { view.initTest() }
    }

    override fun onPause() {
        super.onPause()
        disposable.clear()
    }

    private fun initTest(data: CaseStudies) {
        // Questions follow the order of data.items, not the order of caseStudyIds.
        questions = data.items.filter { getTestData().caseStudyIds.contains(it.id) }
            .map { it.questions }
            .flatten()

        // wasInit keeps results, position and prevResults across resumes, so a reload after pause
        // only refreshes the question list.
        if (!getTestData().wasInit) {
            getTestData().currentQuestion = 0
            getTestData().testResults = questions.map { QuestionResult(it.id) }
            getTestData().prevResults =
                questions.map { caseStudiesStatistics.getResult(it.identifier) }.toIntArray()
            getTestData().wasInit = true
        }
    }

}
