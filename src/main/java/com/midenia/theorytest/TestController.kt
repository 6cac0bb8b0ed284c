package com.midenia.theorytest

object TestController {
    /**
     * What the screen does after an answer tap.
     */
    enum class Action { NOTHING, SHOW_RESULT }
}
