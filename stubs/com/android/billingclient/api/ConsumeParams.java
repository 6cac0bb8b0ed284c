// Stand-in for Google Play Billing's ConsumeParams: the purchase (by token) to consume.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public final class ConsumeParams {

    private final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Package-private here, whereas Play Billing's ConsumeParams.getPurchaseToken is public.
     */
    String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class Builder {
        private String purchaseToken;

        private Builder() {
        }

        @NonNull
        public Builder setPurchaseToken(@NonNull String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        @NonNull
        public ConsumeParams build() {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set.");
            }
            return new ConsumeParams(purchaseToken);
        }
    }
}
