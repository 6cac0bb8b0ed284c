// Stand-in for Google Play Billing's ProductDetails: a product the store holds, with its one-time
// price or its subscription pricing phases. Public constructors let a test build the store's products.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * In Play Billing, ProductDetails is parsed from the store's JSON and has no public constructor;
 * here a test builds it, and its nested offer and pricing types, directly.
 */
public final class ProductDetails {

    private final String productId;
    private final String productType;
    private final String title;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    /**
     * @param oneTimePurchaseOfferDetails the price of an "inapp" product, null for "subs"
     * @param subscriptionOfferDetails the offers of a "subs" product, null for "inapp"
     */
    public ProductDetails(@NonNull String productId, @NonNull String productType, @NonNull String title,
            @Nullable OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails,
            @Nullable List<SubscriptionOfferDetails> subscriptionOfferDetails) {
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        this.oneTimePurchaseOfferDetails = oneTimePurchaseOfferDetails;
        this.subscriptionOfferDetails = subscriptionOfferDetails == null
                ? null : Collections.unmodifiableList(new ArrayList<>(subscriptionOfferDetails));
    }

    @NonNull
    public String getProductId() {
        return productId;
    }

    @NonNull
    public String getProductType() {
        return productType;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @Nullable
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    @Nullable
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    @NonNull
    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', type='" + productType + "', title='" + title + "'}";
    }

    /**
     * Carries only the formatted price; Play Billing's one-time offer also gives the price in
     * micros and the currency code.
     */
    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        public OneTimePurchaseOfferDetails(@NonNull String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        @NonNull
        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    /**
     * Holds only the pricing phases; Play Billing's subscription offer also has an offer token
     * (getOfferToken), which this stub lacks.
     */
    public static final class SubscriptionOfferDetails {
        private final PricingPhases pricingPhases;

        public SubscriptionOfferDetails(@NonNull PricingPhases pricingPhases) {
            this.pricingPhases = pricingPhases;
        }

        @NonNull
        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        public PricingPhases(@NonNull List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = Collections.unmodifiableList(new ArrayList<>(pricingPhaseList));
        }

        @NonNull
        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    /**
     * Only period and formatted price; Play Billing's phase also reports price in micros, currency
     * code, recurrence mode and cycle count.
     */
    public static final class PricingPhase {
        private final String billingPeriod;
        private final String formattedPrice;

        /** @param billingPeriod an ISO 8601 period such as "P1M" */
        public PricingPhase(@NonNull String billingPeriod, @NonNull String formattedPrice) {
            this.billingPeriod = billingPeriod;
            this.formattedPrice = formattedPrice;
        }

        @NonNull
        public String getBillingPeriod() {
            return billingPeriod;
        }

        @NonNull
        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
