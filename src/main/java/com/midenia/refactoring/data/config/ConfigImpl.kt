/*
 * The moto_lite flavour: the lite motorcycle theory test, which sells the full version, the ADI
 * and PCV lite packs and the CPC case studies.
 */
package com.midenia.refactoring.data.config

import com.midenia.theorytest.BuildConfig

object ConfigImpl : Config {
    override val appType: String = BuildConfig.FLAVOR
    override val supportMail: String = "support@theorytest.example"
    override val isHptRemoteStatistics: Boolean = false
    override val purchasesInfo = PurchasesInfo(
        topics = SkuInfo("moto_full_version", null, listOf(Product("moto_everything", "Motorcycle Theory Test: full version"))),
        caseStudies = SkuInfo("", "cpc_case_studies_monthly", listOf(Product("cpc_case_studies", "CPC Module 2 Case Studies"))),
        adiLiteEverything = SkuInfo("", "adi_lite_everything_monthly", listOf(Product("adi_everything", "ADI Theory Test: everything"))),
        pcvLiteEverything = SkuInfo("", "pcv_lite_everything_monthly", listOf(Product("pcv_everything", "PCV Theory Test: everything"))),
        topicsSubscription = TopicsSubscription("moto_topics_30_days", 30),
    )
}

/**
 * Every product of the flavour by its id (the store's entitlement identifier).
 */
val productsById: Map<String, Product> = ConfigImpl.purchasesInfo.items.flatMap { it.products }.associateBy { it.id }
