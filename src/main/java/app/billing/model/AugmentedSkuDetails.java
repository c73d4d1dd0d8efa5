/*
 * Immutable value holder for one SKU's store data plus a canPurchase flag, with value equality:
 * equals, hashCode and toString all cover the same ten fields, so two instances built from equal
 * values compare equal and hash alike.
 */
package app.billing.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * SKU details of a subscription or an in-app product, with whether it can be purchased.
 */
public final class AugmentedSkuDetails {

    public final boolean canPurchase;
    public final String description;
    public final String freeTrialPeriod;
    public final String introductoryPrice;
    public final String originalJson;
    public final String price;
    public final String priceCurrencyCode;
    public final String sku;
    public final String title;
    public final String type;

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; anything that is not an AugmentedSkuDetails,
        // including null, returns false.
        if (this != other) {
            if (other instanceof AugmentedSkuDetails) {
                AugmentedSkuDetails augmentedSkuDetails = (AugmentedSkuDetails) other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise uses String.equals,
                // so null fields compare without throwing.
                if (canPurchase == augmentedSkuDetails.canPurchase &&
                        Intrinsics.areEqual(sku, augmentedSkuDetails.sku) &&
                        Intrinsics.areEqual(type, augmentedSkuDetails.type) &&
                        Intrinsics.areEqual(price, augmentedSkuDetails.price) &&
                        Intrinsics.areEqual(title, augmentedSkuDetails.title) &&
                        Intrinsics.areEqual(description, augmentedSkuDetails.description) &&
                        Intrinsics.areEqual(originalJson, augmentedSkuDetails.originalJson) &&
                        Intrinsics.areEqual(introductoryPrice, augmentedSkuDetails.introductoryPrice) &&
                        Intrinsics.areEqual(freeTrialPeriod, augmentedSkuDetails.freeTrialPeriod) &&
                        Intrinsics.areEqual(priceCurrencyCode, augmentedSkuDetails.priceCurrencyCode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the fields in constructor order as h = h*31 + fieldHash, with canPurchase as 1 or 0
     * and null strings as 0, giving c*31^9 + hash(sku)*31^8 + hash(type)*31^7 + ... +
     * hash(freeTrialPeriod)*31 + hash(priceCurrencyCode), wrapping on int overflow.
     */
    public int hashCode() {
        int result;
        int fieldHash = canPurchase ? 1 : 0;
        if (fieldHash != 0) {
            fieldHash = 1;
        }
        // canPurchase starts the sum: 31 when true, 0 when false.
        fieldHash *= 31;
        String sku = this.sku;
        int lastHash = 0;
        if (sku != null) {
            result = sku.hashCode();
        } else {
            result = 0;
        }
        // For example, with canPurchase true and a sku whose hash is 5, result becomes (31 + 5) *
        // 31 = 1116 before the type hash is added.
        result = (fieldHash + result) * 31;
        String type = this.type;
        if (type != null) {
            fieldHash = type.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 31;
        String price = this.price;
        if (price != null) {
            fieldHash = price.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 31;
        String title = this.title;
        if (title != null) {
            fieldHash = title.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 31;
        String description = this.description;
        if (description != null) {
            fieldHash = description.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 31;
        String originalJson = this.originalJson;
        if (originalJson != null) {
            fieldHash = originalJson.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 31;
        String introductoryPrice = this.introductoryPrice;
        if (introductoryPrice != null) {
            fieldHash = introductoryPrice.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 31;
        String freeTrialPeriod = this.freeTrialPeriod;
        if (freeTrialPeriod != null) {
            fieldHash = freeTrialPeriod.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 31;
        String priceCurrencyCode = this.priceCurrencyCode;
        if (priceCurrencyCode != null) {
            lastHash = priceCurrencyCode.hashCode();
        }
        // The last field is added without a further multiplication by 31.
        return result + lastHash;
    }

    /**
     * Prints every field, with a null field shown as the text null.
     */
    public String toString() {
        return "AugmentedSkuDetails(canPurchase=" + canPurchase + ", sku=" + sku + ", type=" + type + ", price=" + price + ", title=" + title + ", description=" + description + ", originalJson=" + originalJson + ", introductoryPrice=" + introductoryPrice + ", freeTrialPeriod=" + freeTrialPeriod + ", priceCurrencyCode=" + priceCurrencyCode + ")";
    }


    /**
     * Only sku is checked, and a null sku makes checkNotNullParameter throw; every other string
     * may be null.
     */
    public AugmentedSkuDetails(boolean canPurchase, String sku, String type, String price, String title, String description, String originalJson, String introductoryPrice, String freeTrialPeriod, String priceCurrencyCode) {
        super();
        Intrinsics.checkNotNullParameter(sku, "sku");
        this.canPurchase = canPurchase;
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.title = title;
        this.description = description;
        this.originalJson = originalJson;
        this.introductoryPrice = introductoryPrice;
        this.freeTrialPeriod = freeTrialPeriod;
        this.priceCurrencyCode = priceCurrencyCode;
    }

}
