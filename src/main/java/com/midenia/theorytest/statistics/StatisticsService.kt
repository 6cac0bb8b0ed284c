/*
 * Declares a statistics service type and an implementation built from a Context.
 */
package com.midenia.theorytest.statistics

import android.content.Context

interface StatisticsService

class StatisticsServiceImpl(context: Context) : StatisticsService
