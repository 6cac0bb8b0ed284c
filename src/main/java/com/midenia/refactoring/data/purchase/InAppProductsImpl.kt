/*
 * Wraps the Play Billing client to load product details, launch purchase flows, restore and check
 * purchases, and turn billing purchases into PurchaseResult values that grant access through
 * AccessManager. start() opens the connection and pushes its state into connectionStateSubject.
 * Detail and purchase queries are chained on that subject, so they only run after start().
 * Purchases from the update listener and from queries are both mapped to PurchaseData, then
 * processPurchases folds each batch into one PurchaseResult. Detail queries fill two caches keyed
 * by product id, which the buy methods and launchPurchaseFlow read.
 */
package com.midenia.refactoring.data.purchase

import android.app.Activity
import android.content.Context
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.analytics.CustomEvent
import com.midenia.refactoring.data.analytics.PurchaseEvent
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.theorytest.app.AccessManager

import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.Observable.defer
import io.reactivex.Observable.just
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class InAppProductsImpl(
    val context: Context,
    val config: Config,
    val accessManager: AccessManager,
    val analytics: Analytics
) : InAppProducts {

    /**
     * Configured SkuInfo entries in the order topics, silver, gold, platinum, caseStudies, with
     * unset tiers dropped; both the in-app and the subscription id lists for detail queries are
     * built from it.
     */
    private val purchaseItems = config.purchasesInfo.run {
        listOfNotNull(
            topics,
            silver,
            gold,
            platinum,
            caseStudies
        )
    }

    /**
     * Called by the billing client when purchases change. Only purchases in the PURCHASED state go
     * on, so pending ones are dropped here. The whole batch becomes one PurchaseResult, which is
     * emitted on purchaseResultSubject as a Notification. Errors are wrapped the same way, so the
     * subject itself never terminates. A null purchase list emits nothing.
     */
    private val purchasesUpdateListener = PurchasesUpdatedListener { result, purchases ->
        Log.v("Development", "response code " + result.responseCode + " " + this)
        // Any non-OK code, including a user cancel, reaches subscribers as an
        // InAppBillingServiceException notification carrying that code.
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.filter {
                    it.purchaseState == Purchase.PurchaseState.PURCHASED
                }?.map { purchase ->
                    Log.v("Development", "purchase " + purchase)
                    // Acknowledgement is fire-and-forget: its result is only logged, and mapping
                    // continues without waiting for it.
                    if (!purchase.isAcknowledged) {
                        analytics.logEvent(PurchaseEvent(purchase.orderId, ""))
                        Log.v("Development", "acknowledgePurchase " + purchase)
                        val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                        billingClient.acknowledgePurchase(params.build()) {
                            Log.v(
                                "Development",
                                "acknowledgePurchase result " + it.responseCode
                            )
                        }
                    }
                    // Only the first product id of a purchase is kept, so a multi-product purchase
                    // is treated as its first product.
                    val id = purchase.products.first() ?: ""
                    PurchaseData(
                        id,
                        purchase.orderId,
                        purchase.purchaseTime,
                        purchase.purchaseState,
                        purchase.purchaseToken
                    )
                }?.let {
                    // Wrapping the whole list as a single emission lets processPurchases build one
                    // PurchaseResult across all purchases in the batch.
                    Observable.just(it)
                }?.flatMap {
                    processPurchases(it)
                }?.subscribe(
                    { purchaseResultSubject.onNext(Notification.createOnNext(it)) },
                    { purchaseResultSubject.onNext(Notification.createOnError(it)) }
                )
            }
            else -> purchaseResultSubject.onNext(
                Notification.createOnError(InAppProducts.InAppBillingServiceException(result.responseCode))
            )
        }
    }

    /**
     * Pending purchases are enabled, so purchases may arrive in a non-PURCHASED state; the
     * listener and processPurchaseData skip those.
     */
    private var billingClient: BillingClient = BillingClient.newBuilder(context).setListener(purchasesUpdateListener).enablePendingPurchases().build()

    /**
     * Holds the latest connection state for late subscribers: true after a successful setup, false
     * after a disconnect, and nothing at all before start().
     */
    private val connectionStateSubject = BehaviorSubject.create<Boolean>()

    /**
     * A PublishSubject, so results emitted while nobody is subscribed are lost.
     */
    internal val purchaseResultSubject = PublishSubject.create<Notification<PurchaseResult>>()

    /**
     * The analytics side effect runs once per subscriber. For example, two subscribers log the
     * same "appType_productId" event twice. Only the first purchased item names the event.
     */
    override fun purchaseResults(): Observable<Notification<PurchaseResult>> = purchaseResultSubject.doOnNext {
        if (it.isOnNext && it.value!!.purchased.isNotEmpty()) {
            val eventName = "${config.appType}_${it.value!!.purchased.first().productId}"
            analytics.logEvent(CustomEvent(eventName))
        }
    }

    /**
     * ProductInfo per product id. A subscription with several pricing phases writes the same key
     * once per phase, so the last phase processed stays in the map.
     */
    private val details = mutableMapOf<String, ProductInfo>()
    /**
     * Raw ProductDetails per product id; launchPurchaseFlow can only start a flow for ids present
     * here.
     */
    private val productDetailsList = mutableMapOf<String, ProductDetails>()

    /**
     * Subscription helper exists only when topicsSubscription is configured; when it is null, the
     * subscription paths below return early or report OK.
     */
    private val subscription = config.purchasesInfo.topicsSubscription?.let { Subscription(context, it) }

    /**
     * Each true value from connectionStateSubject clears both caches and re-queries, so every
     * reconnect emits a fresh ProductsDetails. The subject never completes, so neither does this
     * stream.
     */
    override fun productsDetails(): Observable<ProductsDetails> =
        connectionStateSubject.filter { it }
            .flatMap {
                details.clear()
                productDetailsList.clear()

                // The topics id appears twice, directly and through purchaseItems; the
                // subscription name is sent with the in-app type list. Nulls and blanks are
                // removed later.
                val skuListV2 = mutableListOf<String?>()
                skuListV2.add(config.purchasesInfo.topics?.sku_v2)
                skuListV2.add(config.purchasesInfo.topicsSubscription?.name)
                skuListV2.addAll(purchaseItems.map { it.sku_v2 })

                val skuListSub = mutableListOf<String?>()
                skuListSub.addAll(purchaseItems.map { it.subSku })

                // reduce concatenates the two lists. If one query completes without emitting, the
                // other's result passes through alone. If both do, nothing is emitted. An error in
                // either one fails the whole stream.
                Observable.merge(getProductsDetails(skuListV2, BillingClient.ProductType.INAPP), getProductsDetails(skuListSub, BillingClient.ProductType.SUBS))
                    .reduce { inApp, subs -> ProductsDetails(inApp.list + subs.list) }.toObservable()
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Nulls and empty ids are removed first. An empty list completes without emitting and without
     * calling the billing client.
     */
    private fun getProductsDetails(skuList: List<String?>, type: String): Observable<ProductsDetails> =
        Observable.create<ProductsDetails> { emitter ->
            val list = skuList.filterNotNull().filter { it.isNotEmpty() }
            if (list.isEmpty()) {
                emitter.onComplete()
            } else {
                Log.v("Development", "querySkuDetails $list")
                val params = QueryProductDetailsParams.newBuilder().setProductList(
                    list.map {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it)
                            .setProductType(type)
                            .build()
                    }
                ).build()
                billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                    val responseCode = billingResult.responseCode
                    val debugMessage = billingResult.debugMessage
                    Log.v("Development", "querySkuDetails responseCode $responseCode")
                    // A non-OK response becomes an error carrying the debug message; tryOnError
                    // avoids throwing if the subscriber has already disposed.
                    when (responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            // Subscriptions yield one ProductInfo per pricing phase of every
                            // offer, typed Subs(billingPeriod). For example, an offer with a trial
                            // phase and a recurring phase gives two entries with the same
                            // productId. In-app products yield one entry, whose price is empty
                            // when there is no one-time offer.
                            productDetailsList.flatMap { details ->
                                if (details.productType == BillingClient.ProductType.SUBS) {
                                    details.subscriptionOfferDetails?.flatMap {
                                        it.pricingPhases.pricingPhaseList.map { pricingPhase ->
                                            val productType = Subs(pricingPhase.billingPeriod)
                                            ProductInfo(
                                                details.productId,
                                                pricingPhase.formattedPrice,
                                                details.title,
                                                productType
                                            )
                                        }
                                    } ?: emptyList()
                                } else {
                                    listOf(
                                        ProductInfo(
                                            details.productId,
                                            details.oneTimePurchaseOfferDetails?.formattedPrice ?: "",
                                            details.title,
                                            InApp
                                        )
                                    )
                                }
                            }.let { list ->
                                Log.v(
                                    "Development",
                                    "details $productDetailsList"
                                )
                                // Both caches are written on the billing callback, after
                                // productsDetails has cleared them for this round.
                                list.forEach {
                                    details[it.productId] = it
                                }
                                productDetailsList.forEach {
                                    this.productDetailsList[it.productId] = it
                                }
                                ProductsDetails(list)
                            }.let(emitter::onNext)
                            emitter.onComplete()
                        }
                        else -> emitter.tryOnError(Throwable(debugMessage))
                    }
                }
            }
        }.subscribeOn(Schedulers.io())

    /**
     * Loads details first only if the cache is empty, then queries and processes current
     * purchases. It launches the full-version flow only if the full version is not already owned.
     * If the detail load emits nothing, no flow starts.
     */
    override fun buyFullVersion(activity: Activity): Observable<Unit> =
        (if (productDetailsList.isEmpty()) {
            productsDetails().map { Unit }
        } else {
            Observable.just(Unit)
        }).flatMap { getPurchases() }
            .flatMap(::processPurchases)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // The error carries the purchased list so callers can show what is already owned.
                if (it.isFullVersionPurchased) {
                    Observable.error(InAppProducts.AlreadyOwnedException(it.purchased))
                } else {
                    // An empty fallback id would not be in productDetailsList, which
                    // launchPurchaseFlow requires.
                    val id = config.purchasesInfo.topics?.sku_v2 ?: ""
                    launchPurchaseFlow(activity, id)
                }
            }

    /**
     * An item counts as owned when any purchased id equals either its in-app id or its
     * subscription id.
     */
    override fun buyItem(activity: Activity, item: SkuInfo): Observable<Unit> =
        (if (productDetailsList.isEmpty()) {
            productsDetails().map { Unit }
        } else {
            Observable.just(Unit)
        }).flatMap { getPurchases() }
            .flatMap(::processPurchases)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                if (it.purchased.firstOrNull { it.productId == item.sku_v2 || it.productId == item.subSku } != null) {
                    Observable.error(InAppProducts.AlreadyOwnedException(it.purchased))
                } else {
                    // Falls back to the subscription id when the in-app id is empty: sku_v2 "" and
                    // subSku "s1" give "s1". If both are missing, the result is "".
                    val id = if (item.sku_v2.isEmpty()) item.subSku ?: "" else item.sku_v2
                    launchPurchaseFlow(activity, id)
                }
            }

    /**
     * Does not preload details, so it relies on the cache already holding the subscription's
     * ProductDetails. The flow is blocked when either the full version or a valid subscription is
     * owned.
     */
    override fun buySubscription(activity: Activity): Observable<Unit> {
        config.purchasesInfo.topicsSubscription?.let { sub ->
            return getPurchases()
                .flatMap(::processPurchases)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    if (it.isFullVersionPurchased || it.isSubscriptionPurchased) {
                        Observable.error(InAppProducts.AlreadyOwnedException(it.purchased))
                    } else {
                        launchPurchaseFlow(activity, sub.name)
                    }
                }
        } ?: return Observable.just(null)
    }

    /**
     * Re-runs purchase processing, so AccessManager is updated again as a side effect of
     * restoring.
     */
    override fun restore(): Observable<PurchaseResult> = getPurchases()
        .flatMap(::processPurchases)
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * zip pairs each in-app list with the subscription list from the same position and
     * concatenates them. It emits only after both types have answered.
     */
    private fun getPurchases(): Observable<List<PurchaseData>> = Observable.zip(
        getPurchases(BillingClient.ProductType.INAPP),
        getPurchases(BillingClient.ProductType.SUBS),
        { inApp, subs -> inApp + subs }
    ).subscribeOn(Schedulers.io())

    /**
     * The query runs again for every value connectionStateSubject emits, true or false, and waits
     * until start() has produced one. The log line fires at call time, not at subscription.
     */
    private fun getPurchases(type: String): Observable<List<PurchaseData>> {
        Log.v("Development", "getPurchases start $type")
        return connectionStateSubject.flatMap {
            Observable.create<List<PurchaseData>> { emitter ->
                val params = QueryPurchasesParams.newBuilder()
                    .setProductType(type)
                billingClient.queryPurchasesAsync(params.build()) { billingResult, purchases ->
                    val responseCode = billingResult.responseCode
                    val debugMessage = billingResult.debugMessage
                    when (responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            // Every purchase is mapped whatever its state; state filtering happens
                            // later in processPurchaseData or checkPurchases.
                            purchases.map { purchase ->
                                val id = purchase.products.first() ?: ""

                                PurchaseData(id, purchase.orderId, purchase.purchaseTime, purchase.purchaseState, purchase.purchaseToken)
                            }.let(emitter::onNext)
                            emitter.onComplete()
                        }
                        else -> emitter.tryOnError(Throwable(debugMessage))
                    }
                }
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * defer builds the params and launches the flow at subscription time. OK only means the flow
     * was shown; the purchase outcome arrives through the listener and purchaseResults().
     */
    internal fun launchPurchaseFlow(activity: Activity, sku: String): Observable<Unit> = defer {
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(
                        productDetailsList[sku]!!
                    ).build()
            )
        ).build()
        val result = billingClient.launchBillingFlow(activity, params)
        when (val responseCode = result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                just(Unit)
            }
            else -> Observable.error(InAppProducts.InAppBillingServiceException(responseCode))
        }
    }

    /**
     * All items mutate one shared PurchaseResult. toList waits for every inner stream, including
     * any consume call, and then emits that result once. An empty list yields an empty
     * PurchaseResult.
     */
    internal fun processPurchases(purchases: List<PurchaseData>): Observable<PurchaseResult> {
        Log.v("Development", "processPurchases $purchases")
        val purchaseResult = PurchaseResult()
        return Observable.fromIterable(purchases)
            .flatMap { purchaseData ->
                processPurchaseData(purchaseResult, purchaseData)
            }.toList()
            .map { purchaseResult }
            .toObservable()
    }

    /**
     * The subscription id is routed to the subscription path whatever its state. Other ids count
     * only when PURCHASED, and they mark the full version when they match the topics in-app id or
     * the topics subscription id.
     */
    private fun processPurchaseData(purchaseResult: PurchaseResult, purchaseData: PurchaseData): Observable<PurchaseResult> {
        val productId = purchaseData.productId ?: ""
        if (isSubscription(productId)) {
            return processSubscriptionData(purchaseResult, purchaseData)
        } else {
            if (purchaseData.purchaseState == Purchase.PurchaseState.PURCHASED) {
                purchaseResult.purchased.add(PurchasedItem(productId, details[productId]?.title, purchaseData.orderId))
                accessManager.itemWasPurchased(productId)
                if (isFullVersion(productId)) {
                    purchaseResult.isFullVersionPurchased = true
                    accessManager.fullTopicsWerePurchased()
                }
            }
        }
        return just(purchaseResult)
    }

    /**
     * A valid subscription is added to purchased. An invalid one clears the helper's state,
     * consumes the token, and emits the result after the consume returns, whatever code it
     * returns. Each call overwrites isSubscriptionPurchased, so the last subscription purchase
     * processed decides it.
     */
    private fun processSubscriptionData(
        purchaseResult: PurchaseResult,
        purchaseData: PurchaseData
    ): Observable<PurchaseResult> {
        (subscription ?: return just(purchaseResult)).let {
            val validSubscriptionFound = it.processPurchaseData(purchaseData)
            purchaseResult.isSubscriptionPurchased = validSubscriptionFound
            purchaseResult.subscriptionDays = config.purchasesInfo.topicsSubscription?.days
            accessManager.setSubscriptionValid(validSubscriptionFound)
            val productId = purchaseData.productId ?: ""
            if (validSubscriptionFound) {
                purchaseResult.purchased.add(PurchasedItem(productId, details[productId]?.title, purchaseData.orderId))
                return just(purchaseResult)
            }
            it.clear()
            return consumePurchase(purchaseData.purchaseToken!!)
                .toObservable()
                .map { purchaseResult }
        }
    }

    /**
     * Always succeeds with the raw response code and never signals an error, so callers continue
     * even when the consume fails.
     */
    internal fun consumePurchase(token: String): Single<Int> = Single.create<Int> { emitter ->
        val params = ConsumeParams.newBuilder().setPurchaseToken(token).build()

        Log.v("Development", "consumePurchase $token")
        billingClient.consumeAsync(params) { billingResult, _ ->
            Log.v("Development", "consumePurchase res ${billingResult.responseCode}")
            emitter.onSuccess(billingResult.responseCode)
        }
    }.subscribeOn(Schedulers.io())

    private fun isSubscription(productId: String) = config.purchasesInfo.topicsSubscription?.name == productId

    private fun isFullVersion(productId: String) = config.purchasesInfo.topics?.sku_v2 == productId || config.purchasesInfo.topics?.subSku == productId

    /**
     * Maps the helper's state to a result. Valid grants access and returns OK. Expired clears
     * local state, consumes the purchase and returns EXPIRED. DateManipulation revokes access and
     * returns an error. NonExist returns OK. Without a helper, it returns OK straight away.
     */
    override fun checkSubscription(): Observable<InAppProducts.SubscriptionCheck> {
        return subscription?.let {
            defer<InAppProducts.SubscriptionCheck> {
                val result = it.checkState()
                if (result == Valid) {
                    accessManager.setSubscriptionValid(true)
                    return@defer just(InAppProducts.SubscriptionCheck.OK)
                }
                if (result == Expired) {
                    // The stored purchase data is read before clearSubscription runs, so the
                    // consumed token is the one that was checked.
                    val data = it.purchaseData
                    clearSubscription()
                    return@defer consumePurchase(data.purchaseToken!!)
                        .toObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap {
                            just(InAppProducts.SubscriptionCheck.EXPIRED)
                        }
                }
                if (result == DateManipulation) {
                    accessManager.setSubscriptionValid(false)
                    return@defer Observable.error(InAppProducts.DateManipulationException())
                }
                if (result == NonExist) {
                    return@defer just(InAppProducts.SubscriptionCheck.OK)
                }
                throw NoWhenBranchMatchedException()
            }
        } ?: just(InAppProducts.SubscriptionCheck.OK)
    }

    /**
     * Runs only when subscriptions are configured for purchase. It forwards the PURCHASED ids to
     * AccessManager and emits whatever updatePurchasedItems returns.
     */
    override fun checkPurchases(): Observable<Boolean> {
        return if (config.purchasesInfo.hasSubscriptionsToBuy()) {
            getPurchases().map { list ->
                val purchased = list.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.map { it.productId }
                accessManager.updatePurchasedItems(purchased)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        } else {
            just(false)
        }
    }

    override fun consumeAllProducts(): Observable<List<Int>> {
        // Consumes nothing and emits an empty list without contacting the billing client.
        return just(emptyList())
    }

    internal fun clearSubscription() {
        // Clears the helper's stored state and revokes subscription access together, so both
        // always change at once.
        subscription?.clear()
        accessManager.setSubscriptionValid(false)
    }

    /**
     * Does nothing if the client is already connected. A failed setup emits nothing, so queries
     * chained on the connection keep waiting. A disconnect emits false, which still triggers new
     * getPurchases queries.
     */
    override fun start() {
        Log.v("Development", "start inAppPurchase $this")
        if (billingClient.isReady) {
            return
        }
        billingClient.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        connectionStateSubject.onNext(true)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    connectionStateSubject.onNext(false)
                }
            }
        )
    }

    /**
     * Ends the billing connection without pushing a state into connectionStateSubject, so
     * subscribers keep the last value.
     */
    override fun destroy() {
        Log.v("Development", "destroy inAppPurchase $this")
        billingClient.endConnection()
    }
}
