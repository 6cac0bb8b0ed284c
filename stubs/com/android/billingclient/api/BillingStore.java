// Stand-in only (no such class in Google Play Billing): the store's state behind the BillingClient
// stand-in, shared by every client and set by tests. Empty until a test adds products or purchases.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingStore {

    /** The products the store holds. */
    public static final List<ProductDetails> products = new CopyOnWriteArrayList<>();

    /** The purchases the user owns (purchased or pending). */
    public static final List<Purchase> ownedPurchases = new CopyOnWriteArrayList<>();

    /** When true, a launched billing flow pays: the product becomes owned and the listener gets OK. */
    public static volatile boolean flowPays = false;

    private static final List<BillingClient> connectedClients = new CopyOnWriteArrayList<>();
    private static final AtomicInteger lastOrderNumber = new AtomicInteger();

    private BillingStore() {
    }

    /**
     * Reports a purchase made outside the app's flow (or a pending one changing state): it becomes
     * owned (replacing an owned purchase with the same token) and every connected client's
     * listener gets OK with it, posted to the main looper.
     */
    public static void reportPurchase(@NonNull Purchase purchase) {
        own(purchase);
        BillingResult ok = new BillingResult(BillingClient.BillingResponseCode.OK, "");
        for (BillingClient client : connectedClients) {
            client.postPurchasesUpdated(ok, Collections.singletonList(purchase));
        }
    }

    /** Empties the store, forgets connected clients and makes flows unpaid again. */
    public static void reset() {
        products.clear();
        ownedPurchases.clear();
        connectedClients.clear();
        flowPays = false;
    }

    static void connect(BillingClient client) {
        if (!connectedClients.contains(client)) {
            connectedClients.add(client);
        }
    }

    static void disconnect(BillingClient client) {
        connectedClients.remove(client);
    }

    @Nullable
    static ProductDetails findProduct(String productId, String productType) {
        for (ProductDetails details : products) {
            if (details.getProductId().equals(productId) && details.getProductType().equals(productType)) {
                return details;
            }
        }
        return null;
    }

    static synchronized void own(Purchase purchase) {
        removeOwned(purchase.getPurchaseToken());
        ownedPurchases.add(purchase);
    }

    static boolean isOwned(String productId) {
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getProducts().contains(productId)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    static Purchase findOwned(String purchaseToken) {
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    static synchronized boolean removeOwned(String purchaseToken) {
        Purchase purchase = findOwned(purchaseToken);
        return purchase != null && ownedPurchases.remove(purchase);
    }

    static Purchase newPurchase(ProductDetails details) {
        int number = lastOrderNumber.incrementAndGet();
        return new Purchase(
                details.getProductType(),
                details.getProductId(),
                String.format(Locale.US, "GPA.3300-0000-0000-%05d", number),
                "token-" + details.getProductId() + "-" + number,
                System.currentTimeMillis(),
                Purchase.PurchaseState.PURCHASED,
                false);
    }
}
