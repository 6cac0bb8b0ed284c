// Stand-in for Google Play Billing's BillingClient: a store that answers unpaid. Its products and
// owned purchases live in BillingStore. Query, consume and acknowledge answers and the setup
// answer are called directly on the calling thread; purchase updates are posted to the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {

    private static final String TAG = "BillingClient";

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        @NonNull
        public Builder enablePendingPurchases() {
            return this;
        }

        @NonNull
        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder();
    }

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /** Always succeeds: the listener gets OK at once and the client is ready until endConnection. */
    public void startConnection(@NonNull BillingClientStateListener listener) {
        ready = true;
        BillingStore.connect(this);
        listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
        BillingStore.disconnect(this);
    }

    /** Answers the held products whose id and type were asked for, in the order asked. */
    public void queryProductDetailsAsync(@NonNull QueryProductDetailsParams params,
            @NonNull ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product asked : params.getProductList()) {
            ProductDetails details = BillingStore.findProduct(asked.getProductId(), asked.getProductType());
            if (details != null && !found.contains(details)) {
                found.add(details);
            }
        }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    /** Answers the owned purchases of the asked type. */
    public void queryPurchasesAsync(@NonNull QueryPurchasesParams params,
            @NonNull PurchasesResponseListener listener) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : BillingStore.ownedPurchases) {
            if (purchase.getProductType().equals(params.getProductType())) {
                found.add(purchase);
            }
        }
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), found);
    }

    /**
     * Answers OK, then posts the flow's end to this client's listener on the main looper: by
     * default USER_CANCELED with null purchases; ITEM_ALREADY_OWNED if the product is owned; when
     * BillingStore.flowPays is set, OK with a new purchase of the product, which becomes owned.
     */
    @NonNull
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        List<BillingFlowParams.ProductDetailsParams> list = params.getProductDetailsParamsList();
        if (list.isEmpty()) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "No product given to the billing flow.");
        }
        ProductDetails details = list.get(0).getProductDetails();
        String productId = details.getProductId();
        final BillingResult outcome;
        final List<Purchase> purchases;
        if (BillingStore.isOwned(productId)) {
            outcome = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
            purchases = null;
        } else if (BillingStore.flowPays) {
            Purchase purchase = BillingStore.newPurchase(details);
            BillingStore.own(purchase);
            outcome = result(BillingResponseCode.OK, "");
            purchases = Collections.singletonList(purchase);
        } else {
            outcome = result(BillingResponseCode.USER_CANCELED, "The purchase was not paid.");
            purchases = null;
        }
        Log.i(TAG, "billing flow for " + productId + " ends with " + outcome);
        postPurchasesUpdated(outcome, purchases);
        return result(BillingResponseCode.OK, "");
    }

    /** Marks the owned purchase with that token acknowledged. */
    public void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params,
            @NonNull AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = BillingStore.findOwned(params.getPurchaseToken());
        if (purchase == null) {
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned."));
        } else if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            listener.onAcknowledgePurchaseResponse(
                    result(BillingResponseCode.DEVELOPER_ERROR, "Only purchased items can be acknowledged."));
        } else {
            purchase.setAcknowledged();
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
        }
    }

    /** Removes the owned purchase with that token. */
    public void consumeAsync(@NonNull ConsumeParams params, @NonNull ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        if (BillingStore.removeOwned(token)) {
            listener.onConsumeResponse(result(BillingResponseCode.OK, ""), token);
        } else {
            listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned."), token);
        }
    }

    void postPurchasesUpdated(BillingResult outcome, List<Purchase> purchases) {
        mainHandler.post(() -> listener.onPurchasesUpdated(outcome, purchases));
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }
}
