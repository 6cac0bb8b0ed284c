/*
 * Asks whether a given A/B test is active; RemoteConfigImpl implements the check.
 */
package com.midenia.refactoring.data.remote_config

import com.midenia.refactoring.data.config.AbTest

interface RemoteConfig {
    fun isActiveAbTest(test: AbTest): Boolean
}
