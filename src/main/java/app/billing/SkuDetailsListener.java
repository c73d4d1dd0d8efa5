package app.billing;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;

import d.b.a.a.i_2;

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

/**
 * Receives the store's SKU query result and caches each returned SKU through a separate coroutine.
 */
public final class SkuDetailsListener implements i_2 {

    public final BillingRepository repository;

    @Override
    public final void a(d.b.a.a.g_2 billingResult, List<SkuDetails> skuDetailsList) {
        List<SkuDetails> skuDetails;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;

        // On any non-zero response code, only the debug message is logged and nothing is cached.
        if (responseCode != 0) {
            Log.e("BillingRepository", debugMessage);
            return;
        }
        if (skuDetailsList == null) {
            skuDetails = Collections.emptyList();
        } else {
            skuDetails = skuDetailsList;
        }
        // Only a non-null, non-empty list is iterated. A null list launches nothing, whatever it
        // is replaced with above.
        if (!skuDetails.isEmpty() && skuDetailsList != null) {
            // Each SKU is logged and cached on the IO dispatcher
            for (SkuDetails details : skuDetailsList) {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(((Job) JobKt.Job(null)).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SkuDetailsCoroutine(details, null, this));
            }
        }
    }

    public SkuDetailsListener(BillingRepository repository) {
        this.repository = repository;
    }
}
