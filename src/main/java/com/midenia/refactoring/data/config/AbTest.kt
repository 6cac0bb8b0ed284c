package com.midenia.refactoring.data.config

/**
 * An A/B test; key names its assignment in preferences.
 */
sealed class AbTest(val key: String)

object AbAdiLiteNewPaywallDesign : AbTest("ab_adi_lite_new_paywall_design")

object AbPcvLiteNewPaywallDesign : AbTest("ab_pcv_lite_new_paywall_design")

object AbLgvPlatinumCpcNewPaywallDesign : AbTest("ab_lgv_platinum_cpc_new_paywall_design")

object AbLgvPlatinumCpcPaywallPopUp : AbTest("ab_lgv_platinum_cpc_paywall_pop_up")
