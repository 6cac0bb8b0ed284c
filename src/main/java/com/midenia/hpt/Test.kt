package com.midenia.hpt

import java.io.Serializable

/**
 * An HPT test: the paths of its clips and, once played, a result per clip.
 */
class Test(
    val clips: ArrayList<String>,
    val results: ArrayList<TestResult> = ArrayList(),
) : Serializable

/**
 * One clip's result: a mark per hazard, the click times, when it was watched, and a nonzero
 * cheatingType when the clicks were judged as cheating.
 */
class TestResult(
    val name: String,
    val marks: List<Int>,
    val clicks: List<Long>,
    val timeWatched: Long,
    val cheatingType: Int,
) : Serializable
