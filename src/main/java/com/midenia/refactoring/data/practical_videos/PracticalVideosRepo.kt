/*
 * Declares the practical videos repository type and its implementation, which is built from the
 * config, the Play asset pack manager, the access service, the logger, analytics and a context.
 */
package com.midenia.refactoring.data.practical_videos

import android.content.Context
import com.google.android.play.core.assetpacks.AssetPackManager
import com.midenia.hpt.logger.Logger
import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.config.Config

interface PracticalVideosRepo

class PracticalVideosRepoImpl(config: Config, assetPackManager: AssetPackManager, accessService: AccessService, logger: Logger, analytics: Analytics, context: Context) : PracticalVideosRepo
