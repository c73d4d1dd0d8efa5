/*
 * Holds the fixed SKU id lists; allSkus refers to the same list as subscriptionSkus, so the
 * lifetime SKU is not part of it.
 */
package app.billing;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * SKU lists for subscriptions and in-app purchases.
 */
public final class SkuLists {

    public static final SkuLists instance = null;

    public static final List<String> lifetimeSkus = CollectionsKt.listOf("PURCHASE_LIFE_TIME");
    public static final List<String> subscriptionSkus = CollectionsKt.listOf("sku_monthlysub_unlimitedfeatures");
    public static final List<String> allSkus = subscriptionSkus;

}
