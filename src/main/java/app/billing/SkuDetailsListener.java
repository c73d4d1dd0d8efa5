/*
 * Receives the Play Billing answer to a SKU details query and, on success, launches one
 * SkuDetailsCoroutine per returned SKU to log and cache it, passing itself so each coroutine can
 * reach the repository.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import java.util.Collections;
import java.util.List;

public final class SkuDetailsListener implements SkuDetailsResponseListener {

    /**
     * Read by each launched SkuDetailsCoroutine to reach the regex and the local cache.
     */
    public final BillingRepository repository;

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        List<SkuDetails> skuDetails;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();

        // On any response code but OK, only the debug message is logged and nothing is cached.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            Log.e("BillingRepository", debugMessage);
            return;
        }
        // A null list with an OK code is treated as empty, so nothing is launched.
        if (skuDetailsList == null) {
            skuDetails = Collections.emptyList();
        } else {
            skuDetails = skuDetailsList;
        }
        if (!skuDetails.isEmpty() && skuDetailsList != null) {
            // Each SKU is logged and cached on the IO dispatcher
            for (SkuDetails details : skuDetailsList) {
                // Each SKU gets its own new scope with a fresh Job on the IO dispatcher, so the
                // launches are independent of each other and a failure in one does not cancel the
                // rest.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(((Job) JobKt.Job(null)).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SkuDetailsCoroutine(details, null, this));
            }
        }
    }

    public SkuDetailsListener(BillingRepository repository) {
        this.repository = repository;
    }
}
