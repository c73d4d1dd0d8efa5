/*
 * Defines the local cache operations: observing all SKUs as LiveData, looking one up by id,
 * storing store SKU details, and setting a SKU's canPurchase flag.
 */
package app.billing.model;

import androidx.lifecycle.LiveData;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Access to the locally cached SKU details.
 */
public interface SkuDetailsDao {

    LiveData<List<AugmentedSkuDetails>> observeSkus();

    AugmentedSkuDetails findBySku(String sku);

    SkuDetails updateSkuDetails(SkuDetails skuDetails);

    void setCanPurchase(String sku, boolean canPurchase);

}
