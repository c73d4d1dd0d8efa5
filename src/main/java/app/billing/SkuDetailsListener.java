package app.billing;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;

import app.common.AdHelper;

import d.b.a.a.i_2;

import g.a.a1;
import g.a.g0;

import java.util.List;

/**
 * Receives the store's SKU query result and caches each returned SKU through a separate coroutine.
 */
public final class SkuDetailsListener implements i_2 {

    public final BillingRepository repository;

    @Override
    public final void a(d.b.a.a.g_2 billingResult, List<SkuDetails> skuDetailsList) {
        List<SkuDetails> skuDetails;
        f.l.b.d_2.d(billingResult, "billingResult");
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;

        // On any non-zero response code, only the debug message is logged and nothing is cached.
        if (responseCode != 0) {
            Log.e("BillingRepository", debugMessage);
            return;
        }
        if (skuDetailsList == null) {
            skuDetails = f.i.d_2.n;
        } else {
            skuDetails = skuDetailsList;
        }
        // Only a non-null, non-empty list is iterated. A null list launches nothing, whatever it
        // is replaced with above.
        if (!skuDetails.isEmpty() && skuDetailsList != null) {
            // Each SKU is logged and cached on the IO dispatcher
            for (SkuDetails details : skuDetailsList) {
                AdHelper.launch(AdHelper.coroutineScope(f.j.f_2.a.a_2.d((a1) AdHelper.createJob(null, 1, null), g0.b)), null, null, new SkuDetailsCoroutine(details, null, this), 3, null);
            }
        }
    }

    public SkuDetailsListener(BillingRepository repository) {
        this.repository = repository;
    }
}
