/*
 * Implements QuestionsProvider from a Context and a Config, keeping neither as a property and
 * adding no members.
 */
package com.midenia.refactoring.data.questions.provider.legacy

import android.content.Context
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.questions.provider.QuestionsProvider

class LegacyJsonQuestionsProvider(context: Context, config: Config) : QuestionsProvider
