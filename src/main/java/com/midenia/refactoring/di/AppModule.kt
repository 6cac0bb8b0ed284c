/*
 * Builds the app's services and repositories from one Context and passes each one into the
 * constructors of the objects that need it. Eager properties run top to bottom in declaration
 * order, so each may only use properties declared above it. A few values are lazy: they are
 * created on first read and the same instance is reused after that. The interactors are rebuilt on
 * every get, and inAppProducts chooses a real or fake product source on each call. Many objects
 * receive the same preferences, accessService, analytics and config instances.
 */
package com.midenia.refactoring.di

import android.content.Context
import com.midenia.hpt.logger.Logger
import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.access.AccessServiceImpl
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.analytics.AnalyticsImpl
import com.midenia.refactoring.data.case_studies.CaseStudiesRepo
import com.midenia.refactoring.data.case_studies.CaseStudiesRepoImpl
import com.midenia.refactoring.data.case_studies.CaseStudiesStatistics
import com.midenia.refactoring.data.case_studies.CaseStudiesStatisticsImpl
import com.midenia.refactoring.data.case_studies.videos.VideoCaseStudiesRepo
import com.midenia.refactoring.data.case_studies.videos.VideoCaseStudiesRepoImpl
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.data.device.DeviceService
import com.midenia.refactoring.data.device.DeviceServiceImpl
import com.midenia.refactoring.data.highway.HighwayRepo
import com.midenia.refactoring.data.highway.HighwayRepoImpl
import com.midenia.refactoring.data.hpt.statistics.EmptyRemoteHptStatisticsImpl
import com.midenia.refactoring.data.hpt.statistics.HptStatistics
import com.midenia.refactoring.data.hpt.statistics.HptStatisticsImpl
import com.midenia.refactoring.data.hpt.statistics.RemoteHptStatistics
import com.midenia.refactoring.data.hpt.statistics.RemoteHptStatisticsImpl
import com.midenia.refactoring.data.hpt.video.HptVideoRepository
import com.midenia.refactoring.data.hpt.video.HptVideoRepositoryImpl
import com.midenia.refactoring.data.hpt.video.JsonVideoProvider
import com.midenia.refactoring.data.hpt.video.VideoProvider
import com.midenia.refactoring.data.intro.IntroRepo
import com.midenia.refactoring.data.intro.IntroRepoImpl
import com.midenia.refactoring.data.menu.MenuRepository
import com.midenia.refactoring.data.menu.MenuRepositoryImpl
import com.midenia.refactoring.data.practical_videos.PracticalVideosRepo
import com.midenia.refactoring.data.practical_videos.PracticalVideosRepoImpl
import com.midenia.refactoring.data.preferences.AppPreferences
import com.midenia.refactoring.data.preferences.AppPreferencesImpl
import com.midenia.refactoring.data.preferences.Preferences
import com.midenia.refactoring.data.preferences.PreferencesImpl
import com.midenia.refactoring.data.purchase.FakeInAppProducts
import com.midenia.refactoring.data.purchase.InAppProducts
import com.midenia.refactoring.data.purchase.InAppProductsImpl
import com.midenia.refactoring.data.purchase.PurchaseService
import com.midenia.refactoring.data.purchase.RevenuecatPurchaseService
import com.midenia.refactoring.data.questions.QuestionsRepository
import com.midenia.refactoring.data.questions.QuestionsRepositoryImpl
import com.midenia.refactoring.data.questions.provider.QuestionsProvider
import com.midenia.refactoring.data.questions.provider.legacy.LegacyJsonQuestionsProvider
import com.midenia.refactoring.data.referral.ReferralService
import com.midenia.refactoring.data.referral.ReferralServiceImpl
import com.midenia.refactoring.data.remote_config.RemoteConfig
import com.midenia.refactoring.data.remote_config.RemoteConfigImpl
import com.midenia.refactoring.data.statistics.StatisticsRepository
import com.midenia.refactoring.data.statistics.StatisticsRepositoryImpl
import com.midenia.refactoring.data.test.TestRepository
import com.midenia.refactoring.data.test.TestRepositoryImpl
import com.midenia.refactoring.data.test.TestService
import com.midenia.refactoring.data.test.TestServiceImpl
import com.midenia.refactoring.data.user.UserRepo
import com.midenia.refactoring.data.user.UserRepoImpl
import com.midenia.refactoring.interactor.highway.HighwayInteractor
import com.midenia.refactoring.interactor.highway.HighwayInteractorImpl
import com.midenia.refactoring.interactor.intro.IntroInteractor
import com.midenia.refactoring.interactor.intro.IntroInteractorImpl
import com.midenia.theorytest.app.AccessManager
import com.midenia.theorytest.statistics.StatisticsService
import com.midenia.theorytest.statistics.StatisticsServiceImpl
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.ktx.storage

/**
 * The context is only a constructor parameter, not a stored property; the lazy blocks below
 * capture it for later use.
 */
class AppModule(context: Context) {

    /**
     * ConfigImpl is used without a constructor call, so every consumer here gets the same config
     * object.
     */
    val config: Config = ConfigImpl
    /**
     * This one preferences instance goes to most constructors below, so they all read and write
     * the same store.
     */
    val preferences: Preferences = PreferencesImpl(context)
    val appPreferences: AppPreferences = AppPreferencesImpl(preferences)
    val analytics: Analytics = AnalyticsImpl(Firebase.analytics, preferences)
    val assetPackManager: AssetPackManager = AssetPackManagerFactory.getInstance(context)
    val logger: Logger = Logger(context)
    val remoteConfig: RemoteConfig = RemoteConfigImpl(config, preferences)
    /**
     * Private, so only hptVideoRepo receives it; nothing outside this module can reach it.
     */
    private val videoProvider: VideoProvider = JsonVideoProvider(context, config)
    val accessService: AccessService = AccessServiceImpl(config, preferences)
    /**
     * Needs accessService and videoProvider from above; if this were moved above them, Kotlin
     * would pass null for those not-yet-initialized properties.
     */
    val hptVideoRepo: HptVideoRepository =
        HptVideoRepositoryImpl(accessService, videoProvider, preferences, config, analytics, assetPackManager, logger, context)
    /**
     * Must follow hptVideoRepo, which it takes as an argument; purchaseService and inAppProducts
     * later take this accessManager.
     */
    val accessManager: AccessManager = AccessManager(context, accessService, hptVideoRepo)
    val hptStatistics: HptStatistics = HptStatisticsImpl(context)
    val statisticsService: StatisticsService = StatisticsServiceImpl(context)
    /**
     * statisticsRepository wraps statisticsService and is then handed to questionsRepository, so
     * both must come before it.
     */
    val statisticsRepository: StatisticsRepository = StatisticsRepositoryImpl(statisticsService)
    /**
     * run keeps questionsProvider local, so only the repository holds it.
     */
    val questionsRepository: QuestionsRepository = run {
        val questionsProvider: QuestionsProvider = LegacyJsonQuestionsProvider(context, config)

        QuestionsRepositoryImpl(
            context,
            config,
            questionsProvider,
            statisticsRepository,
            accessService,
            appPreferences,
        )
    }
    val userRepo: UserRepo = UserRepoImpl(preferences)
    /**
     * Depends on userRepo declared just above; introRepo below depends on this menuRepository.
     */
    val menuRepository: MenuRepository = MenuRepositoryImpl(context, accessService, userRepo, preferences, config)
    /**
     * Takes no dependencies, so its position in the list does not matter.
     */
    val testRepository: TestRepository = TestRepositoryImpl()
    val introRepo: IntroRepo = IntroRepoImpl(context, preferences, menuRepository, config)
    val videoCaseStudiesRepo: VideoCaseStudiesRepo = VideoCaseStudiesRepoImpl(context)
    val caseStudiesStatistics: CaseStudiesStatistics = CaseStudiesStatisticsImpl(preferences)
    val caseStudiesRepo: CaseStudiesRepo = CaseStudiesRepoImpl(context)
    val deviceService: DeviceService = DeviceServiceImpl(preferences)
    /**
     * Built after deviceService, accessService and analytics, all of which it receives.
     */
    val referralService: ReferralService = ReferralServiceImpl(
        context,
        deviceService,
        preferences,
        accessService,
        analytics,
    )
    val purchaseService: PurchaseService = RevenuecatPurchaseService(
        accessManager,
        analytics,
        logger,
    )
    /**
     * The flag is read once, when the module is built; later changes to it do not swap the
     * implementation. When it is false, every caller shares the EmptyRemoteHptStatisticsImpl
     * object.
     */
    val remoteHptStatistics: RemoteHptStatistics = run {
        when {
            config.isHptRemoteStatistics -> RemoteHptStatisticsImpl()
            else -> EmptyRemoteHptStatisticsImpl
        }
    }
    val testService: TestService = TestServiceImpl(context, userRepo, config)

    /**
     * Not built during module construction; the first read creates it, and later reads return that
     * same instance.
     */
    val practicalVideosRepo: PracticalVideosRepo by lazy {
        PracticalVideosRepoImpl(
            config,
            assetPackManager,
            accessService,
            logger,
            analytics,
            context
        )
    }

    /**
     * The first read of this property, or of highwayInteractor, creates the repo. It calls
     * Firebase.storage directly and does not use the storage property below.
     */
    val highwayRepo: HighwayRepo by lazy {
        HighwayRepoImpl(Firebase.storage, context, appPreferences, analytics)
    }

    /**
     * Resolved on first read and cached after that; it does not depend on highwayRepo.
     */
    val storage: FirebaseStorage by lazy {
        Firebase.storage
    }

    // A new interactor is created on every access
    val introInteractor: IntroInteractor
        get() = IntroInteractorImpl(introRepo)

    /**
     * Each get returns a new interactor, but every one wraps the same lazily created highwayRepo.
     */
    val highwayInteractor: HighwayInteractor
        get() = HighwayInteractorImpl(highwayRepo)

    /**
     * Not cached, so each call builds a new instance. The context argument shadows the constructor
     * context. For example, when hasSomethingToBuy() returns false, the caller gets a new
     * FakeInAppProducts and accessManager and analytics go unused.
     */
    fun inAppProducts(context: Context): InAppProducts = when {
        config.purchasesInfo.hasSomethingToBuy() -> InAppProductsImpl(context, config, accessManager, analytics)
        else -> FakeInAppProducts()
    }
}
