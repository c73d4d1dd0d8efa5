// Stand-in for Google Play Billing's BillingClient (obfuscated d.b.a.a.d). No Play Store behind it: it
// connects at once, describes only the products of the static catalogue (empty unless a test or example
// fills it), reports only the static purchases (none unless a test's own call adds some), and a purchase
// flow ends without a purchase (USER_CANCELED to the purchases listener). Answers come on the main looper.
package d.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

public class d_2 {

    /** The products this client can describe; empty by default. */
    public static final List<SkuDetails> catalogue = new ArrayList<>();
    /** The purchases this client reports; empty by default. */
    public static final List<Purchase> purchases = new ArrayList<>();

    private static final int OK = 0;
    private static final int USER_CANCELED = 1;

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public d_2(String version, Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        handler.post(() -> stateListener.onBillingSetupFinished(new g_2(OK, "")));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final i_2 skuDetailsListener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails skuDetails : catalogue) {
            if (params.getSkusList().contains(skuDetails.getSku())) {
                found.add(skuDetails);
            }
        }
        handler.post(() -> skuDetailsListener.a(new g_2(OK, ""), found));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new g_2(OK, ""), new ArrayList<>(purchases));
    }

    public g_2 launchBillingFlow(Activity activity, BillingFlowParams params) {
        handler.post(() -> listener.onPurchasesUpdated(new g_2(USER_CANCELED, "No Play Store: the purchase flow was not run."), null));
        return new g_2(OK, "");
    }
}
