package com.midenia.refactoring.data.config

/**
 * What the build flavour sells and where its users get help.
 */
interface Config {
    /**
     * The flavour's name, e.g. "moto_lite".
     */
    val appType: String
    val supportMail: String
    val isHptRemoteStatistics: Boolean
    val purchasesInfo: PurchasesInfo
}
