package com.midenia.theorytest.model

/**
 * The answers chosen for question id, and its grade: 1 right, -1 wrong, 0 not graded.
 */
class QuestionResult(val id: Int) {
    val answers: MutableList<Int> = mutableListOf()
    var result: Int = 0
    var isAnswered: Boolean = false
    var isHintUsed: Boolean = false
    var isFlagged: Boolean = false
    var identifier: String = ""
    var timeAnswered: Long = 0

    /**
     * The id of the answer shown at position; answers are shown in their stored order.
     */
    fun getAnswerId(position: Int): Int = position

    fun changeFlagged() {
        isFlagged = !isFlagged
    }
}

class Test(val questionResults: List<QuestionResult>)
