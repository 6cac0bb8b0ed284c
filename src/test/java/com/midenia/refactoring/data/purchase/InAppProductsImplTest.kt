/*
 * Checks the Play Billing purchase layer that module.inAppProducts builds, against BillingStore, a
 * billing store the tests fill with products and owned purchases. setUp runs RxJava io work on the
 * calling thread, empties BillingStore, clears the logged analytics events and registers three
 * products, two one-time and one monthly subscription. Each test calls start(), then buys,
 * restores or checks the subscription, drains the main looper with idle() so queued callbacks run,
 * and then checks the emitted results, the access service, the store's owned purchases and the
 * analytics event names. Ages are counted in days back from now: for the 30-day topics product, 29
 * days counts as valid and 31 as expired.
 */
package com.midenia.refactoring.data.purchase

import android.content.Context
import android.os.Looper
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType.INAPP
import com.android.billingclient.api.BillingClient.ProductType.SUBS
import com.android.billingclient.api.BillingStore
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.ProductDetails.PricingPhases
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.midenia.refactoring.presentation.main.MainActivity
import com.midenia.refactoring.utils.appModule
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class InAppProductsImplTest {

    /**
     * A getter, so appModule() is called again on each access rather than once per test instance.
     */
    private val module get() = RuntimeEnvironment.getApplication().appModule()
    /**
     * One day in milliseconds, used to backdate purchase times.
     */
    private val day = TimeUnit.DAYS.toMillis(1)
    private val full = "moto_full_version"
    private val topics = "moto_topics_30_days"
    private val cpc = "cpc_case_studies_monthly"

    @Before
    fun setUp() {
        // Runs io-scheduled work at once on the calling thread, so draining the main looper is the
        // only waiting the tests need.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        BillingStore.reset()
        Firebase.analytics.clearLoggedEvents()
        // cpc is the only SUBS product, with one pricing phase of one month; the other two are
        // one-time products.
        BillingStore.products += listOf(
            ProductDetails(full, INAPP, "Full version", OneTimePurchaseOfferDetails("£9.99"), null),
            ProductDetails(topics, INAPP, "Topics 30 days", OneTimePurchaseOfferDetails("£2.99"), null),
            ProductDetails(cpc, SUBS, "CPC case studies", null,
                listOf(SubscriptionOfferDetails(PricingPhases(listOf(PricingPhase("P1M", "£4.99")))))),
        )
    }

    @After
    fun tearDown() {
        // Restores the normal schedulers so later test classes are not affected.
        RxJavaPlugins.reset()
        BillingStore.reset()
    }

    /**
     * Runs every task queued on the main looper, which is where the billing callbacks arrive.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A purchased purchase, by default acknowledged and bought now; its order id and token are
     * built from the id, so owned(full) has the order "GPA.moto_full_version".
     */
    private fun owned(id: String, bought: Long = System.currentTimeMillis(), type: String = INAPP, ack: Boolean = true) =
        Purchase(type, id, "GPA.$id", "token-$id", bought, Purchase.PurchaseState.PURCHASED, ack)

    /**
     * Buying needs an activity, so the purchase tests pass one; restore and the checks use the
     * application.
     */
    private fun started(context: Context = RuntimeEnvironment.getApplication()) =
        module.inAppProducts(context).apply { start() }

    @Test
    fun paidFullVersionReachesPurchaseResultsOnce() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val products = started(activity)
        val results = products.purchaseResults().test()
        // Makes the next billing flow pay; when it is left unset, the flow ends as cancelled, as
        // the buying test shows.
        BillingStore.flowPays = true

        products.buyFullVersion(activity).test()
        idle()

        // The payment must reach the results stream exactly once, with the full version and the
        // order id the store gave it.
        assertEquals(1, results.values().size)
        val result = results.values()[0].value!!
        assertTrue(result.isFullVersionPurchased)
        assertEquals(listOf(PurchasedItem(full, "Full version", BillingStore.ownedPurchases[0].orderId)), result.purchased)
        // The purchase is acknowledged in the store as part of handling it.
        assertTrue(BillingStore.ownedPurchases[0].isAcknowledged)
        assertTrue(module.accessService.isFullVersion)
        // Two events in this order: a generic purchase event, then one named after the product.
        assertEquals(listOf("purchase", "moto_lite_$full"), Firebase.analytics.loggedEvents.map { it.name })
    }

    @Test
    fun restoreRecordsFullVersionAndValidSubscription() {
        // topics bought 29 days ago still lies within its 30 days.
        BillingStore.ownedPurchases += listOf(owned(full), owned(topics, System.currentTimeMillis() - 29 * day))
        val products = started()

        val result = products.restore().test().also { idle() }.values().single()

        assertTrue(result.isFullVersionPurchased)
        assertTrue(result.isSubscriptionPurchased)
        assertEquals(30, result.subscriptionDays)
        assertEquals(listOf(full, topics), result.purchased.map { it.productId })
        assertTrue(module.accessService.isFullVersion)
        assertTrue(module.accessService.isPurchased(full))
        assertTrue(module.accessService.isSubscriptionValid)
    }

    @Test
    fun restoredPendingSubscriptionGivesNoAccess() {
        // A pending purchase that was never acknowledged.
        BillingStore.ownedPurchases += Purchase(INAPP, topics, "GPA.$topics", "token-$topics", System.currentTimeMillis(), Purchase.PurchaseState.PENDING, false)

        val result = started().restore().test().also { idle() }.values().single()

        assertFalse(result.isSubscriptionPurchased)
        assertFalse(module.accessService.isSubscriptionValid)
    }

    @Test
    fun reportedExpiredSubscriptionIsConsumedAndReachesPurchaseResults() {
        val products = started()
        val results = products.purchaseResults().test()

        // An unacknowledged topics purchase 31 days old, reported by the store as an update rather
        // than returned by a flow.
        BillingStore.reportPurchase(owned(topics, System.currentTimeMillis() - 31 * day, ack = false))
        idle()

        results.assertNoErrors()
        val result = results.values().single().value!!
        assertFalse(result.isSubscriptionPurchased)
        assertTrue(result.purchased.isEmpty())
        // The expired purchase is consumed, so the store no longer lists it as owned.
        assertTrue(BillingStore.ownedPurchases.isEmpty())
        assertFalse(module.accessService.isSubscriptionValid)
        // Only the generic purchase event is logged; no product event follows an expired purchase.
        assertEquals(listOf("purchase"), Firebase.analytics.loggedEvents.map { it.name })
    }

    @Test
    fun buyingLaunchesTheFlowUnlessTheProductIsOwned() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val products = started(activity)
        val results = products.purchaseResults().test()
        val caseStudies = module.config.purchasesInfo.caseStudies!!

        // flowPays is not set, so the flow ends as cancelled.
        products.buyItem(activity, caseStudies).test()
        idle()
        // The cancellation reaches the stream as a value that wraps the error, so the stream
        // itself stays open for later purchases.
        val failure = results.values().single().error as InAppProducts.InAppBillingServiceException
        assertEquals(BillingResponseCode.USER_CANCELED, failure.code)

        // With both products owned, each purchase fails with AlreadyOwnedException and no further
        // result is emitted, so the count stays at one.
        BillingStore.ownedPurchases += listOf(owned(full), owned(cpc, type = SUBS))
        val buyFull = products.buyFullVersion(activity).test()
        val buyCaseStudies = products.buyItem(activity, caseStudies).test()
        idle()
        buyFull.assertError(InAppProducts.AlreadyOwnedException::class.java)
        buyCaseStudies.assertError(InAppProducts.AlreadyOwnedException::class.java)
        assertEquals(1, results.values().size)
    }

    @Test
    fun checkSubscriptionFollowsTheStateOfItsDays() {
        val products = started()
        // Reads and writes the same stored state for topics that checkSubscription checks.
        val subscription = Subscription(RuntimeEnvironment.getApplication(), module.config.purchasesInfo.topicsSubscription!!)
        // Records a topics purchase made at the given time; it returns false when the purchase is
        // refused.
        fun keep(bought: Long) = subscription.processPurchaseData(PurchaseData(topics, "GPA.1", bought, 1, "token-$topics"))

        // With nothing recorded yet, the check reports OK.
        products.checkSubscription().test().also { idle() }.assertValue(InAppProducts.SubscriptionCheck.OK)

        keep(System.currentTimeMillis() - 29 * day)
        products.checkSubscription().test().also { idle() }.assertValue(InAppProducts.SubscriptionCheck.OK)
        assertTrue(module.accessService.isSubscriptionValid)

        // A last check time one day in the future makes the clock look set back, so the next check
        // fails with DateManipulationException and access is withdrawn.
        RuntimeEnvironment.getApplication().getSharedPreferences("subscription_$topics", Context.MODE_PRIVATE)
            .edit().putLong("lastCheckTime", System.currentTimeMillis() + day).commit()
        products.checkSubscription().test().also { idle() }.assertError(InAppProducts.DateManipulationException::class.java)
        assertFalse(module.accessService.isSubscriptionValid)

        subscription.clear()
        // A purchase dated one day ahead is refused and leaves the state at DateManipulation.
        assertFalse(keep(System.currentTimeMillis() + day))
        assertEquals(DateManipulation, subscription.checkState())

        subscription.clear()
        // After 31 days the check reports EXPIRED, consumes the owned store purchase and clears
        // the stored state to NonExist.
        keep(System.currentTimeMillis() - 31 * day)
        BillingStore.ownedPurchases += owned(topics)
        products.checkSubscription().test().also { idle() }.assertValue(InAppProducts.SubscriptionCheck.EXPIRED)
        assertTrue(BillingStore.ownedPurchases.isEmpty())
        assertEquals(NonExist, subscription.checkState())
    }
}
