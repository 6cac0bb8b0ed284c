/*
 * Declares the questions repository type and its implementation, which is built from a context,
 * the config, a questions provider, the statistics repository, the access service and the app
 * preferences.
 */
package com.midenia.refactoring.data.questions

import android.content.Context
import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.preferences.AppPreferences
import com.midenia.refactoring.data.questions.provider.QuestionsProvider
import com.midenia.refactoring.data.statistics.StatisticsRepository

interface QuestionsRepository

class QuestionsRepositoryImpl(context: Context, config: Config, questionsProvider: QuestionsProvider, statisticsRepository: StatisticsRepository, accessService: AccessService, appPreferences: AppPreferences) : QuestionsRepository
