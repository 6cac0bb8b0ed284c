/*
 * Checks the RevenueCat-backed PurchaseService from the app module against
 * Purchases.sharedInstance, whose offerings, entitlements, purchase outcome and query error each
 * test sets. The store is reset before and after every test. sell() places a single package in a
 * named offering, and call() runs one suspend service method under runBlocking. Results are Arrow
 * Either values: Right carries prices or purchase results, Left a NetworkError or a SimpleError.
 * The tests cover price lookup across offerings, purchases that fail, cancellation, error mapping,
 * and how entitlements reach the access service.
 */
package com.midenia.refactoring.data.purchase

import arrow.core.left
import arrow.core.right
import com.midenia.refactoring.data.purchase.PurchaseService.NetworkError
import com.midenia.refactoring.data.purchase.PurchaseService.SimpleError
import com.midenia.refactoring.presentation.main.MainActivity
import com.midenia.refactoring.utils.appModule
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.Price
import kotlinx.coroutines.runBlocking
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

@RunWith(RobolectricTestRunner::class)
class RevenuecatPurchaseServiceTest {
    private val store = Purchases.sharedInstance
    /**
     * Lazy, so the module is first built when a test uses it, not when the class is constructed.
     */
    private val module by lazy { RuntimeEnvironment.getApplication().appModule() }
    private val adi by lazy { module.config.purchasesInfo.adiLiteEverything!! }
    private val pcv by lazy { module.config.purchasesInfo.pcvLiteEverything!! }
    /**
     * Created without running its lifecycle; the tests only pass it to purchaseSubscription.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).get() }

    /**
     * Runs both before and after each test, so no offering, entitlement or outcome carries over
     * between tests.
     */
    @Before
    @After
    fun resetStore() = store.reset()

    private fun sell(offering: String, packageId: String, productId: String, price: String) {
        val product = GoogleStoreProduct(productId, "Store title", Price(price, 4_990_000, "GBP"))
        // Replaces any offering of the same name with one that holds exactly one package.
        store.storeOfferings[offering] = Offering(offering, listOf(Package(packageId, product, offering)))
    }

    private fun <T> call(block: suspend PurchaseService.() -> T): T = runBlocking { module.purchaseService.block() }

    @Test
    fun pricesMatchGoogleProductIdsAcrossOfferingsAndDropUnmatchedSkus() {
        // Here adi.subSku is only a package id, so this offering must not supply its price.
        sell("first", adi.subSku!!, "another_product", "£1.00")
        sell("second", "monthly", adi.subSku!!, "£4.99")
        // Prices are matched by Google product id in any offering; unsold_sku has no entry in the
        // map at all.
        assertEquals(mapOf(adi.subSku to "£4.99").right(), call { getPrices(listOf(adi.subSku!!, "unsold_sku")) })
    }

    @Test
    fun purchaseWithoutSubSkuOrOfAnUnsoldProductIsSimpleError() {
        sell("default", "monthly", pcv.subSku!!, "£4.99")
        // A paying outcome is set, so the failures below can only come from the SKU checks.
        store.purchaseOutcome = Purchases.PurchaseOutcome.Pays("adi_everything")
        // The topics purchase info has no subSku.
        val noSubSku = call { purchaseSubscription(activity, module.config.purchasesInfo.topics!!) }
        assertTrue(noSubSku.leftOrNull() is SimpleError)
        val unsold = call { purchaseSubscription(activity, adi) }.leftOrNull()
        // For a product that no offering sells, the error message names its SKU.
        assertTrue((unsold as? SimpleError)?.message?.contains(adi.subSku!!) == true)
        // Neither attempt granted any entitlement.
        assertTrue(store.entitlements.isEmpty())
    }

    @Test
    fun cancelledPurchaseIsAnEmptyResult() {
        sell("default", "monthly", adi.subSku!!, "£4.99")
        store.purchaseOutcome = Purchases.PurchaseOutcome.Cancelled
        // A cancellation is a success holding an empty PurchaseResult, not an error.
        assertEquals(PurchaseResult().right(), call { purchaseSubscription(activity, adi) })
    }

    @Test
    fun networkErrorMapsToNetworkErrorOtherCodesToSimpleError() {
        store.queryError = PurchasesError(PurchasesErrorCode.NetworkError)
        // Both the price query and restore map the network error code to NetworkError.
        assertEquals(NetworkError.left(), call { getPrices(listOf(adi.subSku!!)) })
        assertEquals(NetworkError.left(), call { restore() })
        // A failed fetch is not kept: the next call fetches again.
        store.queryError = null
        sell("default", "monthly", adi.subSku!!, "£4.99")
        assertEquals(mapOf(adi.subSku to "£4.99").right(), call { getPrices(listOf(adi.subSku!!)) })
        // No purchase outcome is set after the reset, so the purchase fails with
        // StoreProblemError, mapped to a SimpleError that carries that code's description.
        assertEquals(
            SimpleError(PurchasesErrorCode.StoreProblemError.description).left(),
            call { purchaseSubscription(activity, adi) },
        )
    }

    @Test
    fun customerInfoReachesAccessManager() {
        // Only active entitlements count; pcv's is inactive.
        store.entitlements["adi_everything"] = EntitlementInfo("adi_everything", adi.subSku!!, isActive = true)
        store.entitlements["pcv_everything"] = EntitlementInfo("pcv_everything", pcv.subSku!!, isActive = false)
        val restored = call { restore() }.getOrNull()!!
        // The restored item takes the first product's title and has an empty order id.
        assertEquals(listOf(PurchasedItem(adi.subSku!!, adi.products[0].title, "")), restored.subscriptionIds)
        assertTrue(module.accessService.isPurchased(adi.subSku!!))
        assertFalse(module.accessService.isPurchased(pcv.subSku!!))

        store.entitlements.clear()
        // With no entitlements left, checkPurchases gives Right(false) and withdraws the access
        // the restore granted.
        assertEquals(false.right(), call { checkPurchases() })
        assertFalse(module.accessService.isPurchased(adi.subSku!!))
    }
}
