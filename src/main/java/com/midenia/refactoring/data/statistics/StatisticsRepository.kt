/*
 * Declares StatisticsRepository and an implementation built on a StatisticsService that it does
 * not keep as a property.
 */
package com.midenia.refactoring.data.statistics

import com.midenia.theorytest.statistics.StatisticsService

interface StatisticsRepository

class StatisticsRepositoryImpl(statisticsService: StatisticsService) : StatisticsRepository
