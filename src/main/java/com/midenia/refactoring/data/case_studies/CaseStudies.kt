/*
 * Holds the loaded case studies: each study's questions, and each question's answers flagged as
 * correct or not.
 */
package com.midenia.refactoring.data.case_studies

data class CaseStudies(val items: List<CaseStudy>)

data class CaseStudy(val id: Int, val questions: List<CaseStudyQuestion>)

data class CaseStudyQuestion(
    val id: Int,
    val caseStudyId: Int,
    val identifier: String,
    val text: String,
    val hint: String,
    val numberOfCorrectAnswers: Int,
    val answers: List<CaseStudyAnswer>,
)

data class CaseStudyAnswer(val text: String, val isCorrect: Boolean)
