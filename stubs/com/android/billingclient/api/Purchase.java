// Stand-in for Google Play Billing's Purchase: one purchase of one product. The public
// constructor (which also takes the product's type, "inapp" or "subs") lets a test build them.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;

public final class Purchase {

    @Retention(RetentionPolicy.SOURCE)
    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String productType;
    private final List<String> products;
    private final String orderId;
    private final String purchaseToken;
    private final long purchaseTime;
    private final int purchaseState;
    private volatile boolean acknowledged;

    /**
     * Play Billing builds a Purchase from the store's JSON and signature; this constructor takes
     * the fields directly and holds exactly one product.
     */
    public Purchase(@NonNull String productType, @NonNull String productId, @Nullable String orderId,
            @NonNull String purchaseToken, long purchaseTime, @PurchaseState int purchaseState,
            boolean acknowledged) {
        this.productType = productType;
        this.products = Collections.singletonList(productId);
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    @PurchaseState
    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    @Nullable
    public String getOrderId() {
        return orderId;
    }

    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }

    @NonNull
    public List<String> getProducts() {
        return products;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    String getProductType() {
        return productType;
    }

    /**
     * This stub lets package code mark a Purchase acknowledged in place, whereas a Play Billing
     * Purchase never changes; there an acknowledgment shows only on a purchase queried again.
     */
    void setAcknowledged() {
        acknowledged = true;
    }

    @NonNull
    @Override
    public String toString() {
        return "Purchase{products=" + products + ", orderId=" + orderId + ", token=" + purchaseToken
                + ", state=" + purchaseState + ", acknowledged=" + acknowledged + "}";
    }
}
