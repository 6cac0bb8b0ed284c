/*
 * Drives the upgrade screens opened from MainActivity as they buy and restore through
 * Purchases.sharedInstance. Each test sets that store's offerings, purchase outcome, entitlements
 * and query error, and the store is reset before and after every test. open() launches the
 * activity, runs the given navigation on it, drains the main looper and returns the fragment shown
 * in the container. Exceptions given to the current thread's uncaught exception handler are
 * collected, and noCrash requires that there are none when a test ends. abTest() writes an A/B
 * test flag into the preferences before a screen opens.
 */
package com.midenia.refactoring.presentation.main.upgrade

import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.midenia.motolite.R
import com.midenia.refactoring.data.config.AbAdiLiteNewPaywallDesign
import com.midenia.refactoring.data.config.AbLgvPlatinumCpcPaywallPopUp
import com.midenia.refactoring.data.config.AbTest
import com.midenia.refactoring.presentation.dialogs.ErrorDialog
import com.midenia.refactoring.presentation.dialogs.MessageDialog
import com.midenia.refactoring.presentation.main.MainActivity
import com.midenia.refactoring.presentation.main.home.HomeFragment
import com.midenia.refactoring.utils.appModule
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.Purchases.PurchaseOutcome
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.Price
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val store = Purchases.sharedInstance
    /**
     * Lazy, so the module is first built when a test uses it, not when the class is constructed.
     */
    private val module by lazy { RuntimeEnvironment.getApplication().appModule() }
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    @After
    fun resetStore() = store.reset()

    /** Uncaught exceptions on the main thread: each one ends the app on a device. */
    private val crashes = mutableListOf<Throwable>()

    @Before
    fun recordCrashes() = Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }

    @After
    fun noCrash() {
        // The handler is removed first, so later tests do not report into this instance's list.
        Thread.currentThread().setUncaughtExceptionHandler(null)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun current() = activity.supportFragmentManager.findFragmentById(R.id.container)!!
    private fun Fragment.find(id: Int): View = requireView().findViewById(id)
    private fun Fragment.tap(id: Int) = find(id).performClick().also { idle() }
    /**
     * The wait screen is visible while a purchase or restore is being answered.
     */
    private fun Fragment.waitShown() = find(R.id.screen_wait).visibility == View.VISIBLE
    private fun alertText() = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
    /**
     * Stored under the app type joined to the test's key: 1 turns the test on, 0 turns it off.
     */
    private fun abTest(test: AbTest, active: Boolean) =
        module.preferences.changeValue("${module.config.appType}_${test.key}", if (active) 1 else 0)

    private fun sell(sku: String) {
        val product = GoogleStoreProduct(sku, "Store title", Price("£4.99", 4_990_000, "GBP"))
        // Always replaces the default offering with one monthly package for the given SKU.
        store.storeOfferings["default"] = Offering("default", listOf(Package("monthly", product, "default")))
    }

    private fun open(screen: MainActivity.() -> Unit): Fragment {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        activity.screen()
        idle()
        return current()
    }

    @Test
    fun adiPaywallInNewDesignSellsItsSubscriptionThenGoesBack() {
        val sku = module.config.purchasesInfo.adiLiteEverything!!.subSku!!
        abTest(AbAdiLiteNewPaywallDesign, true)
        sell(sku)
        store.purchaseOutcome = PurchaseOutcome.Pays("adi_everything")
        val screen = open { openAdiUpgrade() }
        // The new design hides the separate price text and shows the price per month on the
        // button.
        assertEquals(View.GONE, screen.find(R.id.price_text).visibility)
        assertEquals("£4.99 a month", (screen.find(R.id.purchase_button) as TextView).text.toString())

        // Clicked without draining the looper, so the wait screen is seen before the answer
        // arrives and hidden after it.
        screen.find(R.id.purchase_button).performClick()
        assertTrue(screen.waitShown())
        idle()
        assertTrue(!screen.waitShown())
        assertEquals(activity.getString(R.string.Successful_subscription_message_2), alertText())
        assertTrue(module.accessService.isPurchased(sku))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(current() is HomeFragment)
    }

    @Test
    fun anAnswerIsDroppedOnceThePaywallIsLeftAndWaitsForItOnScreen() {
        sell(module.config.purchasesInfo.adiLiteEverything!!.subSku!!)
        store.purchaseOutcome = PurchaseOutcome.Pays("adi_everything")
        // Restore is tapped, then the paywall is left before the answer arrives; noCrash fails the
        // test if handling that answer throws.
        open { openAdiUpgrade() }.find(R.id.restore_button).performClick()
        activity.onBackPressed()
        idle()
        assertTrue(current() is HomeFragment)

        val screen = open { openAdiUpgrade() }
        screen.find(R.id.purchase_button).performClick()
        // The store's screen covers the app while the purchase is answered.
        controller.pause()
        idle()
        assertTrue(screen.waitShown())
        // The held answer is shown once the activity resumes.
        controller.resume()
        idle()
        assertEquals(activity.getString(R.string.Successful_subscription_message_2), alertText())
    }

    @Test
    fun cancelledPurchaseOnlyHidesTheWaitScreenUnpaidOneShowsThePurchaseError() {
        sell(module.config.purchasesInfo.pcvLiteEverything!!.subSku!!)
        store.purchaseOutcome = PurchaseOutcome.Cancelled
        val screen = open { openPcvUpgrade() }
        // The pcv paywall shows a pop-up when it opens; after a cancellation it must still be the
        // latest dialog.
        val popUp = ShadowDialog.getLatestDialog()
        screen.tap(R.id.purchase_button)
        assertTrue(!screen.waitShown())
        assertSame(popUp, ShadowDialog.getLatestDialog())

        // A purchase that is not paid shows the failed-purchase message.
        store.purchaseOutcome = PurchaseOutcome.NotPaid
        screen.tap(R.id.purchase_button)
        assertTrue(!screen.waitShown())
        assertEquals(activity.getString(R.string.Failed_purchase_message), alertText())
    }

    @Test
    fun restoreShowsTheEmptyMessageTheErrorTextOrTheRestoredTitles() {
        val caseStudies = module.config.purchasesInfo.caseStudies!!
        val screen = open { openCaseStudiesUpgrade() }
        screen.tap(R.id.restore_button)
        // Restoring with nothing owned shows the empty-purchases message.
        assertEquals(activity.getString(R.string.Restoration_empty_purchases_message), alertText())

        store.queryError = PurchasesError(PurchasesErrorCode.NetworkError)
        screen.tap(R.id.restore_button)
        assertTrue(!screen.waitShown())
        // A network error shows exactly one ErrorDialog, with the network error message.
        val error = screen.childFragmentManager.fragments.filterIsInstance<ErrorDialog>().single()
        assertEquals(activity.getString(R.string.Network_error_message), (error.requireView().findViewById<TextView>(R.id.content)).text.toString())

        store.queryError = null
        // Grants the entitlement under the first product's id, so the restore reports that
        // product's title.
        store.entitlements[caseStudies.products[0].id] = EntitlementInfo(caseStudies.products[0].id, caseStudies.subSku!!, true)
        screen.tap(R.id.restore_button)
        assertTrue(alertText().contains(caseStudies.products[0].title))
    }

    @Test
    fun caseStudiesPopUpShowsOnceAndOnlyWhileItsTestIsActive() {
        fun popUps(screen: Fragment) = screen.childFragmentManager.fragments.filterIsInstance<MessageDialog>().size
        abTest(AbLgvPlatinumCpcPaywallPopUp, false)
        // With the test off, no pop-up is shown.
        assertEquals(0, popUps(open { openCaseStudiesUpgrade() }))
        abTest(AbLgvPlatinumCpcPaywallPopUp, true)
        assertEquals(1, popUps(open { openCaseStudiesUpgrade() }))
        // A third open with the test still on shows no pop-up, because it has already been shown
        // once.
        assertEquals(0, popUps(open { openCaseStudiesUpgrade() }))
    }
}
