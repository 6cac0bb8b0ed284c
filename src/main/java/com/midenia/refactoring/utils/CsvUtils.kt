/*
 * Turns theory-test and hazard-perception results into CSV text, either written to a file under
 * the app's external files directory or returned as a string. Each format has a file method and a
 * string method that build the same rows: one header line, then one comma-joined line per result.
 * Timestamps are formatted as day/month/year and 24-hour time in the en-GB locale and the device's
 * default time zone. The string methods return an empty string instead of a header-only table when
 * there is nothing to report. Fields are joined without quoting, so values must not contain
 * commas.
 */
package com.midenia.refactoring.utils

import android.content.Context
import com.midenia.theorytest.model.Test
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.midenia.hpt.Test as HPTTest

object CsvUtils {

    /**
     * Maps a stored answer index to its letter, so every index must be between 0 and 3; for
     * example, answers [0, 2] become "AC".
     */
    val answers = listOf("A", "B", "C", "D")

    fun createCsvTheoryResult(ctx: Context, fileName: String, test: Test): File {
        val authority = ctx.packageName
        // Results go into a "tmp_results" folder inside an external files subdirectory named after
        // the package. mkdirs creates both levels if they are missing and does nothing when they
        // already exist.
        val path = File(ctx.getExternalFilesDir(authority), "tmp_results")
        path.mkdirs()
        val file = File(path, fileName)
        val locale = Locale.forLanguageTag("en-GB")
        val dateFormatter = SimpleDateFormat("dd/MM/yyyy", locale)
        val timeFormatter = SimpleDateFormat("HH:mm", locale)
        // bufferedWriter replaces any existing file of the same name rather than appending to it.
        file.bufferedWriter().use { writer -> writer.apply {
            // Write a header line
            write("Question ID,Answer (A-D),Correct (Y/N),Date answered,Time answered")
            newLine()
            test.questionResults.forEach {
                // A timeAnswered of zero or less leaves both the date and time columns empty, but
                // the row is still written.
                val date = if (it.timeAnswered > 0) {
                    Date(it.timeAnswered)
                } else null
                // The result column is "Y" for any positive result and "N" otherwise, and multiple
                // answer letters are concatenated with no separator.
                val line = listOf(
                    it.identifier,
                    it.answers.map { a: Int -> answers[a] }.joinToString(""),
                    if (it.result > 0) "Y" else "N",
                    date?.let {d -> dateFormatter.format(d) } ?: "",
                    date?.let { d -> timeFormatter.format(d) } ?: ""
                ).joinToString(",")
                write(line)
                newLine()
            }
            flush()
        } }
        return file
    }

    fun createCsvTheoryResultStr(test: Test): String {
        val locale = Locale.forLanguageTag("en-GB")
        val dateFormatter = SimpleDateFormat("dd/MM/yyyy", locale)
        val timeFormatter = SimpleDateFormat("HH:mm", locale)
        val result = StringBuilder()
        // Write a header line
        result.appendLine("Question ID,Answer (A-D),Correct (Y/N),Date answered,Time answered")
        // Trailing questions with no answers are dropped. With five results where only indices 0
        // and 2 have answers, lastIndex is 2 and the first three rows are kept, including the
        // unanswered one at index 1.
        val lastIndex = test.questionResults.indexOfLast { it.answers.isNotEmpty() }
        val results = if (lastIndex < 0) emptyList() else test.questionResults.take(lastIndex + 1)
        // When no question has an answer, the header built above is discarded and an empty string
        // is returned.
        if (results.isEmpty()) return ""
        results.forEach {
            val date = if (it.timeAnswered > 0) {
                Date(it.timeAnswered)
            } else null
            val line = listOf(
                it.identifier,
                it.answers.map { a: Int -> answers[a] }.joinToString(""),
                if (it.result > 0) "Y" else "N",
                date?.let { d -> dateFormatter.format(d) } ?: "",
                date?.let { d -> timeFormatter.format(d) } ?: ""
            ).joinToString(",")
            result.appendLine(line)
        }
        return result.toString()
    }

    fun createCsvHptResult(ctx: Context, fileName: String, hptTest: HPTTest): File {
        val authority = ctx.packageName
        val path = File(ctx.getExternalFilesDir(authority), "tmp_results")
        path.mkdirs()
        val file = File(path, fileName)
        val locale = Locale.forLanguageTag("en-GB")
        val dateFormatter = SimpleDateFormat("dd/MM/yyyy", locale)
        val timeFormatter = SimpleDateFormat("HH:mm", locale)
        file.bufferedWriter().use { writer -> writer.apply {
            // Write a header line
            write("Video ID,Hazard 1 Score,Hazard 2 Score,Click timings,Date watched,Time answered")
            newLine()
            hptTest.results.forEach {
                // Unlike the theory export, timeWatched is formatted unconditionally, so a zero
                // value prints the epoch's date and time in the local zone.
                val date = Date(it.timeWatched)
                // A nonzero cheatingType replaces both score columns with "cheat". Otherwise the
                // first mark is required, and a missing second mark leaves its column empty.
                // Clicks are joined with colons so they stay in one column; for example, [1200,
                // 3400] becomes "1200:3400".
                val line = listOf(
                    it.name,
                    if (it.cheatingType != 0) "cheat" else it.marks[0],
                    if (it.cheatingType != 0) "cheat" else it.marks.getOrNull(1) ?: "",
                    it.clicks.joinToString(":"),
                    dateFormatter.format(date),
                    timeFormatter.format(date)
                ).joinToString(",")
                write(line)
                newLine()
            }
            flush()
        } }
        return file
    }

    fun createCsvHptResultStr(hptTest: HPTTest): String {
        val locale = Locale.forLanguageTag("en-GB")
        val dateFormatter = SimpleDateFormat("dd/MM/yyyy", locale)
        val timeFormatter = SimpleDateFormat("HH:mm", locale)
        val result = StringBuilder()
        // Write a header line
        result.appendLine("Video ID,Hazard 1 Score,Hazard 2 Score,Click timings,Date watched,Time answered")
        // An empty result list yields an empty string rather than just the header.
        if (hptTest.results.isEmpty()) return ""
        hptTest.results.forEach {
            val date = Date(it.timeWatched)
            val line = listOf(
                it.name,
                if (it.cheatingType != 0) "cheat" else it.marks[0],
                if (it.cheatingType != 0) "cheat" else it.marks.getOrNull(1) ?: "",
                it.clicks.joinToString(":"),
                dateFormatter.format(date),
                timeFormatter.format(date)
            ).joinToString(",")
            result.appendLine(line)
        }
        return result.toString()
    }

}
