/*
 * Reads the case studies from assets/case_studies.json, off the main thread.
 */
package com.midenia.refactoring.data.case_studies

import android.content.Context
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray

class CaseStudiesRepoImpl(private val context: Context) : CaseStudiesRepo {

    /**
     * The whole asset is read and parsed inside fromCallable on the io scheduler, so each
     * subscription parses it again. A missing key or malformed JSON arrives as onError.
     */
    override fun loadCaseStudies(): Single<CaseStudies> = Single.fromCallable {
        val json = JSONArray(context.assets.open("case_studies.json").bufferedReader().use { it.readText() })
        CaseStudies(json.objects().map { caseStudy ->
            val caseStudyId = caseStudy.getInt("id")
            CaseStudy(caseStudyId, caseStudy.getJSONArray("questions").objects().map { question ->
                val answers = question.getJSONArray("answers").objects().map {
                    CaseStudyAnswer(it.getString("text"), it.getBoolean("isCorrect"))
                }
                // numberOfCorrectAnswers is counted from the answers' isCorrect flags rather than
                // read from the JSON. caseStudyId is copied from the enclosing study.
                CaseStudyQuestion(
                    question.getInt("id"),
                    caseStudyId,
                    question.getString("identifier"),
                    question.getString("text"),
                    question.getString("hint"),
                    answers.count { it.isCorrect },
                    answers,
                )
            })
        })
    }.subscribeOn(Schedulers.io())

    /**
     * Returns every element of the array as a JSONObject; getJSONObject throws if an element is
     * not an object.
     */
    private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }
}
