package com.midenia.theorytest.model

enum class QuestionType { Normal }

data class Answer(val text: String, val image: String, val isCorrect: Boolean)

/**
 * A test question; number is its position in the test.
 */
class Question(
    val id: Int,
    val topicId: Int,
    val number: Int,
    val text: String,
    val image: String,
    val numberOfCorrectAnswers: Int,
    val hint: String,
    val answers: List<Answer>,
    val identifier: String,
    val videoId: Int,
    val type: QuestionType,
)
