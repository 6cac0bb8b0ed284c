/*
 * Checks the CSV text CsvUtils builds for theory and hazard perception results, both as a returned
 * string and as a file in tmp_results under the app's external files folder. The default time zone
 * is UTC during each test and restored afterwards, so the date and time columns for t are fixed.
 */
package com.midenia.refactoring.utils

import com.midenia.hpt.TestResult
import com.midenia.theorytest.model.QuestionResult
import com.midenia.theorytest.model.Test
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.TimeZone
import com.midenia.hpt.Test as HptTest
import org.junit.Test as Case

@RunWith(RobolectricTestRunner::class)
class CsvUtilsTest {
    private val zone = TimeZone.getDefault()
    private val app = RuntimeEnvironment.getApplication()
    private val t = 1_700_000_000_000L // 14/11/2023 22:13 UTC
    private val theoryHeader = "Question ID,Answer (A-D),Correct (Y/N),Date answered,Time answered\n"
    private val hptHeader = "Video ID,Hazard 1 Score,Hazard 2 Score,Click timings,Date watched,Time answered\n"

    @Before
    fun utc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * Answers are indexes; the theory CSV writes 0 as A, 2 as C and 3 as D.
     */
    private fun q(id: String, vararg answers: Int, result: Int = 0, time: Long = t) =
        QuestionResult(0).apply {
            identifier = id
            this.answers += answers.toList()
            this.result = result
            timeAnswered = time
        }

    private fun resultsFile(name: String) =
        File(File(app.getExternalFilesDir(app.packageName), "tmp_results"), name)

    /** The HPT string, checked against the file holding the same rows. */
    private fun hptCsv(vararg results: TestResult): String {
        // Writes the file and the string from the same test, and requires both to hold the same
        // text.
        val test = HptTest(arrayListOf(), arrayListOf(*results))
        val file = CsvUtils.createCsvHptResult(app, "hpt.csv", test)
        assertEquals(resultsFile("hpt.csv"), file)
        val text = CsvUtils.createCsvHptResultStr(test)
        assertEquals(text, file.readText())
        return text
    }

    @Case
    fun theoryResultsGoToFileAndString() {
        val test = Test(listOf(q("Q1", 0, 2, result = 1), q("Q2", 3, result = -1)))
        // Q1: answers 0 and 2 give AC and result 1 gives Y; Q2: answer 3 gives D and -1 gives N.
        val expected = theoryHeader + "Q1,AC,Y,14/11/2023,22:13\nQ2,D,N,14/11/2023,22:13\n"
        val file = CsvUtils.createCsvTheoryResult(app, "theory.csv", test)
        assertEquals(resultsFile("theory.csv"), file)
        assertEquals(expected, file.readText())
        assertEquals(expected, CsvUtils.createCsvTheoryResultStr(test))
    }

    @Case
    fun hptResultsGoToFileAndString() {
        assertEquals(
            hptHeader + "clip1,5,4,1200:3400,14/11/2023,22:13\n",
            hptCsv(TestResult("clip1", listOf(5, 4), listOf(1200L, 3400L), t, 0)),
        )
    }

    @Case
    fun nothingToReportGivesEmptyString() {
        // With no answered row, not even the header is written.
        assertEquals("", CsvUtils.createCsvTheoryResultStr(Test(listOf(q("Q1"), q("Q2")))))
        assertEquals("", CsvUtils.createCsvHptResultStr(HptTest(arrayListOf("c"))))
    }

    @Case
    fun theoryStringDropsTrailingUnansweredAndZeroTimeDate() {
        val test = Test(listOf(q("Q1", time = 0), q("Q2", 1, result = 1, time = 0), q("Q3")))
        // Q3 has no answer and comes last, so it is dropped; Q1 is kept with a blank answer and N
        // because an answered row follows it, and time 0 leaves date and time blank.
        assertEquals(theoryHeader + "Q1,,N,,\nQ2,B,Y,,\n", CsvUtils.createCsvTheoryResultStr(test))
    }

    @Case
    fun hptCheatingAndMissingSecondMark() {
        assertEquals(
            hptHeader + "a,3,,,14/11/2023,22:13\nb,cheat,cheat,1:2:3,14/11/2023,22:13\n",
            hptCsv(
                TestResult("a", listOf(3), emptyList(), t, 0),
                TestResult("b", emptyList(), listOf(1L, 2L, 3L), t, 2),
            ),
        )
    }
}
