package com.midenia.refactoring.data.remote_config

import com.midenia.refactoring.data.config.AbTest
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.preferences.Preferences
import kotlin.random.Random

/**
 * Puts each user in one half of each A/B test of the app type, at random on the first question,
 * and keeps that assignment in preferences.
 */
class RemoteConfigImpl(
    private val config: Config,
    private val preferences: Preferences,
) : RemoteConfig {

    override fun isActiveAbTest(test: AbTest): Boolean {
        val key = "${config.appType}_${test.key}"
        var assignment = preferences.intValue(key, UNASSIGNED)
        if (assignment == UNASSIGNED) {
            assignment = Random.nextInt(2)
            preferences.changeValue(key, assignment)
        }
        return assignment == ACTIVE
    }

    companion object {
        private const val UNASSIGNED = -1
        private const val ACTIVE = 1
    }
}
