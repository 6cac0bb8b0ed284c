/*
 * Robolectric tests for the simple case-study test: how CaseStudyTestPresenter takes, grades and
 * stores answers, and the same flow driven through MainActivity. Before each test the io scheduler
 * handler hands out Schedulers.trampoline(), so work put on Schedulers.io() runs on the test
 * thread, and the plugins are reset afterwards. Work posted to the main looper runs only when
 * idle() drains it, so tests call it after onResume and after some clicks. Grades are read back
 * from the app_preferences file.
 */
package com.midenia.refactoring.presentation.test.case_study.simple

import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.midenia.motolite.R
import com.midenia.refactoring.presentation.main.MainActivity
import com.midenia.refactoring.presentation.test.case_study.TestData
import com.midenia.refactoring.utils.appModule
import com.midenia.theorytest.TestController.Action.NOTHING
import com.midenia.theorytest.TestController.Action.SHOW_RESULT
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CaseStudyTestPresenterTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Counts initTest calls on the fake view; the reload test uses the count to see whether a load
     * reached the view.
     */
    private var inits = 0
    private val view = object : CaseStudyTestContract.View {
        override fun initTest() { inits++ }
    }

    @Before
    fun ioOnTestThread() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Defaults to case studies 1 and 2, which the tests expect to yield four questions, cs1_q1,
     * cs1_q2, cs2_q1 and cs2_q2; onResume is followed by idle() so the load has finished before
     * the test acts.
     */
    private fun start(ids: List<Int> = listOf(1, 2)) =
        CaseStudyTestPresenter(view, app.appModule().caseStudiesRepo, app.appModule().caseStudiesStatistics, TestData(ids))
            .apply { onResume(); idle() }

    /**
     * getInt gives 0 for a missing key, so 0 means nothing stored; the tests expect 1 for a right
     * answer and -1 for a wrong one.
     */
    private fun stored(identifier: String) =
        app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getInt("caseStudyResult_$identifier", 0)

    @Test
    fun homeOpensTheTestAndAnAnswerIsGradedAndStored() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.home_case_study_test).performClick()
        idle()
        assertEquals(app.getString(R.string.Case_study_question_of, 1, 4), activity.findViewById<TextView>(R.id.header_title).text)
        assertTrue(activity.findViewById<TextView>(R.id.question_text).text.startsWith("You drive a coach"))
        val answers = activity.findViewById<LinearLayout>(R.id.answers)
        assertEquals(4, answers.childCount)
        // The second answer of cs1_q1 is the right one: it gets a ✓ prefix and the result text
        // turns to the right message.
        answers.getChildAt(1).performClick()
        assertEquals("✓ Leave at the next exit and take a break", (answers.getChildAt(1) as Button).text)
        assertEquals(app.getString(R.string.Case_study_right), activity.findViewById<TextView>(R.id.result_text).text)
        activity.findViewById<Button>(R.id.btn_next).performClick()
        assertTrue(activity.findViewById<TextView>(R.id.question_text).text.startsWith("Before you set off"))
        activity.findViewById<Button>(R.id.btn_finish).performClick()
        idle()
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text
        assertEquals(app.getString(R.string.Case_study_test_finished, 1, 4), message.toString())
        // Only the first question was answered; the second, left open, is stored as wrong (-1).
        assertEquals(1, stored("cs1_q1"))
        assertEquals(-1, stored("cs1_q2"))
    }

    @Test
    fun clickAnswerIgnoresOutOfRangeHintedAndAnsweredAndTogglesUntilTheRequiredCount() {
        val p = start()
        val first = p.getCurrentQuestionResult()!!
        // Index 4 is past the four answers, so the click is ignored.
        assertEquals(setOf(NOTHING), p.clickAnswer(4))
        // With a hint used, a click changes nothing and no answer is recorded.
        first.isHintUsed = true
        assertEquals(setOf(NOTHING), p.clickAnswer(1))
        assertEquals(listOf<Int>(), first.answers)

        p.setCurrentQuestion(1) // cs1_q2: answers 0 and 2 are right
        val two = p.getCurrentQuestionResult()!!
        assertEquals(setOf(NOTHING), p.clickAnswer(0))
        assertEquals(listOf(0), two.answers)
        // A second click on the same answer takes it off again.
        assertEquals(setOf(NOTHING), p.clickAnswer(0))
        assertEquals(listOf<Int>(), two.answers)
        assertEquals(setOf(NOTHING), p.clickAnswer(2))
        // cs1_q2 needs two answers: choosing 2 and then 0 reaches that count, so the question is
        // graded at once (1, both right) and the result is shown.
        assertEquals(setOf(SHOW_RESULT), p.clickAnswer(0))
        assertTrue(p.isQuestionChecked())
        assertEquals(1, two.result)
        // Once graded, further clicks are ignored and the answers keep the order they were clicked
        // in.
        assertEquals(setOf(NOTHING), p.clickAnswer(1))
        assertEquals(listOf(2, 0), two.answers)
    }

    @Test
    fun gradingGivesWrongForAWrongChoiceAndZeroForTooFew() {
        val p = start()
        p.setCurrentQuestion(1)
        p.clickAnswer(0)
        // Answer 0 is right but 1 is not, so reaching two answers grades the question -1.
        assertEquals(setOf(SHOW_RESULT), p.clickAnswer(1))
        assertEquals(-1, p.getCurrentQuestionResult()!!.result)
        p.setCurrentQuestion(3)
        // cs2_q2 has no answers: checking it grades 0 and still marks it checked.
        p.checkQuestion()
        assertEquals(0, p.getCurrentQuestionResult()!!.result)
        assertTrue(p.isQuestionChecked())
    }

    @Test
    fun finishStoresPassOrFailWithUnansweredAsWrongAndANewTestShowsThem() {
        val p = start()
        p.clickAnswer(1)
        p.setCurrentQuestion(1)
        p.clickAnswer(0)
        // Only cs1_q1 is right; cs1_q2 holds one of its two answers and the last two are
        // untouched, and finishing turns all three into -1 in memory and in storage.
        p.finishTest()
        assertEquals(listOf(1, -1, -1, -1), p.getTestData().testResults.map { it.result })
        assertEquals(listOf(1, -1, -1, -1), listOf("cs1_q1", "cs1_q2", "cs2_q1", "cs2_q2").map { stored(it) })

        // A fresh presenter loads the stored grades as prevResults, while its own answers start
        // empty.
        val next = start()
        assertEquals(listOf(1, -1, -1, -1), next.getTestData().prevResults.toList())
        assertEquals(-1, next.getQuestionPreviouslyResult(1))
        assertEquals(listOf<Int>(), next.getCurrentQuestionResult()!!.answers)
    }

    @Test
    fun loadKeepsFileOrderAndAReloadAfterPauseKeepsResults() {
        // Ids are given as 2, 1, yet question 0 is cs1_q1 below, so the question order does not
        // follow this list.
        val p = CaseStudyTestPresenter(view, app.appModule().caseStudiesRepo, app.appModule().caseStudiesStatistics, TestData(listOf(2, 1)))
        p.onResume()
        // Pausing before the looper runs keeps the loaded test from reaching the view, so initTest
        // is not called.
        p.onPause()
        idle()
        assertEquals(0, inits)
        p.onResume()
        idle()
        assertEquals(1, inits)
        assertEquals("cs1_q1", p.getQuestion(0)!!.identifier)
        p.clickAnswer(1)
        p.setCurrentQuestion(2)
        // A pause and resume loads again and calls initTest a second time, but the current index
        // and the grade already given survive.
        p.onPause()
        p.onResume()
        idle()
        assertEquals(2, inits)
        assertEquals(2, p.getCurrentQuestionIndex())
        assertEquals(1, p.getQuestionResult(0)!!.result)
        assertEquals(4, p.getNumberOfQuestions())
    }
}
